/*
 * Shows one membership privilege: two description texts plus an icon loaded by Glide with centre
 * cropping. The privilege travels in the arguments as a Serializable under "privilege" and is read
 * lazily on first use in initBaseView.
 */
package com.galrilix.meet.mvvm.view.main.per.vip

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.galrilix.meet.databinding.FragmentVipPrivilegeItemBinding
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.MemberInfoNewBean

/**
 * Takes the privilege to display through its constructor, which keeps it in the arguments so that
 * the system can recreate the fragment.
 */
class VipPrivilegeItemFragment() : CoreBaseFragment() {

    constructor(privilege: MemberInfoNewBean.MData) : this() {
        arguments = Bundle().apply { putSerializable("privilege", privilege) }
    }

    /**
     * requireArguments throws if the fragment was built with the no-argument constructor and never
     * given arguments. The cast fails if the stored value is not an MData.
     */
    private val privilege by lazy { requireArguments().getSerializable("privilege") as MemberInfoNewBean.MData }

    override fun initBaseView(rootView: View) {
        binding.tvDescribe.text = privilege.descrbe
        binding.tvDescribes.text = privilege.descrbes
        Glide.with(this)
            .load(privilege.icon)
            .centerCrop()
            .into(binding.ivIcon)
    }

    private val binding: FragmentVipPrivilegeItemBinding by lazy {
        FragmentVipPrivilegeItemBinding.inflate(layoutInflater)
    }

    override fun getBaseLayoutView(): ConstraintLayout {
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
