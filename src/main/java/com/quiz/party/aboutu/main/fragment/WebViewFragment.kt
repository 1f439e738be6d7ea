/*
 * Shows a web view that loads a URL taken from the fragment's arguments under a StringLookup key.
 * If that argument is missing, nothing is loaded, and the fragment sets no listeners.
 */
package com.quiz.party.aboutu.main.fragment

import android.view.View
import com.quiz.party.aboutu.R
import com.prirato.sdk.core.base.BaseFragment
import com.prirato.sdk.core.ui.WebViewBinding
import com.prirato.sdk.core.strings.StringLookup
import com.safedk.android.internal.partials.LottieNetworkBridge

class WebViewFragment : BaseFragment() {
    /**
     * Assigned in bindViews; reading it before then throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WebViewBinding

    override fun getLayoutId(): Int = R.layout.rx_web_view

    override fun bindViews(view: View) {
        binding = WebViewBinding.bind(view)
        val url = arguments?.getString(StringLookup.lookup(""))
        if (url != null) {
            LottieNetworkBridge.webviewLoadUrl(binding.webView, url)
        }
    }

    override fun initListeners() {

    }

}
