/*
 * Stand-in backend (see Backend): sign-in and session endpoints, as the app's Api.Authentication and
 * AuthenticationService call them. Tokens are OAuth 2 style; a bad grant is a 400 with the
 * "error"/"error_description" fields of the app's OAuthResponse.
 */
package com.selsavan.backend;

import com.google.gson.JsonObject;

import java.util.Map;

final class AuthApi {
    static final int TOKEN_LIFETIME_SECONDS = 3600;

    private AuthApi() {
    }

    static void register() {
        Backend.open("GET", "/api/identity/v1/authentication/method", c -> c.store.object("authentication"));
        Backend.open("POST", "/api/oauth2/token", AuthApi::token);
        Backend.open("GET", "/api/oauth2/revoke", c -> {
            c.store.revoke(c.query("refresh_token"));
            return null;
        });
        Backend.route("GET", "/api/content/v3/users/me", c -> currentUser(c.user()));
        Backend.route("GET", "/api/content/v1/mobile/environment", AuthApi::environment);
        Backend.route("GET", "/api/oauth2/sid", AuthApi::legacySid);
        Backend.open("POST", "/api/content/v2/authentication", AuthApi::exchangeLegacySid);
    }

    /** POST /api/oauth2/token: the password, refresh_token and domo_hmac grants. */
    private static Object token(Backend.Call call) {
        Map<String, String> form = call.form();
        String grant = String.valueOf(form.get("grant_type"));
        String userId;
        switch (grant) {
            case "password":
                userId = userIdForPassword(call.store, form.get("username"), form.get("password"));
                break;
            case "refresh_token":
                userId = call.store.userIdForRefreshToken(String.valueOf(form.get("refresh_token")));
                break;
            case "domo_hmac":
                userId = call.store.userIdForSession(String.valueOf(form.get("hmac")));
                break;
            default:
                throw oauthError("unsupported_grant_type", "Grant type " + grant + " is not supported");
        }
        if (userId == null) {
            throw oauthError("invalid_grant", "password".equals(grant)
                    ? "Bad credentials" : "Invalid or expired token");
        }
        JsonObject token = new JsonObject();
        token.addProperty("access_token", call.store.newAccessToken(userId));
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", TOKEN_LIFETIME_SECONDS);
        token.addProperty("refresh_token", "refresh_token".equals(grant)
                ? form.get("refresh_token") : call.store.newRefreshToken(userId));
        token.addProperty("scope", form.getOrDefault("scope", "domo domoapps"));
        return token;
    }

    private static String userIdForPassword(Store store, String email, String password) {
        for (var element : store.list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("email").getAsString().equalsIgnoreCase(String.valueOf(email))
                    && user.get("password").getAsString().equals(password)
                    && (!user.has("active") || user.get("active").getAsBoolean())) {
                return Store.id(user);
            }
        }
        return null;
    }

    private static Backend.Failure oauthError(String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return new Backend.Failure(400, body);
    }

    /** The signed-in user as the app's AuthenticatedUser reads it (users/me?includeDetails=true). */
    static JsonObject currentUser(JsonObject user) {
        JsonObject me = new JsonObject();
        for (String key : new String[]{"id", "displayName", "avatarKey", "role", "roleId"}) {
            me.add(key, user.get(key));
        }
        JsonObject detail = new JsonObject();
        for (String key : new String[]{"title", "email", "phoneNumber", "pending", "active", "created"}) {
            detail.add(key, user.get(key));
        }
        me.add("detail", detail);
        return me;
    }

    private static Object environment(Backend.Call call) {
        JsonObject customer = call.store.object("customer");
        JsonObject environment = new JsonObject();
        environment.add("environment", customer.get("environment"));
        environment.add("locale", customer.get("locale"));
        environment.add("customer", customer.get("id"));
        environment.add("domoappsDomain", customer.get("domoappsDomain"));
        environment.addProperty("isSaaSaas", false);
        return environment;
    }

    /** GET /api/oauth2/sid: details of the caller's token, with a legacy session id ("sid"). */
    private static Object legacySid(Backend.Call call) {
        String userId = call.userId();
        JsonObject details = new JsonObject();
        details.addProperty("active", true);
        details.addProperty("token_type", "bearer");
        details.addProperty("sub", userId);
        details.addProperty("iss", "https://" + call.store.host);
        details.addProperty("sid", call.store.newSession(userId));
        return details;
    }

    /** POST api/content/v2/authentication: a legacy session id (X-DOMO-AUTHENTICATION) for a session token. */
    private static Object exchangeLegacySid(Backend.Call call) {
        String userId = call.store.userIdForSession(String.valueOf(call.header("X-DOMO-AUTHENTICATION")));
        if (userId == null) {
            throw new Backend.Failure(401, "Invalid session");
        }
        JsonObject user = call.store.get("users", userId);
        JsonObject renewed = new JsonObject();
        renewed.addProperty("success", true);
        renewed.addProperty("sessionToken", call.store.newSession(userId));
        renewed.addProperty("userId", userId);
        renewed.add("userRole", user.get("role"));
        return renewed;
    }
}
