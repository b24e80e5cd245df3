/*
 * Reads and changes an on/off TV setting through the network API and publishes it as a boolean in
 * tvLiveData. fetchTv reads the server state and setTv writes it. Both run in viewModelScope and
 * post a value only when the response code is "1"; otherwise they toast the server message, or a
 * network message on failure. The server encodes the flag as 2 for on and 1 for off.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galrilix.meet.mvvm.model.ImGroupModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.respConvert
import com.evtevex.utils.net.ApiInterface
import com.evtevex.utils.net.NetHelper
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.L
import kotlinx.coroutines.launch

class TvViewModel(application: Application)
    : BaseViewModel<ImGroupModel>(application) {

    /**
     * Observers receive true only when the server reports types "2", or after a successful
     * setTv(true).
     */
    val tvLiveData = MutableLiveData<Boolean>()

    fun fetchTv() {
        viewModelScope.launch {
            // runCatching sends exceptions from the request or from respConvert to onFailure, so a
            // network error shows a toast instead of ending the coroutine with an exception.
            runCatching {
                respConvert(requestLoader.getTvState())
            }.onSuccess {
                when (it.code) {
                    "1" -> {
                        // A null data, or any types value other than "2", posts false.
                        tvLiveData.postValue(it.data?.types == "2")
                    }
                    else -> {
                        Commom.toast(it.msg)
                    }
                }
            }.onFailure {
                Commom.toast("没有网络了，检查一下吧")
                L.d("xxxxx_${it.message}")
                it.printStackTrace()
            }
        }
    }

    fun setTv(checkTv:Boolean) {
        viewModelScope.launch {
            runCatching {
                // For example, setTv(true) sends 2 and setTv(false) sends 1.
                respConvert(requestLoader.setTvState(if (checkTv) 2 else 1))
            }.onSuccess {
                when (it.code) {
                    "1" -> {
                        // Posts the requested value without reading the state back from the
                        // server.
                        tvLiveData.postValue(checkTv)
                    }
                    else -> {
                        Commom.toast(it.msg)
                    }
                }
            }.onFailure {
                Commom.toast("没有网络了，检查一下吧")
            }
        }
    }


    /**
     * Built on first use, after which both requests share the same instance.
     */
    private val requestLoader by lazy { NetHelper.getInstance().create(ApiInterface::class.java) }

}
