/*
 * Holds four untyped values and serves two unrelated callback interfaces: an AppAuth token
 * response and an async HTTP connect completion. Each callback casts the four fields to a
 * different set of types, so an instance only works for the interface whose types match what its
 * creator stored.
 */
package com.selsavan.taka.activities;

import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.callback.HttpConnectCallback;
import com.koushikdutta.async.http.callback.RequestCallback;
import com.koushikdutta.async.parser.AsyncParser;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

public final class OAuthCallback implements AuthorizationService.TokenResponseCallback, HttpConnectCallback {
    /**
     * For the token callback these hold, in order, an AuthState, an AuthorizationException, an
     * AuthorizationService and an OAuthActivity; for the connect callback, an AsyncHttpClient, a
     * RequestCallback, a SimpleFuture and an AsyncParser.
     */
    public final Object owner;
    public final Object listener;
    public final Object pending;
    public final Object handler;

    public OAuthCallback(Object owner, Object listener, Object pending, Object handler) {
        this.owner = owner;
        this.listener = listener;
        this.pending = pending;
        this.handler = handler;
    }

    @Override // net.openid.appauth.AuthorizationService.TokenResponseCallback
    public final void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException authorizationException) {
        // Throws ClassCastException if the instance was built with the connect-callback types.
        OAuthActivity.onTokenResponse((AuthState) this.owner, (AuthorizationException) this.listener, (AuthorizationService) this.pending, (OAuthActivity) this.handler, tokenResponse, authorizationException);
    }

    @Override // com.koushikdutta.async.http.callback.HttpConnectCallback
    public final void onConnectCompleted(Exception exc, AsyncHttpResponse asyncHttpResponse) {
        // Passes the exception and response along with the four stored values; a field of the
        // wrong type throws at the cast, before the call is made.
        AsyncHttpClient.a((AsyncHttpClient) this.owner, (RequestCallback) this.listener, (SimpleFuture) this.pending, (AsyncParser) this.handler, exc, asyncHttpResponse);
    }
}
