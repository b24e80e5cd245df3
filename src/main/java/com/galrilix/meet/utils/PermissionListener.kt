/*
 * Turns a permission result into one string for the listener; nothing is reported when the
 * listener is null.
 */
package com.galrilix.meet.utils

import android.content.Context
import android.telephony.TelephonyManager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import com.evtevex.utils.inter.AnyListener2

/** Granted: reads the IMEI and reports it; denied: reports "". */
class PermissionListener(private val listener: AnyListener2<String?>?) : PermissionUtils.SimpleCallback {
    override fun onGranted() {
        val manager = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // A null device id is reported as the empty string, like a denial.
        listener?.result(manager.deviceId ?: "")
    }

    override fun onDenied() {
        listener?.result("")
    }
}
