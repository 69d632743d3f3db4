/*
 * Stand-in backend (see Backend): the data center's datasets, as the app's Api.DataSource reads them.
 * A dataset's details are the stored dataset with its owner, its row and column counts and the number
 * of stored cards drawn from it; who can use it (its permissions) is its owner and those it was shared
 * with (its stored "permissions"), and the caller's own level among them; sharing it (by its owner, or
 * someone it was shared with to share, co-own or edit) keeps each named user or group at the level
 * given; its schema is its stored columns with their types; its cards are the stored cards drawn
 * from it; a set of datasets by id (bulk) is each one's details; its data grid is its stored columns
 * and the rows of the asked page (limit, offset), each value as text. A dataflow is the stored dataflow
 * with its owner, counts and success rate, its input and output datasets by id and name, and its last
 * run as its last execution.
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
        // before datasources/{id}, which would take "bulk" for an id
        Backend.route("GET", "/api/data/v3/datasources/bulk", DataCenterApi::bulk);
        Backend.route("GET", "/api/data/v3/datasources/{id}", c -> details(c.store, c.store.get("datasets", c.param("id"))));
        Backend.route("GET", "/api/data/v3/datasources/{id}/permissions", DataCenterApi::permissions);
        Backend.route("GET", "/api/data/v3/datasources/{id}/permissions/currentUser",
                c -> level(c.store.get("datasets", c.param("id")), c.userId()));
        Backend.route("POST", "/api/data/v3/datasources/{id}/share", DataCenterApi::share);
        Backend.route("GET", "/api/query/v1/datasources/{id}/schema/indexed", DataCenterApi::schema);
        Backend.route("GET", "/api/content/v1/datasources/{id}/cards", DataCenterApi::cards);
        Backend.route("GET", "/api/data/v2/datasources/{id}/datagrids", DataCenterApi::dataGrid);
        Backend.route("GET", "/api/dataprocessing/v2/dataflows/{id}", c -> dataFlow(c.store, c.store.get("dataflows", c.param("id"))));
    }

    /** GET api/data/v3/datasources/{id}: as the app's DataSourceRecord.Adapter reads it. */
    private static JsonObject details(Store store, JsonObject dataset) {
        long cards = 0;
        for (JsonElement card : store.list("cards")) {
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
        out.add("owner", owner(store, dataset));
        return out;
    }

    /** GET .../datasources/bulk?dataSourceId=..: the details of each asked dataset (a search response). */
    private static Object bulk(Backend.Call c) {
        JsonArray dataSources = new JsonArray();
        for (String id : c.queryAll("dataSourceId")) {
            JsonObject dataset = c.store.find("datasets", id);
            if (dataset != null) {
                dataSources.add(details(c.store, dataset));
            }
        }
        JsonObject metadata = new JsonObject();
        metadata.addProperty("totalCount", dataSources.size());
        metadata.addProperty("offset", 0);
        metadata.addProperty("limit", dataSources.size());
        JsonObject out = new JsonObject();
        out.add("dataSources", dataSources);
        out.add("_metaData", metadata);
        return out;
    }

    /** GET api/data/v2/datasources/{id}/datagrids?limit&offset: the dataset's columns and the rows of that page, as the app's TableDataGrid reads them. */
    private static Object dataGrid(Backend.Call c) {
        JsonObject dataset = c.store.get("datasets", c.param("id"));
        int limit = c.query("limit") != null ? Integer.parseInt(c.query("limit")) : Integer.MAX_VALUE;
        int offset = c.query("offset") != null ? Integer.parseInt(c.query("offset")) : 0;
        JsonArray headers = new JsonArray();
        for (JsonElement element : dataset.getAsJsonArray("columns")) {
            JsonObject column = element.getAsJsonObject();
            JsonObject header = new JsonObject();
            header.add("id", column.get("name"));
            header.add("label", column.get("name"));
            header.add("name", column.get("name"));
            header.add("type", column.get("type"));
            headers.add(header);
        }
        JsonArray data = new JsonArray();
        JsonArray rows = dataset.getAsJsonArray("rows");
        for (int i = offset; i < rows.size() && i - offset < limit; i++) {
            JsonArray row = new JsonArray();
            rows.get(i).getAsJsonArray().forEach(value -> row.add(value.getAsString()));
            data.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("headers", headers);
        out.add("data", data);
        return out;
    }

    /** A dataflow as the app's DataFlow reads it (its deserializer takes inputs, outputs and lastExecution). */
    static JsonObject dataFlow(Store store, JsonObject flow) {
        JsonObject out = new JsonObject();
        out.add("id", flow.get("id"));
        out.add("name", flow.get("name"));
        out.add("description", flow.get("description"));
        out.add("type", flow.get("type"));
        out.add("status", flow.get("status"));
        out.add("ownedById", flow.get("owner"));
        out.add("ownedByName", store.get("users", flow.get("owner").getAsString()).get("displayName"));
        JsonArray inputs = datasetRefs(store, flow.getAsJsonArray("inputs"));
        JsonArray outputs = datasetRefs(store, flow.getAsJsonArray("outputs"));
        out.add("inputs", inputs);
        out.add("outputs", outputs);
        out.addProperty("inputCount", inputs.size());
        out.addProperty("outputCount", outputs.size());
        JsonArray runs = flow.has("runs") ? flow.getAsJsonArray("runs") : new JsonArray();
        long succeeded = 0;
        for (JsonElement run : runs) {
            if ("SUCCESS".equals(Store.string(run.getAsJsonObject(), "state"))) {
                succeeded++;
            }
        }
        out.addProperty("runCount", runs.size());
        out.addProperty("successCount", succeeded);
        if (runs.size() > 0) {
            JsonObject last = runs.get(runs.size() - 1).getAsJsonObject();
            JsonObject execution = new JsonObject();
            execution.add("id", last.get("id"));
            execution.add("onboardFlowId", flow.get("id"));
            execution.add("beginTime", last.get("beginTime"));
            execution.add("endTime", last.get("endTime"));
            execution.add("state", last.get("state"));
            out.add("lastExecution", execution);
        }
        return out;
    }

    /** The stored datasets of these ids, each as {dataSourceId, dataSourceName}. */
    static JsonArray datasetRefs(Store store, JsonArray ids) {
        JsonArray refs = new JsonArray();
        for (JsonElement id : ids == null ? new JsonArray() : ids) {
            JsonObject dataset = store.get("datasets", id.getAsString());
            JsonObject ref = new JsonObject();
            ref.add("dataSourceId", dataset.get("id"));
            ref.add("dataSourceName", dataset.get("name"));
            refs.add(ref);
        }
        return refs;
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
