/*
 * Stand-in backend (see Backend): what the app loads around sign-in and the home screen: feature
 * flags, company settings, the mobile app configuration (tabs) and the user's values in it,
 * customer state, authorities, customer and user properties, landings, and the heartbeat a signed-in
 * app in the foreground sends ("lastActive": per user, when and whether from the mobile app).
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AppApi {
    private static final String USER_VALUES = "/api/content/v1/mobile/apps/{appId}/configurations/{configurationId}/my-user-values/{key}";

    private AppApi() {
    }

    static void register() {
        // Features and authorities are called on a client that adds no token: they send their own header.
        Backend.route("GET", "/api/content/v3/features/{feature}", c -> feature(c.store, c.param("feature")));
        Backend.route("GET", "/companysettings", AppApi::companySettings);
        Backend.route("GET", "/api/ai/v1/settings/general", c -> c.store.object("aiSettings"));
        Backend.route("GET", "/api/authorization/v1/authorities/me",
                c -> c.store.get("roles", c.user().get("roleId").getAsString()).get("authorities"));
        Backend.route("GET", "/api/content/v1/mobile/apps/{appId}", AppApi::app);
        Backend.route("GET", USER_VALUES, c -> {
            JsonElement value = userValues(c).get(c.param("key"));
            if (value == null) {
                throw new Backend.Failure(404, "No value " + c.param("key"));
            }
            return value;
        });
        Backend.route("PUT", USER_VALUES, c -> {
            userValues(c).add(c.param("key"), c.json());
            return c.json();
        });
        Backend.route("DELETE", USER_VALUES, c -> {
            userValues(c).remove(c.param("key"));
            return null;
        });
        Backend.route("GET", "/api/content/v1/bootstrap", AppApi::bootstrap);
        Backend.route("GET", "/api/content/v1/mobile/config/android", c -> c.store.object("androidConfig"));
        Backend.route("GET", "/api/customer/v1/properties/{property}",
                c -> property(c.store.object("customerProperties"), c.param("property")));
        Backend.route("GET", "/api/user/v1/properties/{userId}/{property}", c -> {
            c.store.get("users", c.param("userId"));
            return property(c.store.object("userProperties").getAsJsonObject(c.param("userId")), c.param("property"));
        });
        Backend.route("GET", "/api/content/v1/landings/me", c -> {
            JsonArray mine = new JsonArray();
            c.store.list("landings").forEach(l -> {
                if (l.getAsJsonObject().get("userId").getAsString().equals(c.userId())) {
                    mine.add(l);
                }
            });
            return mine;
        });
        Backend.route("POST", "/api/buzz/v1/online-status", c -> {
            JsonObject seen = new JsonObject();
            // The heartbeat's body is not read. Only the isMobile query value is kept, and the
            // time comes from the test JVM's own clock.
            seen.addProperty("at", System.currentTimeMillis());
            seen.addProperty("mobile", Boolean.parseBoolean(c.query("isMobile")));
            c.store.object("lastActive").add(c.userId(), seen);
            return null;
        });
    }

    private static JsonObject feature(Store store, String name) {
        for (JsonElement feature : store.list("features")) {
            if (feature.getAsJsonObject().get("name").getAsString().equals(name)) {
                return feature.getAsJsonObject();
            }
        }
        throw new Backend.Failure(404, "No feature " + name);
    }

    private static Object companySettings(Backend.Call call) {
        JsonObject customer = call.store.object("customer");
        JsonObject settings = new JsonObject();
        settings.add("companyName", customer.get("name"));
        settings.add("companyTitle", customer.get("title"));
        settings.add("authorizedDomains", customer.get("authorizedDomains"));
        settings.addProperty("isDefaultLogo", true);
        settings.addProperty("socialSignin", false);
        return settings;
    }

    /** The mobile app with its configurations, each with this user's values ("myUserValues"). */
    private static Object app(Backend.Call call) {
        JsonObject app = call.store.get("apps", call.param("appId")).deepCopy();
        for (JsonElement configuration : app.getAsJsonArray("configurations")) {
            JsonObject config = configuration.getAsJsonObject();
            config.add("myUserValues", userValues(call, Store.id(config)).deepCopy());
        }
        return app;
    }

    private static JsonObject userValues(Backend.Call call) {
        call.store.get("apps", call.param("appId"));
        return userValues(call, call.param("configurationId"));
    }

    private static JsonObject userValues(Backend.Call call, String configurationId) {
        JsonObject all = call.store.object("userValues");
        String key = call.userId() + "/" + configurationId;
        if (!all.has(key)) {
            all.add(key, new JsonObject());
        }
        return all.getAsJsonObject(key);
    }

    private static Object bootstrap(Backend.Call call) {
        JsonObject customer = call.store.object("customer");
        JsonObject data = new JsonObject();
        data.add("environmentId", customer.get("environment"));
        data.add("customerTier", customer.get("tier"));
        JsonObject bootstrap = new JsonObject();
        bootstrap.add("data", data);
        return bootstrap;
    }

    private static Object property(JsonObject properties, String key) {
        if (properties == null || !properties.has(key)) {
            throw new Backend.Failure(404, "No property " + key);
        }
        JsonObject property = new JsonObject();
        property.addProperty("key", key);
        property.add("value", properties.get(key));
        return property;
    }
}
