/*
 * Signs a user in by obtaining OAuth tokens and then loading that user's details, for these paths:
 * username and password, a two-factor token and PIN, a session token (the hmac grant), a refresh
 * token, and a password reset. Each token path builds an AppAuth TokenRequest and makes a Retrofit
 * call for the same grant. The Retrofit reply is parsed into a TokenResponse, which updates an
 * AuthState loaded from the account manager. loadUserOrReturn then fetches the current user with
 * the new access token. Outcomes travel inside AuthResult as a state, a user, an HTTP error or an
 * exception. The public callback methods launch coroutines in GlobalScope on Dispatchers.Main and
 * unpack that AuthResult into their callback.
 */
package com.selsavan.taka.services

import com.selsavan.taka.extensions.createServiceConfig
import com.selsavan.taka.extensions.loadAuthStateFromAccountManager
import android.net.Uri
import android.text.TextUtils
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.activities.OAuthActivity
import com.selsavan.taka.model.AuthenticatedUser
import com.selsavan.taka.model.CurrentUserDetails
import com.selsavan.taka.model.TwoFactorAuthentication
import com.selsavan.taka.model.contracts.ContractUtils
import com.selsavan.taka.model.networkrequest.PasswordResetRequest
import com.selsavan.taka.model.networkrequest.TokenRenewalRequest
import com.selsavan.taka.model.networkresponse.OAuthResponse
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.network.authentication.AuthManager
import com.selsavan.taka.util.CustomerEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import okhttp3.ResponseBody
import retrofit2.Callback
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

class AuthenticationService : BaseService() {

    /**
     * Get the authentication api. If no server url is provided the server of the auth manager is used.
     *
     * @param server the server host.
     * @param path optional path handed to the api factory
     * @return the authentication api instance
     */
    private fun getAuthenticationApi(server: String? = null, path: String? = null): Api.Authentication {
        var host = server
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the server
        // held by the auth manager.
        if (TextUtils.isEmpty(host)) {
            host = DomoApplication.getApplicationComponent().authManager.server
        }
        // If the auth manager's server is null as well, an empty host string is handed to the
        // factory.
        return AuthManager.getAuthenticationApi(host ?: "", path)
    }

    /**
     * True only when server is non-null and its text contains "-ss."; a null server gives false.
     */
    private fun isExternalPublicationGroup(server: String?): Boolean = server?.contains("-ss.") ?: false

    /**
     * Apply password reset.
     */
    private suspend fun applyPasswordReset(
            server: String, passwordResetRequest: PasswordResetRequest, domoUserEmail: String?): AuthResult {

        // awaitResult suspends until the call finishes. It yields Ok for a successful response,
        // Error for a non-success HTTP status and Exception for a failure to get any response.
        val call = getAuthenticationApi(server).applyReset(passwordResetRequest)
        return when (val result = call.awaitResult()) {
            is Result.Ok -> {
                // An email supplied by the caller takes precedence; otherwise the user name from
                // the reset reply's loginUserAdapter is used.
                var userEmail: String? = domoUserEmail
                val sid = result.value.sid
                if (userEmail == null) {
                    userEmail = result.value.loginUserAdapter?.userName
                }

                when {
                    // A returned sid is preferred and resumes the session through the hmac grant.
                    // Without one, the user logs in with the email and the new password from the
                    // reset request. With neither, an empty AuthResult is returned and callers
                    // receive all nulls.
                    sid != null -> createSession(server, sid)
                    userEmail != null -> createSession(server, userEmail, passwordResetRequest.password)
                    else -> AuthResult()
                }
            }
            is Result.Error -> AuthResult(retrofitError = RetrofitError(result.response.code(), result.exception.response()?.errorBody()))
            is Result.Exception -> AuthResult(exception = result.exception)
        }
    }

    /**
     * Login using credentials provided from a token (oAuth 2fa code) and 2fa PIN.
     *
     * @param twoFactorAuthentication the 2fa authentication model
     * @param server                  the server to log into
     */
    private suspend fun createSessionTwoFactor(twoFactorAuthentication: TwoFactorAuthentication, server: String): AuthResult {

        // The token step runs first; the user lookup runs only if that step produced an AuthState.
        val oAuthResponse = createOAuthTokenFromTwoFactor(server, twoFactorAuthentication)
        return loadUserOrReturn(oAuthResponse, server)
    }

    private suspend fun loadAuthenticatedUser(authState: AuthState, server: String?): AuthResult {
        // Without an access token this returns an empty AuthResult with no error or exception, so
        // callers see all nulls.
        val token = authState.accessToken ?: return AuthResult()

        // For servers that match isExternalPublicationGroup, no network call is made: a user built
        // from constant values is paired with the given authState.
        if (isExternalPublicationGroup(server)) {
            val fakeDetails = CurrentUserDetails(null, "Domo User", null, null, null, null)
            val authenticatedUser = AuthenticatedUser("SAAS_SAAS", "Domo User", null, "SAAS_SAAS", null, fakeDetails)
            return AuthResult(authState, authenticatedUser)
        }

        // The access token goes in a Bearer Authorization header; the reply is mapped by
        // returnAuthResult.
        val call = getAuthenticationApi(server).getCurrentUserDetails("Bearer $token")
        return returnAuthResult(call.awaitResult(), authState)
    }

    /**
     * Renew the oAuth token for the provided refresh token.
     *
     * @param server       the server to renew against
     * @param renewalToken the renewal refresh token
     */
    private suspend fun renewOauthToken(server: String, renewalToken: String): AuthResult {
        // Same two-step chain as login: the refresh grant runs first, then the user lookup runs
        // with the refreshed state.
        val oauthResult = renewToken(server, renewalToken)
        return loadUserOrReturn(oauthResult, server)
    }

    /**
     * Renew the current a token using the refresh token.
     */
    private suspend fun renewToken(domain: String, refreshToken: String): AuthResult {
        // Only the configuration and the stored AuthState are used; the AuthorizationService in
        // the triple is ignored.
        val (_, serviceConfiguration, authState) = setupOAuthRequest(domain)
        val authenticationApi = getAuthenticationApi(domain)

        // This request is not sent. It exists so that TokenResponse.Builder in parseAuthResponse
        // can attach the parsed reply to a matching request. The network call below carries the
        // same grant and refresh token.
        val tokenRequest = TokenRequest.Builder(serviceConfiguration, OAuthActivity.ANDROID_CLIENT_ID)
                .setGrantType(GRANT_REFRESH)
                .setRefreshToken(refreshToken)
                .build()

        val call = authenticationApi.refreshToken(GRANT_REFRESH, refreshToken)
        return parseAuthResponse(call.awaitResult(), tokenRequest, authState)
    }

    /**
     * Try to create a session
     *
     * @param legacySid the legacy sid to use to create the session
     * @param refreshSid true to exchange the legacy sid for a session token first
     */
    fun createSession(legacySid: String, server: String, refreshSid: Boolean,
                      callback: (authState: AuthState?, user: AuthenticatedUser?, retrofitError: RetrofitError?) -> Unit) {
        // The callback runs on the main thread after the suspending work completes.
        GlobalScope.async(Dispatchers.Main) {
            // When refreshSid is false, the legacy sid is used directly as the session token.
            // Otherwise it is exchanged first, and an exchange that fails for any reason yields
            // null.
            val sessionToken = if (!refreshSid) legacySid else exchangeLegacySid(legacySid, server)
            if (sessionToken == null) {
                // A failed exchange reaches the callback as three nulls, with no error detail.
                callback(null, null, null)
                return@async
            }
            // A thrown exception is wrapped in AuthResult. This callback has no exception
            // parameter, so such a failure arrives as three nulls.
            val result = try { createSession(server, sessionToken) } catch (e: Exception) { AuthResult(exception = e) }
            callback(result.authState, result.authenticatedUser, result.retrofitError)
        }
    }

    /**
     * Try to log in.
     *
     * @param server       the server to login against
     * @param username     the username
     * @param password     the password
     */
    private suspend fun createSession(
            server: String,
            username: String,
            password: String): AuthResult {

        // Password grant first, then the user lookup, exactly as with the other login paths.
        val oAuthResponse = usernamePasswordLogin(server, username, password)
        return loadUserOrReturn(oAuthResponse, server)
    }


    /**
     * Try to resume a session using a token.
     */
    internal suspend fun createSession(server: String, sessionToken: String): AuthResult {
        // The session token is traded for an OAuth token through the hmac grant before the user is
        // loaded.
        val oAuthResponse = convertSidToAuthToken(server, sessionToken)
        return loadUserOrReturn(oAuthResponse, server)
    }

    /**
     * Attempts to use domo_hmac token to retrieve a real oAuth token.
     */
    private suspend fun convertSidToAuthToken(domain: String, sessionToken: String): AuthResult {
        val (_, serviceConfiguration, authState) = setupOAuthRequest(domain)
        val authenticationApi = getAuthenticationApi(domain)

        // Create token request to generate an oAuth token from session one.
        val additionalParams = ContractUtils.newMapOfPairs(
                "hmac", sessionToken,
                "access_type", ACCESS_TYPE)

        // The session token travels as the "hmac" additional parameter, alongside the offline
        // access type. There is no refresh token because this starts a new grant.
        val tokenRequest = TokenRequest.Builder(serviceConfiguration, OAuthActivity.ANDROID_CLIENT_ID)
                .setGrantType(GRANT_TYPE_HMAC)
                .setRefreshToken(null)
                .setScope(SCOPE)
                .setAdditionalParameters(additionalParams)
                .build()

        // The same grant, token, client id, scope and access type sent over Retrofit produce the
        // actual reply.
        val call = authenticationApi.createTokenFromSid(
                GRANT_TYPE_HMAC, sessionToken, OAuthActivity.ANDROID_CLIENT_ID, SCOPE, ACCESS_TYPE)

        return parseAuthResponse(call.awaitResult(), tokenRequest, authState)
    }

    /**
     * Attempts to use domo_tfa token to retrieve a real oAuth token.
     */
    private suspend fun createOAuthTokenFromTwoFactor(
            server: String, twoFactorAuthentication: TwoFactorAuthentication): AuthResult {

        // The stored AuthState for this server is updated in place when the token call succeeds.
        val (_, serviceConfiguration, authState) = setupOAuthRequest(server)
        val authenticationApi = getAuthenticationApi(server)

        // Handle the oAuth stuff.
        val additionalParams = hashMapOf<String, String>()
        additionalParams["access_type"] = ACCESS_TYPE
        // The two-factor token and PIN go into the request parameters; they are also passed
        // individually to the Retrofit call below.
        additionalParams["factor_token"] = twoFactorAuthentication.token
        additionalParams["factor_code"] = twoFactorAuthentication.code

        val tokenRequest = TokenRequest.Builder(serviceConfiguration, OAuthActivity.ANDROID_CLIENT_ID)
                .setGrantType(GRANT_TYPE_2FA)
                .setRefreshToken(null)
                .setScope(SCOPE)
                .setAdditionalParameters(additionalParams)
                .build()

        // Grant type domo_tfa with the factor token and code; the reply is parsed exactly like the
        // password and hmac grants.
        val call = authenticationApi.createTokenTwoFactor(
                GRANT_TYPE_2FA, twoFactorAuthentication.token, twoFactorAuthentication.code,
                OAuthActivity.ANDROID_CLIENT_ID, SCOPE, ACCESS_TYPE)

        return parseAuthResponse(call.awaitResult(), tokenRequest, authState)
    }

    /**
     * Exchange a legacy sid for a session token
     */
    internal suspend fun exchangeLegacySid(sid: String, domain: String): String? {
        val api: Api.Authentication = getAuthenticationApi(domain)
        // The sid is sent both as the first argument and inside the renewal body, paired with the
        // literal "exptoken".
        val call = api.refreshLegacyAuth(sid, TokenRenewalRequest("exptoken", sid))
        // HTTP errors and exceptions are logged and both end in null.
        when (val result = call.awaitResult()) {
            is Result.Ok -> return result.value.sessionToken
            is Result.Error -> Timber.e("Error exchanging legacy sid: ${result.response}")
            is Result.Exception -> Timber.e(result.exception, "Exception exchanging legacy sid")
        }
        // Reached only after an Error or Exception result, each of which has already been logged.
        return null
    }

    /**
     * On success the AuthState is handed to loadAuthenticatedUser, whose own result, whether a
     * user or an error, is returned unchanged.
     */
    private suspend fun loadUserOrReturn(authResult: AuthResult, server: String?): AuthResult {
        // A missing authState means the token step failed. Its retrofitError and exception are
        // carried over.
        return authResult.authState?.let { loadAuthenticatedUser(it, server) } ?: AuthResult(retrofitError = authResult.retrofitError, exception = authResult.exception)
    }

    /**
     * Converts a Retrofit token reply into AuthResult. Ok updates and returns the given authState;
     * Error and Exception return no state, so loadUserOrReturn stops there.
     */
    private fun parseAuthResponse(result: Result<OAuthResponse>, tokenRequest: TokenRequest, authState: AuthState): AuthResult {
        return when (result) {
            is Result.Ok -> {
                val response = result.value
                // The OAuthResponse is serialized back to JSON with the default Gson so that
                // AppAuth can parse it as a standard token response. Any field the Gson mapping
                // drops is therefore missing from the TokenResponse.
                val tokenResponse = TokenResponse.Builder(tokenRequest)
                        .fromResponseJsonString(DomoApplication.getDefaultGson().toJson(response))
                        .build()

                // Passing a null exception records a successful token exchange, and the state
                // takes on the new access token and refresh token from the response.
                authState.update(tokenResponse, null)
                AuthResult(authState = authState)
            }
            is Result.Error -> {
                // The status code comes from the HTTP response; the error body comes from the
                // HttpException's response, which may be null.
                val retrofitError = RetrofitError(result.response.code(), result.exception.response()?.errorBody())
                AuthResult(retrofitError = retrofitError)
            }
            is Result.Exception -> AuthResult(exception = result.exception)
        }
    }

    /**
     * Runs in this order: the legacy sid is requested first and overwrites legacySid, even with
     * null on failure. Then the customer environment is requested, and then the webview cookie is
     * set using setDomoSid.
     */
    suspend fun refreshEnvironmentDetails(setDomoSid: Boolean = false) {
        with(DomoApplication.getApplicationComponent().authManager) {
            legacySid = requestLegacyToken()
            requestCustomerEnvironmentDetails()
            setSidCookieForWebviews(setDomoSid)
        }
    }

    /**
     * Request customer environment details for our authenticated user if it's null.
     */
    private suspend fun requestCustomerEnvironmentDetails(): CustomerEnvironment? = with(DomoApplication.getApplicationComponent().authManager) {

        // Without an account there is nothing to save against, so null is returned and no request
        // is made.
        val account = account ?: return null
        val environment = customerEnvironment
        // A cached environment short-circuits the request, so the network is hit only while
        // customerEnvironment is null.
        if (environment != null) return@with environment

        val call = getAuthenticationApi().getCustomerEnvironmentDetails("Bearer " + token)
        when (val result = call.awaitResult()) {
            is Result.Ok -> {
                // The fetched environment is saved for this account before it is returned.
                saveCustomerEnvironment(result.value, account)
                return result.value
            }
            is Result.Error -> {
                Timber.e("Error getting customer environment details: ${result.response}")
            }
            is Result.Exception -> {
                Timber.e(result.exception, "Exception getting customer environment details")
            }
        }
        // HTTP errors and exceptions are logged here and end in null.
        return@with null
    }

    /**
     * Request the users legacy token.
     */
    private suspend fun requestLegacyToken(): String? {
        // Uses whatever token the auth manager currently holds, with the default server from
        // getAuthenticationApi.
        val authToken = DomoApplication.getApplicationComponent().authManager.token
        val call = getAuthenticationApi().getLegacyToken("Bearer $authToken")
        when (val result = call.awaitResult()) {
            is Result.Ok -> return result.value.sid
            is Result.Error -> {
                Timber.e("Error requesting legacy token: ${result.response}")
            }
            is Result.Exception -> {
                Timber.e(result.exception, "Error requesting legacy token")
            }
        }
        return null
    }

    /**
     * Pairs a fetched user with the authState on success; on failure the state is dropped and only
     * the error or exception is kept.
     */
    private fun returnAuthResult(result: Result<AuthenticatedUser>, authState: AuthState): AuthResult {
        return when (result) {
            is Result.Ok -> AuthResult(authState, result.value)
            is Result.Error -> {
                val retrofitError = RetrofitError(result.response.code(), result.exception.response()?.errorBody())
                AuthResult(retrofitError = retrofitError)
            }
            is Result.Exception -> AuthResult(exception = result.exception)
        }
    }

    private fun setupOAuthRequest(server: String): Triple<AuthorizationService, AuthorizationServiceConfiguration, AuthState> {
        val authorizationService = AuthorizationService(DomoApplication.get())
        val serviceConfiguration = createServiceConfig(server)
        // The AuthState is loaded per server, so each token call starts from the state stored for
        // that server.
        val authState = loadAuthStateFromAccountManager(server)

        AuthorizationRequest.Builder(serviceConfiguration, OAuthActivity.ANDROID_CLIENT_ID, "code", Uri.parse(OAuthActivity.ANDROID_REDIRECT_URL)).build()

        authorizationService.dispose()
        // The callers in this class destructure the triple and use only the configuration and the
        // AuthState.
        return Triple(authorizationService, serviceConfiguration, authState)
    }

    /**
     * Attempts a login using username and password.
     */
    private suspend fun usernamePasswordLogin(
            domain: String,
            username: String,
            password: String): AuthResult {

        // The username travels twice: in the AppAuth parameters and as its own argument to the
        // Retrofit call.
        val (_, serviceConfiguration, authState) = setupOAuthRequest(domain)
        val authenticationApi = getAuthenticationApi(domain)

        val additionalParams = ContractUtils.newMapOfPairs(
                "access_type", ACCESS_TYPE,
                "username", username)
        // The password is added to the same map after it is built; it is the map's third entry.
        additionalParams["password"] = password

        val tokenRequest = TokenRequest.Builder(serviceConfiguration, OAuthActivity.ANDROID_CLIENT_ID)
                .setGrantType(GRANT_TYPE_PASSWORD)
                .setRefreshToken(null)
                .setScope(SCOPE)
                .setAdditionalParameters(additionalParams)
                .build()

        val call = authenticationApi.createTokenPassword(
                GRANT_TYPE_PASSWORD, username, password,
                OAuthActivity.ANDROID_CLIENT_ID, SCOPE, ACCESS_TYPE)

        return parseAuthResponse(call.awaitResult(), tokenRequest, authState)
    }

    /**
     * Only this public method passes the exception on to its callback; the other login callbacks
     * take three arguments.
     */
    fun applyPasswordReset(
            server: String, passwordResetRequest: PasswordResetRequest, domoUserEmail: String?,
            callback: (authState: AuthState?, user: AuthenticatedUser?, retrofitError: RetrofitError?, exception: Throwable?) -> Unit) {
        GlobalScope.async(Dispatchers.Main) {
            // Any exception thrown during the reset or the follow-up login becomes
            // AuthResult(exception) instead of escaping the coroutine.
            val result = try { applyPasswordReset(server, passwordResetRequest, domoUserEmail) } catch (e: Exception) { AuthResult(exception = e) }
            callback(result.authState, result.authenticatedUser, result.retrofitError, result.exception)
        }
    }

    fun createSession(server: String, username: String, password: String,
                      callback: (authState: AuthState?, user: AuthenticatedUser?, retrofitError: RetrofitError?) -> Unit) {
        GlobalScope.async(Dispatchers.Main) {
            // Username and password login; thrown exceptions are wrapped, but the callback
            // receives only the state, user and HTTP error.
            val result = try { createSession(server, username, password) } catch (e: Exception) { AuthResult(exception = e) }
            callback(result.authState, result.authenticatedUser, result.retrofitError)
        }
    }

    fun createSessionTwoFactor(twoFactorAuthentication: TwoFactorAuthentication, server: String,
                               callback: (authState: AuthState?, user: AuthenticatedUser?, retrofitError: RetrofitError?) -> Unit) {
        GlobalScope.async(Dispatchers.Main) {
            // Runs the two-factor grant and the user lookup, with the same wrapping and the same
            // three-argument callback as the password login.
            val result = try { createSessionTwoFactor(twoFactorAuthentication, server) } catch (e: Exception) { AuthResult(exception = e) }
            callback(result.authState, result.authenticatedUser, result.retrofitError)
        }
    }

    fun loadAuthenticatedUser(
            authState: AuthState,server: String?,
            callback: (authState: AuthState?, user: AuthenticatedUser?, retrofitError: RetrofitError?) -> Unit) {
        GlobalScope.async(Dispatchers.Main) {
            // Unlike the other callback methods, this call is not wrapped in try and catch.
            val result = loadAuthenticatedUser(authState, server)
            callback(result.authState, result.authenticatedUser, result.retrofitError)
        }
    }

    fun renewOauthToken(server: String, renewToken: String,
                        callback: (authState: AuthState?, user: AuthenticatedUser?, retrofitError: RetrofitError?) -> Unit) {
        GlobalScope.async(Dispatchers.Main) {
            // The refresh token is exchanged for new tokens, and the user is then reloaded with
            // them.
            val result = try { renewOauthToken(server, renewToken) } catch (e: Exception) { AuthResult(exception = e) }
            callback(result.authState, result.authenticatedUser, result.retrofitError)
        }
    }

    fun refreshEnvironmentDetailsAsync(){
        // The environment refresh runs without a callback and with setDomoSid left at its false
        // default.
        GlobalScope.async(Dispatchers.Main) {
            refreshEnvironmentDetails()
        }
    }

    /**
     * Uses Retrofit's own enqueue rather than a coroutine; the outcome goes straight to the
     * caller's Callback.
     */
    fun revokeToken(token: String, server: String, callback: Callback<ResponseBody>) = getAuthenticationApi(server).revokeToken(token).enqueue(callback)

    /**
     * Checks a reset token against the given server; like revokeToken, the raw response body goes
     * to the caller's Callback.
     */
    fun verifyPasswordResetToken(server: String, resetToken: String, cb: Callback<ResponseBody>) = getAuthenticationApi(server).verifyPasswordResetLink(resetToken).enqueue(cb)

    companion object {
        const val ACCESS_TYPE = "offline"
        // Each grant constant is sent both in the AppAuth TokenRequest and in the matching
        // Retrofit call. SCOPE holds two space-separated scopes.
        const val GRANT_REFRESH = "refresh_token"
        const val GRANT_TYPE_2FA = "domo_tfa"
        const val GRANT_TYPE_HMAC = "domo_hmac"
        const val GRANT_TYPE_PASSWORD = "password"
        const val SCOPE = "domo domoapps"
    }
}
