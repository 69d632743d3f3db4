/*
 * Stand-in backend (see Backend): sign-in and session endpoints, as the app's Api.Authentication and
 * AuthenticationService call them. Tokens are OAuth 2 style; a bad grant is a 400 with the
 * "error"/"error_description" fields of the app's OAuthResponse. A user with two-factor sign-in on
 * ("twoFactor") gets, for the right password, a 401 that carries a factor token and the masked phone
 * number an access code went to (kept under "twoFactorChallenges", as the text message would carry
 * it); the domo_tfa grant trades the token and that code for tokens. An instance that signs in
 * through its sign-in service (SignInServiceApi) takes the authorization_code grant.
 */
package com.selsavan.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

final class AuthApi {
    static final int TOKEN_LIFETIME_SECONDS = 3600;
    private static final SecureRandom RANDOM = new SecureRandom();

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
        Backend.open("PUT", "/api/identity/v1/password/reset", AuthApi::requestReset);
        Backend.open("GET", "/api/domoweb/auth/verifyReset", c -> {
            resetUserId(c.store, c.query("resetToken"));
            JsonObject ok = new JsonObject();
            ok.addProperty("success", true);
            return ok;
        });
        Backend.open("POST", "/api/domoweb/auth/login", AuthApi::applyReset);
    }

    /**
     * PUT password/reset?emailAddress=: for a known address, a reset token as the mailed link would
     * carry it (kept under "passwordResets"); the reply is the same for any address.
     */
    private static Object requestReset(Backend.Call call) {
        for (var element : call.store.list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("email").getAsString().equalsIgnoreCase(String.valueOf(call.query("emailAddress")))) {
                JsonObject reset = new JsonObject();
                reset.addProperty("id", Store.randomToken());
                reset.add("userId", user.get("id"));
                call.store.list("passwordResets").add(reset);
            }
        }
        return new JsonObject();
    }

    private static String resetUserId(Store store, String resetToken) {
        JsonObject reset = store.find("passwordResets", String.valueOf(resetToken));
        if (reset == null) {
            JsonObject error = new JsonObject();
            error.addProperty("success", false);
            error.addProperty("description", "This password reset link is not valid any more");
            error.addProperty("errorCode", "INVALID_RESET_TOKEN");
            throw new Backend.Failure(400, error);
        }
        return reset.get("userId").getAsString();
    }

    /** POST auth/login with the app's PasswordResetRequest: sets the password, signs in (a "sid"). */
    private static Object applyReset(Backend.Call call) {
        JsonObject request = call.json().getAsJsonObject();
        String token = request.has("resetToken") ? request.get("resetToken").getAsString() : null;
        JsonObject user = call.store.get("users", resetUserId(call.store, token));
        user.add("password", request.get("password"));
        call.store.list("passwordResets").remove(call.store.find("passwordResets", token));
        JsonObject login = new JsonObject();
        login.add("USER_ID", user.get("id"));
        login.add("USER_NAME", user.get("email"));
        login.add("USER_FULLNAME", user.get("displayName"));
        login.add("USER_ROLE", user.get("role"));
        JsonObject reply = new JsonObject();
        reply.add("user", login);
        reply.addProperty("sid", call.store.newSession(Store.id(user)));
        return reply;
    }

    /** POST /api/oauth2/token: the password, domo_tfa, authorization_code, refresh_token and domo_hmac grants. */
    private static Object token(Backend.Call call) {
        Map<String, String> form = call.form();
        String grant = String.valueOf(form.get("grant_type"));
        String userId;
        switch (grant) {
            case "password":
                userId = userIdForPassword(call.store, form.get("username"), form.get("password"));
                JsonObject user = userId == null ? null : call.store.get("users", userId);
                if (user != null && user.has("twoFactor") && user.get("twoFactor").getAsBoolean()) {
                    throw twoFactorChallenge(call.store, user);
                }
                break;
            case "domo_tfa":
                userId = userIdForAccessCode(call.store, String.valueOf(form.get("factor_token")), form.get("factor_code"));
                break;
            case "authorization_code":
                userId = SignInServiceApi.userIdForCode(call.store, form);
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

    static String userIdForPassword(Store store, String email, String password) {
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

    /** A new access code for the user, sent to their phone: the token it goes with, and where it went. */
    private static Backend.Failure twoFactorChallenge(Store store, JsonObject user) {
        String phone = user.get("phoneNumber").getAsString();
        JsonObject challenge = new JsonObject();
        challenge.addProperty("id", Store.randomToken());
        challenge.add("userId", user.get("id"));
        challenge.addProperty("phone", phone);
        challenge.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        store.list("twoFactorChallenges").add(challenge);
        JsonObject body = new JsonObject();
        body.addProperty("error", "two_factor_required");
        body.addProperty("error_description", "An access code was sent to the user's phone");
        body.add("factor_token", challenge.get("id"));
        body.addProperty("phone_mask", phone.replaceAll("\\d(?=.*\\d{2})", "*"));
        return new Backend.Failure(401, body);
    }

    /** The user of a factor token whose access code is right; the challenge is used up. A wrong code leaves it. */
    private static String userIdForAccessCode(Store store, String factorToken, String code) {
        JsonObject challenge = store.find("twoFactorChallenges", factorToken);
        if (challenge == null) {
            throw oauthError("invalid_grant", "Invalid or expired token");
        }
        if (!challenge.get("code").getAsString().equals(code)) {
            throw oauthError("invalid_grant", "The access code is not valid");
        }
        store.list("twoFactorChallenges").remove(challenge);
        return challenge.get("userId").getAsString();
    }

    static Backend.Failure oauthError(String error, String description) {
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
