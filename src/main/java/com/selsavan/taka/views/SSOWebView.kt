/*
 * Provides a WebView for a browser sign-in flow, configured once at construction with settings, a
 * JavaScript bridge and client callbacks. A redirect that carries an OAuth code is caught and
 * posted as an application event instead of being loaded. HTTP auth challenges are answered
 * through a login dialog, and SSL errors are shown in a snackbar before default handling.
 * Listeners added through addPageFinishedListener are called in the order they were added, after
 * cookies are synced at the end of each page load.
 */
package com.selsavan.taka.views

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieSyncManager
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.OAuthActivity
import com.selsavan.taka.events.OauthCodeResult
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import java.lang.ref.WeakReference
import timber.log.Timber

class SSOWebView : WebView {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * There is no removal, so listeners stay for the view's lifetime, and a listener added twice
     * is called twice.
     */
    private val pageFinishedListeners = mutableListOf<PageFinishedListener>()

    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        // In the layout editor preview, settings, the bridge and clients are all skipped.
        if (isInEditMode) {
            return
        }

        setPadding(0, 0, 0, 0)

        settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            setInitialScale(2)
            javaScriptEnabled = true
            domStorageEnabled = true
            allowContentAccess = false

            // drop the WebView marker from the user agent string
            userAgentString = userAgentString.replace("; wv)", ")")
        }


        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        setScrollbarFadingEnabled(false)

        // Page scripts can call window.SSOWebInterface.showToast("text") to show a native toast.
        addJavascriptInterface(SSOWebInterface(context), "SSOWebInterface")

        webChromeClient = object : WebChromeClient() {

            // Returning true marks each console message as handled, so page console output is not
            // passed on to the default logging.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return true
            }
        }

        webViewClient = object : WebViewClient() {
            // Builds a login dialog that reports the typed credentials to onSubmit, or reports a
            // cancel, back press or outside tap to onCancel.
            private fun getUsernameAndPassword(
                view: WebView,
                onSubmit: (username: String, password: String) -> Unit,
                onCancel: () -> Unit

            ) {
                val inflater =
                    LayoutInflater.from(view.context)
                val dialog =
                    inflater.inflate(
                        R.layout.basic_auth_dialog,
                        this@SSOWebView,
                        false
                    )
                val username = dialog.findViewById<TextView>(R.id.username)
                val password = dialog.findViewById<TextView>(R.id.password)

                MaterialDialog(this@SSOWebView.context).apply {
                    positiveButton(
                        R.string.http_basic_auth_login,
                        click = {
                            onSubmit(
                                username.text.toString(),
                                password.text.toString()
                            )
                        })
                    negativeButton(R.string.cancel, click = {
                        onCancel()
                        this.dismiss()
                    })

                    customView(view = dialog)

                    // Closing with back or an outside tap is treated like the cancel button.
                    setOnCancelListener { onCancel() }

                }.show()
            }


            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Cookies are flushed after every page so that session cookies set during sign-in
                // are persisted.
                CookieSyncManager.getInstance().sync()

                pageFinishedListeners.forEach { it.onPageFinished(url) }
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView,
                handler: HttpAuthHandler,
                host: String,
                realm: String
            ) {
                // The handler is resolved exactly once, either with the entered credentials or
                // through the default path.
                getUsernameAndPassword(
                    view,
                    onSubmit = { username, password -> handler.proceed(username, password) },
                    onCancel = { continueOnAuthFailure(view, handler, host, realm) }
                )
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true stops the WebView loading the URL. For example, a redirect URL
                // with ?code=abc posts OauthCodeResult("abc") and is not loaded, while the same
                // URL with no code or an empty code loads normally.
                return if (request?.url?.toString()
                        ?.contains(OAuthActivity.ANDROID_REDIRECT_URL) == true
                ) {
                    val oauthCode = request.url.getQueryParameter("code")
                    if (!oauthCode.isNullOrEmpty()) {
                        DomoApplication.post(OauthCodeResult(oauthCode))
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Logging happens only when a Timber tree is planted.
                if (Timber.treeCount > 0) {
                    Timber.e("SSL Certificate Error: $error")
                }

                if (view != null) {
                    // Validity-date errors map to the expired-certificate message, and every other
                    // error, including a null error, maps to the bad-certificate message.
                    @StringRes val messageResId = when (error?.primaryError) {
                        SslError.SSL_NOTYETVALID, SslError.SSL_EXPIRED, SslError.SSL_DATE_INVALID -> R.string.error_expired_certificate
                        else -> R.string.error_bad_certificate
                    }
                    Snackbar.make(
                        view,
                        Phrase.from(context.getString(messageResId))
                            .putOptional("code", error?.primaryError?.toString() ?: "unknown")
                            .format()
                            .toString(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
                // The default implementation cancels the load, so the snackbar only reports the
                // failure and the page does not continue.
                super.onReceivedSslError(view, handler, error)
            }

            private fun continueOnAuthFailure(
                view: WebView,
                handler: HttpAuthHandler,
                host: String,
                realm: String
            ) {
                // Hands the request to the default handling, which cancels it rather than
                // retrying.
                super.onReceivedHttpAuthRequest(view, handler, host, realm)
            }
        }
    }

    fun addPageFinishedListener(listener: PageFinishedListener) {
        pageFinishedListeners.add(listener)
    }

    interface PageFinishedListener {
        fun onPageFinished(url: String?)
    }

    /**
     * The Context is held weakly, so a toast is shown only while that Context is still reachable.
     */
    class SSOWebInterface(context: Context) {
        private val contextRef = WeakReference(context)

        @JavascriptInterface
        fun showToast(toast: String?) {
            contextRef.get()?.apply {
                Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
