/*
 * Loads customer property values from the properties API, one blocking request per key using the
 * signed-in user's bearer token, and stores each value in the Property content provider. Both load
 * entry points share one cache key and window, so a recent load from either one can make the other
 * return early. The asynchronous variant loads four keys and then runs an optional callback. The
 * synchronous variant loads two keys on the calling thread. The companion reads stored values back
 * by key and exposes typed accessors with defaults for missing or unparsable values.
 */
package com.selsavan.taka.services

import com.selsavan.domoutils.brand.model.CustomerBrand
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.Property
import com.selsavan.taka.model.contracts.PropertyRecord
import com.selsavan.taka.model.contracts.PropertyRecord.Adapter
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.network.authentication.AuthManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

class PropertyService : BaseService() {

    @Inject
    lateinit var mPropertiesApi: Api.Properties

    @Inject
    lateinit var mAuthManager: AuthManager

    /**
     * Both load methods pass this same key to returnIfCacheEnforced.
     */
    private val LOAD_PROPERTIES_CACHE_KEY = "PropertyService_loadProperties"

    private fun loadCustomerPropertiesSync(properties: Array<String>?) {
        // A null array is a no-op.
        if (properties == null) return

        // Any exception, including one from a single key's request, ends the loop and is logged.
        // The remaining keys in the batch are then skipped, and nothing propagates to the caller.
        try {
            // If the user hasn't logged in yet, the properties will not have been set yet.
            val token = mAuthManager.token
            // Before login there is no token, so no request is made and no stored value changes.
            if (token != null) {
                properties.forEach {
                    makeRequestForCustomerProperty(it, token)
                }
            }
        } catch (throwable: Throwable) {
            Timber.wtf(throwable, "Failed to load customer properties batched!")
        }

    }

    private fun makeRequestForCustomerProperty(property: String, token: String) {
        val propertiesCall: Call<Adapter>? = mPropertiesApi.loadCustomerProperty(
                property,
                "Bearer " + token)

        // execute blocks the current thread, so callers of loadPropertiesSynchronous must not be
        // on the main thread.
        val response: Response<Adapter>? = propertiesCall?.execute()

        if (response != null && response.isSuccessful) {
            savePropertyResult(property, response.body())
        }
        /* On an unsuccessful response, try to read a PropertyRecord from the error body. */
        else if (response != null) {
            try {
                // An error response can still carry a property record. This tries to parse the
                // error body as an Adapter and saves it if parsing succeeds.
                val retrofitError = RetrofitError(response.code(), response.errorBody())
                val adapterObj = retrofitError.getBodyAs<Adapter>(Adapter::class.java)
                if (adapterObj != null) {
                    savePropertyResult(property, adapterObj)
                }
            } catch (throwable: Throwable) {
                Timber.wtf(throwable, "Failed to load the customer property?")
            }
        }
    }

    private fun savePropertyResult(key: String, adapter: Adapter?) {
        // The value is stored under the requested key rather than adapter.key(). adapter.key()
        // only has to be non-null, and the value itself may be null.
        if (adapter != null && adapter.key() != null) {
            setProperty(key, adapter.value())
        }
    }

    /**
     * Loads properties asynchronously.
     */
    fun loadProperties(
            useCache: Boolean = true,
            onCompleteAction: (() -> Unit)? = null) {

        // When the cache check short-circuits, the callback still runs immediately on the caller's
        // thread, so callers are notified either way.
        if (returnIfCacheEnforced(useCache, LOAD_PROPERTIES_CACHE_KEY, 1800000)) {
            onCompleteAction?.invoke()
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            loadCustomerPropertiesSync(arrayOf(
                    PROPERTY_EMBED_CARD,
                    PROPERTY_REQUIRE_ENHANCED_AUTH,
                    "mobile.appIcon",
                    "mobile.brandTheme"))
            // Runs after the batch finishes, including when the batch stopped early because of an
            // error.
            onCompleteAction?.invoke()
        }
    }

    /**
     * Loads properties synchronously.
     */
    fun loadPropertiesSynchronous(useCache: Boolean = true) {

        if (returnIfCacheEnforced(useCache, LOAD_PROPERTIES_CACHE_KEY, 1800000)) {
            return
        }

        // Only two keys are loaded here. The icon and brand theme are not refreshed, yet this call
        // still counts toward the shared cache key.
        loadCustomerPropertiesSync(arrayOf(PROPERTY_EMBED_CARD, PROPERTY_REQUIRE_ENHANCED_AUTH))
    }

    companion object {

        private const val PROPERTY_EMBED_CARD = "card.embed.public"
        private const val PROPERTY_REQUIRE_ENHANCED_AUTH = "authentication.mobile.require_additional_authentication"

        @JvmStatic
        fun setProperty(key: String, value: String?) {
            // Every call inserts a new content-values row for the key through the content
            // resolver.
            PropertyRecord.contentValuesBuilder()
                    .key(key)
                    .value(value)
                    .build()
                    .let {
                        DomoApplication.get().contentResolver.insert(Property.CONTENT_URI, it) }
        }

        /**
         * Returns the value from the first matching row. It returns null when the query returns no
         * cursor or no row, and use closes the cursor in every case.
         */
        @JvmStatic
        fun getProperty(flag: String): String? = DomoApplication.get()
            .contentResolver
            .query(Property.CONTENT_URI, null, "key=?", arrayOf(flag), null)
            ?.use { if (it.moveToFirst()) PropertyRecord.wrapCursor(it).value() else null }

        /**
         * Kotlin's toBoolean is true only for "true", ignoring case. Any other text, or a missing
         * property, gives false.
         */
        @JvmStatic
        val isEnhancedAuthenticationEnabled: Boolean
            get() = getProperty(PROPERTY_REQUIRE_ENHANCED_AUTH)?.toBoolean() ?: false

        @JvmStatic
        val isPublicEmbedPropertyEnabled: Boolean
            get() = getProperty(PROPERTY_EMBED_CARD)?.toBoolean() ?: false

        /**
         * An empty string means no custom icon has been stored.
         */
        @JvmStatic
        val customIconId: String
            get() = getProperty("mobile.appIcon") ?: ""

        @JvmStatic
        val mobileBrandTheme: CustomerBrand?
            get() = getProperty("mobile.brandTheme")?.let { brand ->
                try {
                    // Malformed JSON is logged as a warning and yields null instead of throwing.
                    DomoApplication.getDefaultGson().fromJson(brand, CustomerBrand::class.java)
                } catch (error: Exception) {
                    Timber.w(error, "Error parsing brand string for customer")
                    null
                }
            }
    }
}
