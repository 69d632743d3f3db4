/*
 * Shows one web page in a WebView, taking the URL and an optional title from the intent built by
 * newIntent. onCreate sets up the toolbar, enables JavaScript, loads the page and keeps link
 * navigation inside the view. onPause and onResume forward the lifecycle to the WebView, and
 * onDestroy detaches and destroys it.
 */
package com.selsavan.taka.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.selsavan.taka.databinding.ActivityWebBinding
import com.selsavan.taka.services.FeatureService
import kotlin.jvm.JvmStatic

class WebActivity : BaseActivity() {
    private lateinit var binding: ActivityWebBinding

    /**
     * Reading the URL throws if the extra is absent, so callers must supply one through newIntent.
     */
    private val url: String by lazy { intent.getStringExtra(EXTRA_URL)!! }
    private val pageTitle: String? by lazy { intent.getStringExtra(EXTRA_TITLE) }

    override fun activityRequiresAuth(): Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        showBackButtonOnToolbar(binding.toolbar.root)
        val actionBar = supportActionBar

        // A null title leaves the action bar without a title.
        actionBar?.title = pageTitle

        binding.webview.settings.javaScriptEnabled = true
        binding.webview.loadUrl(url)
        binding.webview.settings.userAgentString = "Domo/Android/42001/4.20.1"
        // A default WebViewClient makes followed links load inside this WebView instead of being
        // handed to another app.
        binding.webview.webViewClient = WebViewClient()
        // Consume long clicks when exporting is restricted
        binding.webview.setOnLongClickListener {
            // Returning true consumes the long press, which blocks the WebView's default selection
            // and context handling; returning false lets that handling run.
            FeatureService.isFeatureEnabled("mobile-restrict-export")
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // The WebView is removed from its parent and emptied of child views before destroy(), so
        // it is no longer part of the layout when its resources are released.
        val parent = binding.webview.parent as ViewGroup
        parent.removeView(binding.webview)
        binding.webview.removeAllViews()

        binding.webview.destroy()
    }

    public override fun onPause() {
        super.onPause()
        binding.webview.onPause()
    }

    public override fun onResume() {
        super.onResume()
        binding.webview.onResume()
    }
    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        @JvmStatic
        fun newIntent(context: Context, url: String, title: String?): Intent {
            return Intent(context, WebActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
            }
        }
    }
}
