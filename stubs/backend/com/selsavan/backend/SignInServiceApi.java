/*
 * Stand-in backend (see Backend): the sign-in of an instance whose authentication is a sign-in
 * service of its own ("authentication": {"type": "sso", "details": {"url": ...}}), a plain stand-in of
 * that service. The OAuth authorization request (the app's OAuthActivity, through the browser) is kept
 * under "authorizations" and sent on to the service's URL; there the browser signs the user in with
 * HTTP basic authentication (the user's name and password at the instance) and is sent back to the
 * request's redirect URI with a one-time code and the request's state. The token endpoint (AuthApi)
 * trades the code, checked against its request (client, redirect URI, PKCE verifier), for tokens.
 */
package com.selsavan.backend;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;

final class SignInServiceApi {
    private SignInServiceApi() {
    }

    static void register() {
        Backend.open("GET", "/api/oauth2/authorize", SignInServiceApi::authorize);
        Backend.open("GET", "/sso/signin", SignInServiceApi::signIn);
    }

    /** GET oauth2/authorize: the request is kept and the browser goes on to the instance's sign-in service. */
    private static Object authorize(Backend.Call call) {
        JsonObject authentication = call.store.object("authentication");
        JsonObject details = authentication.getAsJsonObject("details");
        if (details == null || !details.has("url")) {
            throw new Backend.Failure(400, "This instance signs in with a password");
        }
        if (!"code".equals(call.query("response_type")) || call.query("client_id") == null || call.query("redirect_uri") == null) {
            throw new Backend.Failure(400, "A code request with a client and a redirect URI is required");
        }
        JsonObject authorization = new JsonObject();
        authorization.addProperty("id", Store.randomToken());
        for (String key : new String[]{"client_id", "redirect_uri", "state", "code_challenge", "code_challenge_method"}) {
            authorization.addProperty(key, call.query(key));
        }
        call.store.list("authorizations").add(authorization);
        return new Backend.Bare(302, "Location", details.get("url").getAsString() + "?authorization=" + authorization.get("id").getAsString());
    }

    /** GET sso/signin?authorization=: asks for the user's name and password; signed in, back to the app with a code. */
    private static Object signIn(Backend.Call call) {
        JsonObject authorization = call.store.find("authorizations", String.valueOf(call.query("authorization")));
        if (authorization == null) {
            throw new Backend.Failure(400, "This sign-in request is not known or was used");
        }
        String basic = call.header("Authorization");
        String userId = null;
        if (basic != null && basic.startsWith("Basic ")) {
            String[] credentials = new String(Base64.getDecoder().decode(basic.substring(6)), StandardCharsets.UTF_8).split(":", 2);
            userId = credentials.length == 2 ? AuthApi.userIdForPassword(call.store, credentials[0], credentials[1]) : null;
        }
        if (userId == null) {
            return new Backend.Bare(401, "WWW-Authenticate", "Basic realm=\"" + call.store.object("customer").get("name").getAsString() + "\"");
        }
        call.store.list("authorizations").remove(authorization);
        authorization.addProperty("id", Store.randomToken());
        authorization.addProperty("userId", userId);
        call.store.list("authorizationCodes").add(authorization);
        String state = Store.string(authorization, "state");
        return new Backend.Bare(302, "Location", authorization.get("redirect_uri").getAsString() + "?code=" + authorization.get("id").getAsString()
                + (state == null ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8)));
    }

    /** The user of an authorization code, which is used up; its client, redirect URI and PKCE verifier must match its request. */
    static String userIdForCode(Store store, Map<String, String> form) {
        JsonObject code = store.find("authorizationCodes", String.valueOf(form.get("code")));
        if (code == null) {
            return null;
        }
        store.list("authorizationCodes").remove(code);
        String challenge = Store.string(code, "code_challenge");
        String verifier = form.get("code_verifier");
        boolean proved = challenge == null || verifier != null && challenge.equals(
                "S256".equals(Store.string(code, "code_challenge_method")) ? s256(verifier) : verifier);
        if (!proved || !code.get("client_id").getAsString().equals(form.get("client_id"))
                || !code.get("redirect_uri").getAsString().equals(form.get("redirect_uri"))) {
            throw AuthApi.oauthError("invalid_grant", "The code was issued for another request");
        }
        return code.get("userId").getAsString();
    }

    private static String s256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
