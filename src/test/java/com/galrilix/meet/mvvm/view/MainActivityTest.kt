package com.galrilix.meet.mvvm.view

import android.widget.TextView
import com.galrilix.meet.mvvm.view.main.MainActivity
import com.galrilix.meet.mvvm.view.main.per.vip.VipIntegerFragment
import com.galrilix.meet.stubPort
import com.galrilix.meet.waitFor
import com.talravex.shemiss.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.BackendStub

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnTheVipPageAndTheSvipTabShowsSvip() {
        val server = BackendStub(stubPort()).apply { start() }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The destructuring relies on the fragments being listed in the order MainActivity
            // added them, VIP then SVIP.
            val (vip, svip) = activity.supportFragmentManager.fragments.map { it as VipIntegerFragment }
            waitFor { vip.priceList.size == 3 && svip.priceList.size == 3 }
            assertEquals(listOf("v1", "v2", "v3"), vip.priceList.map { it.id })
            // At start only the VIP page is visible.
            assertEquals(listOf(false, true), listOf(vip.isHidden, svip.isHidden))

            // The click runs the tab's listener, which shows page 1.
            activity.findViewById<TextView>(R.id.tab_svip).performClick()
            waitFor { vip.isHidden && !svip.isHidden }
            assertEquals(listOf("s1", "s2", "s3"), svip.priceList.map { it.id })
            // The SVIP page's pay button names its tier.
            assertEquals("立即兑换SVIP", svip.requireView().findViewById<TextView>(R.id.tv_pay).text.toString())
        } finally {
            server.stop()
        }
    }
}
