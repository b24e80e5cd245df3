/*
 * Shows a short toast on the application context, from anywhere.
 */
package com.evtevex.utils.util

import android.widget.Toast
import com.blankj.utilcode.util.Utils

object Commom {
    fun toast(msg: String?) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }
}
