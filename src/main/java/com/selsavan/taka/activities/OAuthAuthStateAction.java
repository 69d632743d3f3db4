/*
 * Completes a fresh-token action on an OAuth auth state by forwarding the access token, the ID
 * token and any exception, together with the captured state and activity, to the activity's token
 * handler.
 */
package com.selsavan.taka.activities;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;

public final class OAuthAuthStateAction implements AuthState.AuthStateAction {
    public final AuthState authState;
    public final OAuthActivity activity;

    public OAuthAuthStateAction(AuthState authState, OAuthActivity oAuthActivity) {
        this.activity = oAuthActivity;
        this.authState = authState;
    }

    @Override // net.openid.appauth.AuthState.AuthStateAction
    public final void execute(String accessToken, String idToken, AuthorizationException authorizationException) {
        OAuthActivity.onFreshTokens(this.activity, this.authState, accessToken, idToken, authorizationException);
    }
}
