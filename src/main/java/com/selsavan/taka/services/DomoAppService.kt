/*
 * Loads a card's app into a web view. It asks the cards API for a preload response and takes its
 * download URL. It adds user, analyzer-filter, locale and fixed platform and size query
 * parameters, then loads the result unless the view already shows that exact URL. loadDomoApp runs
 * on the main dispatcher in GlobalScope, suspends on loadDomoAppUrl, and calls
 * refreshEnvironmentDetails before branching on the result. A null download URL, a result
 * exception, an HTTP error and any uncaught exception all run the view's error listener.
 */
package com.selsavan.taka.services

import android.text.TextUtils
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.networkresponse.AppsCardPreloadResponse
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.authentication.AuthManager
import com.selsavan.taka.util.FilterUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.views.CardWebView
import com.selsavan.taka.views.analyzer.Analyzer
import com.google.common.base.Joiner
import com.google.common.base.Splitter
import com.newrelic.agent.android.instrumentation.Instrumented
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

@Instrumented
class DomoAppService {

    @Inject
    @field:Named(value = "cards.api")
    lateinit var cardsApi: Api.Cards

    @Inject
    lateinit var authenticationService: AuthenticationService

    @Inject
    lateinit var authManager: AuthManager

    /**
     * Appends user, analyzer filter and locale query parameters
     * to the base url of a Domo App Card
     */
    private fun setupDomoAppQuery(baseUrlString: String, cardViewState: CardViewState?, locale: Locale): String {
        try {
            val url = URL(baseUrlString)

            val query = url.query
            // A HashMap, so the rebuilt query lists parameters in hash order, not in the base
            // URL's order.
            val queryParams: MutableMap<String, String?> = HashMap()

            if (query != null) {
                // Parameters already in the base URL are kept unless overwritten below. A pair
                // without "=" gets an empty value and a repeated key keeps its last value.
                for (pair in Splitter.on('&').trimResults().omitEmptyStrings().split(query)) {
                    val parts = pair.split("=", limit = 2)
                    queryParams[parts[0]] = parts.getOrElse(1) { "" }
                }
            }

            val cardUser = DomoApplication.getCurrentUser()
            // If no user is found for the current user's id, no user parameters are added and any
            // already in the base URL stay.
            val user = ModelUtils.getUser(cardUser?.id)
            if (user != null) {
                // Unlike the name and email, the id is put in without URL encoding.
                queryParams["userId"] = user.id()
                if (user.displayName() != null) {
                    // The name is URL-encoded, so spaces become "+".
                    queryParams["userName"] = URLEncoder.encode(user.displayName(), StandardCharsets.UTF_8.name())
                }
                if (user.emailAddress() != null) {
                    queryParams["userEmail"] = URLEncoder.encode(user.emailAddress(), StandardCharsets.UTF_8.name())
                }
            }
            if (cardViewState != null) {
                val aaFiltersAndSlicers: Array<ColumnFilter>? = Analyzer.activeFilterArray(cardViewState)
                FilterUtils.forceLegacyOperatorNameOnColumnFilter(aaFiltersAndSlicers)


                if (aaFiltersAndSlicers!!.isNotEmpty()) {
                    // The active filters are turned into JSON with the app's Gson, URL-encoded,
                    // and sent only when at least one filter is active.
                    queryParams["analyzer"] = URLEncoder.encode(DomoApplication.getGsonWithTypeAdapters().toJson(aaFiltersAndSlicers), StandardCharsets.UTF_8.name())
                }
            }

            // For example, Locale "en_US" becomes "en-US".
            queryParams["locale"] = locale.toString().replace("_", "-")
            // These two fixed values always replace any same-named parameters from the base URL.
            queryParams["platform"] = "mobile"
            queryParams["size"] = "details"

            val newQuery = Joiner.on('&').withKeyValueSeparator("=").join(queryParams)
            return url.protocol + "://" + url.authority + url.path + "?" + newQuery
        } catch (e: MalformedURLException) {
            // On a malformed URL the base URL is returned unchanged, so the app still loads
            // without the added parameters.
            Timber.wtf(e, "Couldn't parse URL %s", baseUrlString)
            return baseUrlString
        }

    }

    /**
     * gets the download url of a card id
     * and forwards a card's analyzer state to the url in the form of query string
     */
    fun loadDomoApp(domoWebView: CardWebView,
                    cardId: String, cardViewState: CardViewState?,
                    forceRefresh: Boolean,
                    isSvg: Boolean? = false, locale: Locale) {

        // The handler catches what the block throws outside the Result branches, such as failures
        // from refreshEnvironmentDetails or loadUrl.
        GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, e ->
            Timber.e(e, "Exception loading Domo App")
            domoWebView.onErrorListener?.run()
        }) {
            // Suspends without blocking the main thread until the preload call finishes.
            val result = loadDomoAppUrl(cardId)
            // Runs on every outcome, before the result is inspected.
            authenticationService.refreshEnvironmentDetails()
            when (result) {
                is Result.Ok -> {
                    val downloadUrl = result.value.url
                    if (downloadUrl != null) {
                        val cardUrlModified = setupDomoAppQuery("https://$downloadUrl", cardViewState, locale)
                        //Prevent reloading the same url over and over
                        if (!TextUtils.equals(cardUrlModified, domoWebView.currentUrl)) {
                            domoWebView.loadUrl(cardUrlModified, isSvg ?: false, forceRefresh)
                        } else {
                            // Signals completion anyway so callers waiting for the page behave as
                            // if it loaded.
                            domoWebView.onPageFinishedListener?.run()
                        }
                    } else {
                        domoWebView.onErrorListener?.run()
                        return@launch
                    }
                }

                is Result.Exception -> {
                    Timber.e(result.exception, "Exception loading Domo App")
                    domoWebView.onErrorListener?.run()
                }

                is Result.Error -> {
                    Timber.e("Error loading domo app: ${result.response}")
                    domoWebView.onErrorListener?.run()
                }

            }
        }
    }


    /**
     * gets the app card preload response for a card via Api.Cards.requestAppCardPreload
     */
    suspend fun loadDomoAppUrl(cardId: String): Result<AppsCardPreloadResponse> {
        val call = cardsApi.requestAppCardPreload(cardId)
        return call.awaitResult()
    }

}
