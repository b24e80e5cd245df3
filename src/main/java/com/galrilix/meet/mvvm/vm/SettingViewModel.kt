/*
 * Each tier list and the exchange result lives in its own LiveData; the load and exchange calls
 * all go through request, which runs the Retrofit call in viewModelScope and posts only when the
 * server's code is "1".
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.BaseBean
import com.evtevex.utils.bean.VipIntegerBean
import com.evtevex.utils.bean.respConvert
import com.evtevex.utils.net.ApiInterface
import com.evtevex.utils.net.NetHelper
import com.evtevex.utils.util.Commom
import com.galrilix.meet.mvvm.model.ImGroupModel
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The points exchange: the SVIP and VIP tiers, each loaded on request, and the exchange result
 * (1 on success).
 */
class SettingViewModel(application: Application) : BaseViewModel<ImGroupModel>(application) {

    private val svipLiveData = MutableLiveData<VipIntegerBean>()
    private val vipLiveData = MutableLiveData<VipIntegerBean>()
    private val exchangeLiveData = MutableLiveData<Int>()

    fun svipTiers() = svipLiveData

    fun vipTiers() = vipLiveData

    fun exchangeResult() = exchangeLiveData

    /**
     * it.data may be null even on code "1", and is posted as it is.
     */
    fun loadSvipTiers() = request({ requestLoader.getSvipInteger() }) { svipLiveData.postValue(it.data) }

    fun loadVipTiers() = request({ requestLoader.getVipInteger() }) { vipLiveData.postValue(it.data) }

    fun exchange(id: String) = request({ requestLoader.exchangeInteger(id) }) { exchangeLiveData.postValue(1) }

    /** Runs the call; code "1" goes to onOk, another code toasts msg, a failure the no-network text. */
    private fun <T> request(call: suspend () -> Response<BaseBean<T>>, onOk: (BaseBean<T>) -> Unit) {
        viewModelScope.launch {
            // runCatching catches the network error and the HttpException that respConvert throws,
            // but onOk and the toasts run outside it.
            runCatching {
                respConvert(call())
            }.onSuccess {
                when (it.code) {
                    "1" -> onOk(it)
                    else -> Commom.toast(it.msg)
                }
            }.onFailure {
                // Every failure, an HTTP error status as well as no connection, shows this same
                // text.
                Commom.toast("没有网络了，检查一下吧")
            }
        }
    }

    /**
     * Lazy, so the first request also builds NetHelper's Retrofit.
     */
    private val requestLoader by lazy { NetHelper.getInstance().create(ApiInterface::class.java) }
}
