package com.selsavan.taka.util

import android.content.Context
import android.os.Bundle
import com.selsavan.taka.views.CardWebView
import com.selsavan.taka.views.PageCardWebView

/**
 * This is intended as a temporary home to hold WebView references, keyed by page and card id.
 *
 * The states of released WebViews are stored in Bundles so they can be restored later.
 */
class CardWebViewCache {

    /**
     * lastUsed is a millisecond stamp used to pick the oldest entry. recyclable entries are
     * destroyed first when the cache is full.
     */
    data class WebViewCacheEntry(var webView: CardWebView? = null, var lastUsed: Long, var recyclable: Boolean)
    data class BundleCacheEntry(var bundle: Bundle, var lastUsed: Long)

    /**
     * Both maps use getId keys, so a card's view and its saved state share one key.
     */
    var webViewCache: HashMap<String, WebViewCacheEntry> = HashMap()
    var bundleCache: HashMap<String, BundleCacheEntry> = HashMap()
    val webviewCacheLock = Any()

    companion object {
        const val MAX_WEBVIEW_CACHE_SIZE = 10
        const val MAX_BUNDLE_CACHE_SIZE = 10
    }

    fun releaseWebView(pageId: String?, cardId: String, saveState: Boolean? = true) {
        releaseWebView(getId(pageId, cardId), saveState)
    }

    /**
     * Passing in the actual value can help if it has been removed from the cache repository, if we
     * didn't pass in the value and it's not in the repository we can't save it.
     */
    fun saveWebViewState(pageId: String?, cardId: String, webView: CardWebView?) {
        val id = getId(pageId, cardId)
        // Falls back to the cached view when none is passed. If neither exists, nothing is saved.
        val actual = webView ?: webViewCache[id]?.webView

        saveWebViewState(id, actual)
    }

    private fun releaseWebView(key: String, saveState: Boolean? = true) {
        synchronized(webviewCacheLock) {
            val cacheEntry = webViewCache[key]
            if (cacheEntry != null) {
                val webView = cacheEntry.webView
                if (webView != null) {
                    // save off the webview state if requested
                    if (saveState == true) {
                        saveWebViewState(key, webView)
                    }
                    // Detach the listener before stopping and destroying so the dead view cannot
                    // call back into its owner.
                    webView.onPageFinishedListener = null
                    webView.stopLoading()
                    webView.destroy()
                }
            }
            // Removed even when the entry has no view, which frees the key for a new one.
            webViewCache.remove(key)
        }
    }

    private fun saveWebViewState(key: String, webView: CardWebView?) {
        if (webView == null) return
        var cacheEntry = bundleCache[key]
        if (cacheEntry == null) {
            // Evicts only when size exceeds the limit. With 11 entries, one is removed and one is
            // added, so the map can hold 11.
            if (bundleCache.size > MAX_BUNDLE_CACHE_SIZE) {
                // find least-recently used item in the bundle cache
                val cacheKey: String? = bundleCache.keys.iterator().run {
                    var lowKey: String? = if (hasNext()) next() else null
                    // The first key seeds the minimum. An empty map yields null and nothing is
                    // removed.
                    var lastUsed: Long = if (lowKey == null) 0 else bundleCache[lowKey]!!.lastUsed
                    //iterate over keys, looking for the one with "lowest" timestamp
                    while (hasNext()) {
                        val nextKey: String = next()
                        val nextLastUsed: Long = bundleCache[nextKey]!!.lastUsed
                        if (lastUsed > nextLastUsed) {
                            lastUsed = nextLastUsed
                            lowKey = nextKey
                        }
                    }
                    //return key with the lowest timestamp
                    lowKey
                }
                if (cacheKey != null) {
                    bundleCache.remove(cacheKey)
                }
            }
            // lastUsed is set only on creation. Saving again reuses the bundle and keeps the old
            // stamp.
            cacheEntry = BundleCacheEntry(Bundle(), System.currentTimeMillis())
            bundleCache[key] = cacheEntry
        }
        val bundle = cacheEntry.bundle
        webView.saveState(bundle)
    }

    /**
     * this lets us know if an object can be recycled if needed but will be interested in the object in
     * the future.
     */
    fun setRecyclable(pageId: String?, cardId: String, recyclable: Boolean = true) {
        synchronized(webviewCacheLock) {
            val id = getId(pageId, cardId)
            val cacheEntry = webViewCache[id]
            if (cacheEntry != null) {
                cacheEntry.recyclable = recyclable
            }
        }
    }

    /**
     * For example, pageId "7" and cardId "42" give "7-42", and a null page gives "NO_PAGE-42".
     */
    fun getId(pageId: String?, cardId: String): String = (pageId ?: "NO_PAGE") + "-" + cardId

    /**
     * Get a webview for a card id.  If there are none in the cache then a new one is created and
     * cached.  If you are sure that you don't need this card id anymore then call `releaseWebView()`
     * on the cache.
     *
     * Loading up is expected to still happen on your end as it makes useage simpler.
     */
    fun getWebView(pageId: String?, cardId: String, context: Context, force: Boolean): CardWebView? {
        synchronized(webviewCacheLock) {
            val id = getId(pageId, cardId)
            val cacheEntry = webViewCache[id]
            val webView: CardWebView?
            if (cacheEntry == null) {
                // At ten views a new one first evicts a recyclable view. Otherwise it evicts the
                // oldest view only when force is set, or returns null without creating one.
                if (webViewCache.size >= MAX_WEBVIEW_CACHE_SIZE) {
                    // find a recyclable item and destroy it
                    val recycleId = webViewCache.keys.firstOrNull { webViewCache[it]!!.recyclable }

                    if (recycleId != null) {
                        // destroy the item
                        releaseWebView(recycleId, true)
                    } else {
                        if (!force) {
                            return null
                        }

                        // find the oldest item in the cache and destroy it
                        // lowest timestamp
                        val cacheKey: String? = webViewCache.keys.iterator().run {
                            var lowKey: String? = if (hasNext()) next() else null
                            var lastUsed: Long = if (lowKey == null) 0 else webViewCache[lowKey]!!.lastUsed
                            //iterate over keys, looking for the one with "lowest" timestamp
                            while (hasNext()) {
                                val nextKey: String = next()
                                val nextLastUsed: Long = webViewCache[nextKey]!!.lastUsed
                                if (lastUsed > nextLastUsed) {
                                    lastUsed = nextLastUsed
                                    lowKey = nextKey
                                }
                            }
                            //return key with the lowest timestamp
                            lowKey
                        }

                        if (cacheKey == null) {
                            return null
                        } else {
                            releaseWebView(cacheKey, true)
                        }
                    }
                }
                webView = if (pageId != null) PageCardWebView(context) else CardWebView(context)
                // New entries start non-recyclable until setRecyclable marks them.
                webViewCache[id] = WebViewCacheEntry(webView, System.currentTimeMillis(), false)
            } else {
                webView = cacheEntry.webView
                cacheEntry.lastUsed = System.currentTimeMillis()//note last use
            }

            // restore the state if it exists
            val bundle = removeWebViewState(pageId, cardId)
            if (bundle != null && webView != null) {
                webView.restoreState(bundle)
            }
            return webView
        }
    }

    fun getWebViewState(pageId: String?, cardId: String): Bundle? {
        val id = getId(pageId, cardId)
        // Returns the stored bundle without removing it, unlike removeWebViewState.
        return bundleCache[id]?.bundle
    }

    /**
     * Clears the whole cache for the page
     */
    fun releaseWebViewsForPage(pageId: String) {
        val list = mutableListOf<String>()

        // Keys are collected first because releaseWebView removes from webViewCache, and removing
        // during key iteration would throw.
        webViewCache.keys.forEach { key ->
            if (key.startsWith(pageId + '-')) {
                list.add(key)
            }
        }

        // State is not saved, and the page's bundles are dropped below, so nothing survives for
        // this page.
        list.forEach { webViewKey ->
            releaseWebView(webViewKey, false)
        }

        list.clear()

        bundleCache.keys.forEach { key ->
            if (key.startsWith(pageId + '-')) {
                list.add(key)
            }
        }

        list.forEach { bundleKey ->
            bundleCache.remove(bundleKey)
        }

        list.clear()
    }

    /**
     * Removes and returns a cached webview state bundle, this is then used to restore the webview state
     * before drawing
     */
    fun removeWebViewState(pageId: String?, cardId: String): Bundle? {
        val cacheEntry = bundleCache.remove(getId(pageId, cardId))
        return cacheEntry?.bundle
    }
}
