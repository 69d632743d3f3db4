/*
 * Stand-in backend (see Backend): the data center's datasets, as the app's Api.DataSource reads them.
 * A dataset's details are the stored dataset with its owner, its row and column counts and the number
 * of stored cards drawn from it; who can use it (its permissions) is its owner and those it was shared
 * with (its stored "permissions"), and the caller's own level among them; sharing it (by its owner, or
 * someone it was shared with to share, co-own or edit) keeps each named user or group at the level
 * given; its schema is its stored columns with their types; its cards are the stored cards drawn
 * from it.
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class DataCenterApi {
    private DataCenterApi() {
    }

    static void register() {
        Backend.route("GET", "/api/data/v3/datasources/{id}", DataCenterApi::details);
        Backend.route("GET", "/api/data/v3/datasources/{id}/permissions", DataCenterApi::permissions);
        Backend.route("GET", "/api/data/v3/datasources/{id}/permissions/currentUser",
                c -> level(c.store.get("datasets", c.param("id")), c.userId()));
        Backend.route("POST", "/api/data/v3/datasources/{id}/share", DataCenterApi::share);
        Backend.route("GET", "/api/query/v1/datasources/{id}/schema/indexed", DataCenterApi::schema);
        Backend.route("GET", "/api/content/v1/datasources/{id}/cards", DataCenterApi::cards);
    }

    /** GET api/data/v3/datasources/{id}: as the app's DataSourceRecord.Adapter reads it. */
    private static Object details(Backend.Call c) {
        JsonObject dataset = c.store.get("datasets", c.param("id"));
        long cards = 0;
        for (JsonElement card : c.store.list("cards")) {
            if (dataset.get("id").equals(card.getAsJsonObject().get("dataSourceId"))) {
                cards++;
            }
        }
        JsonObject out = new JsonObject();
        out.add("id", dataset.get("id"));
        out.add("name", dataset.get("name"));
        out.addProperty("type", "dataset");
        out.addProperty("rowCount", dataset.getAsJsonArray("rows").size());
        out.addProperty("columnCount", dataset.getAsJsonArray("columns").size());
        JsonObject cardInfo = new JsonObject();
        cardInfo.addProperty("cardCount", cards);
        out.add("cardInfo", cardInfo);
        out.add("owner", owner(c.store, dataset));
        return out;
    }

    /** GET .../permissions: the owner, then whoever it was shared with. */
    private static Object permissions(Backend.Call c) {
        JsonObject dataset = c.store.get("datasets", c.param("id"));
        JsonObject owner = owner(c.store, dataset);
        JsonObject entry = new JsonObject();
        entry.add("dataSourceId", dataset.get("id"));
        entry.add("id", owner.get("id"));
        entry.add("name", owner.get("displayName"));
        entry.addProperty("type", "USER");
        entry.addProperty("accessLevel", "OWNER");
        JsonArray list = new JsonArray();
        list.add(entry);
        for (JsonElement permission : dataset.has("permissions") ? dataset.getAsJsonArray("permissions") : new JsonArray()) {
            list.add(permission);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("totalUserCount", list.size());
        return out;
    }

    /** The caller's level on the dataset: OWNER, the level it was shared with them at, or NONE. */
    private static String level(JsonObject dataset, String userId) {
        if (userId.equals(Store.string(dataset, "owner"))) {
            return "OWNER";
        }
        for (JsonElement permission : dataset.has("permissions") ? dataset.getAsJsonArray("permissions") : new JsonArray()) {
            JsonObject entry = permission.getAsJsonObject();
            if ("USER".equals(Store.string(entry, "type")) && userId.equals(Store.string(entry, "id"))) {
                return Store.string(entry, "accessLevel");
            }
        }
        return "NONE";
    }

    /** POST .../share: {permissions: [{id, type, accessLevel}], message, sendEmail}; a user it isn't shared with to share is refused. */
    private static Object share(Backend.Call c) {
        JsonObject dataset = c.store.get("datasets", c.param("id"));
        if (!List.of("OWNER", "CO_OWNER", "CAN_EDIT", "CAN_SHARE").contains(level(dataset, c.userId()))) {
            throw new Backend.Failure(403, "Not allowed to share this dataset");
        }
        JsonArray given = c.json().getAsJsonObject().getAsJsonArray("permissions");
        for (JsonElement element : given) {
            JsonObject permission = element.getAsJsonObject();
            c.store.get("GROUP".equals(Store.string(permission, "type")) ? "groups" : "users", Store.string(permission, "id"));
        }
        if (!dataset.has("permissions")) {
            dataset.add("permissions", new JsonArray());
        }
        JsonArray kept = dataset.getAsJsonArray("permissions");
        for (JsonElement element : given) {
            JsonObject permission = element.getAsJsonObject();
            boolean group = "GROUP".equals(Store.string(permission, "type"));
            JsonObject entity = c.store.get(group ? "groups" : "users", Store.string(permission, "id"));
            for (int i = kept.size() - 1; i >= 0; i--) {
                JsonObject earlier = kept.get(i).getAsJsonObject();
                if (earlier.get("id").equals(permission.get("id")) && earlier.get("type").equals(permission.get("type"))) {
                    kept.remove(i);
                }
            }
            JsonObject entry = new JsonObject();
            entry.add("dataSourceId", dataset.get("id"));
            entry.add("id", permission.get("id"));
            entry.add("name", entity.get(group ? "name" : "displayName"));
            entry.add("type", permission.get("type"));
            entry.add("accessLevel", permission.get("accessLevel"));
            kept.add(entry);
        }
        return null;
    }

    /** GET .../schema/indexed: one table with the dataset's columns (as the app's TableHeader reads them). */
    private static Object schema(Backend.Call c) {
        JsonObject dataset = c.store.get("datasets", c.param("id"));
        JsonArray columns = new JsonArray();
        for (JsonElement element : dataset.getAsJsonArray("columns")) {
            JsonObject column = element.getAsJsonObject();
            JsonObject header = new JsonObject();
            header.add("id", column.get("name"));
            header.add("label", column.get("name"));
            header.add("name", column.get("name"));
            header.add("type", column.get("type"));
            columns.add(header);
        }
        JsonObject table = new JsonObject();
        table.add("columns", columns);
        JsonArray tables = new JsonArray();
        tables.add(table);
        JsonObject out = new JsonObject();
        out.add("tables", tables);
        return out;
    }

    /** GET api/content/v1/datasources/{id}/cards: each stored card drawn from the dataset. */
    private static Object cards(Backend.Call c) {
        JsonObject dataset = c.store.get("datasets", c.param("id"));
        JsonArray out = new JsonArray();
        for (JsonElement card : c.store.list("cards")) {
            if (dataset.get("id").equals(card.getAsJsonObject().get("dataSourceId"))) {
                out.add(CardsApi.cardJson(c.store, card.getAsJsonObject()));
            }
        }
        return out;
    }

    private static JsonObject owner(Store store, JsonObject dataset) {
        JsonObject user = store.get("users", dataset.get("owner").getAsString());
        JsonObject owner = new JsonObject();
        owner.add("id", user.get("id"));
        owner.addProperty("type", "USER");
        owner.add("displayName", user.get("displayName"));
        return owner;
    }
}
