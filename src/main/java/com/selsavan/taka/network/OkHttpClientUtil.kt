/*
 * Builds preconfigured OkHttp client builders and defines the interceptors they run. createClient
 * chains interceptors that set User-Agent and Accept-Language, attach bearer and CSRF headers,
 * retry a 401 once with a refreshed token, turn card image requests that carry a csrpayload into
 * PUT requests, store summary and PDP values from response headers, fault responses when the
 * current user changed mid-call, and raise a prompt when external authentication is required.
 * createNonAuthedClient adds only the user agent and Crashlytics interceptors. Both builders pin
 * certificates for one host pattern and attach a DISK_CACHE_SIZE disk cache in an "http" folder
 * under the given location.
 */
package com.selsavan.taka.network

import android.content.Context
import android.content.Intent
import android.util.Base64

import com.selsavan.domoutils.extensions.stripHtmlTags
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.activities.LogOutActivity
import com.selsavan.taka.model.ExternalAuthenticationErrorBody
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.model.contracts.DynamicTable
import com.selsavan.taka.model.contracts.SummaryNumber
import com.selsavan.taka.model.contracts.SummaryNumberRecord
import com.selsavan.taka.model.networkrequest.ChartRequest
import com.selsavan.taka.network.authentication.AuthManager
import com.selsavan.taka.network.interceptors.SyncCardInterceptor
import com.selsavan.taka.util.AuthenticationUtils
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CookieUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.MultipleUserInstanceUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Cache
import okhttp3.getCache

import timber.log.Timber

/**
 * Holds no state of its own. Each builder call recomputes the pins and creates new interceptor
 * instances, so AuthInterceptor's flag, semaphore and lock belong to one client.
 */
object OkHttpClientUtil {
    /**
     * Interceptors see the request in the order they are added and see the response in reverse
     * order. DomoAuthenticationHeaderInterceptor sets Authorization before AuthInterceptor
     * proceeds. Everything added after AuthInterceptor runs again when it retries.
     * InstanceSwitchingInterceptor is downstream of AuthInterceptor, so when it replaces a
     * response with a 500, AuthInterceptor sees that 500 and never retries. The builder is
     * returned unbuilt so callers can still change it.
     */
    fun createClient(cacheLocation: File?, authManager: AuthManager): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(UserAgentInterceptor())
            .addInterceptor(AcceptLanguageInterceptor())
            .addInterceptor(DomoAuthenticationHeaderInterceptor(authManager))
            .addInterceptor(AuthInterceptor(authManager))
            .addInterceptor(ToeInterceptor(authManager))
            .addInterceptor(CardImageInterceptor())
            .addInterceptor(SyncCardInterceptor())
            .addInterceptor(DeleteInterceptorWorkAround())
            .addInterceptor(CrashlyticsLogInterceptor())
            .addInterceptor(InstanceSwitchingInterceptor())
            .addInterceptor(ExternalAuthenticationNeededInterceptor())
            .protocols(
                listOf(
                    Protocol.HTTP_2,
                    Protocol.HTTP_1_1
                )
            )
        // Reads and hashes the asset certificates again on every call, with no caching between
        // clients.
        builder.certificatePinner(buildCertificatePinner())
        // If cacheLocation is null, java.io.File resolves this as the relative path "http".
        val cacheDirectory = File(cacheLocation, "http")
        // A new key is generated for every client, so the encrypted cache can't be read after a restart
        val keyGenerator = KeyGenerator.getInstance("AES")
        keyGenerator.init(256)
        val key: SecretKey = keyGenerator.generateKey()
        // 256-bit AES key. DISK_CACHE_SIZE is an Int (52,428,800), widened because the cache size
        // is a Long.
        builder.cache(getCache(cacheDirectory, DISK_CACHE_SIZE.toLong(), key))
        return builder
    }

    /**
     * Produces one pin set for the wildcard host. The pins are hashes of every file in
     * assets/certificates, plus a fixed pin. A file that fails to parse is logged and skipped, so
     * the other files still count.
     */
    private fun buildCertificatePinner(): CertificatePinner {
        val builder = CertificatePinner.Builder()
        var pins: Array<String>? = null
        try {
            val files = DomoApplication.get().assets.list("certificates")
            // When list returns an empty array, certs still receives the fixed pin, so pins has
            // one entry and the fallback below is not used. The fallback applies only when list
            // returns null or throws.
            if (files != null) {
                val certs: MutableList<String> = ArrayList(files.size)
                for (path in files) {
                    try {
                        certs.add(calculateCertificateHash(path))
                    } catch (e: Exception) {
                        Timber.wtf(e, "Error loading certs from file")
                    }
                }
                // Always pin the primary certificate as well
                certs.add("sha256/flN5eNqsvy1jzvKI6G+6snGsfGRNu0N+E/UF+QCasno=")
                pins = certs.toTypedArray()
            }
        } catch (e: IOException) {
            Timber.wtf(e, "Error listing cert files")
        }
        // Reached with pins == null when the asset listing returned null or threw an IOException.
        // The fixed five-pin array is used then.
        if (pins == null || pins.isEmpty()) {
            pins = arrayOf(
                "sha256/flN5eNqsvy1jzvKI6G+6snGsfGRNu0N+E/UF+QCasno=",
                "sha256/IUkZcPWQeYJsOl0I9NVSbZ8gUneH5blQckgnqQ21gfc=",
                "sha256/r+Pq6zmdDA852pQBNB5bFvh+B0qmJE8dsB/S081hyYg=",
                "sha256/MQjEi0AcIHLdjOUYCcwt5owKb8TjFK/H5fyr+K58i+Q=",
                "sha256/AoIISPPJkOcxA40WfiUX2KVR/ihLKqBr1iRj99jlnxk="
            )
        }
        // In OkHttp, a "*." pattern matches exactly one subdomain label and not the bare domain. A
        // connection passes if any certificate in the chain matches any of these pins. Hosts
        // outside the pattern are not pinned.
        builder.add("*.exampleapp.example", *pins)
        return builder.build()
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class, CertificateException::class)
    private fun calculateCertificateHash(file: String): String {
        var certInputStream: InputStream? = null
        try {
            // file is a bare name from assets.list("certificates"), so the folder prefix is added
            // back here.
            certInputStream = DomoApplication.get().assets.open("certificates/$file")
            val certificateFactory = CertificateFactory.getInstance("X509")
            val certificate = certificateFactory.generateCertificate(certInputStream)
            val publicKeyEncoded = (certificate as X509Certificate).publicKey.encoded
            val shaDigest = MessageDigest.getInstance("SHA-256").digest(publicKeyEncoded)
            return "sha256/" + String(Base64.encode(shaDigest, Base64.DEFAULT), charset("UTF-8"))
        } finally {
            if (certInputStream != null) {
                try {
                    certInputStream.close()
                } catch (e: IOException) {
                    Timber.wtf("Error reading cert file")
                }
            }
        }
    }

    private fun trustAllCerts(okHttpClientBuilder: OkHttpClient.Builder) {
    }

    /**
     * Has no authentication, CSRF, card or instance-switching interceptors. It uses the same
     * pinning as createClient. Its cache is a standard okhttp3.Cache created without a key, in the
     * same "http" subfolder name.
     */
    fun createNonAuthedClient(cacheLocation: File?): OkHttpClient.Builder {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(UserAgentInterceptor())
            .addInterceptor(CrashlyticsLogInterceptor())
            .protocols(
                listOf(
                    Protocol.HTTP_2,
                    Protocol.HTTP_1_1
                )
            )
        builder.certificatePinner(buildCertificatePinner())
        val cacheDirectory = File(cacheLocation, "http")
        val cache = Cache(cacheDirectory, DISK_CACHE_SIZE.toLong())
        builder.cache(cache)
        return builder
    }

    /**
     * With redirects off, 3xx responses come back to the caller as-is instead of being followed.
     */
    fun createNonAuthedClientWithoutRedirects(cacheLocation: File?): OkHttpClient.Builder =
        createNonAuthedClient(cacheLocation).followRedirects(false)

    ///////////////////////////////////////////////////////////////////////////////////////////
// Interceptors
///////////////////////////////////////////////////////////////////////////////////////////

    @Instrumented
    class UserAgentInterceptor: Interceptor {
        // A caller can set a per-request agent through the User-Agent-Override header. That header
        // is removed, so it is never sent, and its value becomes the User-Agent. Without an
        // override, the fixed app agent string is used.
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()

            val requestBuilder = originalRequest.newBuilder()
            val userAgentOverride = originalRequest.header("User-Agent-Override")
            if (userAgentOverride != null) {
                requestBuilder
                    .removeHeader("User-Agent-Override")
                    .addHeader("User-Agent", userAgentOverride)
            } else {
                requestBuilder.addHeader(
                    "User-Agent", "ExampleApp/Android/42001/4.20.1"
                )
            }
            return chain.proceed(requestBuilder.build())
        }
    }

    @Instrumented
    class AcceptLanguageInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()

            // Read on every request, so a change to the device locale applies to the next call.
            // Example: an English/US locale gives "en-US".
            val language = Locale.getDefault().toLanguageTag()
            return chain.proceed(
                originalRequest.newBuilder()
                    .addHeader("Accept-Language", language)
                    .build()
            )
        }
    }

    @Instrumented
    class DomoAuthenticationHeaderInterceptor(private val mAuthManager: AuthManager) : Interceptor {

        /**
         * Handles two cases. If the URL carries a token between two INTERCEPT_TOKEN markers, the
         * token moves from the URL into a bearer header. Otherwise, for URLs that
         * mAuthManager.isRequestToDomoServer accepts, the stored token and the CSRF cookie are
         * attached. Any other request passes through unchanged.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder()
            val url = originalRequest.url.toString()

            val matcher = sSidHackMatcher.matcher(url)
            if (matcher.matches()) {
                // Notice that we're extracting the token Here!
                val sid = matcher.group(1)
                // With an empty segment between the markers, the request is sent unchanged,
                // markers included. In the token-in-URL case, no CSRF header is added and
                // isRequestToDomoServer is not checked.
                if (sid != null && !sid.isEmpty()) {
                    // Strip the token segment from the url and send the token as a header instead
                    val newUrl = originalRequest.url.toString()
                        .replace(MultipleUserInstanceUtil.getDynamicOauthTokenUrl(sid), "")
                    // The text removed is whatever
                    // MultipleUserInstanceUtil.getDynamicOauthTokenUrl builds from sid. Every
                    // occurrence of it in the URL is replaced.
                    builder.url(newUrl)
                    builder.addHeader("Authorization", "Bearer $sid")
                    // Cookies are cleared every time a URL-embedded token is rewritten, before the
                    // request proceeds.
                    MultipleUserInstanceUtil.clearCookies()
                }
            } else if (mAuthManager.isRequestToDomoServer(url)) {
                val authToken = mAuthManager.token
                // The CSRF header is still added below when no token is stored.
                if (!authToken.isNullOrEmpty()) {
                    builder.addHeader("Authorization", "Bearer $authToken")
                }
                addCSRFHeader(originalRequest, builder)
            }

            return chain.proceed(builder.build())
        }

        companion object {
            /**
             * Used with matches(), so the pattern must cover the whole URL. The leading and
             * trailing .* allow any prefix and suffix. For example,
             * ".../INTERCEPT_TOKEN/abc/INTERCEPT_TOKEN/x" yields "abc".
             */
            private val sSidHackMatcher =
                Pattern.compile(".*/INTERCEPT_TOKEN/(.*)/INTERCEPT_TOKEN/.*")
        }
    }

    @Instrumented
    class AuthInterceptor(private val authManager: AuthManager): Interceptor {
        /**
         * Set by the one thread that wins compareAndSet on a 401. That thread may force a token
         * refresh. Other threads that get a 401 in the meantime take the semaphore path.
         */
        private val isRetryingAuth = AtomicBoolean(false)
        /**
         * Caps the threads waiting to retry during a refresh at ten. An eleventh concurrent 401
         * gets its original response back without a retry.
         */
        private val countingSemaphore = Semaphore(10)
        /**
         * The refreshing thread holds this lock for the whole refresh. Waiting threads synchronize
         * on it, so they read the token only after the refresh has finished.
         */
        private val lock = Any()

        /**
         * Sends the request first. It acts only on a 401 from a URL accepted by
         * isRequestToDomoServer, while not logging out and logged in. In that case it retries at
         * most once with a newer token. Every other outcome returns the first response.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            // Captured before the call so a changed token can be detected after a 401. Example:
            // the request went out with "A", failed with 401, and the token is now "B". Another
            // thread already refreshed, so the retry uses "B" without forcing a refresh.
            val tokenBeforeProceed = authManager.token

            val response = chain.proceed(originalRequest)

            if (authManager.isRequestToDomoServer(originalRequest.url.toString())) {
                if (!response.isSuccessful) {
                    if (response.code == 401) {
                        // Check to see if we are in the middle of logging out.
                        if (!BaseActivity.isLoggingOut && DomoApplication.isLoggedIn()) {
                            if (isRetryingAuth.compareAndSet(false, true)) {
                                // We're only gonna let one request through until we get a proper token.
                                synchronized(lock) {
                                    try {
                                        var tokenStr: String? = authManager.token
                                        if (tokenBeforeProceed == tokenStr) {
                                            // forceAuthRefresh runs only if nobody replaced the
                                            // token since this request was sent. Its result
                                            // decides between retrying and logging out.
                                            tokenStr = authManager.forceAuthRefresh()
                                        }

                                        if (tokenStr != null && !tokenStr.isEmpty()) {
                                            // The return happens inside the finally, so the flag
                                            // is reset even on exceptions. A thread that gets a
                                            // 401 after the reset becomes the next refresher. It
                                            // then sees a changed token and skips the forced
                                            // refresh.
                                            return retryRequest(chain, originalRequest, response, tokenStr)
                                        } else {
                                            // No usable token after refresh, so the app is sent to
                                            // LogOutActivity. Execution then falls through and
                                            // returns the original 401 response.
                                            val context: Context = DomoApplication.get()
                                            val intent: Intent =
                                                LogOutActivity.newIntent(context, null, false, null, null, null)
                                            // NEW_TASK is required when starting an activity from
                                            // the application context. CLEAR_TASK removes the
                                            // existing activities from that task.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                            context.startActivity(intent)
                                        }
                                    } finally {
                                        isRetryingAuth.set(false)
                                    }
                                }
                            } else if (countingSemaphore.tryAcquire()) {
                                try {
                                    synchronized(lock) {
                                        // Waiting threads do not compare tokens. They retry with
                                        // whatever token is current once the lock frees. If it is
                                        // empty, they fall through and return the original 401.
                                        val newToken = authManager.token
                                        if (newToken != null && !newToken.isEmpty()) {
                                            return retryRequest(
                                                chain,
                                                originalRequest,
                                                response,
                                                newToken
                                            )
                                        }
                                    }
                                } finally {
                                    // Released on every exit from the try, including the return
                                    // inside synchronized.
                                    countingSemaphore.release()
                                }

                            } else {
                                return response
                            }
                        }

                    }
                }
            }
            return response
        }

        /**
         * Authorization is set with header(), which replaces the earlier bearer value instead of
         * adding a second one. The CSRF cookie is looked up again at retry time.
         */
        private fun retryRequest(
            chain: Interceptor.Chain,
            originalRequest: Request,
            response: Response,
            tokenStr: String
        ): Response {
            val newRequest =
                originalRequest.newBuilder().header("Authorization", "Bearer $tokenStr")
            addCSRFHeader(originalRequest, newRequest)
            response.body?.close() // Close the previous body before retrying.
            // OkHttp refuses a second proceed in the same chain while the previous response is
            // still open, which is why the body is closed first.
            return chain.proceed(newRequest.build())
        }
    }

    @Instrumented
    class DeleteInterceptorWorkAround : Interceptor {
        /**
         * Adds a `content-length: 0` header to `DELETE` requests.
         */
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()

            // The method match ignores case, so "delete" also matches. Every other method passes
            // through untouched.
            return if (originalRequest.method.equals(requestType, ignoreCase = true)) {

                val newRequest = originalRequest.newBuilder().addHeader(
                    "content-length", "0"
                )

                chain.proceed(newRequest.build())
            } else {
                chain.proceed(originalRequest)
            }
        }

        companion object {
            private const val requestType = "DELETE"
        }
    }

    @Instrumented
    class CardImageInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val cardId = getCardIdInRequest(request.url.toString())

            // Skip if url doesn't have a cardId or it was blank
            if (cardId.isNullOrEmpty()) {
                return chain.proceed(request)
            }
            val isFederatedRequest = ModelUtils.isCardDatasourceFederated(cardId)
            val timeoutReadInMillis =
                if (isFederatedRequest)
                    // 5 minutes = 300,000 ms. It applies only to calls proceeding from this
                    // interceptor; non-federated cards keep the client's 60-second read timeout.
                    TimeUnit.MINUTES.toMillis(5).toInt()
                else
                    null
            var queryNames = request.url.queryParameterNames

            // Take the uniqueCardId param off the url, falling back to the cardId
            var newRequest = request
            // Defaults to cardId when the URL has no uniqueCardId. queryParameter returns null for
            // a bare "uniqueCardId" with no value, and then the mismatch check below is skipped.
            var paramUniqueCardId: String? = cardId
            if (queryNames.contains("uniqueCardId")) {
                paramUniqueCardId = newRequest.url.queryParameter("uniqueCardId")
                newRequest = newRequest.newBuilder().url(
                    newRequest.url.newBuilder()
                        .removeAllQueryParameters("uniqueCardId")
                        .build()
                ).build()

                // Refresh query names after removing unique card id
                queryNames = newRequest.url.queryParameterNames
            }
            var response: Response? = null

            // Check if we should / can use the CSRPayload
            if (queryNames.contains("csrpayload")) {
                val uniqueCardId = getUniqueIdFromCSRPayload(newRequest, cardId)

                // Compare the sent unique id with the one built from the payload
                if (paramUniqueCardId != null && uniqueCardId != cardId && uniqueCardId != paramUniqueCardId) {
                    // Strip off "utf" prefix
                    val sentUniqueId: String
                    val thisUniqueId: String
                    try {
                        // Both values drop their first three characters. decodeColumnName errors,
                        // or strings shorter than three characters, end in the catch, which logs
                        // the raw values instead.
                        sentUniqueId =
                            DynamicTable.decodeColumnName(paramUniqueCardId.substring("utf".length))
                        thisUniqueId = DynamicTable.decodeColumnName(uniqueCardId.substring(3))

                        Timber.wtf(
                            "Got mismatched unique IDs, sent='" + sentUniqueId + "', " +
                                "generated='" + thisUniqueId + "'"
                        )
                    } catch (e: Exception) {
                        Timber.e(e, "Exception decoding unique ids for comparison")
                        Timber.wtf(
                            "Got mismatched unique IDs, " +
                                "\nsent=\n'" + paramUniqueCardId + "'" +
                                "\ngenerated=\n'" + uniqueCardId + "'"
                        )
                    }
                }
                // Returns null only when csrpayload is present with no value (queryParameter gives
                // null). The plain request below is then sent instead.
                response = makePutRequestWithCsrPayload(chain, newRequest, timeoutReadInMillis)
            }
            if (response == null) {
                response = if (timeoutReadInMillis != null) {
                    chain.withReadTimeout(
                        timeoutReadInMillis,
                        TimeUnit.MILLISECONDS
                    ).proceed(newRequest)
                } else {
                    chain.proceed(newRequest)
                }
            }
            // Only 2xx responses feed the database. Failed responses are returned as they are.
            if (response.isSuccessful) {
                try {
                    val summarizedLabelHeader: String? =
                        response.header("X-Domo-Chart-Summary-Label", null)
                    val summarizedNumberHeader: String? =
                        response.header("X-Domo-Chart-Summary-Number", null)
                    val isPdpEnabledRaw: String? =
                        response.header("X-Domo-Chart-Is-Pdp-Enabled", null)
                    // One header is enough. The other is stored as null.
                    if ((!summarizedLabelHeader.isNullOrEmpty() || !summarizedNumberHeader.isNullOrEmpty())) {
                        var summaryLabel = summarizedLabelHeader
                        var summaryNumber = summarizedNumberHeader
                        try {
                            if (summaryLabel != null) {
                                // Base64.decode throws IllegalArgumentException on malformed
                                // input. The catch at the end of this block then skips the summary
                                // insert, but the PDP header is still handled.
                                val data = Base64.decode(summaryLabel, Base64.DEFAULT)
                                summaryLabel = String(data, charset("UTF-8"))
                                summaryLabel = summaryLabel.stripHtmlTags()
                            }
                            if (summaryNumber != null) {
                                val data = Base64.decode(summaryNumber, Base64.DEFAULT)
                                summaryNumber = String(data, charset("UTF-8"))
                                summaryNumber = summaryNumber.stripHtmlTags()
                            }

                            // Put the properly decoded summary number into the DB.
                            val number: SummaryNumberRecord.Adapter =
                                SummaryNumberRecord.Adapter.Builder()
                                    .summaryUrn(cardId)
                                    .summaryCardId(paramUniqueCardId)
                                    .summaryNumber(summaryNumber)
                                    .summaryNumberLabel(summaryLabel)
                                    .build()
                            DomoApplication.get().contentResolver.insert(
                                SummaryNumber.CONTENT_URI,
                                number.contentValues
                            )
                        } catch (e: IllegalArgumentException) {
                            Timber.wtf(e, "Error decoding summary number header")
                        }
                    }

                    if (!isPdpEnabledRaw.isNullOrEmpty()) {
                        // toBoolean is true only for "true" in any letter case. Any other
                        // non-empty value stores false.
                        val isPdpEnabled = isPdpEnabledRaw.toBoolean()

                        // Insert the card in case it is missing, then update its PDP flag.
                        val cardRecord: CardRecord.Adapter = CardRecord.Adapter.Builder()
                            .urn(cardId)
                            .id(cardId)
                            .isPdpEnabled(isPdpEnabled)
                            .build()
                        DomoApplication.get().contentResolver.insert(
                            Card.CONTENT_URI,
                            cardRecord.contentValues
                        )
                        // Updates the rows whose id column equals cardId. This sets the flag even
                        // when the insert above added nothing.
                        DomoApplication.get().contentResolver.update(
                            Card.CONTENT_URI,
                            cardRecord.contentValues,
                            "id=?", arrayOf(cardId)
                        )
                    }
                } catch (e: Throwable) {
                    // Any failure while storing header values is only logged. The response is
                    // still returned to the caller.
                    Timber.wtf(
                        IllegalStateException("Failed to parse summary number from the headers!!"),
                        "Failed to parse summary number from the headers!!"
                    )
                }
            }
            return response
        }

        /**
         * Decodes the csrpayload query value into a JSON string and drops that parameter. The JSON
         * becomes a PUT body with a UTF-8 JSON media type, whatever the original method was.
         * readTimeout, when given, comes from the federated case in intercept.
         */
        private fun makePutRequestWithCsrPayload(
            chain: Interceptor.Chain,
            originalRequest: Request,
            readTimeout: Int? = null
        ): Response? {
            var originalRequest = originalRequest

            val csrPayloadBase64 = originalRequest.url.queryParameter("csrpayload")
            if (csrPayloadBase64 != null) {
                // URL_SAFE uses '-' and '_' instead of '+' and '/'. NO_WRAP means no line breaks
                // are expected. The same flags are used in getUniqueIdFromCSRPayload.
                val flags = Base64.URL_SAFE or Base64.NO_WRAP

                // Unbundle the body from URL querystring & convert to PUT
                val data = Base64.decode(csrPayloadBase64, flags)
                val csrPayloadJson = String(data, StandardCharsets.UTF_8)

                val url = originalRequest.url.newBuilder().removeAllQueryParameters("csrpayload").build()
                val csrRequest = csrPayloadJson.toRequestBody("application/json; charset=utf-8".toMediaType())
                originalRequest = originalRequest.newBuilder().url(url).put(csrRequest).build()
                var alternateTimeoutChain: Interceptor.Chain? = null
                if (readTimeout != null) {
                    Timber.d("Selected federated timeout for CSR request")
                    alternateTimeoutChain = chain.withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                } else {
                    Timber.d("Selected standard timeout for CSR request")
                }

                // proceed never returns null, so chain is used only when no federated timeout was
                // chosen.
                return alternateTimeoutChain?.proceed(originalRequest) ?: chain.proceed(originalRequest)
            }
            return null
        }

        /**
         * Rebuilds the unique card id from the same payload the PUT will send. It reads the chart
         * type, column filters, filter group ids, date range filter and date time field, and
         * passes them to DynamicTable.getUniqueCardId. Without a payload, or with unparseable
         * JSON, it returns cardId unchanged.
         */
        private fun getUniqueIdFromCSRPayload(originalRequest: Request, cardId: String): String {
            val csrPayloadBase64 = originalRequest.url.queryParameter("csrpayload")
            var uniqueID = cardId
            if (csrPayloadBase64 != null) {
                val flags = Base64.URL_SAFE or Base64.NO_WRAP

                // Decode the chart request from the URL querystring
                val data = Base64.decode(csrPayloadBase64, flags)
                val csrPayloadJson = String(data, StandardCharsets.UTF_8)

                val gson = DomoApplication.getGsonWithTypeAdapters()
                try {
                    val request = gson.fromJson(
                        csrPayloadJson,
                        ChartRequest::class.java
                    )

                    val card = request.chartState
                    // False when the chart state or its chart type is missing.
                    val isTableCard =
                        card?.chartType != null && CardTypeUtil.isStringSuperTableType(card.chartType)
                    val columnFilters = request.queryOverrides?.filters
                    val filterGroupIds: IntArray? =
                        request.queryOverrides?.dataControlContext?.filterGroupIds

                    var serializedDateRange: String? = null
                    var dateTimeFieldId: String? = null
                    if (request.queryOverrides != null) {
                        if (request.queryOverrides?.dateRangeFilter != null) {
                            // Serialized with the same Gson instance, so the generated id depends
                            // on that instance's JSON output for the date range.
                            serializedDateRange = gson.toJson(request.queryOverrides?.dateRangeFilter)
                        }
                        dateTimeFieldId = request.queryOverrides?.dateTimeElement
                    }

                    uniqueID = DynamicTable.getUniqueCardId(
                        cardId,
                        columnFilters,
                        filterGroupIds,
                        serializedDateRange,
                        dateTimeFieldId,
                        isTableCard
                    )
                } catch (je: JsonSyntaxException) {
                    // Keep the plain card id when the payload can't be parsed
                }
            }

            return uniqueID
        }

        companion object {
            /**
             * The id may start with '-' and contains letters, digits and ':'. A query string must
             * follow the id, so a davinci URL without "?" gives no id. Matching ignores case.
             */
            private val davinciMatcher = Pattern
                .compile(".*/davinci/v1/image/png/(-?[0-9a-zA-Z:]+)\\?.*", Pattern.CASE_INSENSITIVE)

            private val cardImageMatcher = Pattern
                .compile(".*/kpi/(-?[0-9a-zA-Z:]+)/render/png.*", Pattern.CASE_INSENSITIVE)

            /**
             * The kpi render pattern is tried first. Example: ".../kpi/-42/render/png" yields
             * "-42". A URL matching neither pattern yields null, and the request passes through.
             */
            private fun getCardIdInRequest(url: String): String? {
                val matcher = cardImageMatcher.matcher(url)
                if (matcher.matches())
                    return matcher.group(1)
                val matcher2 = davinciMatcher.matcher(url)
                if (matcher2.matches())
                    return matcher2.group(1)
                return null
            }
        }
    }

    @Instrumented
    class InstanceSwitchingInterceptor : Interceptor {

        /**
         * Reads the current user before and after the call.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            // prevent api calls to an instance that the user has left
            val startUser = DomoApplication.getCurrentUser()
            val response = chain.proceed(chain.request())
            val endUser = DomoApplication.getCurrentUser()

            // The users are compared by reference (===), so a different object for the same user
            // also counts as an account change. The check also fails if logging out began during
            // the call.
            return if (!BaseActivity.isLoggingOut && startUser === endUser) {
                response
            } else {
                Timber.wtf(
                    Exception("API call rejected due to account change"),
                    "API call rejected due to account change"
                )
                response.body?.close()
                // newBuilder keeps the original headers but replaces the status with 500 and the
                // body with an empty JSON-typed body. The original body was closed just above.
                response.newBuilder().code(500)
                    .body("".toResponseBody("application/json".toMediaType())).build()
            }
        }
    }

    class CrashlyticsLogInterceptor : Interceptor {

        /**
         * Overwrites the "last_url" key on every request, so a crash report carries the most
         * recent URL sent through this client. In createClient it runs after the card-image and
         * token rewrites, so it records the URL without csrpayload, uniqueCardId or the token
         * segment.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            FirebaseCrashlytics.getInstance().setCustomKey("last_url", request.url.toString())
            return chain.proceed(request)
        }
    }

    @Instrumented
    class ToeInterceptor(private val authManager: AuthManager) : Interceptor {

        /**
         * Acts only on URLs accepted by isRequestToDomoServer and only when getToe returns text.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            if (!authManager.isRequestToDomoServer(request.url.toString())) {
                return chain.proceed(request)
            }
            val toe = authManager.getToe()
            if (toe.isNullOrEmpty()) {
                return chain.proceed(request)
            }
            // Example: toe "abc" gives {"clientToe":"abc-ANDRD"}. header() replaces any earlier
            // X-DOMO-RequestContext value.
            val requestContext = "{\"clientToe\":\"%s-ANDRD\"}".format(toe)
            val newRequestBuilder = request.newBuilder()
                .header("X-DOMO-RequestContext", requestContext)
            // The value is also stored as the "TOE" key for crash reports.
            FirebaseCrashlytics.getInstance().setCustomKey("TOE", toe)
            return chain.proceed(newRequestBuilder.build())
        }
    }

    @Instrumented
    class ExternalAuthenticationNeededInterceptor : Interceptor {

        /**
         * Checks only whether the header is present, not its value. It parses the error body and
         * shows a prompt, then returns the response unchanged.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val response = chain.proceed(request)
            if (response.headers.get("x-domo-external-authorization-required") != null) {
                val gson = DomoApplication.getDefaultGson()
                val errorBody =
                    gson.fromJson(
                        response.body?.let { response.peekBody(Long.MAX_VALUE).string() },
                        ExternalAuthenticationErrorBody::class.java
                    )
                errorBody?.let {
                    AuthenticationUtils.showAuthenticationRequiredPrompt(it)
                }
            }

            return response
        }
    }

    /**
     * Used on the first send by DomoAuthenticationHeaderInterceptor and again on AuthInterceptor
     * retries. It adds nothing when no cookie is found.
     */
    private fun addCSRFHeader(originalRequest: Request, newRequest: Request.Builder) {
        val csrfToken = getCSRFToken(originalRequest.url.toString())
        if (!csrfToken.isNullOrEmpty()) {
            newRequest.addHeader("x-csrf-token", csrfToken)
        }
    }

    /**
     * 50 MiB, that is 52,428,800 bytes. This fits in an Int. It is the size limit for the disk
     * cache of both clients.
     */
    private const val DISK_CACHE_SIZE = 50 * 1024 * 1024

    private fun getCSRFToken(url: String): String? {
        // The token comes from the cookie named "csrf-token" stored for this URL.
        return CookieUtils.lookForCookieByName(url, "csrf-token")
    }
}
