/*
 * Supplies the WebView's chrome client; both overrides pass straight to WebChromeClient, so
 * progress and title events keep default handling.
 */
package com.quiz.party.aboutu.main

import android.webkit.WebChromeClient
import android.webkit.WebView

internal class WebChromeClientImpl : WebChromeClient() {
    override fun onProgressChanged(view: WebView, progress: Int) {
        super.onProgressChanged(view, progress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
    }

}
