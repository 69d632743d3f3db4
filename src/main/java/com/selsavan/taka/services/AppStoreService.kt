/*
 * Wraps the App Store endpoints of Api.AppStore in coroutine calls that run the request on the IO
 * dispatcher, turn each Retrofit call into a Result with awaitResult and branch on Ok, Error and
 * Exception. On Ok most methods write the returned entities into a fresh AppStoreRepository before
 * returning them, so the repository is also where the non-suspending loaders deliver their data.
 * On Error or Exception they log through Timber, but only when a tree is planted, and return null,
 * false or nothing. Methods taking useCache first pass a key, made of a private prefix plus an id,
 * to returnIfCacheEnforced and return early when it answers true. Deployment tracking links
 * several paths: deployApp and powerupApp record a registry state and an AppStoreDeployment row,
 * and updateDeploymentState later refreshes that state from the server by registry id.
 */
package com.selsavan.taka.services

import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.room.entity.AppStoreApp
import com.selsavan.taka.data.room.entity.AppStoreDeployment
import com.selsavan.taka.data.room.entity.AppStoreRegistryState
import com.selsavan.taka.data.room.entity.ConnectorAccount
import com.selsavan.taka.data.room.repository.AppStoreRepository
import com.selsavan.taka.model.networkrequest.AppDeploymentRequest
import com.selsavan.taka.model.networkrequest.AppPowerupRequest
import com.selsavan.taka.model.networkrequest.CreateConnectorAccountRequest
import com.selsavan.taka.model.networkrequest.VerifyConnectorAccountRequest
import com.selsavan.taka.model.networkresponse.ConnectorLoginValidationResponse
import com.selsavan.taka.model.networkresponse.PowerupResponse
import com.selsavan.taka.network.Api
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

class AppStoreService : BaseService() {

    /**
     * Category and capability strings are public for callers. The CACHE_KEY_ prefixes are private
     * and get an id appended with no separator; for example, CACHE_KEY_LOAD_APP_DETAILS plus appID
     * "abc" gives "AppStoreService_loadAppDetailsabc".
     */
    companion object {

        // categories
        const val CATEGORY_SALES = "Sales"
        const val CATEGORY_MARKETING = "Marketing"
        const val CATEGORY_IT = "IT"
        const val CATEGORY_FINANCE = "Finance"
        const val CATEGORY_BI = "BI"

        // capabilities
        const val CAPABILITY_ENTERPRISE_APP = "Enterprise App"
        const val CAPABILITY_CONNECTOR = "Connector"
        const val CAPABILITY_DATA_FLOW = "DataFlow"
        const val CAPABILITY_DASHBOARD = "Dashboard"
        const val CAPABILITY_DATA_SCIENCE = "Data Science"
        const val CAPABILITY_WRITEBACK = "Writeback"

        private const val CACHE_KEY_LOAD_APPSTORE_CAMPAIGN = "AppStoreService_loadCampaign"
        private const val CACHE_KEY_LOAD_APP_DETAILS = "AppStoreService_loadAppDetails"
        private const val CACHE_KEY_LOAD_CONNECTOR_BASIC_DETAILS = "AppStoreService_loadConnectorDetails"
        private const val CACHE_KEY_LOAD_APPSTORE_CONNECTOR_DETAILS = "AppStoreService_loadAppStoreConnectorDetails"
        /**
         * Used by getV1DeploymentDetailsByRegistryId, getDeploymentDetailsByRegistryId and
         * getAppDeployments. The first two build the identical key for the same registry id, so
         * whatever returnIfCacheEnforced tracks per key applies to both of them.
         */
        private const val CACHE_KEY_LOAD_APP_DEPLOYMENT_DETAILS = "AppStoreService_loadAppDeploymentDetails"
        private const val CACHE_KEY_LOAD_CONNECTOR_DATA_PROVIDER_INFO = "AppStoreService_loadDataProviderInfo"
        private const val CACHE_KEY_LOAD_REGISTRY_STATE = "AppStoreService_loadRegistryState"
        private const val CACHE_KEY_LOAD_CONNECTOR_ACCOUNTS = "AppStoreService_loadConnectorAccounts"
    }


    /**
     * Must be set by injection before any method here runs; reading a lateinit property earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var appStoreApi: Api.AppStore


    /**
     * On success, records the returned registry state and a new AppStoreDeployment row keyed by
     * the response's registryId, so the deployment can later be refreshed or deleted by that id.
     * Returns the server's state, or null after an HTTP error or a thrown exception.
     */
    suspend fun deployApp(appDeploymentRequest: AppDeploymentRequest): AppStoreRegistryState? = withContext(Dispatchers.IO) {
        val call = appStoreApi.deployAppAsync(appDeploymentRequest)
        // awaitResult suspends until the call finishes and wraps the outcome: Ok for a successful
        // response, Error for a non-2xx HTTP response and Exception for a failure such as a
        // network error, so the failure cases are branched on here rather than thrown.
        when (val result = call.awaitResult()) {
            is Result.Ok<AppStoreRegistryState> -> {
                val response = result.value

                val appStoreRepository = AppStoreRepository(DomoApplication.get())
                // The state row is written before the deployment row, and both go through the same
                // repository instance created for this call.
                appStoreRepository.insertRegistryStates(mutableListOf(response))

                // The second argument is fixed at 0L here; powerupApp fills the same position with
                // the request's deploymentId. userId is null when getCurrentUser() returns null.
                appStoreRepository.insertAppDeployment(
                        AppStoreDeployment(
                                response.registryId,
                                0L,
                                appDeploymentRequest.appId,
                                userId = DomoApplication.getCurrentUser()?.id
                        )
                )

                return@withContext response
            }

            is Result.Error -> {
                // Timber.treeCount is the number of planted trees, so the message string is only
                // built when something will receive it. result.response.code() is the HTTP status.
                if (Timber.treeCount > 0) {
                    Timber.e(result.exception, "http exception deploying AppStore app: " + result.response.code())
                }

                return@withContext null
            }

            is Result.Exception ->
                if (Timber.treeCount > 0) {
                    // This branch has no return of its own, so control falls through to the final
                    // return null.
                    Timber.wtf(result.exception, "error deploying AppStore app")
                }
        }

        return@withContext null
    }


    /**
     * Refreshes the stored registry state for the appId and registryId pair from the server's
     * deployment details. Returns true for any successful response, even when the body is null and
     * nothing is written. Returns false after an HTTP error or exception.
     */
    suspend fun updateDeploymentState(appId: String, registryId: String): Boolean = withContext(Dispatchers.IO) {
        var success = false
        val call = appStoreApi.loadDeploymentDetails(registryId)
        when (val result = call.awaitResult()) {
            is Result.Ok<AppStoreDeployment?> -> {
                result.value?.let {
                    val appStoreRepository = AppStoreRepository(DomoApplication.get())
                    // Only the state field of the fetched deployment is kept; the deployment
                    // record itself is not stored by this method.
                    val state = it.state
                    appStoreRepository.insertRegistryStates(mutableListOf(AppStoreRegistryState(appId, registryId, state)))
                }

                success = true
            }
            is Result.Error -> {
                if (Timber.treeCount > 0) {
                    Timber.e(result.exception, "http exception getting AppStore app deployment details: " + result.response.code())
                }
            }
            is Result.Exception ->
                if (Timber.treeCount > 0) {
                    Timber.wtf(result.exception, "error getting AppStore app deployment details")
                }
        }
        return@withContext success
    }


    /**
     * Same flow as getDeploymentDetailsByRegistryId, but against loadV1DeploymentDetails. Returns
     * null both when returnIfCacheEnforced skips the call and when the request fails, so the
     * return value alone does not tell a skipped load from a failed one.
     */
    suspend fun getV1DeploymentDetailsByRegistryId(registryId: String, pageId: Long?, useCache: Boolean): AppStoreDeployment? {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_APP_DEPLOYMENT_DETAILS + registryId)) return null

        return withContext(Dispatchers.IO) {

            val call = appStoreApi.loadV1DeploymentDetails(registryId)
            when (val result = call.awaitResult()) {
                is Result.Ok<AppStoreDeployment> -> {
                    val appStoreRepository = AppStoreRepository(DomoApplication.get())
                    val deployment = result.value

                    // Fills a missing parent page from the caller. If the server sends null and
                    // pageId is 42, the stored value is 42; if the server sends 7, it stays 7 and
                    // pageId is ignored. The object is changed in place, so the returned
                    // deployment matches what is stored.
                    if (deployment.parentPageId == null)
                        deployment.parentPageId = pageId

                    appStoreRepository.insertAppDeployment(deployment)

                    return@withContext deployment
                }

                is Result.Error -> {
                    if (Timber.treeCount > 0) {
                        Timber.e(result.exception, "http exception getting AppStore app deployment details: " + result.response.code())
                    }
                }

                is Result.Exception ->
                    if (Timber.treeCount > 0) {
                        Timber.wtf(result.exception, "error getting AppStore app deployment details")
                    }
            }

            return@withContext null
        }
    }


    /**
     * Fetches the current deployment record by registry id, stores it and returns it. It uses the
     * same parentPageId fallback and the same cache key as the V1 variant.
     */
    suspend fun getDeploymentDetailsByRegistryId(registryId: String, pageId: Long?, useCache: Boolean): AppStoreDeployment? {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_APP_DEPLOYMENT_DETAILS + registryId)) return null

        return withContext(Dispatchers.IO) {

            val call = appStoreApi.loadDeploymentDetails(registryId)
            when (val result = call.awaitResult()) {
                is Result.Ok<AppStoreDeployment> -> {
                    val appStoreRepository = AppStoreRepository(DomoApplication.get())
                    val deployment = result.value

                    if (deployment.parentPageId == null)
                        deployment.parentPageId = pageId

                    appStoreRepository.insertAppDeployment(deployment)

                    return@withContext deployment
                }

                is Result.Error -> {
                    if (Timber.treeCount > 0) {
                        Timber.e(result.exception, "http exception getting AppStore app deployment details: " + result.response.code())
                    }
                }

                is Result.Exception ->
                    if (Timber.treeCount > 0) {
                        Timber.wtf(result.exception, "error getting AppStore app deployment details")
                    }
            }

            return@withContext null
        }
    }


    /**
     * Stores every deployment the server lists for an app. The cache key joins appID to the same
     * prefix the registry-id lookups use. Nothing is returned, so callers read the result from the
     * repository after this suspends to completion.
     */
    suspend fun getAppDeployments(appID: String, useCache: Boolean) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_APP_DEPLOYMENT_DETAILS + appID)) return

        withContext(Dispatchers.IO) {

            val call = appStoreApi.loadAppDeployments(appID)
            when (val result = call.awaitResult()) {
                is Result.Ok -> {
                    val appStoreRepository = AppStoreRepository(DomoApplication.get())
                    appStoreRepository.insertAppDeployments(result.value)
                }

                is Result.Error -> {
                    if (Timber.treeCount > 0) {
                        Timber.e(result.exception, "http exception getting AppStore app deployment details: " + result.response.code())
                    }
                }

                is Result.Exception ->
                    if (Timber.treeCount > 0) {
                        Timber.wtf(result.exception, "error getting AppStore app deployment details")
                    }
            }
        }
    }


    /**
     * Loads one app, stores it and returns it. Returns null both when returnIfCacheEnforced skips
     * the call and on any failure.
     */
    suspend fun getAppDetails(appID: String, useCache: Boolean): AppStoreApp? {
        if (returnIfCacheEnforced(useCache, "$CACHE_KEY_LOAD_APP_DETAILS$appID")) return null

        return withContext(Dispatchers.IO) {

            val call = appStoreApi.loadAppDetails(appID)
            when (val result = call.awaitResult()) {
                is Result.Ok<AppStoreApp> -> {
                    val appStoreRepository = AppStoreRepository(DomoApplication.get())
                    val app = result.value
                    appStoreRepository.insertApp(app)
                    return@withContext app
                }

                is Result.Error -> {
                    if (Timber.treeCount > 0) {
                        Timber.e(result.exception, "http exception getting AppStore app: " + result.response.code())
                    }
                }

                is Result.Exception ->
                    if (Timber.treeCount > 0) {
                        Timber.wtf(result.exception, "error getting AppStore app")
                    }
            }

            return@withContext null
        }
    }


    /**
     * Not a suspend function: the request is handed to launch on GlobalScope with the IO
     * dispatcher and the method returns Unit. The campaign therefore reaches callers only through
     * what insertCampaign stores.
     */
    fun getCampaign(useCache: Boolean) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_APPSTORE_CAMPAIGN)) return

        GlobalScope.launch(Dispatchers.IO) {
            val call = appStoreApi.loadCampaign()
            when (val result = call.awaitResult()) {
                is Result.Ok -> {
                    val appStoreRepository = AppStoreRepository(DomoApplication.get())
                    appStoreRepository.insertCampaign(result.value)
                }

                is Result.Error -> {
                    if (Timber.treeCount > 0) {
                        Timber.e(result.exception, "http exception getting AppStore campaign: " + result.response.code())
                    }
                }

                is Result.Exception ->
                    if (Timber.treeCount > 0) {
                        Timber.wtf(result.exception, "error getting AppStore campaign")
                    }
            }
        }
    }


    /**
     * Reads from loadAppStoreConnectorDetails but writes through the same insertConnector as
     * getConnectorDetails. The two methods use separate cache key prefixes, so each is gated on
     * its own.
     */
    fun getAppStoreConnectorDetails(connectorId: String, useCache: Boolean) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_APPSTORE_CONNECTOR_DETAILS + connectorId)) return

        GlobalScope.launch(Dispatchers.IO) {
            val call = appStoreApi.loadAppStoreConnectorDetails(connectorId)
            when (val result = call.awaitResult()) {
                is Result.Ok -> {
                    val appStoreRepository = AppStoreRepository(DomoApplication.get())
                    appStoreRepository.insertConnector(result.value)
                }

                is Result.Error -> {
                    if (Timber.treeCount > 0) {
                        Timber.e(result.exception, "http exception getting connector details: " + result.response.code())
                    }
                }

                is Result.Exception ->
                    if (Timber.treeCount > 0) {
                        Timber.wtf(result.exception, "error getting connector details")
                    }
            }
        }
    }


    /**
     * Basic connector details, with the same fire-and-forget shape as getAppStoreConnectorDetails.
     */
    fun getConnectorDetails(connectorId: String, useCache: Boolean) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_CONNECTOR_BASIC_DETAILS + connectorId)) return

        GlobalScope.launch(Dispatchers.IO) {
            val call = appStoreApi.loadConnectorDetails(connectorId)
            when (val result = call.awaitResult()) {
                is Result.Ok -> {
                    val appStoreRepository = AppStoreRepository(DomoApplication.get())
                    appStoreRepository.insertConnector(result.value)
                }

                is Result.Error -> {
                    if (Timber.treeCount > 0) {
                        Timber.e(result.exception, "http exception getting connector details: " + result.response.code())
                    }
                }

                is Result.Exception ->
                    if (Timber.treeCount > 0) {
                        Timber.wtf(result.exception, "error getting connector details")
                    }
            }
        }
    }


    /**
     * Replaces the stored accounts for one data provider key with the server's list. Returns the
     * array, or null when the call is skipped or fails; in both of those cases the stored accounts
     * are left untouched.
     */
    suspend fun getConnectorAccounts(dataProviderKey: String, useCache: Boolean): Array<ConnectorAccount>? {
        if (returnIfCacheEnforced(useCache, "$CACHE_KEY_LOAD_CONNECTOR_ACCOUNTS$dataProviderKey")) return null

        return withContext(Dispatchers.IO){
            val call = appStoreApi.loadConnectorAccounts(dataProviderKey)
            when (val result = call.awaitResult()) {
                is Result.Ok<Array<ConnectorAccount>> -> {
                    val appStoreRepository = AppStoreRepository(DomoApplication.get())
                    // The delete runs first so that accounts missing from the new list also
                    // disappear locally. An empty array leaves no accounts stored for this key.
                    appStoreRepository.deleteConnectorAccountsForKey(dataProviderKey)
                    appStoreRepository.insertConnectorAccounts(result.value)

                    return@withContext result.value
                }

                is Result.Error -> {
                    if (Timber.treeCount > 0) {
                        Timber.e(result.exception, "http exception getting AppStore app deployment details: " + result.response.code())
                    }
                }

                is Result.Exception ->
                    if (Timber.treeCount > 0) {
                        Timber.wtf(result.exception, "error getting AppStore app deployment details")
                    }
            }

            return@withContext null
        }
    }


    /**
     * Returns the created account without writing it to the repository. In this class, stored
     * accounts change only in getConnectorAccounts.
     */
    suspend fun createConnectorAccount(createConnectorAccountRequest: CreateConnectorAccountRequest): ConnectorAccount? = withContext(Dispatchers.IO){
        val call = appStoreApi.createConnectorAccount(createConnectorAccountRequest)
        when (val result = call.awaitResult()) {
            is Result.Ok<ConnectorAccount> -> {
                return@withContext result.value
            }

            is Result.Error -> {
                if (Timber.treeCount > 0) {
                    Timber.e(result.exception, "http exception getting AppStore app deployment details: " + result.response.code())
                }
            }

            is Result.Exception ->
                if (Timber.treeCount > 0) {
                    Timber.wtf(result.exception, "error getting AppStore app deployment details")
                }
        }

        return@withContext null
    }


    /**
     * Nothing is stored. Null comes only from an HTTP error or an exception; any successful
     * response body is returned whatever it says.
     */
    suspend fun validateConnectorLogin(connectorAccountCredentials: VerifyConnectorAccountRequest): ConnectorLoginValidationResponse? = withContext(Dispatchers.IO){
        val call = appStoreApi.validateConnectorLogin(connectorAccountCredentials)
        when (val result = call.awaitResult()) {
            is Result.Ok<ConnectorLoginValidationResponse> -> {
                return@withContext result.value
            }

            is Result.Error -> {
                if (Timber.treeCount > 0) {
                    Timber.e(result.exception, "http exception getting AppStore app deployment details: " + result.response.code())
                }
            }

            is Result.Exception ->
                if (Timber.treeCount > 0) {
                    Timber.wtf(result.exception, "error getting AppStore app deployment details")
                }
        }

        return@withContext null
    }


    /**
     * Stores the data provider record for the key through insertConnectorDataProvider. It is
     * fire-and-forget, like getCampaign.
     */
    fun getDataProviderInfo(dataProviderKey: String, useCache: Boolean) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_CONNECTOR_DATA_PROVIDER_INFO + dataProviderKey)) return

        GlobalScope.launch(Dispatchers.IO) {
            val call = appStoreApi.getDataProviderInfo(dataProviderKey)
            when (val result = call.awaitResult()) {
                is Result.Ok -> {
                    val appStoreRepository = AppStoreRepository(DomoApplication.get())
                    appStoreRepository.insertConnectorDataProvider(result.value)
                }

                is Result.Error -> {
                    if (Timber.treeCount > 0) {
                        Timber.e(result.exception, "http exception getting oauth url: " + result.response.code())
                    }
                }

                is Result.Exception ->
                    if (Timber.treeCount > 0) {
                        Timber.wtf(result.exception, "error getting getting oauth url")
                    }
            }
        }
    }


    /**
     * The result is the Location header of a successful response, which is null when the header is
     * absent; the body is not read. postData defaults to an empty map and is sent along with the
     * provider key and callback.
     */
    suspend fun getOauthUrl(oauthProviderKey: String, callback: String, postData: Map<Any, Any> = HashMap<Any, Any>() ): String? = withContext(Dispatchers.IO) {
        val call = appStoreApi.getOauthRedirectUrl(oauthProviderKey, callback, postData)
            when (val result = call.awaitResult()) {
                is Result.Ok -> {
                    return@withContext result.response.header("Location")
                }

                is Result.Error -> {
                    if (Timber.treeCount > 0) {
                        Timber.e(result.exception, "http exception getting oauth url: " + result.response.code())
                    }
                }

                is Result.Exception ->
                    if (Timber.treeCount > 0) {
                        Timber.wtf(result.exception, "error getting getting oauth url")
                    }
            }

            return@withContext null
        }


    /**
     * Same header-based result as getOauthUrl, for a given account plus callback. Nothing is
     * stored.
     */
    suspend fun getExternalOauthUrl(oauthProviderKey: String, account: String, callback: String): String? = withContext(Dispatchers.IO) {
        val call = appStoreApi.getExternalOauthRedirectUrl(oauthProviderKey, account, callback)
        when (val result = call.awaitResult()) {
            is Result.Ok -> {
                return@withContext result.response.header("Location")
            }

            is Result.Error -> {
                if (Timber.treeCount > 0) {
                    Timber.e(result.exception, "http exception getting oauth url: " + result.response.code())
                }
            }

            is Result.Exception ->
                if (Timber.treeCount > 0) {
                    Timber.wtf(result.exception, "error getting getting oauth url")
                }
        }

        return@withContext null
    }


    /**
     * Only the network call runs inside withContext(Dispatchers.IO); the repository writes after
     * it run in the caller's coroutine context. With a null registryId nothing is stored and only
     * the response is returned.
     */
    suspend fun powerupApp(appPowerupRequest: AppPowerupRequest, registryId: String?): PowerupResponse? {
        val powerupResponse = withContext(Dispatchers.IO) {
            val call = appStoreApi.powerupApp(appPowerupRequest)
            when (val result = call.awaitResult()) {
                is Result.Ok<PowerupResponse> -> {
                    return@withContext result.value
                }

                is Result.Error -> {
                    if (Timber.treeCount > 0) {
                        Timber.e(result.exception, "http exception deploying AppStore app: " + result.response.code())
                    }
                }

                is Result.Exception ->
                    if (Timber.treeCount > 0) {
                        Timber.wtf(result.exception, "error deploying AppStore app")
                    }
            }

            return@withContext null
        }

        // Runs whether or not the request succeeded: the state becomes "powering" and a deployment
        // row is written with deploymentId, or 0L when that is null. On failure the next block
        // then overwrites the state and deletes by registry id. For example, a failed powerup for
        // registry "r1" ends with state "powerUnknown" and no stored deployment for "r1".
        if (registryId != null) {
            val appStoreRepository = AppStoreRepository(DomoApplication.get())
            appStoreRepository.insertRegistryStates(mutableListOf(AppStoreRegistryState(appPowerupRequest.appId, registryId, "powering")))

            appStoreRepository.insertAppDeployment(
                    AppStoreDeployment(
                            registryId,
                            appPowerupRequest.deploymentId ?: 0L,
                            appPowerupRequest.appId,
                            userId = DomoApplication.getCurrentUser()?.id
                    )
            )
        }

        // the powerup failed, so the state is unknown and the tracked deployment is dropped
        if (powerupResponse == null && registryId != null) {
            val appStoreRepository = AppStoreRepository(DomoApplication.get())
            appStoreRepository.insertRegistryStates(mutableListOf(AppStoreRegistryState(appPowerupRequest.appId, registryId, "powerUnknown")))
            appStoreRepository.deleteAppDeployment(registryId)
        }

        // A null here means the request failed, and the local state was already adjusted to match
        // before returning.
        return powerupResponse
    }

}
