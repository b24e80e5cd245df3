/*
 * Puts the VIP and SVIP points pages into R.id.container through a FragmentSwitcher, and maps each
 * tab to a page index.
 */
package com.galrilix.meet.mvvm.view.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.tabs.FragmentSwitcher
import com.galrilix.meet.mvvm.view.main.per.vip.VipIntegerFragment
import com.talravex.shemiss.R

/** The start: the VIP and SVIP points-exchange pages, one per tab. */
class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val switcher = FragmentSwitcher(
            supportFragmentManager, R.id.container,
            listOf(VipIntegerFragment.newInstance(false), VipIntegerFragment.newInstance(true))
        )
        // A tab's place in this list is its page's index: tab_vip shows page 0, the VIP one, and
        // tab_svip shows page 1.
        listOf(R.id.tab_vip, R.id.tab_svip).forEachIndexed { index, id ->
            findViewById<View>(id).setOnClickListener { switcher.showFragment(index) }
        }
    }
}
