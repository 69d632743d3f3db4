/*
 * Stand-in backend (see Backend): the in-memory state of one instance, a copy of its part of
 * seed.json, plus the sessions (access and refresh tokens) handed out since the last reset.
 * Collections are JSON arrays of objects with an "id"; the API classes read and change them here.
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class Store {
    private static final SecureRandom RANDOM = new SecureRandom();

    public final String host;
    public final JsonObject data;
    /** access token -> user id; refresh token -> user id; legacy session id -> user id */
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();

    Store(String host, JsonObject seed) {
        this.host = host;
        this.data = seed.deepCopy();
    }

    public static String id(JsonObject item) {
        return item.get("id").getAsString();
    }

    /** A string field of an item, null when it is absent or null. */
    public static String string(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
    }

    /** A top-level object of the instance ("customer", "authentication" ...), empty when not seeded. */
    public JsonObject object(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** A collection of the instance, empty when not seeded. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject find(String collection, String id) {
        for (JsonElement item : list(collection)) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The item, or a 404 for an unknown id. */
    public JsonObject get(String collection, String id) {
        JsonObject item = find(collection, id);
        if (item == null) {
            throw new Backend.Failure(404, "No " + collection + " with id " + id);
        }
        return item;
    }

    String userIdForToken(String accessToken) {
        return accessTokens.get(accessToken);
    }

    String userIdForRefreshToken(String refreshToken) {
        return refreshTokens.get(refreshToken);
    }

    String userIdForSession(String sessionId) {
        return sessions.get(sessionId);
    }

    String newAccessToken(String userId) {
        return put(accessTokens, userId);
    }

    String newRefreshToken(String userId) {
        return put(refreshTokens, userId);
    }

    String newSession(String userId) {
        return put(sessions, userId);
    }

    /** Ends the session of a refresh token and every access token of its user. */
    void revoke(String refreshToken) {
        String userId = refreshTokens.remove(refreshToken);
        accessTokens.values().removeIf(u -> u.equals(userId));
    }

    /** Makes every access token invalid, as when they expire; refresh tokens stay good. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    static String randomToken() {
        return new BigInteger(160, RANDOM).toString(36);
    }

    private static String put(Map<String, String> tokens, String userId) {
        String token = randomToken();
        tokens.put(token, userId);
        return token;
    }
}
