/*
 * Bundles an AuthState, user, network error and exception; each defaults to null, so callers fill
 * only what applies.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.AuthenticatedUser
import com.selsavan.taka.network.RetrofitError

import net.openid.appauth.AuthState

data class AuthResult(
    val authState: AuthState? = null,
    val authenticatedUser: AuthenticatedUser? = null,
    val retrofitError: RetrofitError? = null,
    val exception: Throwable? = null
)
