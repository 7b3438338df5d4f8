/*
 * Drives a BaseWebViewActivity subclass under Robolectric by calling its WebViewClient and
 * WebChromeClient callbacks by hand, then checks which views the base class shows or hides and
 * which hooks it calls. AgendaWebActivity writes each hook it receives into a list, so a test can
 * assert both the set of hooks and their order. The request helpers build main-frame and
 * subresource requests for the same URL, so the tests can compare how the two are handled. Each
 * test opens a fresh activity from an Intent whose string extras carry the URL and title.
 */
package com.jalrevio.old.common

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.appbar.MaterialToolbar
import com.jalrevio.app.R
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A screen built on BaseWebViewActivity, recording the hooks it gets. */
class AgendaWebActivity : BaseWebViewActivity() {
    /**
     * Hooks are appended in call order; setOnLoadResource and setOnReceivedReceivedSslError record
     * nothing, so those callbacks never show up in assertions.
     */
    val hooks = mutableListOf<String>()
    override fun setupToolbar(toolbarTitle: String) { hooks += "toolbar $toolbarTitle" }
    override fun setupErrorView(layoutError: View) { hooks += "errorView" }
    override fun setOnReceivedError() { hooks += "error" }
    override fun setOnLoadResource() {}
    override fun setOnPageFinished(url: String) { hooks += "finished $url" }
    override fun setOnPageStarted() { hooks += "started" }
    override fun setOnReceivedReceivedSslError() {}
    override fun setOnReceivedHttpError() { hooks += "http" }
}

@RunWith(RobolectricTestRunner::class)
class BaseWebViewActivityTest {
    private val url = "https://igreja.example/agenda"
    /**
     * The dynamic proxy answers getUrl with the fixed URL and every other interface method with
     * mainFrame, which is what isForMainFrame reads; page and image differ only in that flag.
     */
    private fun request(mainFrame: Boolean) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, method, _ ->
            if (method.name == "getUrl") Uri.parse(url) else mainFrame } as WebResourceRequest
    /**
     * A connection-refused error whose code and description are fixed, passed to both main-frame
     * and subresource error callbacks.
     */
    private val refused = object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_CONNECT
        override fun getDescription() = "net::ERR_CONNECTION_REFUSED"
    }
    private val page = request(mainFrame = true)
    private val image = request(mainFrame = false)

    /**
     * setup() runs create, start and resume, so the base class has already loaded the URL and set
     * up its clients before the test reads the shadow.
     */
    private fun open(vararg extras: Pair<String, String>): AgendaWebActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AgendaWebActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(AgendaWebActivity::class.java, intent).setup().get()
    }

    private fun AgendaWebActivity.view(id: Int) = findViewById<View>(id)

    @Test
    fun showsThePageUnderItsTitleReloadsAfterAnErrorAndGoesBackThroughHistory() {
        val activity = open("url" to url, "title" to "Agenda")
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        assertEquals("Agenda", toolbar.title)
        val web = activity.findViewById<WebView>(R.id.webview)
        val shadow = shadowOf(web)
        assertEquals(url, shadow.lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)

        // A main-frame error swaps the WebView for the error layout, whose title reads "No
        // connection".
        shadow.webViewClient.onReceivedError(web, page, refused)
        val error = activity.view(R.id.layout_webview_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(View.GONE, web.visibility)
        assertEquals("No connection", error.findViewById<TextView>(R.id.title_textview).text.toString())
        error.findViewById<View>(R.id.dialog_button).performClick()
        assertEquals(1, shadow.reloadInvocations)

        // With two history entries the WebView can go back, so the toolbar's navigation button
        // calls goBack instead of finishing; the later back press is expected to finish the
        // activity.
        shadow.pushEntryToHistory(url)
        shadow.pushEntryToHistory("$url/2")
        toolbar.children.filterIsInstance<ImageButton>().single().performClick()
        assertEquals(1, shadow.goBackInvocations)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // Creation produces errorView before the toolbar hook; the Robolectric WebView does not
        // call onPageStarted or onPageFinished on loadUrl, so only the manual error appears after
        // them.
        assertEquals(listOf("errorView", "toolbar Agenda", "error"), activity.hooks)
    }

    @Test
    fun withoutAUrlItToastsTheErrorAndFinishes() {
        val activity = open()
        assertTrue(activity.isFinishing)
        assertEquals("Could not open the page", ShadowToast.getTextOfLatestToast())
        assertEquals("", activity.findViewById<MaterialToolbar>(R.id.toolbar).title)
    }

    @Test
    fun aLoadShowsProgressUntilCompleteAndHttpErrorsKeepThePage() {
        val activity = open("url" to url)
        val web = activity.findViewById<WebView>(R.id.webview)
        val client = shadowOf(web).webViewClient
        // The error layout shown here must be hidden again by onPageStarted, which also shows the
        // progress view.
        client.onReceivedError(web, page, refused)
        client.onPageStarted(web, url, null)
        assertEquals(View.GONE, activity.view(R.id.layout_webview_error).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.progress).visibility)
        // The WebView stays hidden while progress is below 100 and becomes visible at 100.
        shadowOf(web).webChromeClient.onProgressChanged(web, 60)
        assertEquals(View.GONE, web.visibility)
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        assertEquals(View.VISIBLE, web.visibility)
        // An HTTP error on a subresource calls the hook but leaves the page and error layout as
        // they were.
        client.onReceivedHttpError(web, image, null)
        client.onPageFinished(web, url)
        assertEquals(View.GONE, activity.view(R.id.progress).visibility)
        assertEquals(View.GONE, activity.view(R.id.layout_webview_error).visibility)
        // A subresource load error still reaches the error hook, yet the page remains visible and
        // the error layout hidden.
        client.onReceivedError(web, image, refused)
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals(View.GONE, activity.view(R.id.layout_webview_error).visibility)
        // drop(2) skips the errorView and toolbar hooks recorded during creation.
        assertEquals(listOf("error", "started", "http", "finished $url", "error"), activity.hooks.drop(2))
    }
}
