/*
 * Wraps Glide to load a URL into an ImageView; a null context falls back to the view's own
 * context.
 */
package com.evtevex.utils.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoaderUtils {
    /** Loads url into imageView; placeholder is a drawable id, 0 for none. */
    fun setNormalImage2(context: Context?, url: String?, imageView: ImageView, placeholder: Int) {
        Glide.with(context ?: imageView.context).load(url).placeholder(placeholder).into(imageView)
    }
}
