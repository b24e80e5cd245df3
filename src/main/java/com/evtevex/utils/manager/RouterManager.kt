/*
 * Starts WebActivity with the URL and title extras it reads.
 */
package com.evtevex.utils.manager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.evtevex.utils.net.NetHelper
import com.evtevex.utils.ui.WebActivity

object RouterManager {
    /** Opens the web page screen titled title on url, a path on the app's server. */
    fun h5Activity(activity: Activity, url: String, title: String, content: String, type: Int, extras: Bundle?, from: String) {
        // The URL is plain concatenation, and Retrofit base URLs end in a slash, so url should
        // start without one, as in app/protocol/index.html.
        activity.startActivity(
            Intent(activity, WebActivity::class.java)
                .putExtra(WebActivity.URL, NetHelper.baseUrl() + url)
                .putExtra(WebActivity.TITLE, title)
        )
    }
}
