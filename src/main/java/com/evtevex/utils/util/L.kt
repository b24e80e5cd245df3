/*
 * Debug logging; a null msg is logged as the text null.
 */
package com.evtevex.utils.util

import android.util.Log

object L {
    private const val TAG = "L"

    fun d(msg: String?) = m(TAG, msg)

    fun m(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }
}
