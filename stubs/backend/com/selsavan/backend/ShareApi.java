/*
 * Stand-in backend (see Backend): sharing, as the app's Api.Share reads it, and the recipient lookup
 * of the share screens (the universal compose typeahead of BuzzApi). A share names stored resources
 * (cards as "badge", pages as "page") and stored recipients (users, groups); each pair is kept in
 * "shares" with who shared it and the message, once. Sharing an alert subscribes its recipients (users
 * to its "subscribers", groups and chats to its "subscriberGroups" and "subscriberChannels"); only its
 * owner or a subscriber may share it.
 * The typeahead matches the filter against the names of the stored users and groups of the asked types.
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShareApi {
    /**
     * An alert subscription's type: the collection its subscriber is in and the alert's list it joins (a user's daily
     * or weekly digest of the alert is a subscription of its own).
     */
    static final Map<String, String[]> ALERT_SUBSCRIBERS = Map.of(
            "USER", new String[]{"users", "subscribers"},
            "GROUP", new String[]{"groups", "subscriberGroups"},
            "BUZZ", new String[]{"channels", "subscriberChannels"},
            "DAILY", new String[]{"users", "dailySubscribers"},
            "WEEKLY", new String[]{"users", "weeklySubscribers"});

    private ShareApi() {
    }

    static void register() {
        Backend.route("POST", "/api/content/v1/share", ShareApi::share);
        Backend.route("POST", "/api/social/v4/alerts/{id}/share", ShareApi::shareAlert);
        Backend.route("GET", "/api/buzz/v1/typeahead", ShareApi::typeahead);
    }

    /** POST api/content/v1/share?sendEmail=: every resource to every recipient; an unknown one is a 404 and nothing is kept. */
    private static Object share(Backend.Call c) {
        JsonObject request = c.json().getAsJsonObject();
        JsonArray resources = request.getAsJsonArray("resources");
        JsonArray recipients = request.getAsJsonArray("recipients");
        if (resources == null || resources.isEmpty() || recipients == null || recipients.isEmpty()) {
            throw new Backend.Failure(400, "A share needs resources and recipients");
        }
        for (JsonElement resource : resources) {
            c.store.get(collection(resource.getAsJsonObject(), "badge", "cards", "page", "pages"), Store.id(resource.getAsJsonObject()));
        }
        for (JsonElement recipient : recipients) {
            c.store.get(collection(recipient.getAsJsonObject(), "user", "users", "group", "groups"), Store.id(recipient.getAsJsonObject()));
        }
        JsonArray shares = c.store.list("shares");
        for (JsonElement resource : resources) {
            for (JsonElement recipient : recipients) {
                JsonObject share = new JsonObject();
                share.add("resourceType", resource.getAsJsonObject().get("type"));
                share.add("resourceId", resource.getAsJsonObject().get("id"));
                share.add("recipientType", recipient.getAsJsonObject().get("type"));
                share.add("recipientId", recipient.getAsJsonObject().get("id"));
                share.addProperty("sharedBy", c.userId());
                share.add("message", request.get("message"));
                share.addProperty("sendEmail", Boolean.parseBoolean(c.query("sendEmail")));
                if (!alreadyShared(shares, share)) {
                    shares.add(share);
                }
            }
        }
        return null;
    }

    /** POST api/social/v4/alerts/{id}/share: {userMessage, alertSubscriptions: [{subscriberId, type}]}. */
    private static Object shareAlert(Backend.Call c) {
        JsonObject alert = c.store.get("alerts", c.param("id"));
        if (!c.userId().equals(Store.string(alert, "ownerId")) && !alert.getAsJsonArray("subscribers").contains(new JsonPrimitive(c.userId()))) {
            throw new Backend.Failure(403, "Only the alert's owner or a subscriber may share it");
        }
        JsonArray subscriptions = c.json().getAsJsonObject().getAsJsonArray("alertSubscriptions");
        for (JsonElement element : subscriptions) {
            JsonObject subscription = element.getAsJsonObject();
            c.store.get(ALERT_SUBSCRIBERS.getOrDefault(Store.string(subscription, "type"), new String[]{"unknown"})[0],
                    Store.string(subscription, "subscriberId"));
        }
        for (JsonElement element : subscriptions) {
            JsonObject subscription = element.getAsJsonObject();
            String field = ALERT_SUBSCRIBERS.get(Store.string(subscription, "type"))[1];
            if (!alert.has(field)) {
                alert.add(field, new JsonArray());
            }
            if (!alert.getAsJsonArray(field).contains(subscription.get("subscriberId"))) {
                alert.getAsJsonArray(field).add(subscription.get("subscriberId"));
            }
        }
        return null;
    }

    private static boolean alreadyShared(JsonArray shares, JsonObject share) {
        for (JsonElement element : shares) {
            JsonObject kept = element.getAsJsonObject();
            if (kept.get("resourceType").equals(share.get("resourceType")) && kept.get("resourceId").equals(share.get("resourceId"))
                    && kept.get("recipientType").equals(share.get("recipientType")) && kept.get("recipientId").equals(share.get("recipientId"))) {
                return true;
            }
        }
        return false;
    }

    /** The collection a {id, type} reference points into, of the two types allowed; another type is a 400. */
    private static String collection(JsonObject ref, String type1, String collection1, String type2, String collection2) {
        String type = Store.string(ref, "type");
        if (type1.equals(type)) {
            return collection1;
        }
        if (type2.equals(type)) {
            return collection2;
        }
        throw new Backend.Failure(400, "Can't share with or share a " + type);
    }

    /** GET api/buzz/v1/typeahead?filter=&type=: the users (userByName, user) and groups (group) whose name holds the filter. */
    private static Object typeahead(Backend.Call c) {
        String filter = c.query("filter") == null ? "" : c.query("filter").trim().toLowerCase(Locale.ROOT);
        List<String> types = Arrays.asList((c.query("type") == null ? "userByName,group" : c.query("type")).split(","));
        JsonObject out = new JsonObject();
        int count = 0;
        if (types.contains("userByName") || types.contains("user")) {
            JsonArray users = new JsonArray();
            for (JsonElement element : c.store.list("users")) {
                JsonObject user = element.getAsJsonObject();
                if (user.get("displayName").getAsString().toLowerCase(Locale.ROOT).contains(filter)) {
                    JsonObject item = new JsonObject();
                    item.add("id", user.get("id"));
                    item.add("displayName", user.get("displayName"));
                    item.add("email", user.get("email"));
                    users.add(item);
                }
            }
            out.add("users", users);
            count += users.size();
        }
        if (types.contains("group")) {
            JsonArray groups = new JsonArray();
            for (JsonElement element : c.store.list("groups")) {
                JsonObject group = element.getAsJsonObject();
                if (group.get("name").getAsString().toLowerCase(Locale.ROOT).contains(filter)) {
                    JsonObject item = new JsonObject();
                    item.add("id", group.get("id"));
                    item.add("displayName", group.get("name"));
                    groups.add(item);
                }
            }
            out.add("groups", groups);
            count += groups.size();
        }
        out.addProperty("count", count);
        return out;
    }
}
