/*
 * Collapses repeated chart render requests into one and keeps their responses in a disk cache.
 * Each caller passes a ChartInfoCallback to requestChartRender, and callbacks for the same request
 * are grouped under one key in requestCache. Only the first caller for a key reads the disk cache
 * or starts the network call. When a result arrives, notifyAllCallbacks takes the key's whole list
 * and tells each callback whether it succeeded. The DiskLruCache is opened in init and again after
 * clearAll under cacheLock, while requestCache is guarded by its own monitor.
 */
package com.selsavan.taka.util

import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.networkrequest.ChartRequest
import com.selsavan.taka.model.networkresponse.ChartRenderResponse
import com.selsavan.taka.network.Api
import com.selsavan.taka.services.CardService.ChartInfoCallback
import com.jakewharton.disklrucache.DiskLruCache
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class PhoenixRequestResponseCache {
    companion object {
        /**
         * 1024 * 1024 * 600 = 629,145,600 bytes (600 MiB), the most the disk cache may hold.
         */
        private val PHOENIX_DISK_CACHE_SIZE: Long = 1024 * 1024 * 600

        private val PHOENIX_CACHE_VERSION = 1
    }

    /**
     * Stays null if both open attempts fail, and every read and write checks for null, so requests
     * then skip the disk cache.
     */
    var responseCache: DiskLruCache? = null

    /**
     * Maps a cache key to the callbacks waiting on it. A key is present only while its request is
     * pending.
     */
    private val requestCache = TreeMap<String, ArrayList<ChartInfoCallback>>()
    private var cacheLock = Object()

    /**
     * The list is removed under the lock and the callbacks run outside it, so a later request for
     * the same key starts fresh. If the key is already gone, nothing is called.
     */
    fun notifyAllCallbacks(cacheKey : String, renderResponse : ChartRenderResponse?, success : Boolean) {
        val pendingCallbacks: ArrayList<ChartInfoCallback>?
        pendingCallbacks = synchronized(requestCache) {
            requestCache.remove(cacheKey)
        }

        pendingCallbacks?.forEach {
            if(success)
                it.infoLoaded(renderResponse)
            else
                it.loadFailed()
        }
    }

    init {
        openResponseCache()
    }

    /**
     * A first IOException calls this again with retryCount 1, and a second one is only logged.
     * Each entry holds one value, in a "phoenix" directory under the app's cacheDir.
     */
    private fun openResponseCache(retryCount : Int = 0) {
        try {
            synchronized(cacheLock) {
                responseCache =
                DiskLruCache.open(
                    File(DomoApplication.get().cacheDir.absolutePath + File.separator + "phoenix"),
                    PHOENIX_CACHE_VERSION,
                    1,
                    PHOENIX_DISK_CACHE_SIZE
                )
            }
        } catch (e: IOException) {
            Timber.d(e, "Failed to get Phoenix cache.  Will retry once")
            //try opening the cache one more time
            if(retryCount == 0) {
                openResponseCache(1)
            }
        }
    }

    fun clearAll() {
        // delete() closes the cache and removes its files, and reopening gives an empty cache. The
        // nested lock in openResponseCache is allowed because JVM monitors are reentrant.
        synchronized(cacheLock) {
            if (responseCache != null) {
                try {
                    responseCache?.delete()
                } catch (e: IOException) {
                    Timber.d(e, "Failed to clear Phoenix cache")
                }
                //Try to reopen the cache
                openResponseCache()
            }
        }
    }

    /**
     * Returns the Call only when this invocation started a network request. It returns null when
     * the caller joins a pending request or is served from disk. With useCache false the disk read
     * is skipped, but a successful response is still written.
     */
    public fun requestChartRender(useCache:Boolean, cardUrn: String, cardsApi: Api.Cards, chartRequest: ChartRequest, locale: String, parts: String, callback: ChartInfoCallback, uniqueId: String? = null, cardLoadContext: CardLoadContext? = null) : Call<ChartRenderResponse>? {

        val checksum = MessageDigest.getInstance("SHA-256").digest("$chartRequest$parts$cardUrn".toByteArray(Charsets.UTF_8))
        // Lowercase hex form of the SHA-256 digest. Identical request text,
        // parts and URN always map to the same key.
        val cacheKey = checksum.joinToString("") { "%02x".format(it) }

        var currentRequest : ArrayList<ChartInfoCallback>?
        var firstRequest = false
        // Example: calls A and B arrive with the same key before A finishes. A creates [cbA] and
        // goes on, while B appends cbB and returns null. Both are notified when A completes.
        synchronized(requestCache) {
            currentRequest = requestCache.get(cacheKey)
            if (currentRequest == null) {
                firstRequest = true
                currentRequest = ArrayList()
            }
            currentRequest!!.add(callback)
            requestCache.put(cacheKey, currentRequest!!)
        }

        if (!firstRequest) {
            return null
        }

        val snapshot = if(useCache) responseCache?.get(cacheKey) else null
        if(snapshot != null) {
            // Index 0 is the single value that cacheChartRenderResponse writes.
            val response = DomoApplication.getGsonWithTypeAdapters().fromJson(snapshot.getString(0), ChartRenderResponse::class.java)
            snapshot.close()
            val summary = response?.summary
            if(summary != null) {
                // The summary is stored before the Main-thread notification is launched.
                CoroutineScope(Dispatchers.IO).launch {
                    DomoApplication.getApplicationComponent().cardService.setSummaryNumber(cardUrn, uniqueId, summary.value, summary.label)

                    CoroutineScope(Dispatchers.Main).launch {
                        this@PhoenixRequestResponseCache.notifyAllCallbacks(cacheKey, response, true)
                    }
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    this@PhoenixRequestResponseCache.notifyAllCallbacks(cacheKey, response, true)
                }
            }
            return null
        }

        else {

            chartRequest.setCardLoadContext(cardLoadContext)

            val call = cardsApi.requestChartRender(cardUrn, chartRequest, locale, parts)
            call.enqueue(object : Callback<ChartRenderResponse> {

                // Setting editor to null after commit keeps the catch block from aborting a
                // committed edit. edit() returns null while another edit holds the key, and then
                // nothing is written.
                fun cacheChartRenderResponse(body : ChartRenderResponse?) {

                    val cache = responseCache
                    if (cache != null) {
                        var editor: DiskLruCache.Editor? = null
                        try {
                            val toCache = DomoApplication.getGsonWithTypeAdapters().toJson(body)
                            editor = cache.edit(cacheKey)
                            if (editor != null) {
                                editor.set(0, toCache)
                                editor.commit()
                                editor = null
                            }
                        } catch (e: Exception) {
                            Timber.d(e, "Failed to write Phoenix cache entry")
                            try {
                                editor?.abort()
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<ChartRenderResponse>, t: Throwable) {
                    Timber.d(t, "Error getting CSR info")
                    this@PhoenixRequestResponseCache.notifyAllCallbacks(cacheKey, null, false)
                }

                override fun onResponse(call: Call<ChartRenderResponse>, response: Response<ChartRenderResponse>) {

                    val chartRenderResponse = response.body()
                    // Non-2xx responses are neither cached nor passed on, and count as failure.
                    if(response.isSuccessful) {
                        val summary = response.body()?.summary
                        if(summary != null) {
                            DomoApplication.getApplicationComponent().cardService.setSummaryNumber(cardUrn, uniqueId, summary.value, summary.label)
                        }

                        // The disk write finishes before the callbacks are notified, so a request
                        // made after notification can find the entry.
                        CoroutineScope(Dispatchers.IO).launch {
                            cacheChartRenderResponse(chartRenderResponse)

                            CoroutineScope(Dispatchers.Main).launch {
                                this@PhoenixRequestResponseCache.notifyAllCallbacks(cacheKey, chartRenderResponse, true)
                            }
                        }
                    } else {
                        this@PhoenixRequestResponseCache.notifyAllCallbacks(cacheKey, null, false)
                    }
                }
            })
            return call
        }

    }
}
