/*
 * Builds a Dialog from the dialog_chose layout, fills its title, content and two button labels,
 * wires the listeners and shows it.
 */
package com.evtevex.utils.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.talravex.shemiss.R

object DialogUtils {
    /**
     * A two-button dialog: both buttons hand the dialog and the clicked view to onClick; the
     * confirm one is R.id.dia_tv_sure. An empty title is hidden.
     */
    fun showChoseDialog(
        activity: Activity, content: String, title: String, cancel: String, sure: String,
        cancelable: Boolean, onClick: (Dialog, View) -> Unit,
        onDismiss: DialogInterface.OnDismissListener?
    ): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_chose)
        // With false, the back key leaves the dialog open and only a dismiss call closes it.
        dialog.setCancelable(cancelable)
        dialog.setOnDismissListener(onDismiss)
        dialog.findViewById<TextView>(R.id.dia_tv_title).apply {
            text = title
            visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        }
        dialog.findViewById<TextView>(R.id.dia_tv_content).text = content
        for ((id, text) in listOf(R.id.dia_tv_cancel to cancel, R.id.dia_tv_sure to sure)) {
            dialog.findViewById<TextView>(id).apply {
                this.text = text
                // A click never dismisses the dialog by itself; onClick must call dismiss, and
                // tells the buttons apart by the clicked view's id.
                setOnClickListener { onClick(dialog, it) }
            }
        }
        // The dialog is already showing when returned.
        dialog.show()
        return dialog
    }
}
