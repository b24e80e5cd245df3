/*
 * Lets the user pick one of three membership price tiers, VIP or SVIP depending on the "is_svip"
 * argument, and exchange for it through SettingViewModel. initBaseView reads the flag, labels the
 * pay button, observes the matching tier LiveData and asks the view model to load it. Each load
 * result rebuilds the top grid and, when exactly three prices arrive, refills priceList with the
 * first entry preselected and rebuilds the price grid. The selection lives only in the isSelect
 * flags of the items in priceList. pay() sends the selected id to exchange, and a result of 1
 * finishes the host activity.
 */
package com.galrilix.meet.mvvm.view.main.per.vip

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talravex.shemiss.R
import com.galrilix.meet.databinding.FragmentVipGirl2Binding
import com.galrilix.meet.mvvm.vm.SettingViewModel
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.VipIntegerBean
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.util.Commom

class VipIntegerFragment:CoreBaseFragment() {
    /**
     * Inflated on first access, which is the getBaseLayoutView call, so every later use sees the
     * same view tree.
     */
    private val binding: FragmentVipGirl2Binding by lazy {
        FragmentVipGirl2Binding.inflate(layoutInflater)
    }


    private var isSvip = false

    override fun getBaseLayoutView(): ConstraintLayout {
        return binding.root
    }


    private val viewModel: SettingViewModel by viewModels()
    /**
     * The same list instance is handed to the price adapter, so clear/addAll and isSelect changes
     * here are exactly what the grid and pay() work from.
     */
    var priceList: MutableList<VipIntegerBean.Data> = mutableListOf()
        private set

    override fun initBaseView(rootView: View) {
        // A missing bundle or a missing key both fall back to false, taking the VIP branch.
        isSvip = arguments?.getBoolean("is_svip", false)?:false
        if (isSvip) {
            binding.tvPay.text = String.format(getString(R.string.setting_vip_integer_pay_btn_content), "SVIP")
            viewModel.svipTiers().observe(this, this::onSvipBeanLoaded)
            viewModel.loadSvipTiers()
        } else {
            binding.tvPay.text = String.format(getString(R.string.setting_vip_integer_pay_btn_content), "VIP")
            viewModel.vipTiers().observe(this, this::onVipBeanLoaded)
            viewModel.loadVipTiers()
        }
        // Registered for both tier kinds, because exchange results arrive the same way whichever
        // tier list is shown.
        viewModel.exchangeResult().observe(this, this::onExchangeResult)
        binding.tvPay.setOnClickListener2 { pay() }
        binding.tvAgreement2.setOnClickListener2 { openAgreementPage() }
    }

    /**
     * The top grid is rebuilt even when prices are unusable. Prices replace priceList only when
     * there are exactly three, for example two entries leave the previous list and grid unchanged.
     * Preselecting index 0 lets pay() work without a tap.
     */
    private fun onSvipBeanLoaded(bean: VipIntegerBean?) {
        initRvTop(bean?.topList)
        val price = bean?.price
        if (price != null && price.size == 3) {
            price[0].isSelect = true
            priceList.clear()
            priceList.addAll(price)
            initPriceRecycler()
        }
    }

    /**
     * Same handling as onSvipBeanLoaded, fed by the VIP stream instead.
     */
    private fun onVipBeanLoaded(bean: VipIntegerBean?) {
        initRvTop(bean?.topList)
        val price = bean?.price
        if (price != null && price.size == 3) {
            price[0].isSelect = true
            priceList.clear()
            priceList.addAll(price)
            initPriceRecycler()
        }
    }

    private fun onExchangeResult(integer: Int?) {
        // Only the value 1 counts as success; null or any other value leaves the screen open and
        // silent.
        if (integer != null && integer == 1) {
            Commom.toast("兑换成功")
            requireActivity().finish()
        }
    }

    private fun initPriceRecycler() {
        // Three columns, matching the three-entry rule enforced by the load handlers.
        binding.rvBottom.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvBottom.adapter =
            object : BaseQuickAdapter<VipIntegerBean.Data, BaseViewHolder>(
                R.layout.item_rv_vip_girl_bottom,
                priceList
            ) {
                override fun convert(holder: BaseViewHolder, item: VipIntegerBean.Data) {
                    holder.setText(R.id.tv, item.member_day + "天")
                        .setText(R.id.tv1, item.dis_price + "积分")
                    // The tv_best badge shows only when is_dis is exactly the string "2".
                    if (item.is_dis == "2") {
                        holder.setVisible(R.id.tv_best, true)
                    } else {
                        holder.setVisible(R.id.tv_best, false)
                    }
                    setSelectedStyle(holder, item.isSelect)

                }

                // Partial rebind: only payload 1 restyles the row, leaving the texts untouched;
                // other payloads update nothing.
                override fun convert(
                    holder: BaseViewHolder,
                    item: VipIntegerBean.Data,
                    payloads: List<Any>
                ) {
                    payloads.forEach { p ->
                        if (p == 1) {
                            setSelectedStyle(holder, item.isSelect)
                        }
                    }
                }

                // Switches the card background and the day text colour between the selected and
                // unselected looks.
                fun setSelectedStyle(holder: BaseViewHolder, selected: Boolean) {
                    if (selected) {
                        holder.itemView.findViewById<View>(R.id.cl)
                            .setBackgroundResource(R.drawable.shape_shadow_c28e50)
                        holder.itemView.findViewById<TextView>(R.id.tv)
                            .setTextColor(Color.parseColor("#E4A962"))
                    } else {
                        holder.itemView.findViewById<View>(R.id.cl)
                            .setBackgroundResource(R.drawable.shape_shadow_b3e6e8ea)
                        holder.itemView.findViewById<TextView>(R.id.tv)
                            .setTextColor(Color.parseColor("#333333"))
                    }
                }

            }.apply {
                // Clears every flag, then marks the tapped row and refreshes all rows with payload
                // 1 so each goes through the payload convert. If the index is out of range, the
                // exception is swallowed and nothing stays selected.
                setOnItemClickListener { adapter, view, i ->
                    priceList.forEach {
                        it.isSelect = false
                    }
                    try {
                        val data = priceList[i]
                        data.isSelect = true
                        adapter.notifyItemRangeChanged(0, priceList.size, 1)
                    } catch (_: Exception) {
                    }
                }
            }

    }

    private fun initRvTop(list: MutableList<VipIntegerBean.TopData>?) {
        binding.rvTop.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvTop.adapter =
            object : BaseQuickAdapter<VipIntegerBean.TopData, BaseViewHolder>(
                R.layout.item_rv_vip_girl_top,
                list
            ) {
                override fun convert(holder: BaseViewHolder, item: VipIntegerBean.TopData) {
                    // StringUtils.isEmpty is true for both null and "", so either hides the
                    // description.
                    if (StringUtils.isEmpty(item.imgDes)) {
                        holder.setVisible(R.id.tv_des, false)
                    } else {
                        holder.setText(R.id.tv_des, item.imgDes)
                            .setVisible(R.id.tv_des, true)
                    }
                    holder.setText(R.id.tv, item.content)
                }
            }
    }

    /**
     * 打开"3"用户充值协议页面
     */
    private fun openAgreementPage() {
        RouterManager.h5Activity(
            requireActivity(),
            "app/protocol/index.html",
            "用户充值协议",
            "",
            0,
            null,
            "3"
        )
    }

    private fun pay() {
        // Takes the first flagged item; before any prices load the list is empty and the toast is
        // shown instead.
        val selectedItem = priceList.find { it.isSelect }
        if (selectedItem == null) {
            Commom.toast("请选择档位")
            return
        }
        viewModel.exchange(selectedItem.id)
    }

    companion object {

        /**
         * Stores the flag under "is_svip", the key initBaseView reads, so the choice survives
         * recreation.
         */
        fun newInstance(isSvip: Boolean): VipIntegerFragment {
            val fragment = VipIntegerFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_svip", isSvip)
            fragment.arguments = bundle
            return fragment
        }
    }

}
