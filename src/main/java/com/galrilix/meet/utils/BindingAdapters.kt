/*
 * Data-binding adapters that turn layout attributes into view state: enabled, selected, soft
 * keyboard shown or hidden for an EditText, and an image resource that also controls visibility.
 * Each is a static extension, so generated binding code can call it with the view as the first
 * argument.
 */
package com.galrilix.meet.utils

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import com.talravex.shemiss.R
import com.evtevex.utils.util.EditTextUtils

object BindingAdapters {


    @JvmStatic
    @BindingAdapter("b_view_enabled")
    fun View.setViewEnabled(enable: Boolean) {
        this.isEnabled = enable
    }


    @JvmStatic
    @BindingAdapter("b_view_selected")
    fun View.setViewSelected(selected: Boolean) {
        this.isSelected = selected
    }

    @JvmStatic
    @BindingAdapter("b_et_active")
    fun EditText.setEditActive(active: Boolean) {
        // Runs every time the binding evaluates, so each true shows the keyboard again and each
        // false hides it.
        if (active) {
            EditTextUtils.showSoftInputFromWindow(this)
        } else {
            EditTextUtils.hideSoftInputFromWindow(this)
        }
    }


    // 资源id与tag中记录的相同时不重复设置；id<=0时设为INVISIBLE
    @JvmStatic
    @BindingAdapter("b_iv_src_res")
    fun ImageView.setImageResourceOrHide(imageResource: Int) {
        if (imageResource > 0) {
            this.visibility = View.VISIBLE
            // The tag holds the id as a string, so ids are compared as text. Binding 5, then 0,
            // then 5 loads the image once: 0 only hides the view and leaves the tag in place, so
            // the second 5 just makes the view visible again.
            if (this.getTag(R.id.tag_id) == null || (imageResource.toString() != this.getTag(R.id.tag_id)
                    .toString())
            ) {
                this.setTag(R.id.tag_id, imageResource.toString())
                this.setImageResource(imageResource)
            }
        } else {
            this.visibility = View.INVISIBLE
        }
    }


    interface StateHolder {
        val content: MutableLiveData<String>
        val visibility: MutableLiveData<Int>
        fun onConfirm()
        fun onCancel()
    }


}
