/*
 * Runs an OAuth authorization-code login against a domain and returns the serialized auth state
 * plus the authenticated user to the caller. onCreate either launches an external AppAuth
 * authorization intent, whose result arrives in authLauncher, or loads the login page in an in-app
 * web view; if no activity can handle the external intent it falls back to the web view. In the
 * web view path the code arrives as an OauthCodeResult bus event, received only between onResume
 * and onPause. Both paths converge on exchangeCodeForToken and then loadUserDetails, and every
 * failure finishes with RESULT_CANCELED.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.databinding.LoginProgressBinding
import com.selsavan.taka.events.OauthCodeResult
import com.selsavan.taka.extensions.createServiceConfig
import com.selsavan.taka.extensions.loadAuthStateFromAccountManager
import com.selsavan.taka.views.SSOWebView
import com.squareup.otto.Subscribe
import java.util.ArrayList
import java.util.LinkedHashMap
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

class OAuthActivity : BaseActivity(), SSOWebView.PageFinishedListener {
    /**
     * Extras are read lazily, so the intent is only touched on first use, after the activity has
     * been created.
     */
    private val domain: String? by lazy { intent.getStringExtra("domain") }
    private val authUrl: String? by lazy { intent.getStringExtra("authUrl") }
    private val finishUrls: ArrayList<String>? by lazy { intent.getStringArrayListExtra("finishUrl") }
    private val internalWebView: Boolean by lazy { intent.getBooleanExtra("bInternalWebview", false) }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * result API requires; a result without a data intent leaves the activity open.
     */
    private val authLauncher : ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val data = result.data ?: return@registerForActivityResult

        val resp = AuthorizationResponse.fromIntent(data)
        val ex = AuthorizationException.fromIntent(data)

        // The stored state for this domain is updated with whichever of the response or exception
        // is present before deciding how to continue.
        val authState = loadAuthStateFromAccountManager(domain)
        authState.update(resp, ex)

        if (resp != null) {
            val authService = authorizationService()
            val tokenRequest = resp.createTokenExchangeRequest(additionalParameters)
            exchangeCodeForToken(authService, tokenRequest, authState, ex)
        } else {
            returnError()
        }
    }

    /**
     * Creates the authorization request for the code flow with the "domo domoapps" scope.
     */
    private fun authorizationRequest(serviceConfig: AuthorizationServiceConfiguration): AuthorizationRequest {
        // Each call builds a fresh request with its own state and PKCE code verifier, so a later
        // token exchange must reuse the exact request that opened the login page.
        return AuthorizationRequest.Builder(
            serviceConfig,
            ANDROID_CLIENT_ID,
            ResponseTypeValues.CODE,
            Uri.parse(ANDROID_REDIRECT_URL)
        ).apply {
            setScope("domo domoapps")
            setAdditionalParameters(additionalParameters)
        }.build()
    }

    private var sharedAuthService: AuthorizationService? = null
    /**
     * Holds the request whose URL was loaded in the web view so subscribeOauthCode can reuse its
     * code verifier and redirect URI; it stays null when an authUrl extra is supplied.
     */
    private var internalAuthRequest: AuthorizationRequest? = null

    private fun authorizationService(): AuthorizationService {
        // Created once on first use and reused by every path; onDestroy disposes it and clears the
        // reference.
        return sharedAuthService ?: AuthorizationService(this).also { sharedAuthService = it }
    }

    /**
     * Exchanges the authorization code for tokens, then loads the authenticated user.
     */
    private fun exchangeCodeForToken(
        authService: AuthorizationService,
        createTokenExchangeRequest: TokenRequest,
        authState: AuthState,
        ex: AuthorizationException?
    ) {
        // On success the state is updated and performActionWithFreshTokens must yield an access
        // token before the user is loaded; any null result cancels.
        authService.performTokenRequest(createTokenExchangeRequest) { response: TokenResponse?, _ ->
            if (response != null) {
                // exchange succeeded
                authState.update(response, ex)
                authState.performActionWithFreshTokens(authService) { accessToken, _, _ ->
                    if (accessToken != null) {
                        loadUserDetails(authState)
                    } else {
                        returnError()
                    }
                }
            } else {
                // authorization failed, check ex for more details
                returnError()
            }
        }
    }

    /**
     * Extra parameters sent with the authorization and token requests.
     */
    private val additionalParameters: Map<String, String>
        get() {
            // A new map is returned on every read; the same single entry goes into the
            // authorization request and both kinds of token request.
            val additionalParamsMap = mapOf<String, String>(
                "access_type" to "offline"
            )
            return additionalParamsMap
        }

    internal fun returnError() {
        // All failure paths in this class end here, so callers only see RESULT_CANCELED with no
        // data to explain the cause.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun loadUserDetails(authState: AuthState) {
        DomoApplication.getApplicationComponent().authenticationService
            .loadAuthenticatedUser(authState, domain) { _, authenticatedUser, _ ->
                if (authenticatedUser != null) {
                    val data = Intent()
                    // The state is stored as its JSON string so it fits in an intent extra;
                    // callers read it back with the AUTH_STATE key.
                    data.putExtra(AUTH_STATE, authState.jsonSerializeString())
                    data.putExtra(AUTHENTICATED_USER, authenticatedUser)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                } else {
                    returnError()
                }
            }
    }

    private lateinit var binding: LoginProgressBinding
    private var forceInternalWebView: Boolean = false

    /**
     * The login screen itself must be reachable without an existing session.
     */
    override fun activityRequiresAuth() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before startAuthentication because both branches change its
        // views.
        binding = LoginProgressBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        val serviceConfig = createServiceConfig(domain)
        startAuthentication(serviceConfig, authorizationService())
    }

    private fun startAuthentication(serviceConfig: AuthorizationServiceConfiguration, authService: AuthorizationService) {
        // Example: internalWebView is false and no browser exists, so the external launch throws,
        // forceInternalWebView becomes true, and the second call takes this branch, ending the
        // recursion after one retry.
        if (internalWebView || forceInternalWebView) {
            binding.loginScreen.visibility = View.GONE
            binding.internalWebview.visibility = View.VISIBLE
            setUpToolbar(binding.toolbar.root)
            showBackButtonOnToolbar(binding.toolbar.root)
            startInternalAuthentication(serviceConfig)
        } else {
            binding.loginScreen.visibility = View.VISIBLE
            startExternalAuthentication(serviceConfig, authService)
        }
    }

    private fun startExternalAuthentication(serviceConfig: AuthorizationServiceConfiguration, authService: AuthorizationService) {
        try {
            val intent = authService.getAuthorizationRequestIntent(authorizationRequest(serviceConfig))
            authLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            forceInternalWebView = true
            startAuthentication(serviceConfig, authService)
        }
    }

    private fun startInternalAuthentication(serviceConfig: AuthorizationServiceConfiguration) {
        // A supplied authUrl takes precedence; only a built request is kept for the later token
        // exchange.
        val url = authUrl ?: authorizationRequest(serviceConfig).also { internalAuthRequest = it }.toUri().toString()
        // The listener is attached only when finish URLs exist, so otherwise page loads never end
        // the activity.
        if (finishUrls?.isNotEmpty() == true) {
            //enable PageFinishedListener
            binding.activitySsoWebview.addPageFinishedListener(this)
        }
        binding.activitySsoWebview.loadUrl(url, LinkedHashMap())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is detached from its parent before it is destroyed so no view still holds
        // it.
        val parent: ViewGroup? = binding.activitySsoWebview.parent as ViewGroup?
        parent?.removeView(binding.activitySsoWebview)
        binding.activitySsoWebview.removeAllViews()
        binding.activitySsoWebview.destroy()
        sharedAuthService?.dispose()
        sharedAuthService = null
    }

    override fun onPageFinished(url: String?) {
        if (finishUrls?.isNotEmpty() == true) {
            finishUrls!!.forEach {
                if (url?.contains(it) == true) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        // Unregistering here pairs with onResume, so OAuth code events are delivered only while
        // the activity is in the foreground.
        DomoApplication.unregister(this)
    }

    public override fun onResume() {
        super.onResume()
        DomoApplication.register(this)
    }

    @Subscribe
    fun subscribeOauthCode(oauthCodeResut: OauthCodeResult) {
        val serviceConfig = createServiceConfig(domain)
        val authState = loadAuthStateFromAccountManager(domain)

        val authService = authorizationService()
        val authRequest = internalAuthRequest ?: authorizationRequest(serviceConfig)

        // The redirect URI, scope, client ID and code verifier are copied from the authorization
        // request that opened the login page, or from a newly built one.
        val tokenRequestExchange = TokenRequest.Builder(authRequest.configuration, authRequest.clientId)
            .setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
            .setRedirectUri(authRequest.redirectUri)
            .setScope(authRequest.scope)
            .setCodeVerifier(authRequest.codeVerifier)
            .setAuthorizationCode(oauthCodeResut.code)
            .setAdditionalParameters(additionalParameters)
            .build()

        exchangeCodeForToken(authService, tokenRequestExchange, authState, null)
    }

    companion object {
        @JvmField
        val AUTH_STATE = "authState"
        @JvmField
        val AUTHENTICATED_USER = "authenticatedUser"
        @JvmField
        val ANDROID_CLIENT_ID = "YOUR_ANDROID_CLIENT_ID"
        @JvmField
        val ANDROID_REDIRECT_URL = "exampleapp://authenticate"

        private const val RC_AUTH = 1998

        /**
         * JvmOverloads gives Java callers overloads for the defaults; the default empty finishUrl
         * list means no page-finished listener is attached.
         */
        @JvmOverloads
        @JvmStatic
        fun newIntent(
            activity: Activity,
            domain: String?,
            internalWebView: Boolean,
            authUrl: String? = null,
            finishUrl: ArrayList<String>? = ArrayList()
        ): Intent {
            return Intent(activity, OAuthActivity::class.java).apply {
                putExtra("domain", domain)
                putExtra("bInternalWebview", internalWebView)
                putExtra("authUrl", authUrl)
                putStringArrayListExtra("finishUrl", finishUrl)
            }
        }
    }
}
