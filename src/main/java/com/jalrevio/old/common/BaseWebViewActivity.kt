/*
 * Shows a URL passed in the intent inside a WebView, with a progress bar while loading and an
 * error layout when the page fails. onCreate inflates the layout and fills the error layout's
 * defaults. It then lets the subclass adjust the toolbar and error view, and finally reads the
 * "url" extra and loads it, or finishes the activity if the extra is absent. A WebViewClient hides
 * the page and shows progress on each start, and shows the error layout on main-frame failures. A
 * WebChromeClient reveals the page at full progress, and every client callback ends in an abstract
 * hook for subclasses.
 */
package com.jalrevio.old.common

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalrevio.old.R
import com.jalrevio.old.databinding.ActivityBaseWebViewBinding

@Suppress("LeakingThis")
abstract class BaseWebViewActivity : AppCompatActivity() {

    /**
     * Inflated once on first access in onCreate; internal so subclasses in the module reach the
     * same views.
     */
    internal val binding by lazy { ActivityBaseWebViewBinding.inflate(layoutInflater) }

    /**
     * Read once from the intent, so setupToolbar and initDarkToolbar receive the same title.
     */
    private val toolbarTitle by lazy { extraTitle }

    /**
     * Both clients are built lazily on first assignment in initWebView, and that one instance is
     * reused afterwards.
     */
    private val webViewClient by lazy { setWebViewClient() }

    private val webChromeClient by lazy { setWebChromeClient() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setErrorView and initWebView, because their findViewById lookups search
        // the content view set here.
        setContentView(binding.root)
        setErrorView()
        setupToolbar(toolbarTitle)
        initDarkToolbar(
            this,
            binding.toolbar,
            toolbarTitle,
            true
        )
        // Runs last so the error layout and clients are ready before the first load starts.
        getExtraUrl()
    }

    abstract fun setupToolbar(toolbarTitle: String)

    abstract fun setupErrorView(layoutError: View)

    /**
     * Fills the error layout with default texts and a reload action, which reloads the WebView's
     * current page.
     */
    private fun setErrorView() {
        findViewById<View>(R.id.layout_webview_error)
            .findViewById<TextView>(R.id.title_textview).text = getString(R.string.check_connection_title)
        findViewById<View>(R.id.layout_webview_error)
            .findViewById<TextView>(R.id.description_textview).text = getString(R.string.check_connection_description)
        findViewById<View>(R.id.layout_webview_error)
            .findViewById<Button>(R.id.dialog_button).text = getString(R.string.reload_caps)
        findViewById<View>(R.id.layout_webview_error)
            .findViewById<Button>(R.id.dialog_button).setOnClickListener {
                findViewById<WebView>(R.id.webview).reload()
            }
        // Called after the defaults are set, so any change the subclass makes to this layout wins.
        setupErrorView(
            findViewById(R.id.layout_webview_error)
        )
    }

    private val extraTitle: String
        get() = if (intent.hasExtra("title")) {
            intent.getStringExtra("title")
        } else {
            ""
        }

    private fun getExtraUrl() {
        if (intent.hasExtra("url")) {
            // getStringExtra returns null when the "url" extra holds a non-String value, and the
            // !! then throws.
            initWebView(intent.getStringExtra("url")!!)
        } else {
            // Without a URL there is nothing to show, so the activity closes and a short toast
            // explains why.
            this.finish()
            Toast.makeText(this, R.string.webview_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The clients are attached before loadUrl, so the very first page's callbacks reach them.
     */
    private fun initWebView(url: String) {
        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webview).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webview).webViewClient = webViewClient
        findViewById<WebView>(R.id.webview).webChromeClient = webChromeClient
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance()
            .setAcceptThirdPartyCookies(findViewById<WebView>(R.id.webview), true)
        findViewById<WebView>(R.id.webview).loadUrl(url)
    }

    /**
     * Back steps through the WebView's history first and leaves the activity only when there is no
     * earlier page.
     */
    override fun onBackPressed() = when {
        findViewById<WebView>(R.id.webview).canGoBack() ->
            findViewById<WebView>(R.id.webview).goBack()
        else -> super.onBackPressed()
    }

    private fun setWebViewClient() = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Only hides the progress bar; the page itself is made visible by the chrome client at
            // 100.
            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            setOnPageFinished(url ?: "")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Hides the page and any earlier error layout so that neither stale content nor an old
            // error shows during the new load.
            findViewById<WebView>(R.id.webview).visibility = View.GONE
            findViewById<View>(R.id.layout_webview_error).visibility = View.GONE
            findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            setOnPageStarted()
        }

        // Fires once per loaded resource, so the hook may run many times for one page.
        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            setOnLoadResource()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Only the page's own failure replaces it with the error layout, not an image's or a
            // script's; its reload button calls WebView.reload, which restarts the flow through
            // onPageStarted.
            if (request?.isForMainFrame == true) {
                findViewById<WebView>(R.id.webview).visibility = View.GONE
                findViewById<View>(R.id.layout_webview_error).visibility = View.VISIBLE
            }
            setOnReceivedError()
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // An HTTP error status changes no visibility here; only the subclass hook reacts.
            super.onReceivedHttpError(view, request, errorResponse)
            setOnReceivedHttpError()
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // The base class's default handling runs before the hook, and no view visibility
            // changes here.
            super.onReceivedSslError(view, handler, error)
            setOnReceivedReceivedSslError()
        }
    }

    private fun setWebChromeClient() = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Only exactly 100 reveals the page: progress values of 10 or 70 leave it hidden after
            // onPageStarted.
            if (newProgress == 100) {
                findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each hook runs at the end of its client callback, after the visibility changes above.
     */
    abstract fun setOnReceivedError()

    abstract fun setOnLoadResource()

    abstract fun setOnPageFinished(url: String)

    abstract fun setOnPageStarted()

    abstract fun setOnReceivedReceivedSslError()

    abstract fun setOnReceivedHttpError()

}
