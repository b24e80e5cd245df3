package com.galrilix.meet.mvvm.view

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evtevex.utils.bean.MemberInfoNewBean
import com.evtevex.utils.ui.WebActivity
import com.galrilix.meet.mvvm.view.main.per.vip.VipIntegerFragment
import com.galrilix.meet.mvvm.view.main.per.vip.VipPrivilegeItemFragment
import com.galrilix.meet.stubPort
import com.galrilix.meet.waitFor
import com.talravex.shemiss.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.BackendStub
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VipFragmentsTest {
    private var server: BackendStub? = null
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity get() = controller.get()

    /**
     * commitNow adds the fragment synchronously, so its views exist on return.
     */
    private fun show(fragment: Fragment) =
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Lays the page out and clicks the tier at position. */
    private fun clickTier(position: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.rv_bottom)
        // A RecyclerView binds no holders before layout, so it is measured and laid out here;
        // otherwise findViewHolderForAdapterPosition returns null and the !! fails.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun privilegeItemShowsItsTextsAndIcon() {
        // A real 8 by 8 PNG on disk, so Glide has a file URI to decode.
        val icon = File.createTempFile("icon", ".png")
        icon.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        show(VipPrivilegeItemFragment(MemberInfoNewBean.MData("专属标识", "点亮尊贵身份", icon.toURI().toString())))
        assertEquals("专属标识", text(R.id.tv_describe))
        assertEquals("点亮尊贵身份", text(R.id.tv_describes))
        waitFor { activity.findViewById<ImageView>(R.id.iv_icon).drawable != null }
        // Recreating the activity restores the fragment, whose texts must come back.
        controller.recreate()
        assertEquals("专属标识", text(R.id.tv_describe))
    }

    @Test
    fun vipPageExchangesThePickedTier() {
        server = BackendStub(stubPort()).apply { start() }
        val fragment = VipIntegerFragment.newInstance(false)
        show(fragment)
        assertEquals("立即兑换VIP", text(R.id.tv_pay))
        waitFor { fragment.priceList.size == 3 }
        // The top list shows four entries.
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.rv_top).adapter!!.itemCount)
        // The first tier is picked by default.
        assertEquals(listOf(true, false, false), fragment.priceList.map { it.isSelect })

        clickTier(2)
        // Clicking a tier moves the pick, so only one is selected at a time.
        assertEquals(listOf(false, false, true), fragment.priceList.map { it.isSelect })
        activity.findViewById<TextView>(R.id.tv_pay).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "积分不足" }
        assertFalse(activity.isFinishing)

        clickTier(0)
        activity.findViewById<TextView>(R.id.tv_pay).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "兑换成功" }
        // A successful exchange toasts and finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun agreementLinkOpensTheRechargeAgreementPage() {
        show(VipIntegerFragment.newInstance(true))
        // No server is needed: the link only starts an activity, whose intent is then replayed
        // into a real WebActivity.
        activity.findViewById<TextView>(R.id.tv_agreement2).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val page = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals("用户充值协议", page.title)
        // The page URL is the base_url setting plus the agreement path.
        assertEquals("http://127.0.0.1:${stubPort()}/app/protocol/index.html",
            shadowOf(page.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.webkit.WebView).lastLoadedUrl)
    }

    @Test
    fun payWithNoTierLoadedSaysSo() {
        show(VipIntegerFragment.newInstance(true))
        waitFor { ShadowToast.getTextOfLatestToast() == "没有网络了，检查一下吧" }
        activity.findViewById<TextView>(R.id.tv_pay).performClick()
        assertEquals("请选择档位", ShadowToast.getTextOfLatestToast())
    }
}
