/*
 * Keeps the app's signed-in user in an Android AccountManager account and stores per-account data
 * as that account's user data: the OAuth AuthState, server, legacy session id, customer
 * environment, user JSON, proxy flag, toe id and auth method. Getters load each value once into
 * companion-object fields, so every AuthManager instance shares them, and the save and set methods
 * update that cache and the account store together. login finds or creates the account and records
 * it as current in two preference stores before saving its data. It then resets the object graph
 * and waits for the DB-encryption flag before building the result Intent. logout and switchAccount
 * clear or reload the cached values. forceAuthRefresh blocks its caller while a refresh token is
 * exchanged, under its own lock and a 30-second rate limit.
 */
package com.selsavan.taka.network.authentication

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.RequestCache
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.room.entity.Feature
import com.selsavan.taka.extensions.saveToAccountManager
import com.selsavan.taka.model.ApiEndpoint
import com.selsavan.taka.model.AuthenticatedUser
import com.selsavan.taka.model.RemovedAccount
import com.selsavan.taka.model.networkresponse.SupportedAuthenticationMethod
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.network.WebkitCookieManagerProxy
import com.selsavan.taka.services.NotificationSettingsService
import com.selsavan.taka.util.CustomerEnvironment
import com.selsavan.taka.util.MultipleUserInstanceUtil
import com.selsavan.taka.util.TestUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.phrase.Phrase

import java.math.BigInteger
import java.net.URI
import java.security.SecureRandom
import java.util.Locale
import java.util.concurrent.CountDownLatch

import javax.inject.Inject

import net.openid.appauth.AuthState

import org.apache.commons.lang3.ArrayUtils

import app.cache.CacheRegistry

import timber.log.Timber

@Instrumented
class AuthManager @Inject constructor() {
    /**
     * Injected fields are nullable, and every AccountManager call goes through ?., so with no
     * accountManager the reads return null and the writes do nothing.
     */
    @Inject @JvmField var accountManager: AccountManager? = null
    @Inject @JvmField var context: Context? = null
    @Inject @JvmField var requestCache: RequestCache? = null

    /**
     * Arrays used only as monitors: forceAuthRefreshLock serializes token refreshes, and
     * accessLock guards the cached fields and AccountManager access. Both locks belong to each
     * instance, while the cached fields they guard are shared.
     */
    private val forceAuthRefreshLock = arrayOf<Any>()
    private val accessLock = arrayOf<Any>()

    /**
     * Resolving the current account can create a "Guest" account when the account type has none.
     */
    val account: Account?
        get() = getAccount("Guest")

    /**
     * The stored state is loaded on first read and then served from the cache until clearCaches,
     * switchAccount, invalidateAuthToken or a save replaces _authState.
     */
    val authState: AuthState?
        get() = synchronized(accessLock) {
            if (_authState == null) {
                _authState = getAuthState(getAccount("Guest"))
            }
            _authState
        }

    val authenticatedUser: AuthenticatedUser?
        get() = synchronized(accessLock) {
            if (_authenticatedUserResponse == null) {
                _authenticatedUserResponse = getAuthenticatedUser(getAccount("Guest"))
            }
            _authenticatedUserResponse
        }

    /**
     * The setter writes nothing when there is no current account; when there is one,
     * saveCustomerEnvironment also refreshes the cached value.
     */
    var customerEnvironment: CustomerEnvironment?
        get() = synchronized(accessLock) {
            if (_customerEnvironment == null) {
                _customerEnvironment = getCustomerEnvironment(getAccount("Guest"))
            }
            _customerEnvironment
        }
        set(customerEnvironment) {
            account?.let { saveCustomerEnvironment(customerEnvironment, it) }
        }

    var legacySid: String?
        get() = synchronized(accessLock) {
            if (_legacySid == null) {
                _legacySid = getLegacySid(getAccount("Guest"))
            }
            _legacySid
        }
        set(legacySid) {
            account?.let { saveLegacySid(legacySid, it) }
        }

    val server: String?
        get() = synchronized(accessLock) {
            if (_server == null) {
                _server = getServer(getAccount("Guest"))
            }
            _server
        }

    /**
     * Shares the _authState cache with authState, so this is the last loaded access token and is
     * never refreshed here.
     */
    val token: String?
        get() = synchronized(accessLock) {
            if (_authState == null) {
                _authState = getAuthState(getAccount("Guest"))
            }
            _authState?.accessToken
        }

    // Runs the call, retrying up to [retries] more times when it throws
    private inline fun <T> executeWithRetry(retries: Int = 2, call: () -> T): T? {
        // With the default retries = 2 the call runs up to three times (attempts 0, 1, 2), and
        // only the third exception is rethrown. A null result counts as success and is returned at
        // once.
        for (attempt in 0..retries) {
            try {
                return call()
            } catch (e: Exception) {
                if (attempt >= retries) {
                    throw e
                }
            }
        }
        // Reached only when retries is negative, because 0..-1 is an empty range and the call
        // never runs.
        return null
    }

    /**
     * The username is used only when a new account has to be created. The account is looked up
     * again when none is cached, or when the cached one is "Guest" while accounts exist. Example:
     * cached "Guest", accounts [a, b], preference "current_account_name" = "b" gives b; with no
     * matching preference, a is picked.
     */
    private fun getAccount(username: String): Account? {
        synchronized(accessLock) {
            if (_account == null || (getAccounts().isNotEmpty() && _account!!.name == "Guest")) {
                val accounts = executeWithRetry { accountManager?.getAccountsByType("com.selsavan.auth.login") }
                if (accounts != null && accounts.isNotEmpty()){
                    val appSettings = DomoApplication.getApplicationComponent().globalPreferences
                    val accountName = appSettings.getString("current_account_name", null)
                    _account = accounts.find { TextUtils.equals(accountName, it.name) } ?: accounts.first()
                    return _account
                }
                // With no accounts of this type, a new one is created, named after the given
                // username; the getters in this class pass "Guest".
                _account = createAccount(username)
            }
            return _account
        }
    }

    /**
     * Reads the account store directly each time and bypasses the cache; a missing value gives
     * null.
     */
    fun getAuthState(account: Account?) : AuthState? {
        synchronized(accessLock) {
            return executeWithRetry { accountManager?.getUserData(account, "bAuthState") }
                ?.let { AuthState.jsonDeserialize(it) }
        }
    }

    fun getAuthenticatedUser(account: Account?) : AuthenticatedUser? {
        synchronized(accessLock) {
            var serialized: String? = null
            executeWithRetry {
                serialized = executeWithRetry { accountManager?.getUserData(account, "account_authenticated_user_json") }
            }
            // A missing or empty JSON string gives null instead of parsing.
            return if(!TextUtils.isEmpty(serialized)) DomoApplication.getGsonWithTypeAdapters().fromJson(serialized, AuthenticatedUser::class.java) else null
        }
    }

    fun getCustomerEnvironment(account: Account?) : CustomerEnvironment? {
        synchronized(accessLock){
            val gson = DomoApplication.getDefaultGson()
            val config = executeWithRetry { accountManager?.getUserData(account, "account_environment") }
            // When no environment is stored, Gson gets a null string and returns null.
            return gson.fromJson(config, CustomerEnvironment::class.java)
        }
    }

    fun getLegacySid(account: Account?) : String? {
        synchronized(accessLock){
            return executeWithRetry { accountManager?.getUserData(account, "account_auth_token") }
        }
    }

    fun getServer(account: Account?) : String? {
        synchronized(accessLock){
            return executeWithRetry { accountManager?.getUserData(account, "account_server") }
        }
    }

    /**
     * Unlike token, this reads the stored state for the given account on every call.
     */
    fun getToken(account: Account?): String? {
        synchronized(accessLock){
            return executeWithRetry { accountManager?.getUserData(account, "bAuthState") }
                ?.let { AuthState.jsonDeserialize(it).accessToken }
        }
    }

    private fun createAccount(username: String): Account {
        return createAccountHelper(username, true)
    }

    /**
     * Adds the account with no password. On success it becomes the cached account and gets a fresh
     * toe id. If the add returns false, accountManager is null, or a SecurityException escapes the
     * three attempts, any account with that name is removed and the add is tried once more with
     * retryOnFailure off. After a second failure the Account object is still returned, but
     * _account is not set.
     */
    private fun createAccountHelper(username: String, retryOnFailure: Boolean): Account {
        synchronized(accessLock) {
            val newAccount = Account(username, "com.selsavan.auth.login")
            var result = false
            try {
                result = executeWithRetry { accountManager?.addAccountExplicitly(newAccount, null, null) } ?: false
                if(result) {
                    _account = newAccount
                    saveToe(generateToeSessionId(), newAccount)
                } else if(retryOnFailure) {
                    removeAccount(newAccount)
                    return createAccountHelper(username, false)
                }
            } catch(e: SecurityException) {
                if(retryOnFailure) {
                    removeAccount(newAccount)
                    return createAccountHelper(username, false)
                }
            }
            return newAccount
        }
    }

    /**
     * If the only account is "Guest", it is fully logged out and removed, and a new account is
     * created. Otherwise the account whose name equals username is reused, or a new one is
     * created. Example: accounts [Guest] with username "a@b-srv" removes Guest and creates
     * "a@b-srv".
     */
    private fun findOrCreateAccount(username: String): Account {
        synchronized(accessLock) {
            val accounts = executeWithRetry { accountManager?.getAccountsByType("com.selsavan.auth.login") }
            if (accounts != null && accounts.size == 1 && "Guest" == accounts[0].name) {
                logout(accounts[0])
                return createAccountHelper(username, true)
            }
            return accounts?.find { it.name == username } ?: createAccountHelper(username, true)
        }
    }

    private fun generateToeSessionId(): String {
        //Randomly generate toe id
        val uuid = BigInteger(50, SecureRandom()).toString(Character.MAX_RADIX)
        return uuid.uppercase(Locale.US)
    }

    /**
     * Failures, including one rethrown after three attempts, are only logged, so callers go on as
     * if removal succeeded.
     */
    private fun removeAccount(account: Account) {
        synchronized(accessLock) {
            try {
                executeWithRetry { accountManager?.removeAccountExplicitly(account) }
            } catch (e: Throwable){
                Timber.wtf(e, "failed to remove previous account")
            }
        }
    }

    /**
     * Like the other save methods, this sets the cache first and then the stored user data; a null
     * state is stored as a null string.
     */
    private fun saveAuthState(authState: AuthState?, account: Account) {
        synchronized(accessLock) {
            _authState = authState
            executeWithRetry { accountManager?.setUserData(account, "bAuthState", serializeAuthState(authState)) }
        }
    }

    private fun saveLegacySid(sid: String?, account: Account) {
        synchronized(accessLock) {
            _legacySid = sid
            executeWithRetry { accountManager?.setUserData(account, "account_auth_token", sid) }
        }
    }

    private fun saveProxyUser(isProxyUser: Boolean?, account: Account) {
        synchronized(accessLock) {
            _isProxyUser = isProxyUser
            // The flag is stored as the text "true" or "false", which isProxyUser parses back with
            // toBoolean.
            executeWithRetry { accountManager?.setUserData(account, "account_proxy_user", isProxyUser?.toString()) }
        }
    }

    private fun saveServer(server: String?, account: Account) {
        synchronized(accessLock) {
            _server = server
            executeWithRetry { accountManager?.setUserData(account, "account_server", server) }
        }
    }

    private fun saveToe(toe: String?, account: Account) {
        synchronized(accessLock) {
            _toe = toe
            executeWithRetry { accountManager?.setUserData(account, "account_toe", toe) }
        }
    }

    /**
     * The flag is written with commit, so it is on disk before onComplete runs. The key is
     * "encryptDB" followed by the cached account name. With no feature nothing is written, but
     * onComplete still runs.
     */
    private fun onEncryptDbFeatureLoaded(onComplete: () -> Unit, feature: Feature?) {
        if (feature != null) {
            val settings = DomoApplication.get().getSharedPreferences("instance.prefs", Context.MODE_PRIVATE)
            settings.edit().putBoolean("encryptDB${_account?.name}", feature.enabled == true).commit()
        }
        onComplete()
    }

    //Load the db encryption feature flag and store it for the current account
    fun checkForDBEncryption(onComplete: () -> Unit) { DomoApplication.getApplicationComponent().featureService.loadSingleFeature("android-encrypt-db", false) { feature -> onEncryptDbFeatureLoaded(onComplete, feature) } }

    /**
     * Resets only the in-memory copies: each getter reloads from AccountManager on its next read,
     * and a null _account makes getAccount resolve the current account again from preferences.
     */
    fun clearCaches() {
        _account = null
        _legacySid = null
        _customerEnvironment = null
        _server = null
        _authState = null
        _authenticatedUserResponse = null
        _isProxyUser = null
        _toe = null
    }

    /**
     * Blocks the calling thread on a latch until the renewal callback returns, so it must stay off
     * the main thread. Returns the new access token; null when preconditions fail, the server
     * rejects the request, or no one is logged in; and the stored token when rate-limited or after
     * an exception.
     */
    @WorkerThread
    fun forceAuthRefresh(): String? {
        synchronized(forceAuthRefreshLock) {
            if (DomoApplication.isLoggedIn()) {
                val account = getAccount("Guest")
                // At most one refresh per 30000 ms runs for this key, and a null requestCache
                // counts as rate-limited. Inside the window the stored access token is returned
                // without a network call.
                val rateLimitingBypassed = requestCache?.allowRequest("forceAuthRefresh", 30000) == true
                if(rateLimitingBypassed) {
                    try {
                        val authState = this.authState
                        val server = getServer(account)
                        val refreshToken = authState?.refreshToken
                        // Without a refresh token, server and account there is nothing to send, so
                        // null is returned before any network call.
                        if(refreshToken == null || server == null || account == null) {
                            Timber.wtf(Exception("forceAuthRefresh - preconditions not met, forcing refresh"), "forceAuthRefresh - preconditions not met, forcing refresh")
                            return null
                        }
                        // The latch turns the asynchronous renewal into a blocking call: await
                        // returns only after the callback has counted down.
                        val latch = CountDownLatch(1)
                        var jsonAuthState: AuthState? = null
                        var error: RetrofitError? = null
                        DomoApplication.getApplicationComponent().authenticationService.renewOauthToken(server, refreshToken) { authState, _, retrofitError ->
                            authState?.saveToAccountManager()
                            jsonAuthState = authState
                            error = retrofitError
                            latch.countDown()
                        }
                        latch.await()
                        val newAccessToken = jsonAuthState?.accessToken
                        // A server error or a response without an access token gives null; only a
                        // response with a token reaches the cookie clearing and saveAuthState
                        // below.
                        if (error != null || newAccessToken == null) {
                            if(error != null){
                                Timber.wtf(error, "forceAuthRefresh - server rejected request")
                            }
                            return null
                        }
                        val cookieManager = DomoApplication.getApplicationComponent().cookieManager
                        // Cookies are cleared only when the app's cookie manager is the WebKit
                        // proxy type; other implementations keep theirs.
                        if (cookieManager is WebkitCookieManagerProxy) {
                            cookieManager.removeAll()
                        }
                        // Stores the new state both in the cache and under "bAuthState" for this
                        // account.
                        saveAuthState(jsonAuthState, account)
                        return newAccessToken
                    } catch(t: Throwable) {
                        Timber.wtf(t, "forceAuthRefresh - Failed to refresh token - error")
                    }
                    // After any exception, falls back to whatever access token is stored for the
                    // account.
                    return getAuthState(account)?.accessToken
                }
                Timber.wtf(Exception("forceAuthRefresh - We're skipping auth refresh because we've attempted this in the last 30 seconds"), "forceAuthRefresh - We're skipping auth refresh because we've attempted this in the last 30 seconds")
                val authState = getAuthState(account)
                return authState?.accessToken
            } else {
                // When not logged in, one reason is logged unless mocks are running; the checks
                // run in order, and the first one that matches picks the message.
                if (!TestUtils.isRunningMocks) {
                    val authManager = DomoApplication.getApplicationComponent().authManager
                    val errorMessage = when {
                        DomoApplication.getCurrentUser() == null ->
                            "forceAuthRefresh - not logged in because we didn't have a current user"
                        TextUtils.isEmpty(authManager.authState?.accessToken) ->
                            "forceAuthRefresh - not logged in because previous sid was empty"
                        else ->
                            "forceAuthRefresh - not logged in because api endpoint was missing"
                    }
                    Timber.wtf(Exception(errorMessage), errorMessage)
                }
                return null
            }
        }
    }

    /**
     * Picks the first account that has a stored user and whose stored server equals domain
     * exactly. The comparison is text-only and case-sensitive, so a server saved with a scheme
     * won't match a bare host.
     */
    fun getAccountForDeepLink(domain: String): Account? = getAccounts().firstOrNull {
        val user = getAuthenticatedUser(it)
        val server = getServer(it)
        user != null && TextUtils.equals(server, domain)
    }

    fun isRegisteredInstance(domain: String, userId: String) = getAccount(domain, userId) != null

    /**
     * Same matching as getAccountForDeepLink, plus the stored user's id must equal userId.
     */
    fun getAccount(domain: String, userId: String): Account? = getAccounts().firstOrNull {
        val user = getAuthenticatedUser(it)
        val server = getServer(it)
        user != null && TextUtils.equals(server, domain) && TextUtils.equals(user.id, userId)
    }

    /**
     * Returns the cached account only when no listed account has the same name, and null
     * otherwise. Example: cached "x" with accounts [x, y] gives null; with accounts [y] it gives
     * x.
     */
    fun getAccountToLogoutFrom(): Account? {
        synchronized(accessLock){
            var accountToLogoutFrom: Account? = _account
            val accounts = executeWithRetry { accountManager?.getAccountsByType("com.selsavan.auth.login") }
            if (accounts != null && accounts.isNotEmpty()){
                for (acc in accounts) {
                    if (TextUtils.equals(accountToLogoutFrom?.name, acc.name)) {
                        accountToLogoutFrom = null
                        break
                    }
                }
            }
            return accountToLogoutFrom
        }
    }

    /**
     * A null accountManager or null result gives an empty array; an exception on the third attempt
     * still propagates.
     */
    fun getAccounts(): Array<Account> = synchronized(accessLock){
        executeWithRetry { accountManager?.getAccountsByType("com.selsavan.auth.login") } ?: emptyArray()
    }

    /**
     * The default argument is evaluated on each call, so it resolves the current account then.
     * Nothing stored gives 0, and a non-numeric value makes toInt throw.
     */
    fun getPushNotificationExclusions(forAccount: Account? = getAccount("Guest")) : Int {
        synchronized(accessLock){
            val exclusions = executeWithRetry { accountManager?.getUserData(forAccount, "bAuthPushExclusions") }
            return exclusions?.toInt() ?: 0
        }
    }

    fun getToe(): String? {
        synchronized(accessLock){
            // Loaded once and cached; until a value is stored, every call reads the account store
            // again.
            _toe = _toe ?: executeWithRetry { accountManager?.getUserData(getAccount("Guest"), "account_toe") }
            return _toe
        }
    }

    /**
     * Reading authState loads the state if needed. When there is an access token, only the
     * in-memory state is dropped, and AccountManager is told to invalidate that token for this
     * account type.
     */
    fun invalidateAuthToken() {
        synchronized(accessLock){
            authState?.accessToken?.let { oldToken ->
                _authState = null
                executeWithRetry { accountManager?.invalidateAuthToken("com.selsavan.auth.login", oldToken)  }
            }
        }
    }

    fun isProxyUser(): Boolean {
        synchronized(accessLock){
            // toBoolean is true only for "true", ignoring case. Nothing stored leaves the cache
            // null, so the next call reads the store again.
            _isProxyUser = _isProxyUser ?: executeWithRetry { accountManager?.getUserData(getAccount("Guest"), "account_proxy_user") }?.toBoolean()
            return _isProxyUser ?: false
        }
    }

    fun isRequestToDomoServer(url: String): Boolean {
        val server = server ?: return true
        val serverHost = hostOf(server) ?: return false
        val requestHost = hostOf(url) ?: return false
        return requestHost == serverHost || requestHost.endsWith(".$serverHost")
    }

    private fun hostOf(value: String): String? {
        val withScheme = if (value.contains("://")) value else "https://$value"
        return try {
            URI(withScheme.trim()).host?.lowercase(Locale.US)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * True only when the stored method JSON parses and is not password auth. When login was given
     * a null method, the stored text is "null". Gson turns that into null, reading isPasswordAuth
     * then throws, and the catch returns false.
     */
    fun isSsoUser(): Boolean {
        synchronized(accessLock) {
            val authMethodJson = executeWithRetry { accountManager?.getUserData(getAccount("Guest"), "account_method_json") }
            return if (authMethodJson == null) {
                false
            } else try {
                !DomoApplication.getGsonWithTypeAdapters().fromJson(authMethodJson, SupportedAuthenticationMethod::class.java).isPasswordAuth
            } catch(t: Throwable){
                Timber.wtf(t, "failed to deserialize the BUNDLE_ACCOUNT_AUTHENTICATION_METHOD_GSON in AccountAuthenticator")
                false
            }
        }
    }

    /**
     * Order matters here: the account is found or created and recorded as current before any data
     * is saved under it. setAuthenticatedUser also writes the AccountManager auth token.
     * onComplete is called only after the DB-encryption flag has loaded.
     */
    fun login(
            serverIn: String,
            authState: AuthState,
            authenticatedUser: AuthenticatedUser,
            supportedAuthenticationMethod: SupportedAuthenticationMethod?,
            isProxyUser: Boolean,
            onComplete: Action1<Intent>
    ) {
        val accountUsername = authenticatedUser.detail?.run {
            email + '-' + serverIn
        } ?: "App User-$serverIn"
        var server = serverIn

        val currentServer = _server
        // An empty serverIn is replaced by the cached server, when there is one, for the saved
        // server value only.
        if (TextUtils.isEmpty(server) && !TextUtils.isEmpty(currentServer) && currentServer != null) {
            server = currentServer
        }
        val account = findOrCreateAccount(accountUsername)
        _account = account
        // The account name goes into two stores: global "current_account_name", which getAccount
        // reads, and the default preferences' "accountName". If CacheRegistry is missing, the
        // account has already been created and recorded before the exception.
        DomoApplication.getApplicationComponent().globalPreferences.edit().putString("current_account_name", account.name).apply()
        val domoProviders = CacheRegistry.instance ?: throw IllegalStateException("CacheRegistry not initialized")
        PreferenceManager.getDefaultSharedPreferences(domoProviders.context).edit().putString("accountName", account.name).apply()
        saveAuthState(authState, account)
        saveServer(server, account)

        //save all other data accounts.
        setAuthenticatedUser(authenticatedUser, authState, account)
        saveProxyUser(isProxyUser, account)
        saveToe(generateToeSessionId(), account)

        val authMethodJson = DomoApplication.getGsonWithTypeAdapters().toJson(supportedAuthenticationMethod)
        setAuthenticationMethodJson(authMethodJson, account)

        // The graph is reset before the asynchronous flag check. Providers and webview cookies are
        // reset only if an account is still cached when the flag returns.
        MultipleUserInstanceUtil.resetGraph()
        checkForDBEncryption {
            if (_account != null) {
                MultipleUserInstanceUtil.resetProviders()
                setSidCookieForWebviews()
            }
            NotificationSettingsService.pushRegistered = false
            val intent = Intent()
            val accountName = accountUsername
            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName)
            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.selsavan.auth.login")
            intent.putExtra(AccountManager.KEY_AUTHTOKEN, authState.accessToken)
            onComplete.run(intent)
        }
    }

    /**
     * Server, user and refresh token are read before the keys are cleared, so the returned
     * RemovedAccount still carries them. A null argument resolves the current account, which may
     * first create a "Guest" account when none exists. _account is cleared whichever account was
     * logged out.
     */
    fun logout(accIn: Account?): RemovedAccount? {
        val account = accIn ?: getAccount("Guest")
        if (account != null) {
            val server = getServer(account)
            val authenticatedUser = getAuthenticatedUser(account)
            val refreshToken = getAuthState(account)?.refreshToken

            //clear all the saved values in accounts
            saveLegacySid(null, account)
            saveCustomerEnvironment(null, account)
            saveAuthState(null, account)
            saveServer(null, account)
            saveAuthState(null, account)
            // A null user skips updateAuthState, so the AccountManager auth token is left as it
            // is.
            setAuthenticatedUser(null, null, account)
            saveProxyUser(null, account)
            saveToe(null, account)
            try {
                removeAccount(account)
            } catch(ignored: Exception) {
            }
            _account = null
            return RemovedAccount(account, authenticatedUser, server, refreshToken)
        } else {
            return null
        }
    }

    /**
     * Returns null when there are no accounts. Otherwise it holds one RemovedAccount for each
     * account, in the order AccountManager listed them.
     */
    fun logoutAll(): Array<RemovedAccount?>? {
        var accountsLoggedOutFrom: Array<RemovedAccount?>? = null
        val existingAccounts = getAccounts()
        for(account in existingAccounts) {
            val removedAccount = logout(account)
            accountsLoggedOutFrom = ArrayUtils.add(accountsLoggedOutFrom, removedAccount)
        }
        return accountsLoggedOutFrom
    }
    
    fun saveCustomerEnvironment(customerEnvironment: CustomerEnvironment?, account: Account) {
        synchronized(accessLock){
            _customerEnvironment = customerEnvironment
            // A null environment is stored as Gson's "null" text, which getCustomerEnvironment
            // reads back as null.
            executeWithRetry { accountManager?.setUserData(account, "account_environment", DomoApplication.getDefaultGson().toJson(customerEnvironment)) }
        }
    }
    
    /**
     * Does nothing when there is no current account.
     */
    fun setAuthenticatedUser(authenticatedUser: AuthenticatedUser?, authState: AuthState?) {
        account?.let { account -> setAuthenticatedUser(authenticatedUser, authState, account) }
    }
    
    /**
     * A non-null user also writes the auth state and AccountManager's "domo" auth token through
     * updateAuthState.
     */
    private fun setAuthenticatedUser(authenticatedUser: AuthenticatedUser?, authState: AuthState?, account: Account) {
        synchronized(accessLock){
            _authenticatedUserResponse = authenticatedUser
            executeWithRetry { accountManager?.setUserData(account, "account_authenticated_user_json", DomoApplication.getGsonWithTypeAdapters().toJson(authenticatedUser)) }
            if(authenticatedUser != null) updateAuthState(authState, account)
        }
    }

    fun setAuthenticationMethodJson(authMethodJson: String, account: Account) {
        synchronized(accessLock){
            executeWithRetry { accountManager?.setUserData(account, "account_method_json", authMethodJson) }
        }
    }

    fun setPushNotificationExclusions(pushExclusions: Int, forAccount: Account? = getAccount("Guest")) {
        synchronized(accessLock){
            executeWithRetry { accountManager?.setUserData(forAccount, "bAuthPushExclusions", pushExclusions.toString()) }
        }
    }

    /**
     * Needs both a cached legacy sid and a customer environment, otherwise nothing is set.
     * Example: env "prod" and cust "acme" give
     * "DA-SID-prod-acme=<sid>;Path=/;Domain=.<domain>;Secure;HttpOnly". The environment value
     * "fastage1" selects the first domain.
     */
    fun setSidCookieForWebviews(setDomoSid: Boolean = false) {
        val legacySid = this.legacySid ?: return
        val customerEnvironment = this.customerEnvironment ?: return

        val cookieManager = DomoApplication.getApplicationComponent().cookieManager
        val sidCookieHeaderName = Phrase.from(DOMO_APP_COOKIE_HEADER)
                .put("env", customerEnvironment.environment)
                .put("cust", customerEnvironment.customer)
                .format().toString()
        val domain = if(customerEnvironment.environment == "fastage1") "service-test.example" else "service.example"
        val suffixTemplate = ";Path=/;Domain=.%s;Secure;HttpOnly"
        val suffix = suffixTemplate.format(domain)

        val setCookieString = "$sidCookieHeaderName=${legacySid}${suffix}"
        val setCookieList = mutableListOf<String>()
        setCookieList.add(setCookieString)
        
        // The optional "SID" cookie carries the same value and attributes as the named one.
        if(setDomoSid){
            setCookieList.add("SID=${legacySid}${suffix}")
        }

        // Passed as a Set-Cookie response header for the https origin of the chosen domain, so the
        // cookie manager stores both cookies for it.
        val map = mapOf( Pair("Set-Cookie", setCookieList))
        cookieManager.put(URI("https://$domain"), map)
    }

    /**
     * Records the selection in both preference stores and clears every cache. It then preloads
     * this account's auth state, sid, environment and server so the cookie can be set at once.
     * User, proxy flag and toe reload lazily. Always returns true, or throws when CacheRegistry is
     * missing.
     */
    fun switchAccount(account: Account): Boolean {
        synchronized(accessLock){
            val appSettings = DomoApplication.getApplicationComponent().globalPreferences
            appSettings.edit().putString("current_account_name", account.name).apply()
            val domoProviders = CacheRegistry.instance ?: throw IllegalStateException("CacheRegistry not initialized")
            PreferenceManager.getDefaultSharedPreferences(domoProviders.context).edit().putString("accountName", account.name).apply()
            clearCaches()
            _account = account
            _authState = getAuthState(account)
            _legacySid = getLegacySid(account)
            _customerEnvironment = getCustomerEnvironment(account)
            _server = getServer(account)
            _authState = getAuthState(account)
            setSidCookieForWebviews()
            return true
        }
    }

    /**
     * Writes the serialized state and AccountManager's "domo" auth token; a null state stores
     * nulls for both.
     */
    fun updateAuthState(authState: AuthState?, account: Account) {
        synchronized(accessLock) {
            _authState = authState
            executeWithRetry { accountManager?.setUserData(account, "bAuthState", serializeAuthState(authState)) }
            executeWithRetry { accountManager?.setAuthToken(account, "domo", authState?.accessToken) }
        }
    }

    companion object {
        /**
         * Phrase replaces the {env} and {cust} placeholders in setSidCookieForWebviews.
         */
        private const val DOMO_APP_COOKIE_HEADER = "DA-SID-{env}-{cust}"

        @JvmStatic
        fun getAuthenticationApi(server: String, path: String? = null): Api.Authentication {
            return getAuthRetrofit {
                var url = server
                if (!url.startsWith("https:")) {
                    url = "https://$url"
                }
                if (!path.isNullOrEmpty()) {
                    if (!path.startsWith("/")) {
                        url += "/"
                    }
                    url += path
                }
                if (!url.endsWith("/")) "$url/" else url
            }
        }

        @JvmStatic
        fun getAuthRetrofit(apiEndpoint: ApiEndpoint): Api.Authentication {
            return DomoApplication.getApplicationComponent().restAdapterFactory.create(apiEndpoint).create(Api.Authentication::class.java)
        }

        /**
         * Shared by every AuthManager instance; each field is filled lazily by its getter and
         * reset by clearCaches.
         */
        private var _account: Account? = null
        private var _legacySid: String? = null
        private var _customerEnvironment: CustomerEnvironment? = null
        private var _server: String? = null
        private var _authState: AuthState? = null
        private var _authenticatedUserResponse: AuthenticatedUser? = null
        private var _isProxyUser: Boolean? = null
        private var _toe: String? = null

        /**
         * A null state serializes to null.
         */
        @JvmStatic
        fun serializeAuthState(authState: AuthState?) = authState?.jsonSerializeString()
    }
}
