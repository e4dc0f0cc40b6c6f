/*
 * Shows a web page in a WebView under a title bar, with the title and URL taken from the launching
 * intent. The companion start method packs both values as extras. initData reads them, closes the
 * screen when the URL is missing, then sets the title and configures the WebView, which begins
 * loading 500 ms later. The view client shows the progress bar while a page loads, the chrome
 * client fills in its percentage and turns script alerts into dialogs. Back presses step through
 * the WebView's history before leaving, and onDestroy stops and destroys the WebView.
 */
package com.galrirex.livechat.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.galrirex.livechat.R
import com.galrirex.livechat.databinding.ActivityEasyWebViewBinding
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.viewmodel.BaseViewModel

class EasyWebViewActivity : BaseActivity<ActivityEasyWebViewBinding, BaseViewModel>() {

    companion object {

        /**
         * Extra keys shared by the start method and initData, so both sides must use the same
         * constants.
         */
        private const val INTENT_WEB_VIEW_TITLE = "web_view_title"
        private const val INTENT_WEB_VIEW_URL = "web_view_url"

        fun startEasyWebViewAcitity(context: Context, title: String, url: String) {
            val intent = Intent(context, EasyWebViewActivity::class.java)
            intent.putExtra(INTENT_WEB_VIEW_TITLE, title)
            intent.putExtra(INTENT_WEB_VIEW_URL, url)
            context.startActivity(intent)
        }
    }

    /**
     * Set in initData; by the time initWebView runs it is non-null and non-empty, which the
     * delayed load's !! relies on.
     */
    private var mUrl: String? = null

    override fun initListener() {
        mBinding?.titleBar?.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                onBackPressed()
            }
        })
    }

    override fun initData() {
        val title = intent.getStringExtra(INTENT_WEB_VIEW_TITLE)
        mUrl = intent.getStringExtra(INTENT_WEB_VIEW_URL)
        // Returning here keeps initWebView from running without a URL; an intent whose URL extra
        // is missing or "" just closes the screen.
        if (mUrl.isNullOrEmpty()) {
            finish()
            return
        }
        mBinding?.titleBar?.title = title!!
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Both clients are attached before loading is scheduled, so the first page's start,
        // progress and finish callbacks reach the progress bar.
        mBinding?.webview?.webChromeClient = mWebChromeClient
        mBinding?.webview?.webViewClient = mWebViewClient
        val settings = mBinding.webview.settings
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.displayZoomControls = true
        // With this mode, a cached copy is used even if it is stale, and the network is used only
        // when nothing is cached.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        // The load is posted to the WebView's queue and runs 500 ms after setup rather than
        // immediately.
        mBinding?.webview?.postDelayed({
            mBinding?.webview?.loadUrl(mUrl!!)
        }, 500)
    }

    private val mWebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            mBinding?.progressbar?.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            mBinding?.progressbar?.visibility = View.VISIBLE
        }
    }

    private val mWebChromeClient = object : WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Progress arrives as 0 to 100 and is written straight into the bar.
            mBinding?.progressbar?.progress = newProgress
        }

        // Returning true tells the WebView this alert is handled here, and confirming the result
        // at once lets the page's script continue before the user taps the dialog button.
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            val builder = AlertDialog.Builder(this@EasyWebViewActivity)
            builder.setMessage(message)
                .setPositiveButton(getString(R.string.app_confirm), null)
            builder.setCancelable(false)
            builder.create().show()
            result?.confirm()
            return true
        }
    }

    override fun onBackPressed() {
        // Title bar back and system back both land here: WebView history is walked first, and the
        // activity closes only when no earlier page remains.
        if (mBinding?.webview?.canGoBack() == true) {
            mBinding?.webview?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Handles the hardware back key the same way and returns true to consume it, so the
        // default back handling does not also run.
        if (mBinding?.webview?.canGoBack() == true && keyCode == KeyEvent.KEYCODE_BACK) {
            mBinding?.webview?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Stops loading and destroys the WebView before super.onDestroy.
        mBinding?.webview?.stopLoading()
        mBinding?.webview?.destroy()
        super.onDestroy()
    }
}
