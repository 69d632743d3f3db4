/*
 * A WebView subclass that loads card pages with a bearer token on requests to the app's own
 * server, limits navigation to a host whitelist and connects page messages to native code. After
 * each page finishes, it injects a script that passes postMessage "navigate" and "filter" events
 * to the CardWebInterface bridge. That bridge opens URLs or turns the filters into
 * CsrDrillFilters, which reach filterActionCallback on the UI thread. Requests under /api/data/
 * are fetched through the application's shared OkHttp client and returned to the page as
 * WebResourceResponse objects. While callbacks are enabled, each onDraw restarts a 100 ms timer
 * that redraws the view into a cached bitmap and publishes a PageDrawEvent. Geolocation prompts
 * are granted at once if the permission is held; otherwise they are stored until the host forwards
 * the permission result.
 */
package com.selsavan.taka.views

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.events.PageDrawEvent
import com.selsavan.taka.events.SendEmailEvent
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.CsrDrillFilter
import com.selsavan.taka.model.CsrDrillFilters
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.UriToIntentMapperUtil
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import okhttp3.Request

import org.unbescape.html.HtmlEscape

import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

open class CardWebView : WebView {
    /**
     * False from the moment a load starts until onPageFinished runs, so a repeated load of the
     * same URL can fire onPageFinishedListener at once instead of reloading.
     */
    private var loadComplete = false
    var fragmentHost: Fragment? = null
    /**
     * Last URL passed to a load method; TextUtils.equals is used against it, so two nulls count as
     * equal.
     */
    var currentUrl: String? = null
        private set
    /**
     * When false, shouldAllowHost lets every host through and whitelistDomains is ignored.
     */
    var whitelistDomainsOnly: Boolean = false
    /**
     * Filled by init from the comma-separated Prefs.whitelistDomains; entries are trimmed only
     * when checked.
     */
    private var whitelistDomains: List<String> = emptyList()
    /**
     * Chooses whether clicked links load inside this view or are handed to
     * UriToIntentMapperUtil.openWebUrl.
     */
    var allowRedirectsInView = true

    private var scrollingEnabled = true
    var filterActionCallback: FilterActionCallback? = null
    var onErrorListener: Runnable? = null
    var onPageFinishedListener: Runnable? = null

    /**
     * The origin and callback are held between a geolocation prompt and the permission result, so
     * onPermissionsGranted or onPermissionsDenied can answer the page later.
     */
    var geoLocationPermissionsOrigin: String? = null
    var geoLocationPermissionsCallback: GeolocationPermissions.Callback? = null

    var fileChooserCallbacks: FileChooserCallbacks? = null

    /**
     * Timer threads post pageDrawRunnable through this main-looper handler because drawing the
     * view must happen on the UI thread.
     */
    private val localHandler = Handler(Looper.getMainLooper())
    private val pageDrawRunnable: Runnable = getCanvasUpdatedCallbackRunnable()
    private var cachedBitmapTimer: Timer? = null
    private var cachedBitmap: Bitmap? = null
    /**
     * Gates bitmap caching in onDraw and in the draw runnable; the runnable also clears it briefly
     * while it draws.
     */
    private var enableCallbacks = false

    // Constructor 1
    constructor(context: Context) : this(context, null) {
        init()
    }

    // Constructor 2
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    // Constructor 3
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Every plain loadUrl, including in-view link loads, uses non-SVG scaling and always reloads,
     * even when the URL is unchanged.
     */
    final override fun loadUrl(url: String) {
        loadUrl(url, false, true)
    }

    /**
     * Example: loadUrl(u, false, false) called twice sends one request; if the first load has
     * finished, the second call only fires onPageFinishedListener, and before that it does
     * nothing.
     */
    fun loadUrl(url: String, isSVG: Boolean, force: Boolean){
        if (!TextUtils.equals(url, currentUrl) || force) {
            setWindowScaleMode(isSVG)
            currentUrl = url
            loadComplete = false
            super.loadUrl(url, getHeaders(url))
        }else {
            if (loadComplete) fireOnCompleteCallback()
        }
    }

    /**
     * An existing bitmap that is not recycled is kept as is, so only the first call, or the first
     * after recycling, allocates one at the given size.
     */
    private fun createCachedBitmap(width: Int, height: Int) {
        if (cachedBitmap == null || cachedBitmap!!.isRecycled) {
            try {
                cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            } catch (e: OutOfMemoryError) {
                Timber.wtf(e, "Failed to create cached image for cardWebview")
                System.gc()
            }
        }
    }

    private fun fireOnCompleteCallback() {
        onPageFinishedListener?.run()
    }

    private fun getCanvasUpdatedCallbackRunnable(): Runnable {
        // Runs on the main thread through localHandler after the timer delay.
        return Runnable {
            if (enableCallbacks) {
                //Draw webview contents onto cachedBitmap.
                if (cachedBitmap != null && !cachedBitmap!!.isRecycled) {
                    val b = cachedBitmap
                    val c = Canvas(b!!)
                    // Clearing to transparent first keeps pixels from the previous capture out of
                    // the new one.
                    c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    // this.draw calls onDraw, which would schedule another capture; switching
                    // callbacks off around it stops each capture from starting the next.
                    enableCallbacks = false
                    this.draw(c)
                    enableCallbacks = true
                }

                // Posted even when nothing was drawn, so observers may receive a null bitmap.
                DomoApplication.post(PageDrawEvent(cachedBitmap))
            }
        }
    }

    /**
     * Returns an empty map when the URL is null, is not a request to the server that authManager
     * recognises, or no token is stored.
     */
    private fun getHeaders(url: String?): HashMap<String, String> {
        val authManager = DomoApplication.getApplicationComponent().authManager
        val headers = HashMap<String, String>()
        if (url != null && authManager.isRequestToDomoServer(url)) {
            authManager.token?.let { token ->
                headers["Authorization"] = "Bearer $token"
            }
        }
        return headers
    }

    /**
     * A new TimerTask is built each time because a java.util TimerTask can be scheduled only once.
     */
    private fun getTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                localHandler.post(pageDrawRunnable)
            }
        }
    }

    /**
     * Loads [url] without changing the window scale mode. If it is already the
     * current url the load is skipped unless [force] is set.
     */
    fun loadNotebookUrl(url: String, force: Boolean = false) {
        if (force || !TextUtils.equals(url, currentUrl)) {
            currentUrl = url
            loadComplete = false
            super.loadUrl(url, getHeaders(url))
        } else {
            if (loadComplete) fireOnCompleteCallback()
        }
    }

    private fun notifyObserversOfDraw() {
        // Cancelling the pending timer on every draw debounces captures: a burst of onDraw calls
        // produces one capture 100 ms after the last of them.
        if (cachedBitmapTimer != null) {
            cachedBitmapTimer!!.cancel()
        }
        // A cancelled Timer cannot be scheduled again, so a new one, with its own thread, replaces
        // it.
        cachedBitmapTimer = Timer()
        cachedBitmapTimer!!.schedule(getTask(), 100)
    }

    /**
     * Examples: the entry "*.a.com" matches "x.a.com" but not "a.com"; "*a.com" matches "a.com"
     * and "x.a.com"; the plain entry "a.com" matches "a.com" and "x.a.com" but not "ba.com".
     */
    private fun shouldAllowHost(host: String?): Boolean {
        if (!whitelistDomainsOnly) {
            return true
        }

        // With the whitelist active, a URL without a host, such as a mailto: link, is rejected
        // here before the email check in shouldOverrideUrlLoading is reached.
        if (host == null || host.isEmpty()) {
            return false
        }

        // Entries left empty by the comma split, or made of spaces only, are skipped below.
        val whitelist = whitelistDomains.map { it.trim() }

        whitelist.forEach {
            if (it.isNotEmpty()) {

                if (it[0] == '*') {
                    val wildcardDomainToCheck = it.substring(1)
                    if (wildcardDomainToCheck.startsWith(".")) {
                        if (host.endsWith(wildcardDomainToCheck)) {
                            return true
                        }
                    } else if (wildcardDomainToCheck.isNotEmpty() &&
                        (host == wildcardDomainToCheck || host.endsWith(".$wildcardDomainToCheck"))) {
                        return true
                    }
                }

                // A wildcard entry that matched nothing above is still compared here as a literal
                // host, which cannot match a real host that contains "*".
                if (host == it || host.endsWith(".$it")) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Reports that it can scroll in both vertical directions whatever the content height.
     */
    final override fun canScrollVertically(direction: Int): Boolean {
        return true
    }

    /**
     * Disabling recycles the bitmap and posts a null PageDrawEvent so observers drop their
     * reference; enabling invalidates the view so the next onDraw allocates the bitmap and
     * schedules the first capture.
     */
    fun enabledCallbacks(enabledCallbacks: Boolean) {
        enableCallbacks = enabledCallbacks
        if (!enableCallbacks) {
            val bitmap = cachedBitmap
            if (bitmap != null) {
                bitmap.recycle()
                cachedBitmap = null
                DomoApplication.post(PageDrawEvent(null))
            }
        } else {
            invalidate()
        }
    }

    val isLoadComplete: Boolean
        get() = this.loadComplete


    /**
     * Skipped in the layout editor preview. Settings are applied before the clients and the bridge
     * are installed.
     */
    fun init() {
        if (isInEditMode) return
        setWebSettings()
        val domainWhite = Prefs.whitelistDomains
        whitelistDomains = domainWhite.split(',')
        val cardWebViewInterface = CardWebInterface(context)
        // The name here must match window.CardWebInterface, which the script injected in
        // onPageFinished calls.
        addJavascriptInterface(cardWebViewInterface, "CardWebInterface")

        webChromeClient = object: WebChromeClient() {
            /**
             * Parse the open file upload dialog request and respond accordingly
             */
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The host's fileChooserCallbacks handles the request only when the WebView
                // supplies params; otherwise the default WebChromeClient behaviour is used.
                return fileChooserParams?.let {
                    if (fileChooserCallbacks != null) {
                        fileChooserCallbacks!!.onShowFileChooser(webView, filePathCallback, it)
                    } else {
                        super.onShowFileChooser(webView, filePathCallback, null)
                    }
                } ?: run {
                    super.onShowFileChooser(webView, filePathCallback, null)
                }
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
                val perms = Manifest.permission.ACCESS_FINE_LOCATION
                val permsBool = EasyPermissions.hasPermissions(context, perms)
                if (permsBool) {
                    // The second true tells the WebView to remember the grant for this origin.
                    callback.invoke(origin, true, true)
                } else {
                    // With no fragmentHost, the callback is neither stored nor invoked, so the
                    // page's request stays unanswered.
                    fragmentHost?.let { fragmentHost ->
                        geoLocationPermissionsOrigin = origin
                        geoLocationPermissionsCallback = callback
                        // 12 is the geolocation permission request code
                        EasyPermissions.requestPermissions(
                            fragmentHost,
                            resources.getString(R.string.rationale_permission_location),
                            12,
                            perms
                        )
                    }
                }

            }
        }

        webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Injected after every finished page. Messages whose data is not JSON, or which
                // lack the expected fields, are ignored by the try/catch, so other postMessage
                // traffic passes through untouched.
                evaluateJavascript("window.addEventListener('message', function (e) {\n" +
                        "  try {\n" +
                        "    var data = JSON.parse(e.data);\n" +
                        "    if (data.event === \"navigate\" && data.url) {\n" +
                        "      window.CardWebInterface.navigate(data.url);\n" +
                        "    } else if (data.event ===\"filter\" && data.filter) {\n" +
                        "      window.CardWebInterface.filter(JSON.stringify(data.filter));\n" +
                        "    }\n" +
                        "  } catch (e) {}\n" +
                        "});", null)
                // Set only after the script is injected, so onPageFinishedListener runs with the
                // bridge listener already in place.
                loadComplete = true
                fireOnCompleteCallback()
            }

            // Returning true keeps the app process alive. The view is removed from its parent and
            // destroyed because a WebView cannot be used again once its renderer has died.
            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                Timber.wtf("WebView rendering process killed")
                (view?.parent as? ViewGroup)?.removeAllViews()
                view?.destroy()
                onErrorListener?.run()
                return true
            }

            override fun shouldInterceptRequest(
                view: WebView?, request: WebResourceRequest?
            ): WebResourceResponse? {
                // Only http and https requests whose path starts with /api/data/ are taken over.
                // This method runs off the UI thread, so the blocking execute below does not stall
                // the UI.
                if (request?.url?.path?.startsWith("/api/data/") == true &&
                    request?.url?.scheme?.startsWith("http") == true) {
                    val url = request.url.toString()
                    val client = DomoApplication.getApplicationComponent().client
                    val req = Request.Builder().url(url).build()
                    val response = try {
                        client.newCall(req).execute()
                    } catch (e: IOException) {
                        // A network failure is turned into a 502 response with an empty body
                        // instead of reaching the WebView as an exception.
                        return WebResourceResponse("text/plain", "utf-8", 502, "Bad Gateway", null, "".byteInputStream())
                    }

                    // Example: "text/html; charset=UTF-8" splits on the space into "text/html;" as
                    // mime and "UTF-8" as charset; a header with no space leaves charset null.
                    val split = response.header("Content-Type")?.split(' ')
                    val mime = split?.firstOrNull()
                    val charset = split?.getOrNull(1)
                        ?.split('=')
                        ?.getOrNull(1)
                    // The body is streamed to the WebView rather than read into memory here.
                    val stream = response.body?.byteStream()
                    // An HTTP/2 response has no reason phrase, which WebResourceResponse requires
                    return WebResourceResponse(mime, charset, response.code, response.message.ifEmpty { response.code.toString() }, response.headers.toMap(), stream)
                }
                return super.shouldInterceptRequest(view, request)
            }

            // Checks run in order: whitelist, drill filters in the path, mailto, then the redirect
            // policy. True is always returned, so permitted in-view loads go through loadUrl,
            // which adds the auth headers.
            override fun shouldOverrideUrlLoading(view: WebView, fullUrl: String?): Boolean {
                if (!fullUrl.isNullOrEmpty()) {
                    Uri.parse(fullUrl).also {
                        if (!shouldAllowHost(it.host)) return true

                        it?.path?.apply {
                            if(!TextUtils.isEmpty(this)){
                                // Example: a path of /c/{&quot;filters&quot;:[]} unescapes to
                                // /c/{"filters":[]}, and the JSON from {"filters" to the end is
                                // sent to CardUtils.loadDrill. The activity argument is null when
                                // the context is not an Activity.
                                val decodedPath = HtmlEscape.unescapeHtml(this)
                                if(!TextUtils.isEmpty(decodedPath) && decodedPath.indexOf("{\"filters\"") != -1){
                                    val incomingUrl = decodedPath
                                    val json = incomingUrl.substring(incomingUrl.indexOf("{\"filters\""))
                                    CardUtils.loadDrill(json, this@CardWebView.context as? android.app.Activity)
                                    return true
                                }
                            }
                        }
                        // matches() needs the whole URL to fit the pattern, and group 1 is
                        // everything after "mailto:", including any query.
                        val matcher = sEmailPattern.matcher(fullUrl)
                        if (matcher.matches()) {
                            val address = matcher.group(1)
                            DomoApplication.post(SendEmailEvent(address))
                            return true
                        }
                    }
                }

                if (!allowRedirectsInView) {
                    // The URL is handed out only if the hosting activity is still alive; this view
                    // loads nothing itself.
                    CoroutineScope(Dispatchers.IO).launch {
                        this@CardWebView.activityOrNull()?.apply {
                            if (!isDestroyed && !isFinishing) {
                                UriToIntentMapperUtil.openWebUrl(this, fullUrl)
                            }
                        }
                    }
                } else {
                    // Links with a file: scheme are never loaded in the view.
                    if (fullUrl != null && !fullUrl.startsWith("file:")) {
                        loadUrl(fullUrl)
                    }
                }
                return true
            }
        }
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Only cache the drawing for views up to 3000px in each dimension.
        if (height <= 3000 && width <= 3000 && enableCallbacks) {
            createCachedBitmap(width, height)
        }
        // Captures are also scheduled for views larger than 3000px when a bitmap from an earlier,
        // smaller size still exists.
        if (cachedBitmap != null && enableCallbacks) {
            notifyObserversOfDraw()
        }
    }

    /**
     * Lets the parent intercept again once the content hits an edge; this undoes the request made
     * in onTouchEvent.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        requestDisallowInterceptTouchEvent(false)
    }

    fun onPermissionsDenied(requestCode: Int) {
        // 12 is the request code passed to EasyPermissions in onGeolocationPermissionsShowPrompt;
        // the host has to forward the permission results here.
        if (requestCode == 12) {
            geoLocationPermissionsCallback?.invoke(geoLocationPermissionsOrigin, false, true)
        }
    }

    fun onPermissionsGranted(requestCode: Int) {
        if (requestCode == 12) {
            geoLocationPermissionsCallback?.invoke(geoLocationPermissionsOrigin, true, true)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // When the content is larger than the view on either axis, the parent is asked not to
        // steal the gesture, so drags scroll the page.
        if (computeVerticalScrollRange() > measuredHeight || computeHorizontalScrollRange() > measuredWidth) {
            requestDisallowInterceptTouchEvent(true)
        }

        return super.onTouchEvent(event)
    }

    final override fun scrollBy(x: Int, y: Int) {
        // Only scrollBy is blocked when scrolling is disabled.
        if (scrollingEnabled) {
            super.scrollBy(x, y)
        }
    }

    fun setScrollingEnabled(scrollingEnabled: Boolean) {
        this.scrollingEnabled = scrollingEnabled
    }

    @SuppressLint("SetJavaScriptEnabled")
    open fun setWebSettings() {
        val cardWebSettings = settings
        // useWideViewPort set here is overridden straight away by setWindowScaleMode(false), which
        // turns it on.
        cardWebSettings.loadWithOverviewMode = true
        cardWebSettings.useWideViewPort = false
        cardWebSettings.javaScriptEnabled = true
        cardWebSettings.setSupportZoom(true)
        cardWebSettings.builtInZoomControls = true
        cardWebSettings.displayZoomControls = false
        cardWebSettings.domStorageEnabled = true
        cardWebSettings.allowContentAccess = false
        cardWebSettings.setGeolocationEnabled(true)
        // allowFileAccess is set only on API levels above Q; below that the platform default
        // applies.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            cardWebSettings.allowFileAccess = true
        }

        this.isVerticalScrollBarEnabled = true
        this.isHorizontalScrollBarEnabled = true
        setWindowScaleMode(false)
    }

    fun setWindowScaleMode(svg: Boolean) {
        val cardWebSettings = settings
        // SVG content is shown at 100 percent without a wide viewport; the non-SVG branch does not
        // reset the initial scale.
        if (svg) {
            cardWebSettings.useWideViewPort = false
            setInitialScale(100)
        } else {
            cardWebSettings.useWideViewPort = true
        }
    }

    /**
     * Page JavaScript calls these methods on a WebView background thread, so UI work is posted
     * back to the view. The context is held weakly so the page bridge does not keep it alive.
     */
    inner class CardWebInterface
        constructor(context: Context) {
        var mContext: WeakReference<Context> = WeakReference(context)

        @JavascriptInterface
        fun navigate(url: String) {
            // Paths starting with "/" skip the host check; full URLs must pass shouldAllowHost.
            if (url.startsWith("/") || shouldAllowHost(Uri.parse(url).host)) {
                mContext.get()?.let { UriToIntentMapperUtil.openWebUrl(it, url) }
            }
        }

        @JavascriptInterface
        fun filter(filterJson: String) {
            val filterArrayType = object : TypeToken<Array<AppFilter>>() {}.type
            val appFilters: Array<AppFilter> = DomoApplication.getDefaultGson()
                .fromJson(filterJson, filterArrayType)
            if (appFilters.isNotEmpty()) {
                val csrDrillFilters = mutableListOf<CsrDrillFilter>()
                // Filters without a columnName, operator or values are dropped; dataType may be
                // null and becomes columnType as is.
                for (appFilter in appFilters) {
                    if (appFilter.columnName != null
                        && appFilter.operator != null
                        && appFilter.values != null) {
                        csrDrillFilters.add(CsrDrillFilter().apply {
                            column = appFilter.columnName
                            // Every filter built here gets dataSourceId "all" and is marked
                            // neither date-grain nor fiscal.
                            dataSourceId = "all"
                            dateGrainFilter = false
                            operand = appFilter.operator
                            this.values = appFilter.values
                            fiscal = false
                            columnType = appFilter.dataType
                        })
                    }
                }

                if (!csrDrillFilters.isNullOrEmpty()) {
                    // Posted to the view's UI thread; filterActionCallback is read when the
                    // runnable runs, not when it was posted.
                    this@CardWebView.post(Runnable {
                        filterActionCallback?.filterColumn(CsrDrillFilters(csrDrillFilters.toTypedArray()))
                    })
                }
            }
        }

        @JavascriptInterface
        fun showToast(toast: String) {
            // Shows the page's text as a short toast while the context can still be reached.
            mContext.get()?.let { Toast.makeText(it, toast, Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Implemented by the host to show a file picker; the boolean it returns goes straight back to
     * the WebView.
     */
    interface FileChooserCallbacks {
        fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams
        ):Boolean
    }

    /**
     * Receives the drill filters built by CardWebInterface.filter, always on the UI thread.
     */
    interface FilterActionCallback {
        fun filterColumn(filters: CsrDrillFilters)
    }

    /**
     * One element of the JSON array the page sends through the filter bridge; every field is
     * nullable because the page may leave any of them out.
     */
    data class AppFilter(
        @SerializedName("columnName") val columnName: String?,
        @SerializedName("operator") val operator: String?,
        @SerializedName("dataType") val dataType: String?,
        @SerializedName("values") val values: Array<String>?) {

        // Arrays are compared by content, not by reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as AppFilter

            if (columnName != other.columnName) return false
            if (operator != other.operator) return false
            if (dataType != other.dataType) return false
            if (values != null) {
                if (other.values == null) return false
                if (!values.contentEquals(other.values)) return false
            } else if (other.values != null) return false

            return true
        }

        /**
         * Uses contentHashCode for values so that filters equal under equals also share a hash.
         */
        override fun hashCode(): Int {
            var result = columnName?.hashCode() ?: 0
            result = 31 * result + (operator?.hashCode() ?: 0)
            result = 31 * result + (dataType?.hashCode() ?: 0)
            result = 31 * result + (values?.contentHashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // contentToString prints a null values array as "null".
            return "AppFilter(columnName=$columnName, operator=$operator, dataType=$dataType, values=${values.contentToString()})"
        }
    }

    companion object {
        /**
         * Used with matches(), so it applies only when the whole URL starts with "mailto:".
         */
        private val sEmailPattern: Pattern = Pattern.compile("mailto:(.+)")
    }
}
