/*
 * Fetches per-user feature flags and company settings from the server, keeps the flags in one
 * in-memory map shared by every instance through the companion object, and stores changed flags
 * through FeatureRepository. loadFeatures runs on an IO coroutine. It first loads AI settings and
 * company settings into preferences, then sends one batched GET covering every name in
 * sFeatureFlags, and each step runs only when returnIfCacheEnforced allows it. parseResponse
 * compares each returned flag with the cache, updates the cache and writes the changed rows in one
 * insert. If loading fails, the cache is refilled from the database instead. The static
 * isXxxEnabled helpers read the cache first, fall back to a single database lookup, and report
 * false while no user is logged in.
 */
package com.selsavan.taka.services

import android.content.SharedPreferences
import android.os.SystemClock
import android.text.format.DateUtils
import androidx.lifecycle.Observer
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.model.BatchRequest
import com.selsavan.domoutils.model.BatchResponse
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.room.entity.Feature
import com.selsavan.taka.data.room.repository.FeatureRepository
import com.selsavan.taka.data.room.util.SingleUseLifecycleOwner
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.networkresponse.CompanySettingsResponse
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.network.authentication.AuthManager
import com.selsavan.taka.util.CustomerInfo
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.NewRelic
import com.squareup.phrase.Phrase
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.ResponseBody
import org.apache.commons.lang3.ArrayUtils
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

class FeatureService : BaseService() {

    /**
     * Receives the whitespace-free authorized_domains string after company settings load, and
     * loses that key when the server sends none.
     */
    @Inject
    @Named("instance.prefs")
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var featuresApi: Api.Features

    /**
     * Its token is sent as the bearer credential; the calls using `!!` throw when no token exists,
     * which loadFeatures catches and answers with a database reload.
     */
    @Inject
    lateinit var authManager: AuthManager

    /**
     * Builds one batch entry per flag in array order, so the response with id n belongs to
     * features[n - 1]. The boolean it returns is also handed to onCompleteAction, so callers may
     * use either. A null array reports false without any network call.
     */
    private suspend fun loadFeaturesBatched(features: Array<String>?, forceSaveResults: Boolean, onCompleteAction: Action1<Boolean>?): Boolean {
        if (features == null) {
            onCompleteAction?.run(false)
            return false
        }
        val batchRequest = BatchRequest.BatchRequestBuilder()
        for (feature in features) {
            // Phrase fills the {feature} placeholder, giving a relative GET path per flag that is
            // resolved on the server side of the batch call.
            batchRequest.add(Phrase.from("api/content/v3/features/{feature}?featureBy=USER").put("feature", feature).format().toString(), "GET")
        }
        // awaitResult suspends and returns the outcome as Ok, Error or Exception instead of
        // throwing, which is what the three branches below inspect.
        val result = featuresApi.loadFeaturesBatched("Bearer ${authManager.token!!}", batchRequest.build()).awaitResult()
        if (result is Result.Ok) {
            val items = result.value
            val resultList = items.toList()
            // Starts from false, so the result becomes true only when parseResponse finds a
            // changed flag that requires reauth.
            val returnVal = parseResponse(features, forceSaveResults, false, resultList)
            onCompleteAction?.run(returnVal)
            return returnVal
        } else if (result is Result.Error) {
            // An HTTP error body is still read as a list of batch responses; any failure while
            // reading or casting it is logged and treated as no items.
            var items = try {
                val errorBody = RetrofitError(result.exception.code(),
                        result.exception.response()?.errorBody())
                errorBody.getBodyAs(object : TypeToken<List<BatchResponse<Feature>>>() {}.type) as List<BatchResponse<Feature>>?
            } catch (e: Throwable) {
                Timber.e(e, "Exception parsing loadFeaturesBatched error response")
                null
            }
            // With nothing usable, the cache is refilled from the database with no callback, and
            // the callback here reports false directly.
            if (null == items || items.isEmpty()) {
                populateCacheFromDb(null, false)
                onCompleteAction?.run(false)
                return false
            }
            // Usable entries in the error body are parsed exactly like a successful response, so
            // per-entry status codes still decide what is cached.
            val returnVal = parseResponse(features, forceSaveResults, false, items)
            onCompleteAction?.run(returnVal)
            return returnVal
        } else if (result is Result.Exception) {
            Timber.wtf(result.exception, "Failed to load features batched!")
            onCompleteAction?.run(false)
            return false
        }
        // Reached only when the result matches none of the three branches above.
        return false
    }

    /**
     * Reports a change when the server sent a non-null enabled value and either nothing is cached
     * for the flag or the cached enabled differs. Only then, and only when saveResults is true, is
     * the cache updated and the feature added to changedFeatures. Example: cached enabled=false
     * with localEnabled=true, server enabled=true gives true, and the stored copy keeps
     * localEnabled=true.
     */
    private fun parseFeatureResult(flag: String, saveResults: Boolean, feature: Feature?, changedFeatures: ArrayList<Feature>?): Boolean {
        var isChanged = false
        if (feature != null && null != feature.enabled) {
            val cachedFeature = getFeatureFromCache(flag)
            isChanged = null == cachedFeature || feature.enabled != cachedFeature.enabled
            if (saveResults && isChanged) {
                // Copying the cached entry keeps its other fields, such as a local override, and
                // replaces only enabled; with no cached entry the server object is stored as is.
                val updatedFeature = cachedFeature?.copy(enabled = feature.enabled == true) ?: feature
                // changedFeatures is null when called from loadSingleFeature, so a change there
                // updates only the cache and writes nothing to the database.
                changedFeatures?.add(updatedFeature)
                cacheFeature(updatedFeature)
            }
        }
        return isChanged
    }

    /**
     * Copies every stored feature into the cache, adding or overwriting entries but never removing
     * any, then reports broadcastThatFeaturesHaveChanged to the callback. The callback runs on the
     * success path and the failure path alike.
     */
    private fun populateCacheFromDb(onCompleteAction: Action1<Boolean>?, broadcastThatFeaturesHaveChanged: Boolean) {
        // Runs on the main dispatcher because LiveData.observe must be called on the main thread.
        GlobalScope.async(Dispatchers.Main) {
            try {
                val app = DomoApplication.get()
                val featureRepo = FeatureRepository(app)
                val featuresLiveData = featureRepo.allFeatures
                val owner = SingleUseLifecycleOwner()
                featuresLiveData.observe(owner, Observer { allFeatures ->
                    allFeatures.forEach {
                        cacheFeature(it)
                    }
                    onCompleteAction?.run(broadcastThatFeaturesHaveChanged)
                    // Ends the owner's lifecycle after the first delivery, so the database list is
                    // copied once rather than on every later change.
                    owner.endLifecycle()
                })
            } catch (e: Exception) {
                Timber.e(e, "Error populating feature cache from DB.")
                onCompleteAction?.run(broadcastThatFeaturesHaveChanged)
            }
        }
    }

    /**
     * Stores disabled placeholder features for expected names that the server did not return and
     * that are not already cached. Example: three expected, two found, one missing and uncached
     * gives one placeholder with enabled=false.
     */
    private suspend fun populateDbWithNonFoundFeatures(foundFeaturesSet: HashSet<String>, expectedFeatures: Array<String>?) {
        if (null != expectedFeatures && expectedFeatures.size > foundFeaturesSet.size) {
            val app = DomoApplication.get()
            val featureRepo = FeatureRepository(app)
            var expectedInserts = ArrayList<Feature>()
            expectedFeatures.forEach {
                if (!foundFeaturesSet.contains(it) && null == getFeatureFromCache(it)) {
                    val newFeature = Feature(name = it, enabled = false)
                    expectedInserts.add(newFeature)
                    // Each placeholder goes into the cache at once, before the database insert
                    // below finishes.
                    cacheFeature(newFeature)
                }
            }
            // join suspends until the insert completes, so callers resume only after the
            // placeholders are stored.
            featureRepo.insertOrUpdateAll(*expectedInserts.toTypedArray()).join()
        }
    }

    /**
     * Unlike the other calls, a missing token is sent as an empty string here instead of throwing.
     */
    suspend fun loadAISettings() {
        val result = featuresApi.loadAISettings("Bearer ${authManager.token ?: ""}").awaitResult()
        if (result is Result.Ok) {
            // True only when the GENERATIVE_AI value lowercases to "disabled"; a missing setting
            // or any other value gives false, so the chat is shown again.
            val disabled = result.value.generalSettings?.get("GENERATIVE_AI")?.value?.lowercase() == "disabled"
            Prefs.hideAIChat = disabled
        } else if (result is Result.Error) {
            // On an HTTP error or exception only a log is written, and Prefs.hideAIChat keeps its
            // previous value.
            Timber.wtf(result.exception, "HTTP error while loading AI settings")
        } else if (result is Result.Exception) {
            Timber.wtf(result.exception, "Failed to load AI settings")
        }
    }

    /**
     * Hits the company settings endpoint, and then the features endpoint, and saves the results to the local database.
     */
    fun loadFeatures(useCache: Boolean, forceSaveResults: Boolean, onCompleteAction: Action1<Boolean>? = null) {
        // Uses GlobalScope, so the load is not cancelled with any screen. Every path ends in the
        // callback once the network or database work is done.
        GlobalScope.async(Dispatchers.IO) {
            try {
                var broadcastThatFeaturesHaveChanged = false

                // Each of the two sections has its own cache key and a 30-minute window, so
                // settings and features can refresh independently.
                if (!returnIfCacheEnforced(useCache, LOAD_COMPANY_SETTINGS_CACHE_KEY, (30 * DateUtils.MINUTE_IN_MILLIS).toInt())) {
                    // Runs before the company settings request, so the AI preference is updated
                    // first.
                    loadAISettings()
                    val result = featuresApi.loadCompanySettings("Bearer ${authManager.token!!}").awaitResult()
                    if (result is Result.Ok) {
                        val gson = DomoApplication.getGsonWithTypeAdapters()
                        // The body is read as a string and parsed with the app's Gson, including
                        // its type adapters, instead of being converted by Retrofit.
                        val responseBodyStr = (result.value as ResponseBody).string()
                        val response = gson.fromJson(responseBodyStr, CompanySettingsResponse::class.java)
                        val authorizedDomains = response.authorizedDomains
                        if (authorizedDomains != null && authorizedDomains.isNotEmpty()) {
                            // All whitespace is removed, so "a.com, b.com" is stored as
                            // "a.com,b.com".
                            preferences.edit().putString("authorized_domains", authorizedDomains.replace("\\s+".toRegex(), "")).apply()
                        } else {
                            preferences.edit().remove("authorized_domains").apply()
                        }
                        // A null name or title becomes an empty string, which is also what is
                        // reported to New Relic below.
                        Prefs.companyName = response.companyName ?: ""
                        Prefs.companyTitle = response.companyTitle ?: ""
                        NewRelic.setAttribute("customer_name", Prefs.companyName)
                        NewRelic.setAttribute("companyTitle", Prefs.companyTitle)

                    } else if (result is Result.Exception) {
                        Timber.wtf(result.exception, "Exception getting company settings")
                    } else if (result is Result.Error) {
                        Timber.e(result.exception, "HTTP Error getting company settings: ${result.response.code()}")
                    }
                }

                if (!returnIfCacheEnforced(useCache, LOAD_FEATURES_CACHE_KEY, (30 * DateUtils.MINUTE_IN_MILLIS).toInt())) {
                    // The callback is invoked by loadFeaturesBatched with its own result, so it is
                    // not called again here.
                    loadFeaturesBatched(sFeatureFlags, forceSaveResults, onCompleteAction)
                } else {
                    // When the features step is skipped, the callback gets false, since this flag
                    // is never set to true in this method.
                    onCompleteAction?.run(broadcastThatFeaturesHaveChanged)
                }
            } catch (e: Exception) {
                Timber.e(e, "Exception loading Features. Will reload from DB")
                populateCacheFromDb(onCompleteAction, false)
                return@async
            }
            return@async
        }
    }

    /**
     * Always returns false at once; the feature, or null on failure, arrives only through
     * onCompleteAction on the IO coroutine.
     */
    fun loadSingleFeature(flag: String, forceSaveResults: Boolean, onCompleteAction: Action1<Feature?>): Boolean {
        GlobalScope.async(Dispatchers.IO) {
            val result = featuresApi.loadSingleFeature("Bearer ${authManager.token!!}", flag).awaitResult()
            if (result is Result.Ok) {
                val feature = result.value
                // The callback runs before parseFeatureResult, so a cache read inside it still
                // sees the previous value for this flag.
                onCompleteAction.run(feature)
                // Here saveResults is forceSaveResults alone, without the reauth check that
                // parseResponse applies.
                parseFeatureResult(flag, forceSaveResults, feature, null)
                return@async
            } else if (result is Result.Error) {
                onCompleteAction.run(null)
                // Returns the logging call's Unit result, which ends the coroutine after the
                // callback has reported null.
                return@async Timber.wtf(result.exception, "HTTP error while loading a single feature:$flag")
            } else if (result is Result.Exception) {
                onCompleteAction.run(null)
                return@async Timber.wtf(result.exception, "Failed to load a single feature:$flag")
            }
        }
        return false
    }

    /**
     * Utility method to get features returned from the API, cache them and save the changed ones to the local database.
     * @param features - the list of requested features
     * @param forceSaveResults - when true, saves results for all features, regardless of whether they require a reauth when changed
     * @param broadcastThatFeaturesHaveChanged - initial value of the result; it becomes true if a changed feature requires a reauth
     * @param batchResponses - the list of Feature objects returned from the API
     */
    suspend fun parseResponse(features: Array<String>, forceSaveResults: Boolean, broadcastThatFeaturesHaveChanged: Boolean, batchResponses: List<BatchResponse<Feature>>): Boolean {
        // Copied into a var so the parameter can act as the starting value and be raised to true.
        var broadcastThatFeaturesHaveChanged = broadcastThatFeaturesHaveChanged
        val startTime = SystemClock.uptimeMillis()
        var changedFeatures = ArrayList<Feature>()
        for (batchResponse in batchResponses) {
            // Batch ids are 1-based in request order, so id 1 maps to features[0], which is
            // "free-invite" for sFeatureFlags.
            val flag = features[batchResponse.id - 1]
            // Entries with any other status are skipped and leave the cached value untouched.
            if (batchResponse.status == 200) {
                val feature = batchResponse.response
                // Because sFlagsRequiringReauth is empty, requiresReauth is false for every flag,
                // so every changed flag is saved and the result keeps its passed-in value.
                val saveResults = forceSaveResults || !requiresReauth(flag)
                if (parseFeatureResult(flag, saveResults, feature, changedFeatures) && requiresReauth(flag)) {
                    broadcastThatFeaturesHaveChanged = true
                }
            }
        }
        val featureRepo = FeatureRepository(application = DomoApplication.get())
        if (changedFeatures.isNotEmpty()) {
            // All changes are written in one insert, and join waits for it before the timing log
            // and return.
            featureRepo.insertAll(*changedFeatures.toTypedArray()).join()
            Timber.d("Features Insert complete: ${changedFeatures.size}, duration:${SystemClock.uptimeMillis() - startTime}")
        }
        return broadcastThatFeaturesHaveChanged
    }

    /**
     * Sets a per-device override that isEnabled checks before the server value, and passing null
     * removes the override. A flag that is not cached gets a new Feature holding only its name and
     * the override.
     */
    fun updateFeatureLocallyEnabled(flag: String, localEnabled: Boolean?) {
        val feature = getFeatureFromCache(flag)?.copy(localEnabled = localEnabled) ?: Feature(name = flag, localEnabled = localEnabled)
        DomoApplication.get().let {
            // The database write is started before the cache update, and the cache entry replaces
            // any earlier one for this name.
            FeatureRepository(it).insert(feature)
        }
        cacheFeature(feature)
    }

    /**
     * Gson target for the AI settings response, with settings keyed by name such as GENERATIVE_AI.
     */
    data class AISettings(
            @SerializedName("generalSettings")
            var generalSettings: Map<String, GeneralAISetting>? = null
    )

    /**
     * One named setting; loadAISettings compares only its value.
     */
    data class GeneralAISetting(
            @SerializedName("name")
            var name: String? = null,
            @SerializedName("value")
            var value: String? = null
    )

    companion object {

        private const val FLAG_ACTIVITY_TAB = "mobile-profile-activity-tab"
        private const val FLAG_ADD_FILTER_TYPE = "add-filter-type"
        private const val FLAG_AI_CHAT = "flutter-ai-chat"
        private const val FLAG_AI_CHAT_2 = "ai-assistant-ui"
        private const val FLAG_APPROVAL = "approvalcenter"
        private const val FLAG_APPROVAL_ACKNOWLEDGE = "approvalcenter-acknowledge"
        private const val FLAG_APPROVAL_SNOOZE = "approvalcenter-snooze"
        private const val FLAG_APPROVAL_ULTIMATE_APPROVER = "approvalcenter-ultimate-approve"
        private const val FLAG_BUSINESS_IN_A_BOX = "simple-bib"
        private const val FLAG_BUZZ_AT_ALL_SETTINGS = "buzz-atall-settings"
        private const val FLAG_BUZZ_BY_DEFAULT = "buzz-signup"
        private const val FLAG_BUZZ_DISABLED = "nobuzz"
        private const val FLAG_CERTIFIED_CONTENT_ADMIN_CERT = "certified-content-admin-cert"
        private const val FLAG_CERTIFIED_CONTENT_FIELDS = "certified-content-fields"
        private const val FLAG_CONFIGURABLE_NAV = "mobile-configurable-nav"
        private const val FLAG_CUSTOMER_LANDING_PAGE = "mobile-governors-app-features"
        private const val FLAG_CUSTOM_MOBILE_ICON = "custom-mobile-icon"
        private const val FLAG_DATACENTER = "mobile-datacenter"
        private const val FLAG_DATASET_BUZZ_CHANNEL = "datasets-buzz-channel"
        private const val FLAG_DATA_APPS = "mobile-data-apps"
        private const val FLAG_DATA_SOURCE_BUZZ = "datasets-buzz-channel"
        private const val FLAG_EMAIL_TO_BUZZ = "email-to-buzz"
        private const val FLAG_EMBED_CARD_PUBLIC = "embed-card-public"
        private const val FLAG_ENTERPRISE_GROUPS = "mobile-dynamic-groups-beta"
        private const val FLAG_EXTENDED_OPERATORS = "filter-enhancements"
        /**
         * The non-private constants can be referenced from outside this class.
         */
        const val FLAG_FEATURE_SWITCHER = "switcher"
        private const val FLAG_FORCE_MOBILE_LOGOUT = "mobile-android-force-logout"
        private const val FLAG_GOALS = "goals-v1"
        private const val FLAG_HIDE_CARD_FILTER_ICONS = "hide-card-filter-icons"
        private const val FLAG_INVITE = "free-invite"
        private const val FLAG_MARKUP = "card-markup"
        private const val FLAG_MOBILE_APPSTORE = "mobile-appstore"
        private const val FLAG_PROJECT_PRIVACY_WARNING = "private-project-domostats"
        const val FLAG_RESTRICT_EXPORT = "mobile-restrict-export"
        const val FLAG_SCREENSHOT_DISABLED = "hide-background-snapshot"
        const val FLAG_SHARE_RESTRICTIONS = "freemium-share-restrictions"
        private const val FLAG_TASK_CENTER = "flutter-task-center"

        /**
         * The order of this array sets the batch ids, and parseResponse maps each id back through
         * the same array.
         */
        internal val sFeatureFlags = arrayOf(
                "free-invite",
                "simple-bib",
                "approvalcenter",
                "card-markup",
                "buzz-signup",
                "nobuzz",
                "email-to-buzz",
                "freemium-share-restrictions",
                "embed-card-public",
                "certified-content-fields",
                "certified-content-admin-cert",
                "filter-enhancements",
                "mobile-restrict-export",
                "mobile-profile-activity-tab",
                "datasets-buzz-channel",
                "add-filter-type",
                FLAG_DATA_SOURCE_BUZZ,
                FLAG_FEATURE_SWITCHER,
                FLAG_SCREENSHOT_DISABLED,
                FLAG_ENTERPRISE_GROUPS,
                FLAG_DATACENTER,
                FLAG_BUZZ_AT_ALL_SETTINGS,
                FLAG_MOBILE_APPSTORE,
                FLAG_GOALS,
                FLAG_HIDE_CARD_FILTER_ICONS,
                FLAG_PROJECT_PRIVACY_WARNING,
                "approvalcenter-ultimate-approve",
                FLAG_APPROVAL_SNOOZE,
                "approvalcenter-acknowledge",
                FLAG_CUSTOMER_LANDING_PAGE,
                FLAG_CUSTOM_MOBILE_ICON,
                FLAG_DATA_APPS,
                FLAG_CONFIGURABLE_NAV,
                FLAG_FORCE_MOBILE_LOGOUT,
                FLAG_AI_CHAT,
                FLAG_AI_CHAT_2,
                FLAG_TASK_CENTER
        )

        /**
         * Empty, so requiresReauth returns false for every flag.
         */
        private val sFlagsRequiringReauth = arrayOf<String>()

        private val LOAD_FEATURES_CACHE_KEY = "FeatureService_loadFeatures"
        private val LOAD_COMPANY_SETTINGS_CACHE_KEY = "FeatureService_loadCompanySettings"

        /**
         * Shared by all instances. cacheFeature, getFeatureFromCache and clearFeatureCache all
         * lock on the map itself.
         */
        internal val featureCache = hashMapOf<String, Feature>()
        private fun cacheFeature(feature: Feature) {
            synchronized(featureCache) {
                featureCache[feature.name] = feature
            }
        }

        private fun getFeatureFromCache(flag: String): Feature? {
            synchronized(featureCache) {
                return featureCache[flag]
            }
        }

        private fun isEnabled(feature: Feature): Boolean {
            // The Elvis result is compared with true, so a non-null localEnabled decides alone;
            // otherwise enabled decides. Example: localEnabled=false with enabled=true gives
            // false, and both null gives false.
            return feature.localEnabled?.equals(true) ?: feature.enabled == true
        }

        private fun requiresReauth(flag: String): Boolean {
            return ArrayUtils.contains(sFlagsRequiringReauth, flag)
        }

        @JvmStatic
        fun clearFeatureCache() {
            synchronized(featureCache) {
                featureCache.clear()
            }
        }

        /**
         *
         * @param flag Should map to a value in the `name` column of Feature.
         * @return true if the feature is enabled; false if disabled or non-existent.
         */
        fun isFeatureEnabled(flag: String): Boolean {
            // Any flag reads as disabled while logged out, whatever the cache or database holds.
            if (!DomoApplication.isLoggedIn()) { // We can't know yet since we haven't loaded features.
                return false
            }

            val cachedFeature: Feature? = getFeatureFromCache(flag)
            return if (cachedFeature != null) {
                isEnabled(cachedFeature)
            } else {
                DomoApplication.get().let { app ->
                    val fromDb: Feature? = FeatureRepository(app).getFeature(flag)
                    // Only found rows are cached, so a flag missing from the database is queried
                    // again on each call and reads false.
                    fromDb?.let { cacheFeature(it) }
                    fromDb != null && isEnabled(fromDb)
                }
            }
        }

        /*
         * Utility methods to determine if Features are enabled or not
         */

        @JvmStatic
        fun isExtendedOperatorsEnabled(): Boolean {
            return isFeatureEnabled("filter-enhancements")
        }

        @JvmStatic
        fun isInviteEnabled(): Boolean {
            // Freemium users get invites even with the flag off; while logged out, the freemium
            // check alone decides.
            return FeatureService.isFeatureEnabled("free-invite") || CustomerInfo.isFreemiumUser
        }

        @JvmStatic
        fun isBusinessInABoxEnabled(): Boolean {
            return isFeatureEnabled("simple-bib")
        }

        @JvmStatic
        fun isApprovalsEnabled(): Boolean {
            return isFeatureEnabled("approvalcenter")
        }

        @JvmStatic
        fun isApprovalAcknowledgeEnabled(): Boolean {
            return isFeatureEnabled(FLAG_APPROVAL_ACKNOWLEDGE)
        }

        @JvmStatic
        fun isApprovalSnoozeEnabled(): Boolean {
            return isFeatureEnabled(FLAG_APPROVAL_SNOOZE)
        }

        @JvmStatic
        fun isApprovalUltimateApproverEnabled(): Boolean {
            return isFeatureEnabled(FLAG_APPROVAL_ULTIMATE_APPROVER)
        }

        @JvmStatic
        fun isAnnotationAvailable(): Boolean {
            return isFeatureEnabled("card-markup")
        }

        @JvmStatic
        fun isBuzzDefault(): Boolean {
            return isFeatureEnabled("buzz-signup")
        }

        @JvmStatic
        fun isEmailToBuzzEnabled(): Boolean {
            return isFeatureEnabled("email-to-buzz")
        }

        @JvmStatic
        fun isEmailToBuzzEnabledForDataChannels(): Boolean {
            // Fixed to false without consulting any flag, like the other helpers below that return
            // a constant.
            return false
        }

        @JvmStatic
        fun isShareRestrictionsEnabled(): Boolean {
            return isFeatureEnabled("freemium-share-restrictions")
        }

        @JvmStatic
        fun isPublishExternalCardEnabled(): Boolean {
            return isFeatureEnabled("embed-card-public")
        }

        @JvmStatic
        fun isCertifiedContentFieldsEnabled(): Boolean {
            return isFeatureEnabled("certified-content-fields")
        }

        @JvmStatic
        fun isCertifiedContentAdminCertEnabled(): Boolean {
            return isFeatureEnabled("certified-content-admin-cert")
        }

        @JvmStatic
        fun isBuzzV3Enabled(): Boolean {
            return false
        }

        @JvmStatic
        fun isDataSourceBuzzChannelEnabled(): Boolean {
            // FLAG_DATA_SOURCE_BUZZ and FLAG_DATASET_BUZZ_CHANNEL hold the same string, so this
            // helper and the next always agree.
            return isFeatureEnabled(FLAG_DATA_SOURCE_BUZZ)
        }

        @JvmStatic
        fun isDatasetBuzzTypeaheadEnabled(): Boolean {
            return isFeatureEnabled(FLAG_DATASET_BUZZ_CHANNEL)
        }

        @JvmStatic
        fun isAddFilterTypeEnabled(): Boolean {
            return isFeatureEnabled(FLAG_ADD_FILTER_TYPE)
        }

        @JvmStatic
        fun isHomePeopleSectionEnabled(): Boolean {
            return false
        }

        @JvmStatic
        fun isAlertDetailsEnabled(): Boolean {
            return true
        }

        @JvmStatic
        fun isPresenceEnabled(): Boolean {
            return true
        }

        @JvmStatic
        fun isCreateDocCardEnabled(): Boolean {
            return true
        }

        @JvmStatic
        fun isPageAnalyzerSlicersEnabled(): Boolean {
            return false
        }

        @JvmStatic
        fun isFormsEnabled(): Boolean {
            return false
        }

        @JvmStatic
        fun isBuzzEnabled(): Boolean {
            // Inverted flag: Buzz counts as enabled unless "nobuzz" is on, so it also reads true
            // while logged out.
            return !isFeatureEnabled("nobuzz")
        }

        @JvmStatic
        fun isFeatureSwitcherEnabled(): Boolean {
            return isFeatureEnabled(FLAG_FEATURE_SWITCHER)
        }

        @JvmStatic
        fun isScreenshotDisabled(): Boolean {
            // Here an enabled flag means screenshots are turned off.
            return isFeatureEnabled(FLAG_SCREENSHOT_DISABLED)
        }

        @JvmStatic
        fun isRestrictExportEnabled(): Boolean {
            return isFeatureEnabled(FLAG_RESTRICT_EXPORT)
        }

        @JvmStatic
        fun isActivityTabEnabled(): Boolean {
            return isFeatureEnabled(FLAG_ACTIVITY_TAB)
        }

        @JvmStatic
        fun isEnterpriseGroupsEnabled(): Boolean {
            return isFeatureEnabled(FLAG_ENTERPRISE_GROUPS)
        }

        @JvmStatic
        fun isDataCenterEnabled(): Boolean {
            return isFeatureEnabled(FLAG_DATACENTER)
        }

        @JvmStatic
        fun isBuzzAtAllSettingsEnabled(): Boolean {
            return isFeatureEnabled(FLAG_BUZZ_AT_ALL_SETTINGS)
        }

        @JvmStatic
        fun isAppStoreLandingPageEnabled(): Boolean {
            return true
        }

        @JvmStatic
        fun isMobileAppStoreEnabled(): Boolean {
            return false
        }

        @JvmStatic
        fun isGoalsEnabled(): Boolean {
            return isFeatureEnabled(FLAG_GOALS)
        }

        @JvmStatic
        fun isShareCardEnabled(): Boolean {
            return true
        }

        @JvmStatic
        fun isSharePageEnabled(): Boolean {
            return true
        }

        @JvmStatic
        fun isHideFilterIconsEnabled(): Boolean {
            return isFeatureEnabled(FLAG_HIDE_CARD_FILTER_ICONS)
        }

        @JvmStatic
        fun isBrandThemingEnabled(): Boolean {
            return true
        }

        @JvmStatic
        fun isProjectPrivacyWarningEnabled(): Boolean {
            return isFeatureEnabled(FLAG_PROJECT_PRIVACY_WARNING)
        }

        @JvmStatic
        fun isCustomerLandingPagesEnabled(): Boolean {
            return isFeatureEnabled(FLAG_CUSTOMER_LANDING_PAGE)
        }

        @JvmStatic
        fun isCustomAppIconFeatureSwitchEnabled(): Boolean {
            return isFeatureEnabled(FLAG_CUSTOM_MOBILE_ICON)
        }

        @JvmStatic
        fun isDataAppsEnabled(): Boolean {
            return isFeatureEnabled(FLAG_DATA_APPS)
        }

        @JvmStatic
        fun isConfigurableNavigationEnabled(): Boolean {
            return isFeatureEnabled(FLAG_CONFIGURABLE_NAV)
        }

        @JvmStatic
        fun isForceLogoutEnabled(): Boolean {
            return isFeatureEnabled(FLAG_FORCE_MOBILE_LOGOUT)
        }

        @JvmStatic
        fun isAIChatEnabled(): Boolean {
            // Both AI flags must be enabled, and the company's GENERATIVE_AI setting must not have
            // set Prefs.hideAIChat.
            return isFeatureEnabled(FLAG_AI_CHAT)
                && isFeatureEnabled(FLAG_AI_CHAT_2) && !Prefs.hideAIChat
        }

        @JvmStatic
        fun isTaskCenterEnabled(): Boolean {
            // Follows the same cache-then-database lookup as the other flag helpers, so it reads
            // false while logged out.
            return isFeatureEnabled(FLAG_TASK_CENTER)
        }
    }
}
