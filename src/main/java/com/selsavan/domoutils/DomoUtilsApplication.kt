/*
 * Base application class that keeps a static reference to itself and forwards most companion calls
 * (user, token, server, navigation, feature checks) to an adapter the subclass supplies. It also
 * lazily creates and caches shared preferences, a request cache and an authenticated Retrofit
 * client, all built on first access. reset and clearUtilsCache null those caches so the next
 * access rebuilds them from the adapter's current values. The static reference is set during
 * construction, so companion calls made before the application object exists fail on the
 * uninitialized lateinit.
 */
package com.selsavan.domoutils

import android.accounts.Account
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import com.selsavan.domoutils.brand.BrandColors
import com.selsavan.domoutils.brand.BrandResources
import com.selsavan.domoutils.db.entities.User2
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Entry point for DomoUtils in apps. To use it, an app subclasses
 * DomoUtilsApplication and registers the subclass as `android:name`
 * of the manifest's `application` element
 */
abstract class DomoUtilsApplication() : Application() {

    /**
     * Default Gson, unlike provideGsonWithTypeAdapters, which converts camelCase field names to
     * underscores.
     */
    val gson = Gson()

    /**
     * Must be usable before any companion call or preference, client or network access, because
     * every one of those reads it.
     */
    abstract var domoUtilsApplicationAdapter: DomoUtilsApplicationAdapter

    private var _globalPreferences: SharedPreferences? = null
    private var _instancePreferences: SharedPreferences? = null
    private var _instancePreferencesName: String? = null
    private var _retrofit: Retrofit? = null
    private var _requestCache: RequestCache? = null

    companion object {
        /**
         * Assigned in init; reading it earlier throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: DomoUtilsApplication

        @JvmStatic
        fun isFreemiumUser() = instance.domoUtilsApplicationAdapter.isFreemiumUser()

        @JvmStatic
        fun getCurrentUser(account: Account? = null) = instance.domoUtilsApplicationAdapter.getCurrentBuzzUser(account)

        fun clearOverrideTask() = instance.domoUtilsApplicationAdapter.clearOverrideTask()

        val trackingDeviceId
            get() = instance.domoUtilsApplicationAdapter.getTrackingDeviceId()

        fun getToken(account: Account? = null) = instance.domoUtilsApplicationAdapter.getToken(account)

        fun getServer(account: Account? = null) = instance.domoUtilsApplicationAdapter.getServer(account)

        fun logout(context: Context) = instance.domoUtilsApplicationAdapter.logout(context)

        fun openDeepLink(view: View?, url: String?) = instance.domoUtilsApplicationAdapter.openDeepLink(view, url)

        fun openDocument(view: View?, id: String?, checkAccess: Boolean = false) =
                instance.domoUtilsApplicationAdapter.openDocument(view, id, checkAccess)

        fun openChannel(view: View?, channelId: String?, context: Context? = null) =
                instance.domoUtilsApplicationAdapter.openChannel(view, channelId, context)

        fun openProject(view: View?, id: String?) = instance.domoUtilsApplicationAdapter.openProject(view, id)

        fun openCard(view: View?, id: String?) = instance.domoUtilsApplicationAdapter.openCard(view, id)

        fun openPage(view: View?, id: String?) = instance.domoUtilsApplicationAdapter.openPage(view, id)

        fun openProfile(view: View?, id: String?) = instance.domoUtilsApplicationAdapter.openProfile(view, id)

        fun openGroup(view: View?, id: String?) = instance.domoUtilsApplicationAdapter.openGroup(view, id)

        fun openDataSet(view: View?, id: String?) = instance.domoUtilsApplicationAdapter.openDataSet(view, id)

        fun hasAuthority(authority: String) = instance.domoUtilsApplicationAdapter.hasAuthority(authority)

        @JvmStatic
        fun isFeatureSwitchEnabled(feature: String) = instance.domoUtilsApplicationAdapter.hasFeatureSwitchEnabled(feature)

        fun dispatchIntentIfForOtherInstance(intent: Intent, activity: Activity) = instance.domoUtilsApplicationAdapter.dispatchIntentIfForOtherInstance(intent, activity)

        val coroutineHooks get() = instance.domoUtilsApplicationAdapter.getCoroutineHooks()

        /**
         * Since _requestCache is lazy initialized then we need a
         * method to reset it
         */
        @JvmStatic
        fun clearUtilsCache() {
            // clearAll empties the current cache, and nulling the field makes the requestCache
            // getter create a fresh one on next access.
            instance._requestCache?.clearAll()
            instance._requestCache = null
        }

        /** Clears the request cache and the cached Retrofit so they are
         * rebuilt on next use
         */
        @JvmStatic
        fun reset() {
            clearUtilsCache()
            // The cached Retrofit fixed its base URL and client when it was built, so nulling it
            // lets the next retroFit access use the adapter's current server.
            instance._retrofit = null
        }

        fun get(): DomoUtilsApplication {
            return instance
        }

    }

    class MyDomoUtilsAdapter : DomoUtilsAdapter() {}
    /**
     * Runs during construction, before onCreate, so both static references exist by the time any
     * component starts.
     */
    init {
        instance = this


        // Registers an empty subclass of DomoUtilsAdapter as that class's shared instance.
        DomoUtilsAdapter.instance = MyDomoUtilsAdapter()
    }

    override fun getResources(): BrandResources {
        // Nothing is cached here, so each getResources call goes through
        // BrandColors.getBrandResources again with the platform Resources.
        return BrandColors.getBrandResources(super.getResources(), this)

    }

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate, in the order brand colors, root detection, then coroutines.
        BrandColors.init()
        RootDetection.init(this)
        DomoCoroutines.init(this)
    }

    val globalPreferences: SharedPreferences
        get() {
            // Opened once and never reopened; unlike instancePreferences it does not depend on the
            // current account.
            if(_globalPreferences == null) {
                _globalPreferences = get().getSharedPreferences("global.prefs",
                        Context.MODE_PRIVATE)
            }
            return _globalPreferences!!
        }
    val instancePreferences: SharedPreferences
        get() {
            val accountName = domoUtilsApplicationAdapter.getCurrentAccount()?.name
            // Example: with account "a" current, the "a" file is opened; after switching to "b",
            // the next access sees a name mismatch and opens "b".
            if(_instancePreferences == null || accountName != _instancePreferencesName) {
                // The file is named after the account that is current on access and is
                // reopened whenever the current account changes.
                _instancePreferences = get().getSharedPreferences(accountName,
                        Context.MODE_PRIVATE)
                _instancePreferencesName = accountName
            }
            return _instancePreferences!!
        }
    /**
     * Builds a new Gson on each call, so a field named serverName is read from and written to JSON
     * as server_name.
     */
    fun provideGsonWithTypeAdapters(): Gson {
        return GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
    }

    /**
     * Not cached, so each call builds a new Retrofit; it uses noAuthClient and the server passed
     * in rather than the adapter's current server.
     */
    fun getNoAuthRetroFit(server: String?): Retrofit =
            Retrofit.Builder()
                    .baseUrl("https://${server}")
                    .addConverterFactory(GsonConverterFactory.create(provideGsonWithTypeAdapters()))
                    .client(domoUtilsApplicationAdapter.noAuthClient)
                    .build()

    val requestCache: RequestCache get() {
        // Created once and kept until clearUtilsCache or reset nulls it.
        if(_requestCache == null) _requestCache = RequestCache()
        return _requestCache!!
    }

    val retroFit: Retrofit get() {
        if(_retrofit == null) {
            // Built only on first access, so the server read here stays in effect after an account
            // switch until reset is called.
            _retrofit = Retrofit.Builder()
                    .baseUrl("https://${domoUtilsApplicationAdapter.getServer()}")
                    .addConverterFactory(GsonConverterFactory.create(provideGsonWithTypeAdapters()))
                    .client(domoUtilsApplicationAdapter.client)
                    .build()
        }
        return _retrofit!!
    }

    /**
     * Implemented by the host app; companion functions forward to it, and the getters above take
     * their server, clients and current account from it.
     */
    interface DomoUtilsApplicationAdapter {
        fun getServer(account: Account? = null): String
        fun getToken(account: Account? = null): String
        val client: OkHttpClient
        val noAuthClient: OkHttpClient
        fun getCurrentBuzzUser(account: Account? = null): User2?
        fun isFreemiumUser(): Boolean
        fun getCurrentAccount(): Account?
        fun clearOverrideTask()
        fun getTrackingDeviceId(): String?
        fun logout(context: Context)
        fun openDeepLink(view: View?, url: String?)
        /**
         * Unlike the other open methods it returns a Boolean, which the companion openDocument
         * passes back to its caller.
         */
        fun openDocument(view: View?, id: String?, checkAccess: Boolean) :Boolean
        fun openChannel(view: View?, channelId: String?, context: Context? = null)
        fun openProject(view: View?, id: String?)
        fun openCard(view: View?, id: String?)
        fun openPage(view: View?, id: String?)
        fun openProfile(view: View?, id: String?)
        fun openGroup(view: View?, id: String?)
        fun openDataSet(view: View?, id: String?)
        fun hasAuthority(authority: String): Boolean
        fun hasFeatureSwitchEnabled(feature: String): Boolean
        /**
         * Returns a Boolean, which the companion function returns unchanged to its caller.
         */
        fun dispatchIntentIfForOtherInstance(intent: Intent, activity: Activity): Boolean
        fun getCoroutineHooks(): DomoCoroutines.CoroutineHooks
    }
}
