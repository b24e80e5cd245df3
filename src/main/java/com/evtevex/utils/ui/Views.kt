/*
 * An extension setting a click listener from a Kotlin lambda.
 */
package com.evtevex.utils.ui

import android.view.View

fun View.setOnClickListener2(onClick: (View) -> Unit) {
    setOnClickListener { onClick(it) }
}
