/*
 * Stand-in backend (see Backend): the data center's datasets, as the app's Api.DataSource reads them.
 * A dataset's details are the stored dataset with its owner, its row and column counts and the number
 * of stored cards drawn from it; who can use it (its permissions) is its owner; its schema is its
 * stored columns with their types; its cards are the stored cards drawn from it.
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DataCenterApi {
    private DataCenterApi() {
    }

    static void register() {
        Backend.route("GET", "/api/data/v3/datasources/{id}", DataCenterApi::details);
        Backend.route("GET", "/api/data/v3/datasources/{id}/permissions", DataCenterApi::permissions);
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

    /** GET .../permissions: the owner, who has full access. */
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
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("totalUserCount", 1);
        return out;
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
