/*
 * Robolectric checks of shared app plumbing: every listed screen sets its own layout, library
 * string ids resolve to the app's texts, FragmentSwitcher keeps only one fragment visible, and all
 * extended long-click types receive onLongClick.
 */
package app

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.click.LongClickListener
import app.click.extended.ChainedLongClickListener
import app.click.extended.ExtendedLongClickListener
import app.tabs.FragmentSwitcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppBaseTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun everyScreenOpensWithItsOwnLayout() {
        // Only manifest activities whose class names contain .iefnl. count, and there must be
        // exactly 26.
        val screens = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES)
            .activities!!.map { it.name }.filter { ".iefnl." in it }
        assertEquals(26, screens.size)
        for (name in screens) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>).setup().get()
            val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            // The root view's tag must equal the class's simple name, lowercased, without the
            // Activity suffix: a FooBarActivity needs the tag foobar.
            assertEquals(name, name.substringAfterLast('.').removeSuffix("Activity").lowercase(), root.tag)
        }
    }

    @Test
    fun libraryStringIdsResolveToTheAppsStrings() {
        // Library R classes must resolve to the app's own values, so these ids read the app's
        // texts.
        assertEquals("退出", app.getString(com.shop.zhualive.lib.player.impl.`R$string`.exit))
        assertEquals("Shemiss", app.getString(com.shop.zhualive.lib.player.impl.`R$string`.app_name))
        assertEquals("ON", app.getString(com.evtevex.tablayout.`R$string`.abc_capital_on))
    }

    @Test
    fun fragmentSwitcherShowsOnlyTheFragmentAtTheIndex() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragments = listOf(Fragment(), Fragment(), Fragment())
        val switcher = FragmentSwitcher(activity.supportFragmentManager, 1, fragments)
        // Idling the main looper lets the switcher's fragment transactions run before the hidden
        // states are read.
        ShadowLooper.idleMainLooper()
        // At start only index 0 is shown.
        assertEquals(listOf(false, true, true), fragments.map { it.isHidden })
        switcher.showFragment(2)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(true, true, false), fragments.map { it.isHidden })
        // Index 3 is past the end of three fragments, so all are hidden.
        switcher.showFragment(3)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(true, true, true), fragments.map { it.isHidden })
    }

    @Test
    fun extendedLongClickTypesGetOnLongClick() {
        val clicked = mutableListOf<String>()
        // Each subtype is assignable to LongClickListener.
        val listeners: List<LongClickListener> = listOf(
            object : ExtendedLongClickListener {
                override fun onLongClick(v: View) { clicked += "extended" }
            },
            object : ChainedLongClickListener {
                override fun onLongClick(v: View) { clicked += "chained" }
            },
            object : ChainedLongClickListener.NestedLongClickListener {
                override fun onLongClick(v: View) { clicked += "nested" }
            })
        val view = View(app)
        // The view's listener fans out to all three in list order and returns true to consume the
        // long click.
        view.setOnLongClickListener { v -> listeners.forEach { it.onLongClick(v) }; true }
        view.performLongClick()
        assertEquals(listOf("extended", "chained", "nested"), clicked)
    }
}
