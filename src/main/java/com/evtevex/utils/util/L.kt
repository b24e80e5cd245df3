package com.evtevex.utils.util

import android.util.Log

object L {
    private const val TAG = "L"

    fun d(msg: String?) {
        Log.d(TAG, msg.toString())
    }

    fun m(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }
}
