/*
 * Shows or hides the soft keyboard for an EditText through the InputMethodManager of its context.
 */
package com.evtevex.utils.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object EditTextUtils {
    fun showSoftInputFromWindow(editText: EditText) {
        // Focus comes first, as the keyboard is shown for the focused view.
        editText.requestFocus()
        imm(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftInputFromWindow(editText: EditText) {
        imm(editText).hideSoftInputFromWindow(editText.windowToken, 0)
    }

    private fun imm(editText: EditText) =
        editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
