/*
 * Requests runtime permissions through PermissionUtils; the grant or denial reaches the given
 * callback, not a return value.
 */
package com.evtevex.utils.util

import android.app.Activity
import com.blankj.utilcode.util.PermissionUtils

object PermissionUtil {
    /** Asks for the permissions; the callback hears granted or denied. */
    fun requestPermission(activity: Activity, callback: PermissionUtils.SimpleCallback, explain: String, vararg permissions: String) {
        PermissionUtils.permission(*permissions).callback(callback).request()
    }
}
