/*
 * Loads the app's configuration JSON, either from the API or from a bundled asset, and turns it
 * into a list of AppJsonConfig. Each config gets navigation bars built from named properties. The
 * list, computed theme, localizations and selected config id are saved in Prefs.
 * reloadConfiguration drives the flow: load, then processConfigJson, then
 * processAndSaveAppConfiguration, then a push-exclusion update. The read-side methods (push
 * exclusions, current config info, latest shipping config) parse Prefs.appConfigs back, so they
 * only see what the last save wrote. The user-value calls and the config download all send
 * DEFAULT_DOMO_APP_ID, and the user-value calls also send Prefs.currentConfigId.
 */
package com.selsavan.taka.services

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.widget.ImageView
import com.selsavan.domoutils.PhosphorIconUtil
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.extensions.getResourcesForLocale
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.AppConfigProperty
import com.selsavan.taka.model.AppJsonConfig
import com.selsavan.taka.model.ComputedTheme
import com.selsavan.taka.model.ConfigurableApp
import com.selsavan.taka.model.LaunchpadData
import com.selsavan.taka.model.NavigationBar
import com.selsavan.taka.model.NavigationItem
import com.selsavan.taka.model.UserDefinedNavigation
import com.selsavan.taka.network.Api
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.picasso.Picasso
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

@Instrumented
class AppConfigurationService : BaseService() {

    /**
     * Retrofit interface supplied by injection; since it is lateinit, calling any network method
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appConfiguration: Api.AppConfiguration


    /**
     * JSON icon descriptor parsed by loadConfigIconInto when an icon name contains "{". iconType
     * "dataFile" with a non-empty imageKey selects a remote image; otherwise imageKey is used as
     * an icon name.
     */
    data class ConfigIconWithType(val iconType: String, val imageKey: String?)

    /**
     * Fetches one stored user value for the current config. Returns the parsed LaunchpadData on
     * success, or null after logging for both HTTP errors and thrown exceptions.
     */
    suspend fun getUserValue(valueToUpdate: String): LaunchpadData? {
        val callDeferred: Call<LaunchpadData> =
            appConfiguration.getUserValue(
                DEFAULT_DOMO_APP_ID,
                Prefs.currentConfigId,
                valueToUpdate
            )

        /**
         * awaitResult suspends until the call completes and wraps the outcome as Ok, Error
         * (non-2xx response) or Exception (failure before a response), so no exception escapes
         * here.
         */
        return when (val response = callDeferred.awaitResult()) {
            is Result.Ok -> {
                response.value
            }
            is Result.Error -> {
                // The Result returned by handleError is ignored here; only its logging side effect
                // matters.
                handleError(response.exception, "Error getting user value", response)
                null
            }
            is Result.Exception -> {
                handleError(response.exception, "Exception getting user value", response)
                null
            }
        }
    }

    /**
     * Returns nothing, so callers cannot tell whether the delete succeeded; failures are only
     * logged.
     */
    suspend fun deleteUserValue(valueToUpdate: String) {
        val callDeferred =
            appConfiguration.deleteUserValue(
                DEFAULT_DOMO_APP_ID,
                Prefs.currentConfigId,
                valueToUpdate
            )

        when (val response = callDeferred.awaitResult()) {
            is Result.Error -> {
                // Logs only when at least one Timber tree is planted; every log call in this class
                // uses the same guard.
                if (Timber.treeCount > 0) {
                    Timber.wtf(
                        response.exception,
                        "Failed to get delete user value"
                    )
                }
            }
            is Result.Exception -> {
                if (Timber.treeCount > 0) {
                    Timber.wtf(
                        response.exception,
                        "Failed to get delete user value"
                    )
                }
            }
            is Result.Ok -> {
                // ok
            }
        }
    }

    /**
     * Unlike getUserValue, this hands the whole Result back so the caller can branch on Ok, Error
     * or Exception itself.
     */
    suspend fun updateUserValue(
        valueToUpdate: String,
        value: Any
    ): Result<Any> {
        val callDeferred =
            appConfiguration.updateUserValue(
                DEFAULT_DOMO_APP_ID,
                Prefs.currentConfigId,
                valueToUpdate,
                value
            )

        return when (val response = callDeferred.awaitResult()) {
            is Result.Ok -> {
                response
            }
            is Result.Error -> {
                // handleError logs and returns the same response object, so the failure Result
                // reaches the caller unchanged.
                handleError(response.exception, "Error updating user value", response)
            }
            is Result.Exception -> {
                handleError(response.exception, "Exception updating user value", response)
            }
        }
    }

    /**
     * Reduces a load result to success or failure. Only the Ok branch changes state: it saves the
     * configuration and then recomputes push exclusions. The instance passed in does the work, not
     * this.
     */
    private fun processConfigJson(
        response: Result<ResponseBody>,
        appConfigurationService: AppConfigurationService,
    ): Boolean {
        return when (response) {
            is Result.Error -> {
                // For HTTP errors only the status code is logged; the body is not read.
                if (Timber.treeCount > 0) {
                    Timber.e(
                        message = "HTTP error in processingConfigJson: ${response.response.code()}",
                    )
                }
                false
            }
            is Result.Exception -> {
                if (Timber.treeCount > 0) {
                    Timber.e(
                        response.exception,
                        "Exception in processingConfigJson",
                    )
                }
                false
            }
            is Result.Ok -> {
                // ResponseBody.string() reads and closes the body, so it can be consumed only
                // once.
                appConfigurationService.processAndSaveAppConfiguration(response.value.string())
                // Must run after the save above, because
                // getPushNotificationExclusionsForCurrentConfig reads the Prefs.appConfigs just
                // written.
                DomoApplication.getApplicationComponent()
                    .notificationSettingsService.setPushExclusions(
                    appConfigurationService.getPushNotificationExclusionsForCurrentConfig(),
                    true
                )
                true
            }
        }
    }

    /**
     * Builds a bitmask where each set bit marks a feature that no navigation item of the current
     * config shows: 1 approvals, 2 buzz, 4 alert center, 8 certification center, 16 workflow
     * queues. For example, with only approvals and buzz present the result is 4 or 8 or 16 = 28.
     * If the current config is not found, no flag is set and the result is 31.
     */
    fun getPushNotificationExclusionsForCurrentConfig(): Int {
        // The null-safe calls below cover the case where Prefs.appConfigs holds no parsable array,
        // for example after clearAppConfiguration empties it.
        val appConfigurations =
            DomoApplication.getDefaultGson()
                .fromJson(Prefs.appConfigs, Array<AppJsonConfig>::class.java)

        val currentAppConfig =
            appConfigurations?.find {
                // Exact id match only; unlike getCurrentConfigInfo there is no fallback to the
                // first config.
                it.id.equals(Prefs.currentConfigId)
            }

        val navigationBars = currentAppConfig?.navigationBars
        var includeApprovals = false
        var includeBuzz = false
        var includeCert = false
        var includeAlerts = false
        var includeQueues = false
        // JSON of the user's personalized tabs; it only affects bars of type 1.
        val userSavedTabs = currentAppConfig?.userValues?.get("userSavedTabs")

        navigationBars?.forEach { navigationBar ->

            val navigationItems =
                when (navigationBar.type) {
                    // Type 1 is the bar built from "bottom_navigation_bar" in
                    // processAndSaveAppConfiguration; saved user tabs replace its configured items
                    // when present.
                    1 -> {
                        var userDefinedNavigation: UserDefinedNavigation? = null
                        if (userSavedTabs != null) {
                            userDefinedNavigation =
                                DomoApplication.getDefaultGson()
                                    .fromJson(
                                        userSavedTabs,
                                        UserDefinedNavigation::class.java
                                    )
                        }
                        userDefinedNavigation?.tabs ?: navigationBar.navigationItems
                    }
                    // Type 3 bars come from the user panel navigation lists and are used as
                    // configured.
                    3 -> {
                        navigationBar.navigationItems
                    }
                    else -> {
                        // show no items
                        null
                    }
                }

            // Unknown entity types are ignored; repeated types just set the same flag again.
            navigationItems?.forEach { navigationItem ->
                when (navigationItem.entityType) {
                    "approvals" -> {
                        includeApprovals = true
                    }
                    "buzz" -> {
                        includeBuzz = true
                    }
                    "certificationCenter" -> {
                        includeCert = true
                    }
                    "alertCenter" -> {
                        includeAlerts = true
                    }
                    "workflowQueues" -> {
                        includeQueues = true
                    }
                }
            }
        }

        // Bits accumulate with bitwise or, so each missing feature adds its own flag once.
        var value = 0

        if (!includeApprovals) {
            value = value or 1
        }

        if (!includeBuzz) {
            value = value or 2
        }

        if (!includeAlerts) {
            value = value or 4
        }

        if (!includeCert) {
            value = value or 8
        }

        if (!includeQueues) {
            value = value or 16
        }

        return value
    }

    /**
     * Produces display info for the current config, falling back to the first stored config when
     * the current id is not found. The title is taken from title, then oldTitle. A title equal to
     * the default view name is shown in the device's language; any other title is looked up in the
     * stored localizations by title and then by device language, keeping the raw title when there
     * is no entry.
     */
    fun getCurrentConfigInfo(context: Context): CurrentConfigurationInfo {
        var currentConfigTitle = ""
        var configVersion = ""
        var status: String? = null

        val appConfigurations =
            DomoApplication.getDefaultGson()
                .fromJson(
                    Prefs.appConfigs,
                    Array<AppJsonConfig>::class.java
                )

        val currentAppConfig =
            appConfigurations?.find {
                it.id.equals(Prefs.currentConfigId)
            } ?: appConfigurations?.firstOrNull()
        // Both title fields missing leaves title empty, so the localization step is skipped and
        // the default name is used below.
        val title = currentAppConfig?.title ?: currentAppConfig?.oldTitle ?: ""
        if (title.isNotEmpty()) {
            // Reads the default name from US-locale resources so the stored default title is
            // recognized whatever the device locale is.
            val defaultConfigName =
                context
                    .getResourcesForLocale(Locale.US)
                    .getString(R.string.domo_default_view_name)

            currentConfigTitle = if (title == defaultConfigName) {
                context.resources.getString(R.string.domo_default_view_name)
            } else {
                val gsonTypeToken =
                    object : TypeToken<HashMap<String, HashMap<String, String>>>() {}.type
                // Localizations map a title to a map of language to translated title, in the shape
                // saved by processAndSaveAppConfiguration.
                val localizations =
                    DomoApplication.getDefaultGson().fromJson<HashMap<String, HashMap<String, String>>>(
                        Prefs.configLocalizations,
                        gsonTypeToken
                    )
                val deviceLanguage = DomoApplication.getCurrentLanguage(context)

                localizations?.get(title)?.get(deviceLanguage) ?: title
            }
        }
        // version becomes "" when absent, while status stays nullable.
        configVersion = currentAppConfig?.version.orEmpty()
        status = currentAppConfig?.status
        // Covers both a missing config and an empty title, so the returned title is never empty.
        if (currentConfigTitle.isEmpty()) {
            currentConfigTitle = context.resources.getString(R.string.domo_default_view_name)
        }
        return CurrentConfigurationInfo(
            Prefs.currentConfigId,
            currentConfigTitle,
            appConfigurations?.size ?: 0,
            configVersion,
            status
        )
    }

    /**
     * Logs at wtf level and returns the given response cast to Result<ResponseBody>, so callers
     * can return it straight from a when branch. The cast is not checked at runtime because
     * generic types are erased.
     */
    private fun handleError(
        exception: Throwable,
        message: String,
        response: Result<*>
    ): Result<ResponseBody> {
        if (Timber.treeCount > 0) {
            Timber.wtf(exception, message)
        }
        @Suppress("UNCHECKED_CAST")
        return response as Result<ResponseBody>
    }

    /**
     * Blanks the stored configs, theme and current id, writing each key only when it is not
     * already blank. currentParentConfigId, configLocalizations and appConfigsHash are left as
     * they are. The font is then set up again.
     */
    fun clearAppConfiguration() {
        if (Prefs.appConfigs.isNotBlank()) {
            Prefs.appConfigs = ""
        }

        if (Prefs.appComputedTheme.isNotBlank()) {
            Prefs.appComputedTheme = ""
        }

        if (Prefs.currentConfigId.isNotBlank()) {
            Prefs.currentConfigId = ""
        }

        DomoApplication.get().setupFont()
    }

    /**
     * Reloads from the bundled asset when fromFile is true, otherwise from the API with useCache
     * false. Returns false when there is no response, when the activity is gone, or when the load
     * failed; returns true once the configuration is saved.
     */
    suspend fun reloadConfiguration(activity: Activity, fromFile: Boolean): Boolean {
        val appConfigurationService =
            DomoApplication.getApplicationComponent().appConfigurationService

        val response =
            if (fromFile) {
                appConfigurationService.loadConfigFromJson()
            } else {
                // A null result can only come from getDomoAppConfigurations' cache check;
                // loadConfigFromJson's return type is not nullable.
                appConfigurationService.getDomoAppConfigurations(false)
            }

        response ?: run {
            if (Timber.treeCount > 0) {
                Timber.e(message = "Got null configuration response.  Should not have happened.")
            }
        }

        if (response == null) {
            return false
        }

        // Checked after the suspending load, so a response that arrives after the activity is gone
        // is dropped without being saved.
        if (activity.isGone) {
            if (Timber.treeCount > 0) {
                Timber.d(message = "In reload configuration: activity is gone")
            }
            return false
        }

        return processConfigJson(response, appConfigurationService)
    }

    @Parcelize
    data class CurrentConfigurationInfo(
        val id: String,
        val currentConfigTitle: String,
        val configCount: Int,
        val version: String,
        val status: String?
    ) : Parcelable

    /**
     * Chooses among three paths. A JSON descriptor of type dataFile loads a remote image with no
     * tint. Any other JSON descriptor resolves its imageKey to a drawable. A plain name tries
     * PhosphorIconUtil first, then drawable lookup. When isDefault is set, the tint is domo_blue_6
     * instead of icon, and an empty name falls back to the logo drawable.
     */
    fun loadConfigIconInto(
        iconName: String?,
        imageView: ImageView,
        context: Context,
        isDefault: Boolean = false
    ) {
        if (iconName != null && iconName.contains("{")) {
            val iconConfig =
                DomoApplication.getDefaultGson()
                    .fromJson<ConfigIconWithType>(iconName, ConfigIconWithType::class.java)

            // if we've got a datafile image, load it
            if (iconConfig.iconType == "dataFile" && !iconConfig.imageKey.isNullOrEmpty()) {
                // Builds the image URL from the data file key through imageUtils.
                val dataFileUrl =
                    DomoApplication.getApplicationComponent()
                        .imageUtils
                        .getDataFileImageUrl(iconConfig.imageKey)
                // custom images are shown without the tint
                imageView.imageTintList = null
                // Picasso shows the browsers placeholder until the remote image arrives.
                Picasso
                    .get()
                    .load(dataFileUrl)
                    .placeholder(R.drawable.ic_phosphor_browsers_duotone)
                    .into(imageView)
            } else {
                // if not, set it based on the provided name
                imageView.setImageResource(
                    getIconFromDrawableId(iconConfig.imageKey, isDefault, context)
                )

                if (isDefault) {
                    imageView.tintDrawable(context.getColor(R.color.domo_blue_6))
                } else {
                    imageView.tintDrawable(context.getColor(R.color.icon))
                }
            }
        } else {
            // use the phosphor icon if one matches the name
            val icon = PhosphorIconUtil.getDrawable(context, iconName)
            // Uses the drawable from PhosphorIconUtil when it finds one, otherwise falls back to a
            // resource looked up by name.
            icon?.let { imageView.setImageDrawable(it) }
                ?: run {
                    // if not, set it based on the provided name
                    imageView.setImageResource(
                        getIconFromDrawableId(iconName, isDefault, context)
                    )
                }

            if (isDefault) {
                imageView.tintDrawable(context.getColor(R.color.domo_blue_6))
            } else {
                imageView.tintDrawable(context.getColor(R.color.icon))
            }
        }
    }

    /**
     * Queries Domo's app configuration from the API.
     *
     * Returns null when the cache check tells to skip the request.
     *
     */
    suspend fun getDomoAppConfigurations(
        useCache: Boolean
    ): Result<ResponseBody>? {
        // When the cache check returns true, no request is made and null is returned.
        if (returnIfCacheEnforced(useCache = useCache, CACHE_KEY_LOAD_CONFIGURATIONS)) return null

        // A single call fetches the app with all of its configurations.
        val appCall = appConfiguration.getApp(DEFAULT_DOMO_APP_ID)

        return when (val response = appCall.awaitResult()) {
            is Result.Ok -> {
                response
            }
            is Result.Error -> {
                handleError(response.exception, "Error getting app configuration", response)
            }
            is Result.Exception -> {
                handleError(response.exception, "Exception getting app configuration", response)
            }
        }
    }

    /**
     * Reads the bundled configuration asset and wraps it in an Ok Result with a built 200
     * response. This lets it follow the same processConfigJson path as a network result.
     * Response.Builder needs a request, a protocol, a code and a message before build() succeeds.
     */
    fun loadConfigFromJson(): Result<ResponseBody> {
        var ins: InputStream? = null
        return try {
            ins = DomoApplication
                .get()
                .assets
                .open("configurations/ColorThemeTestConfiguration.json")

            val reader = InputStreamReader(ins)
            val data = reader.readText()
            // Closing the reader also closes the underlying stream on the success path.
            reader.close()

            Result.Ok(
                data.toResponseBody(),
                Response.Builder()
                    .request(Request.Builder().url("http://localhost").build())
                    .protocol(Protocol.HTTP_1_1)
                    .code(200) // status code
                    .message("OK") // status message
                    .build()
            )
        } catch (e: Exception) {

            if (Timber.treeCount > 0) {
                Timber.e(
                    e,
                    "error reading configurations/ColorThemeTestConfiguration.json"
                )
            }
            // Failures come back as Result.Exception, so callers treat them like network
            // exceptions.
            Result.Exception(e)
        } finally {
            // Covers a failure before reader.close ran; any IOException while closing is ignored.
            try {
                ins?.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Picks which config to use. A config with no parent (and none stored) is returned as is, and
     * a BETA or DRAFT current config is kept. Otherwise the result is the first SHIPPING config
     * sharing the stored parent id, in ConfigComparator order, or null if there is none. For
     * example, with a current SHIPPING config with parent P, the stored parent P, and two SHIPPING
     * siblings, the one sorting first wins.
     */
    fun getLatestShippingConfig(appConfigs: Array<AppJsonConfig>?): AppJsonConfig? {
        var shippingConfig: AppJsonConfig? = null

        val currentAppJsonConfig = appConfigs?.find { it.id == Prefs.currentConfigId }

        // Runs only until a parent id is stored; once Prefs.currentParentConfigId is set, later
        // calls skip this block.
        if (Prefs.currentParentConfigId == null) {

            // if no parent ID, just return the current app config
            if (currentAppJsonConfig?.parentId == null) {
                // Also returns null when the current id matches no config.
                return currentAppJsonConfig
            }

            // if the parent ID is null, set it up so it can be returned on next load
            Prefs.currentParentConfigId = currentAppJsonConfig.parentId
        }

        // if current config is beta or draft, return the current config
        if (currentAppJsonConfig?.status?.uppercase() == "BETA" ||
            currentAppJsonConfig?.status?.uppercase() == "DRAFT"
        ) {
            return currentAppJsonConfig
        }

        // Siblings are matched on the stored parent id, which can differ from the current config's
        // own parentId once it is set.
        appConfigs?.let { configs ->

            shippingConfig =
                configs.filter { it.parentId == Prefs.currentParentConfigId }
                    .filter {
                        it.status?.uppercase() == "SHIPPING"
                    }
                    .sortedWith(AppJsonConfig.Companion.ConfigComparator()).firstOrNull()
        }

        return shippingConfig
    }

    /**
     * Parses the raw JSON with type adapters and sorts the configurations. Each configuration is
     * rebuilt as an AppJsonConfig with navigation bars parsed from its properties. The method then
     * persists the theme, localizations, config list and hash, and may reset the current
     * selection. It returns the built list, which may be empty.
     */
    fun processAndSaveAppConfiguration(domoAppConfigurationJson: String): List<AppJsonConfig> {
        var newCurrentConfigId: String? = null
        var newParentConfigId: String? = null
        val appJsonConfigs = mutableListOf<AppJsonConfig>()
        val validConfigIds = mutableListOf<String?>()

        // get the list back
        val configurableApp =
            DomoApplication.getGsonWithTypeAdapters()
                .fromJson(domoAppConfigurationJson, ConfigurableApp::class.java)

        // sort the configurations in place
        configurableApp.configurations?.sortWith(AppJsonConfig.Companion.ConfigComparator())

        configurableApp.configurations?.forEach { configuration ->
            validConfigIds.add(configuration.id)
            // After sorting, the first configuration supplies the id and parent used when the
            // selection has to be reset.
            if (newCurrentConfigId == null) {
                newCurrentConfigId = configuration.id
                newParentConfigId = configuration.parentId
            }
            // Each config gets a fresh list: the bottom bar is type 1, and user panel bars are
            // type 3.
            val navigationBars = mutableListOf<NavigationBar>()
            // parse properties in config chunks
            configuration.properties?.find { property -> property.id == "bottom_navigation_bar" }
                ?.let { configProperty ->
                    // Default tab bar
                    navigationBars.add(
                        NavigationBar(
                            createNavigationItems(configProperty), 1, 0
                        )
                    )
                } // default tab bar

            // Grab the navigation tag order
            configuration.properties?.find { property ->
                property.id == "user_panel_navigation_tag_list"
            }?.value?.let { navigationTagJsonString ->
                val userSelectedTags =
                    DomoApplication.getDefaultGson()
                        .fromJson<Array<String>>(
                            navigationTagJsonString,
                            Array<String>::class.java
                        )

                // A tag that names no property is skipped, but its index is still used. For
                // example, tags ["a","missing","b"] give type-3 bars with index 0 and 2.
                userSelectedTags.forEachIndexed { index, selectedTag ->

                    configuration.properties?.find { navItem ->
                        navItem.id == selectedTag
                    }?.let { configProperty ->
                        // User Navigation tag items
                        navigationBars.add(
                            NavigationBar(
                                createNavigationItems(configProperty),
                                3,
                                index
                            )
                        )
                    } // end user nav item
                }
            }
                ?: let {  // if no tags, fall back to the fixed navigation lists
                    // Runs only when the tag-list property or its value is absent; the two fixed
                    // lists then get 0 and 1 as their third argument.
                    configuration.properties?.find { property -> property.id == "user_panel_navigation_list_1" }
                        ?.let { property ->
                            // User Navigation items
                            navigationBars.add(
                                NavigationBar(
                                    createNavigationItems(property), 3, 0
                                )
                            )
                        } // end user nav item 1
                    configuration.properties?.find { property -> property.id == "user_panel_navigation_list_2" }
                        ?.let { property ->
                            // User Navigation items
                            navigationBars.add(
                                NavigationBar(
                                    createNavigationItems(property), 3, 1
                                )
                            )
                        } // end user nav item 2
                }

            // Missing properties give null here. The defaults below are false for
            // onlyShowCompanyIcon and true for allowPersonalizedNavigationBar, and toBoolean is
            // true only for "true" in any case.
            val allowPersonalization =
                configuration.properties?.find { property -> property.id == "allow_personalized_navigation_bar" }?.run { value }

            val validNavigationItemsOnly =
                configuration.properties?.find { property -> property.id == "only_show_company_icon" }?.run { value }

            // finally, add the configure appJsonConfig to the list
            appJsonConfigs.add(
                AppJsonConfig(
                    configuration.id,
                    configuration.parentId,
                    configuration.description,
                    configuration.title,
                    navigationBars.toTypedArray(),
                    computedTheme = configuration.computedTheme,
                    icon = configuration.icon,
                    version = configuration.version,
                    status = configuration.status,
                    onlyShowCompanyIcon = validNavigationItemsOnly?.toBoolean() ?: false,
                    allowPersonalizedNavigationBar = allowPersonalization?.toBoolean() ?: true,
                    userValues = configuration.userValues
                )
            )
        } // end configuration forEach

        // save the computed theme of the app as is
        val computedThemeAsString =
            DomoApplication.getDefaultGson()
                .toJson(configurableApp.computedTheme, ComputedTheme::class.java)

        // The app-level theme is saved first and may be replaced by the first config's theme
        // further down.
        Prefs.appComputedTheme = computedThemeAsString

        // Written only when present, so a payload without localizations keeps the previously saved
        // ones.
        if (!configurableApp.localizations.isNullOrEmpty()) {
            val gsonTypeToken =
                object : TypeToken<HashMap<String, HashMap<String, String>>>() {}.type

            val localizationStr =
                DomoApplication.getDefaultGson()
                    .toJson(configurableApp.localizations, gsonTypeToken)

            Prefs.configLocalizations = localizationStr
        }
        // With no parsed configurations, the stored list, hash and selection are left untouched.
        if (appJsonConfigs.isNotEmpty()) {

            // Icon ids are filled in before serializing so they are stored with the list.
            resolveResourcesForAppConfig(appJsonConfigs)

            // Stores the hash of the raw JSON string exactly as received.
            Prefs.appConfigsHash = domoAppConfigurationJson.hashCode()

            // save the list off
            Prefs.appConfigs = 
                DomoApplication.getDefaultGson()
                    .toJson(appJsonConfigs.toTypedArray(), Array<AppJsonConfig>::class.java)
            

            // With several configs, the current id is left as it was for the user to choose,
            // unless it names a chosen config that is gone ("" and "domo-default" mean none yet).
            val currentId = Prefs.currentConfigId
            // For example, with stored id "x" and valid ids ["a","b"], the config is gone and "a"
            // is selected; with stored id "" and two configs, nothing changes.
            val currentGone = currentId.isNotEmpty() && currentId != "domo-default" && !validConfigIds.contains(currentId)
            if (appJsonConfigs.size == 1 || currentGone) {
                // only one config, or the chosen one is gone, so select the first and use its theme
                Prefs.currentConfigId = newCurrentConfigId!!
                // Stores the first config's parent so getLatestShippingConfig can find its
                // shipping siblings.
                Prefs.currentParentConfigId = newParentConfigId
                // The first config's theme, when it has one, replaces the app-level theme saved
                // above.
                appJsonConfigs.firstOrNull()?.computedTheme?.let { computedTheme ->

                    val newComputedThemeAsString =
                        DomoApplication.getDefaultGson()
                            .toJson(computedTheme, ComputedTheme::class.java)

                    Prefs.appComputedTheme = newComputedThemeAsString
                }
            }
        }

        return appJsonConfigs
    }

    // handle icons
    private fun resolveResourcesForAppConfig(appJsonConfigs: List<AppJsonConfig>) {
        // Sets both icon ids of every navigation item from its entity type, in the unselected and
        // selected variants.
        appJsonConfigs.forEach { appJsonConfig ->
            appJsonConfig.navigationBars?.forEach { navigationBar ->
                navigationBar.navigationItems?.forEach { navItem ->
                    navItem.iconId =
                        NavigationItem.getDefaultIconForType(navItem.entityType, false)
                    navItem.selectedIconId =
                        NavigationItem.getDefaultIconForType(navItem.entityType, true)
                }
            }
        }
    }

    /**
     * Builds the resource name "ic_phosphor_<normalized lowercase name>_duotone" and resolves it
     * with getIdentifier, which returns 0 when no drawable matches. A name like "Star" becomes
     * "star" before normalization. An empty name gives the logo when isDefault is set and the
     * browsers icon otherwise.
     */
    private fun getIconFromDrawableId(iconName: String?, isDefault: Boolean, context: Context): Int {
        var iconId = R.drawable.ic_phosphor_browsers_duotone
        if (!iconName.isNullOrEmpty()) {
            iconId =
                context.resources.getIdentifier(
                    "ic_phosphor_${
                        NavigationItem.normalizeIconName(
                            iconName.lowercase()
                        )
                    }_duotone",
                    "drawable",
                    context.packageName
                )
        } else if (isDefault) {
            iconId = R.drawable.ic_phosphor_domologo_duotone
        }

        // A failed lookup falls back to the browsers icon.
        return if (iconId != 0) {
            iconId
        } else {
            R.drawable.ic_phosphor_browsers_duotone
        }
    }

    /**
     * Parses a property value as an array of NavigationItem; any parse exception yields an empty
     * array, so a malformed list becomes a bar with no items.
     */
    private fun createNavigationItems(configProperty: AppConfigProperty): Array<NavigationItem> {
        return try {
            DomoApplication.getDefaultGson().fromJson(
                configProperty.value,
                Array<NavigationItem>::class.java
            )
        } catch (ex: Exception) {
            arrayOf()
        }
    }

    companion object {

        /**
         * Key passed to returnIfCacheEnforced to decide whether the configurations request is
         * skipped.
         */
        private const val CACHE_KEY_LOAD_CONFIGURATIONS = "AppConfigurationService_load_configurations"

        /**
         * App id sent with every configuration and user-value request.
         */
        const val DEFAULT_DOMO_APP_ID = "com.selsavan"

        const val DEFAULT_DOMO_CONFIGURATION_PARENT_ID = "a6bc1b3e-2426-44cb-a3e2-f4dbc8d87d6d"
    }
}
