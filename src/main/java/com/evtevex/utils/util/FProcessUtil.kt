/*
 * Returns the activity on top, as tracked by ActivityUtils.
 */
package com.evtevex.utils.util

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

object FProcessUtil {
    fun getTopActivity(): Activity = ActivityUtils.getTopActivity()
}
