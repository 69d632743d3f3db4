/*
 * Stand-in backend (see Backend): a card's table, as the app's Api.Cards requestTableData reads it
 * (TableDataResponse): the columns of the card's dataset with their types, its rows, and the dataset
 * the table comes from.
 */
package com.selsavan.backend;

import com.google.gson.JsonObject;

final class CardTablesApi {
    private CardTablesApi() {
    }

    static void register() {
        Backend.route("PUT", "/api/content/v1/cards/kpi/{urn}/table", CardTablesApi::table);
    }

    private static Object table(Backend.Call call) {
        JsonObject card = call.store.get("cards", call.param("urn"));
        if (!card.has("dataSourceId")) {
            throw new Backend.Failure(400, "Card " + call.param("urn") + " has no table");
        }
        JsonObject dataset = call.store.get("datasets", card.get("dataSourceId").getAsString());
        JsonObject data = new JsonObject();
        data.add("datasource", dataset.get("id"));
        data.add("rows", dataset.get("rows"));
        JsonObject reply = new JsonObject();
        reply.add("columns", dataset.get("columns"));
        reply.add("data", data);
        reply.addProperty("dataType", "table");
        return reply;
    }
}
