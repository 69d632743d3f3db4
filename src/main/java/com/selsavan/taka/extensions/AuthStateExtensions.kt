/*
 * Loads and saves an AppAuth AuthState through the application's authManager. Loading returns the
 * stored state, or a new one bound to OAuth endpoints built from the domain or the stored server.
 * Saving writes only when the manager holds an account.
 */
package com.selsavan.taka.extensions

import android.net.Uri
import android.text.TextUtils
import com.selsavan.taka.DomoApplication
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration

fun loadAuthStateFromAccountManager(domain: String?): AuthState {
    val serviceConfig = createServiceConfig(domain)
    return getAuthState(serviceConfig)
}

fun AuthState.saveToAccountManager() = updateAccountManager(this)

/**
 * serviceConfig is used only when authManager has no stored state.
 */
private fun getAuthState(serviceConfig: AuthorizationServiceConfiguration) =
    DomoApplication.getApplicationComponent().authManager.authState ?: AuthState(serviceConfig)

private fun updateAccountManager(authState: AuthState) {
    val authManager = DomoApplication.getApplicationComponent().authManager
    // With no account, nothing is written.
    authManager.account?.let { authManager.updateAuthState(authState, it) }
}

internal fun createServiceConfig(domain: String?): AuthorizationServiceConfiguration {
    // Falls back to the stored server when no domain is given
    val resolveServerUrl = { value: String? ->
        "https://" + if (TextUtils.isEmpty(value)) DomoApplication.getApplicationComponent().authManager.server else value
    }
    val server = resolveServerUrl(domain)
    val authEndpoint = "$server/api/oauth2/authorize"
    val tokenEndpoint = "$server/api/oauth2/token"
    return AuthorizationServiceConfiguration(Uri.parse(authEndpoint), Uri.parse(tokenEndpoint))
}
