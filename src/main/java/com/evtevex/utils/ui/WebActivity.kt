/*
 * Builds its WebView in code, with no layout file, and loads the page named by the intent extras
 * in onCreate.
 */
package com.evtevex.utils.ui

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

/** The app's web page screen: the TITLE extra as its title, the page at URL. */
class WebActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(TITLE)
        val webView = WebView(this)
        setContentView(webView)
        // A missing URL extra loads the empty string.
        webView.loadUrl(intent.getStringExtra(URL).orEmpty())
    }

    companion object {
        const val URL = "url"
        const val TITLE = "title"
    }
}
