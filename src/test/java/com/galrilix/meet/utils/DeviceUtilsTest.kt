/*
 * Tests the BindingAdapters extensions, PhoneUtils.getImei on different Android versions and with
 * or without the phone permission, and the video overlay from VideoOverlayUtils. Tests that fake
 * SDK_INT put the original value back afterwards.
 */
package com.galrilix.meet.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.evtevex.utils.bean.Local5StringBean
import com.galrilix.meet.utils.BindingAdapters.setEditActive
import com.galrilix.meet.utils.BindingAdapters.setImageResourceOrHide
import com.galrilix.meet.utils.BindingAdapters.setViewEnabled
import com.galrilix.meet.utils.BindingAdapters.setViewSelected
import com.galrilix.meet.widget.FullTextureView
import com.talravex.shemiss.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class DeviceUtilsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The real SDK level, saved before any test changes it.
     */
    private val sdk = Build.VERSION.SDK_INT

    @After
    fun restoreSdk() {
        // SDK_INT is a static final field, so it is overwritten by reflection.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }

    @Test
    fun bindingAdaptersSetStateKeyboardAndImage() {
        val view = View(activity)
        view.setViewEnabled(false)
        view.setViewSelected(true)
        assertFalse(view.isEnabled)
        assertTrue(view.isSelected)

        val edit = EditText(activity)
        activity.setContentView(edit)
        // The shadow input method manager records whether the soft keyboard is shown.
        val imm = shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        edit.setEditActive(true)
        assertTrue(imm.isSoftInputVisible)
        edit.setEditActive(false)
        assertFalse(imm.isSoftInputVisible)

        val image = ImageView(activity)
        image.setImageResourceOrHide(R.drawable.shape_shadow_c28e50)
        // The id is kept as a string in the tag_id tag.
        assertEquals(R.drawable.shape_shadow_c28e50.toString(), image.getTag(R.id.tag_id))
        image.setImageDrawable(null)
        // With the drawable cleared, setting the same id again leaves it null, since the tag
        // already matches.
        image.setImageResourceOrHide(R.drawable.shape_shadow_c28e50)
        assertNull("the same id is set once", image.drawable)
        // Id 0 makes the image invisible rather than gone.
        image.setImageResourceOrHide(0)
        assertEquals(View.INVISIBLE, image.visibility)
        image.setImageResourceOrHide(R.drawable.shape_shadow_c28e50)
        assertEquals(View.VISIBLE, image.visibility)
    }

    /**
     * Set by the getImei callback; the tests read it afterwards.
     */
    private var got: Local5StringBean? = null

    private fun imei(): Local5StringBean? {
        PhoneUtils.getImei(activity) { got = it }
        // Idling delivers callbacks posted to the main looper.
        ShadowLooper.idleMainLooper()
        return got
    }

    /** On Android 6 to 9: the dialog, then the click on the button with this id. */
    private fun imeiAfterDialog(button: Int): Local5StringBean? {
        // Pretends to be Android 9, where the dialog comes first.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        shadowOf(activity.getSystemService(Context.TELEPHONY_SERVICE) as android.telephony.TelephonyManager)
            .setDeviceId("860000000000001")
        // Cleared so an answer left from an earlier call cannot pass.
        got = null
        imei()
        // The latest dialog is the one getImei showed.
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        ShadowLooper.idleMainLooper()
        return got
    }

    @Test
    fun imeiIsEmptyFromAndroid10On() {
        // Under the default SDK level the result is empty, and the empty string is stored under
        // key_imei.
        assertEquals(Local5StringBean("", ""), imei())
        assertEquals("", SPUtils.getInstance().getString("key_imei"))
    }

    @Test
    fun imeiOnAndroid6To9AsksFirst() {
        // Granted in advance, so the confirm button reads the device id at once.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        assertEquals(Local5StringBean("", "860000000000001"), imeiAfterDialog(R.id.dia_tv_sure))
        assertEquals("860000000000001", SPUtils.getInstance().getString("key_imei"))
        // Cancel reports empty values and overwrites the stored id with the empty string.
        assertEquals(Local5StringBean("", ""), imeiAfterDialog(R.id.dia_tv_cancel))
        assertEquals("", SPUtils.getInstance().getString("key_imei"))
    }

    @Test
    fun imeiRefusedPermissionReportsEmpty() {
        // Without the permission the confirm button starts a request, so nothing is reported yet.
        assertNull(imeiAfterDialog(R.id.dia_tv_sure))
        // PermissionUtils asks from UtilsTransActivity; building it from the started intent lets
        // the test answer the request.
        val ask = Robolectric.buildActivity(UtilsTransActivity::class.java, shadowOf(activity.application).nextStartedActivity)
            .setup().get()
        val request = shadowOf(ask).lastRequestedPermission
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(Local5StringBean("", ""), got)
    }

    @Test
    fun videoOverlayPlaysUnderItsCoverUntilDismissed() {
        val url = "file:///sdcard/intro.mp4"
        // Registers the file with ShadowMediaPlayer, 1000 ms long with no preparation delay, so it
        // prepares once the looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1000, 0))
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        VideoOverlayUtils.showVideoOverlay(activity, url, null)
        // The overlay is found by the fixed id 0xFFFFFF it is added under.
        val overlay = content.findViewById<FrameLayout>(0xFFFFFF)
        assertTrue(overlay.getChildAt(0) is FullTextureView)
        // Child 1, the cover, is visible until playback starts.
        assertEquals(View.VISIBLE, overlay.getChildAt(1).visibility)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, overlay.getChildAt(1).visibility)
        // A click on the overlay removes it from the content view.
        overlay.performClick()
        assertNull(content.findViewById(0xFFFFFF))

        VideoOverlayUtils.showVideoOverlay(activity, url, null)
        // dismissVideoOverlay returns true when it removed an overlay, and false when none was
        // there.
        assertTrue(VideoOverlayUtils.dismissVideoOverlay())
        assertFalse(VideoOverlayUtils.dismissVideoOverlay())
    }
}
