/*
 * Inflates fragment_vip_privilege_item with no parent and finds its icon and two text views once
 * at construction; the cast in inflate fails unless the layout's root is a ConstraintLayout.
 */
package com.galrilix.meet.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talravex.shemiss.R

/** The view binding of fragment_vip_privilege_item.xml. */
class FragmentVipPrivilegeItemBinding private constructor(val root: ConstraintLayout) {
    val ivIcon: ImageView = root.findViewById(R.id.iv_icon)
    val tvDescribe: TextView = root.findViewById(R.id.tv_describe)
    val tvDescribes: TextView = root.findViewById(R.id.tv_describes)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            FragmentVipPrivilegeItemBinding(inflater.inflate(R.layout.fragment_vip_privilege_item, null, false) as ConstraintLayout)
    }
}
