/*
 * Inflates fragment_vip_girl2 with no parent, so nothing is attached, and looks up its four views
 * once when constructed; the root must be a ConstraintLayout, as the cast in inflate requires.
 */
package com.galrilix.meet.databinding

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talravex.shemiss.R

/** The view binding of fragment_vip_girl2.xml. */
class FragmentVipGirl2Binding private constructor(val root: ConstraintLayout) {
    val rvTop: RecyclerView = root.findViewById(R.id.rv_top)
    val rvBottom: RecyclerView = root.findViewById(R.id.rv_bottom)
    val tvPay: TextView = root.findViewById(R.id.tv_pay)
    val tvAgreement2: TextView = root.findViewById(R.id.tv_agreement2)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            FragmentVipGirl2Binding(inflater.inflate(R.layout.fragment_vip_girl2, null, false) as ConstraintLayout)
    }
}
