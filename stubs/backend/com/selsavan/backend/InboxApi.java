/*
 * Stand-in backend (see Backend): the user's inbox, as the app's Api.Inbox reads it. Each triggered
 * stored alert the user subscribes to is an ALERT item about its card, created when it last triggered; a page is cut by limit and
 * offset, the count is of the unseen items, and marking a resource type read keeps, per user, the
 * items seen ("inboxViewed").
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

final class InboxApi {
    private InboxApi() {
    }

    static void register() {
        Backend.route("GET", "/api/messaging/v1/inbox", InboxApi::page);
        Backend.route("GET", "/api/messaging/v1/inbox/count",
                c -> items(c, c.query("resourceType")).stream().filter(i -> !i.get("viewed").getAsBoolean()).count());
        Backend.route("PUT", "/api/messaging/v1/inbox", InboxApi::markRead);
    }

    private static Object page(Backend.Call c) {
        int offset = c.query("offset") != null ? Integer.parseInt(c.query("offset")) : 0;
        int limit = c.query("limit") != null ? Integer.parseInt(c.query("limit")) : 50;
        JsonArray out = new JsonArray();
        items(c, c.query("resourceType")).stream().skip(offset).limit(limit).forEach(out::add);
        return out;
    }

    /** PUT: every item of the body's resourceType is seen from now on. */
    private static Object markRead(Backend.Call c) {
        JsonArray seen = seen(c);
        for (JsonObject item : items(c, Store.string(c.json().getAsJsonObject(), "resourceType"))) {
            if (!seen.contains(item.get("id"))) {
                seen.add(item.get("id"));
            }
        }
        return null;
    }

    private static JsonArray seen(Backend.Call c) {
        JsonObject viewed = c.store.object("inboxViewed");
        if (!viewed.has(c.userId())) {
            viewed.add(c.userId(), new JsonArray());
        }
        return viewed.getAsJsonArray(c.userId());
    }

    /** The user's items of the type (all types when none is asked for). */
    private static List<JsonObject> items(Backend.Call c, String type) {
        List<JsonObject> out = new ArrayList<>();
        if (type != null && !"ALERT".equals(type)) {
            return out;
        }
        JsonArray seen = seen(c);
        for (JsonElement element : c.store.list("alerts")) {
            JsonObject alert = element.getAsJsonObject();
            if (!alert.get("triggered").getAsBoolean() || !alert.getAsJsonArray("subscribers").contains(new JsonPrimitive(c.userId()))) {
                continue;
            }
            String cardId = alert.get("cardId").getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("id", "alert-" + Store.id(alert));
            item.addProperty("action", "TRIGGERED");
            if (alert.has("lastTriggeredAt")) {
                // when it triggered, in milliseconds (the alert keeps it as "yyyy-MM-dd HH:mm:ss", UTC)
                item.addProperty("created", String.valueOf(LocalDateTime.parse(alert.get("lastTriggeredAt").getAsString().replace(' ', 'T'))
                        .toInstant(ZoneOffset.UTC).toEpochMilli()));
            }
            item.addProperty("viewed", seen.contains(item.get("id")));
            item.addProperty("archived", false);
            JsonObject content = new JsonObject();
            content.add("id", alert.get("id"));
            content.add("title", alert.get("title"));
            content.add("subtitle", c.store.get("cards", cardId).get("title"));
            item.add("content", content);
            item.add("from", node("CARD", cardId));
            JsonObject resource = node("ALERT", Store.id(alert));
            resource.add("parent", node("CARD", cardId));
            item.add("resource", resource);
            out.add(item);
        }
        return out;
    }

    private static JsonObject node(String type, String id) {
        JsonObject node = new JsonObject();
        node.addProperty("type", type);
        node.addProperty("id", id);
        return node;
    }
}
