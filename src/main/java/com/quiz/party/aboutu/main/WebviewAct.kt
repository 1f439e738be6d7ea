/*
 * Hosts a full-screen WebView page opened through the companion's start method. That method stores
 * the cache mode in a shared static field and passes the title, URL and fullscreen flag as intent
 * extras. initview binds the views and then calls readIntentExtras, which configures the WebView,
 * shows the title, loads the URL and may switch to immersive mode. The back key and the close
 * button both step back through page history before the activity finishes.
 */
package com.quiz.party.aboutu.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.quiz.party.aboutu.base.act.BaseActivity
import com.prirato.sdk.core.n8.a
import com.prirato.sdk.core.ui.WebViewBinding

import java.util.Timer

class WebviewAct : BaseActivity() {

    /**
     * The lateinit views must be assigned before readIntentExtras runs, because it uses webView
     * and titleView and would otherwise throw UninitializedPropertyAccessException.
     */
    override fun initview() {
        webView = binding.webView
        titleView = binding.titleText
        closeButton = binding.closeButton
        closeButton.setOnClickListener {
            onCloseClicked(this@WebviewAct,it)
        }
        headerLayout = binding.headerLayout

        readIntentExtras()
    }

    fun readIntentExtras() {
        val bundle = intent
        // The title is read under urlExtraKey, which is the key that start fills with its title
        // argument.
        pageTitle = bundle.getStringExtra(urlExtraKey)
        url = bundle.getStringExtra(urlKey)
        fullscreenFlag = bundle.getStringExtra(fullscreenKey)
        // The client and settings are installed before loadUrl, so they already apply to the first
        // page load.
        setupWebView()

        titleView.setText(pageTitle)
        // A null or empty title hides the header text entirely.
        if (TextUtils.isEmpty(pageTitle)) {
            titleView.setVisibility(View.GONE)
        }
        // With no URL extra, nothing is loaded and the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url!!)
        }

        hideSystemUi()
    }

    private fun hideSystemUi() {
        // Any non-empty fullscreen extra turns on immersive mode; a null or empty one keeps the
        // system bars.
        if (TextUtils.isEmpty(fullscreenFlag)) {
            return
        }
        val decorView = window.decorView
        decorView.systemUiVisibility = 0
        // The sticky immersive flag lets the bars reappear briefly after a swipe and then hide
        // again.
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
            .or(View.SYSTEM_UI_FLAG_FULLSCREEN) // hide status bar
            .or(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * Each back press goes one page back in history; the activity closes only from the first page.
     */
    override fun onBackPressed() {
        val webView = webView
        if (webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            timer!!.cancel()
        }
    }

    /**
     * The close button shares goBackOrFinish, so it behaves like the back key rather than always
     * closing.
     */
    fun onCloseClicked(act: WebviewAct, view: View?) {
        act.goBackOrFinish()
    }

    override fun initdata() {

    }

    /**
     * Objects:
     */
    lateinit var webView: WebView

    var webSettings: WebSettings? = null

    /**
     * Title.
     */
    var pageTitle: String? = null

    /**
     * URL to load.
     */
    var url: String? = null

    /**
     * Fullscreen Flag
     */
    var fullscreenFlag: String? = null
    var timer: Timer? = null

    /**
     * UI:
     */
    lateinit var titleView: TextView
    lateinit var closeButton: ImageView
    lateinit var headerLayout: ViewGroup

    /**
     * Touching binding here triggers its lazy inflation if that has not happened yet.
     */
    override fun getRootView(): ConstraintLayout =
        binding.getRoot()

    fun goBackOrFinish() {
        val webView = webView
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    private fun setupWebView() {
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url2: String): Boolean {
                // Returning false for an empty URL leaves the navigation to the WebView's default
                // handling.
                if (TextUtils.isEmpty(url2)) {
                    return false
                }
                // Other schemes are handed to an external app
                if (!url2.startsWith(a.a("")) && !url2.startsWith(a.a(""))) {
                    // If no app can handle the intent, startActivity throws, and returning false
                    // lets the WebView attempt the URL itself.
                    try {
                        val intent = Intent(a.a(""), Uri.parse(url2))
                        startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        return false
                    }
                }
                // URLs matching either prefix load in this same WebView; returning true marks the
                // navigation as handled.
                view.loadUrl(url2)
                return true
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
            }
        })
        webSettings = webView.getSettings()
        val ws: WebSettings? = webSettings
        if (ws != null) {
            ws.setDomStorageEnabled(true)
            ws.setJavaScriptEnabled(true)
            ws.setUseWideViewPort(true)
            ws.setLoadWithOverviewMode(true)
            ws.setSupportZoom(false)
            ws.setBuiltInZoomControls(false)
            ws.setDisplayZoomControls(true)
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
            // A cacheMode of 1, the value of PRIVACY, selects LOAD_NO_CACHE instead of cache-first
            // loading.
            if (cacheMode == 1) {
                ws.setCacheMode(WebSettings.LOAD_NO_CACHE)
            }
            // File and content URLs are blocked from loading inside this WebView.
            ws.setAllowFileAccess(false)
            ws.setAllowContentAccess(false)
            ws.setJavaScriptCanOpenWindowsAutomatically(true)
            ws.setLoadsImagesAutomatically(true)
            ws.setDefaultTextEncodingName(a.a(""))
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE)
            // Compatibility mode lets a secure page load some insecure subresources.
            ws.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.setWebChromeClient(WebChromeClientImpl())
        webView.setDownloadListener(DownloadStarter(this))
    }

    val binding by lazy {
        WebViewBinding.inflate(layoutInflater)
    }

    /**
     * Uses the given context to launch another app for matching downloads.
     */
    internal class DownloadStarter(private val context: Context) : DownloadListener {
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            // Only URLs ending with the given suffix are forwarded to another app through an
            // intent; every other download is dropped.
            if (url.endsWith(a.a(""))) {
                val uri = Uri.parse(url)
                val intent = Intent(a.a(""), uri)
                context.startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * This field is shared by all instances; start overwrites it, and each later setupWebView
         * reads it.
         */
        var cacheMode = 2
        /**
         * The cache mode travels in the static field rather than in the intent, so it applies to
         * whichever instance runs setupWebView next.
         */
        fun start(context: Context, title: String?, url: String?, cacheMode: Int, fullscreen : String?=null) {
            this.cacheMode = cacheMode
            val intent = Intent(context, WebviewAct::class.java)
            intent.putExtra(urlExtraKey, title)
            intent.putExtra(urlKey, url)
            intent.putExtra(fullscreenKey, fullscreen)
            context.startActivity(intent)
        }
        /**
         * These keys are computed once, so start writes the extras and readIntentExtras reads them
         * under identical keys.
         */
        val urlExtraKey = a.a("")
        val urlKey = a.a("")
        val fullscreenKey = a.a("")
        const val PRIVACY = 1
        const val OTHER = 2
    }

}
