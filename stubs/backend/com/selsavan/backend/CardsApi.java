/*
 * Stand-in backend (see Backend): cards, as the app's Api.Cards and Api.Pages read them, and the
 * chart render. A render filters the card's dataset by the request's query overrides, groups it by
 * the card's dimension columns and aggregates its value columns (SUM, AVG, COUNT, MIN, MAX); the
 * "parts" the request names decide what comes back: the chart data in the chart engine's
 * "datasources" form, the summary number, the dataset, the PDP flag. A document card names one of
 * the stored documents (its data file) in its metadata. A poll card holds its answers
 * and each user's votes (answer indexes by user id); a vote replaces the user's earlier one. The
 * chart as a picture is a plain PNG of the asked size (no chart drawn in it).
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CardsApi {
    private CardsApi() {
    }

    static void register() {
        Backend.route("PUT", "/api/content/v1/cards/kpi/{urn}/render", CardsApi::render);
        Backend.route("GET", "/api/content/v1/cards/kpi/{urn}/render/png", CardsApi::renderPng);
        Backend.route("PUT", "/api/content/v2/analyzer/cards/{urn}/values", CardsApi::values);
        Backend.route("GET", "/api/content/v1/cards/poll/{id}", CardsApi::poll);
        Backend.route("PUT", "/api/content/v1/cards/poll/{id}/vote", CardsApi::vote);
        Backend.route("GET", "/api/content/v1/cards", c -> {
            JsonArray cards = new JsonArray();
            for (String urn : String.valueOf(c.query("urns")).split(",")) {
                cards.add(cardJson(c.store, c.store.get("cards", urn)));
            }
            return cards;
        });
    }

    /** A card as the app's CardRecord reads it (its chart type, and a document card's data file and its type, under "metadata"). */
    static JsonObject cardJson(Store store, JsonObject card) {
        JsonObject out = new JsonObject();
        out.add("id", card.get("id"));
        out.add("urn", card.get("id"));
        out.add("type", card.get("type"));
        out.add("title", card.get("title"));
        out.add("description", card.get("description"));
        out.add("owners", PagesApi.owners(store, card.getAsJsonArray("owners")));
        JsonObject metadata = new JsonObject();
        metadata.add("chartType", card.get("chartType"));
        if (card.has("documentId")) {
            JsonObject document = store.get("documents", card.get("documentId").getAsString());
            metadata.add("documentId", document.get("id"));
            metadata.add("fileType", document.get("contentType"));
        }
        out.add("metadata", metadata);
        if (card.has("dataSourceId")) {
            JsonObject dataset = store.get("datasets", card.get("dataSourceId").getAsString());
            JsonObject source = new JsonObject();
            source.add("dataSourceId", dataset.get("id"));
            source.add("dataSourceName", dataset.get("name"));
            JsonArray sources = new JsonArray();
            sources.add(source);
            out.add("datasources", sources);
        }
        if (card.has("slicers")) {
            out.add("slicers", card.get("slicers"));
        }
        return out;
    }

    /** The card dataset's rows the request's query overrides keep, and the dataset's column names into names. */
    private static List<JsonArray> rows(Backend.Call call, JsonObject card, List<String> names) {
        if (!card.has("dataSourceId")) {
            throw new Backend.Failure(400, "Card " + call.param("urn") + " has no chart");
        }
        JsonObject dataset = call.store.get("datasets", card.get("dataSourceId").getAsString());
        dataset.getAsJsonArray("columns").forEach(c -> names.add(c.getAsJsonObject().get("name").getAsString()));
        List<JsonArray> rows = new ArrayList<>();
        dataset.getAsJsonArray("rows").forEach(r -> rows.add(r.getAsJsonArray()));
        JsonObject overrides = call.json().getAsJsonObject().getAsJsonObject("queryOverrides");
        if (overrides != null && overrides.has("filters")) {
            for (JsonElement filter : overrides.getAsJsonArray("filters")) {
                rows.removeIf(row -> !matches(filter.getAsJsonObject(), row, names));
            }
        }
        return rows;
    }

    /** PUT analyzer/cards/{urn}/values {"column"}: the column's distinct values in the rows the filters keep, in order. */
    private static Object values(Backend.Call call) {
        List<String> names = new ArrayList<>();
        List<JsonArray> rows = rows(call, call.store.get("cards", call.param("urn")), names);
        int column = column(names, call.json().getAsJsonObject().get("column").getAsString());
        JsonArray values = new JsonArray();
        for (JsonArray row : rows) {
            if (!row.get(column).isJsonNull() && !values.contains(new JsonPrimitive(row.get(column).getAsString()))) {
                values.add(row.get(column).getAsString());
            }
        }
        JsonObject out = new JsonObject();
        out.add("values", values);
        return out;
    }

    /** GET cards/poll/{id}: the poll card's answers, the votes each has and the asking user's own. */
    private static Object poll(Backend.Call call) {
        JsonObject card = call.store.get("cards", call.param("id"));
        JsonObject poll = card.getAsJsonObject("poll");
        if (poll == null) {
            throw new Backend.Failure(404, "Card " + call.param("id") + " is not a poll");
        }
        JsonArray answers = poll.getAsJsonArray("answers");
        int[] counts = new int[answers.size()];
        JsonObject votes = poll.has("votes") ? poll.getAsJsonObject("votes") : new JsonObject();
        for (Map.Entry<String, JsonElement> user : votes.entrySet()) {
            user.getValue().getAsJsonArray().forEach(v -> counts[v.getAsInt()]++);
        }
        JsonArray total = new JsonArray();
        for (int count : counts) {
            total.add(count);
        }
        JsonObject out = new JsonObject();
        out.add("id", card.get("id"));
        out.add("title", card.get("title"));
        out.add("answers", answers);
        out.add("userVotes", votes.has(call.userId()) ? votes.get(call.userId()) : new JsonArray());
        out.add("totalVotes", total);
        out.add("type", poll.get("type"));
        out.add("viewPollResultsBeforeVoting", poll.get("viewPollResultsBeforeVoting"));
        return out;
    }

    /** PUT cards/poll/{id}/vote {"votes": [answer indexes]}: the user's votes replace their earlier ones. */
    private static Object vote(Backend.Call call) {
        JsonObject poll = call.store.get("cards", call.param("id")).getAsJsonObject("poll");
        if (poll == null) {
            throw new Backend.Failure(404, "Card " + call.param("id") + " is not a poll");
        }
        JsonArray chosen = call.json().getAsJsonObject().getAsJsonArray("votes");
        int answers = poll.getAsJsonArray("answers").size();
        if (chosen == null || chosen.size() == 0) {
            throw new Backend.Failure(400, "Pick one answer");
        }
        for (JsonElement v : chosen) {
            if (v.getAsInt() < 0 || v.getAsInt() >= answers) {
                throw new Backend.Failure(400, "No answer " + v);
            }
        }
        if (!poll.has("votes")) {
            poll.add("votes", new JsonObject());
        }
        poll.getAsJsonObject("votes").add(call.userId(), chosen);
        return poll(call);
    }

    /**
     * GET cards/kpi/{urn}/render/png?width=&height=...: the server's picture of the card's chart. No chart
     * renderer is rebuilt here: the answer is a plain PNG of the asked size, one solid rectangle in one colour.
     */
    private static Object renderPng(Backend.Call call) {
        call.store.get("cards", call.param("urn"));
        int width = Integer.parseInt(call.query("width"));
        int height = Integer.parseInt(call.query("height"));
        return Backend.Bytes.solidPng(width, height, 0x4E79A7);
    }

    /** PUT cards/kpi/{urn}/render?parts=...: the body is the app's ChartRequest. */
    private static Object render(Backend.Call call) {
        JsonObject card = call.store.get("cards", call.param("urn"));
        List<String> names = new ArrayList<>();
        List<JsonArray> rows = rows(call, card, names);
        JsonObject dataset = call.store.get("datasets", card.get("dataSourceId").getAsString());
        List<String> parts = call.query("parts") == null ? null : Arrays.asList(call.query("parts").split(","));
        JsonObject reply = new JsonObject();
        if (parts == null || parts.contains("graph")) {
            reply.add("chart", chart(card, dataset, names, rows, call.query("locale")));
        }
        if ((parts == null || parts.contains("summary")) && card.has("summary")) {
            JsonObject summary = card.getAsJsonObject("summary");
            double value = aggregate(summary.get("aggregation").getAsString(),
                    values(rows, column(names, summary.get("column").getAsString())));
            JsonObject out = new JsonObject();
            out.add("label", summary.get("label"));
            out.addProperty("value", value == Math.rint(value)
                    ? String.format(Locale.US, "%,.0f", value) : String.format(Locale.US, "%,.2f", value));
            reply.add("summary", out);
        }
        if (parts == null || parts.contains("dataSource")) {
            JsonObject source = new JsonObject();
            source.add("id", dataset.get("id"));
            source.add("name", dataset.get("name"));
            source.addProperty("type", "DataSource");
            source.addProperty("rowCount", dataset.getAsJsonArray("rows").size());
            source.addProperty("columnCount", names.size());
            reply.add("dataSource", source);
            reply.add("dataSourceId", dataset.get("id"));
        }
        if (parts == null || parts.contains("pdp")) {
            reply.addProperty("pdpEnabled", false);
        }
        return reply;
    }

    /** The chart engine's form: one "graph" component over one data source of grouped rows. */
    private static JsonObject chart(JsonObject card, JsonObject dataset, List<String> names, List<JsonArray> rows, String locale) {
        JsonArray columns = card.getAsJsonArray("columns");
        JsonArray outColumns = new JsonArray();
        JsonArray metadata = new JsonArray();
        int[] index = new int[columns.size()];
        String[] aggregation = new String[columns.size()];
        for (int i = 0; i < index.length; i++) {
            JsonObject column = columns.get(i).getAsJsonObject();
            index[i] = column(names, column.get("column").getAsString());
            aggregation[i] = column.has("aggregation") ? column.get("aggregation").getAsString() : null;
            outColumns.add(column.get("column"));
            JsonObject meta = new JsonObject();
            meta.add("type", dataset.getAsJsonArray("columns").get(index[i]).getAsJsonObject().get("type"));
            meta.add("column", column.get("column"));
            meta.add("dataSourceId", dataset.get("id"));
            meta.add("aggregation", column.get("aggregation"));
            metadata.add(meta);
        }
        // rows grouped by the dimension columns (those without an aggregation), in order of appearance
        Map<List<JsonElement>, List<JsonArray>> groups = new LinkedHashMap<>();
        for (JsonArray row : rows) {
            List<JsonElement> key = new ArrayList<>();
            for (int i = 0; i < index.length; i++) {
                if (aggregation[i] == null) {
                    key.add(row.get(index[i]));
                }
            }
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(row);
        }
        JsonArray outRows = new JsonArray();
        groups.forEach((key, group) -> {
            JsonArray row = new JsonArray();
            for (int i = 0; i < index.length; i++) {
                row.add(aggregation[i] == null ? group.get(0).get(index[i]) : number(aggregate(aggregation[i], values(group, index[i]))));
            }
            outRows.add(row);
        });
        JsonObject data = new JsonObject();
        data.addProperty("numRows", outRows.size());
        data.addProperty("numColumns", index.length);
        data.add("datasource", dataset.get("id"));
        data.add("columns", outColumns);
        data.add("rows", outRows);
        data.add("metadata", metadata);
        JsonObject source = new JsonObject();
        source.addProperty("type", index.length > 2 ? "group-item-value" : "item-value");
        source.add("data", data);
        JsonObject sources = new JsonObject();
        sources.add(dataset.get("id").getAsString(), source);
        JsonObject graph = new JsonObject();
        graph.addProperty("type", "graph");
        graph.add("badgetype", card.get("chartType"));
        graph.add("datasource", dataset.get("id"));
        JsonObject components = new JsonObject();
        components.add("graph", graph);
        JsonObject chart = new JsonObject();
        chart.addProperty("locale", locale == null ? "en-US" : locale);
        chart.add("components", components);
        chart.add("datasources", sources);
        return chart;
    }

    /** One of the app's filter operators ("operand", or "operator") on a row. */
    private static boolean matches(JsonObject filter, JsonArray row, List<String> names) {
        JsonElement cell = row.get(column(names, filter.get("column").getAsString()));
        JsonArray values = filter.has("values") ? filter.getAsJsonArray("values") : new JsonArray();
        String operand = (filter.has("operand") ? filter.get("operand") : filter.get("operator")).getAsString();
        switch (operand) {
            case "IN":
            case "EQUALS":
                return values.contains(new JsonPrimitive(cell.getAsString()));
            case "NOT_IN":
            case "NOT_EQUALS":
                return !values.contains(new JsonPrimitive(cell.getAsString()));
            case "GREATER_THAN":
                return compare(cell, values.get(0)) > 0;
            case "GREAT_THAN_EQUALS_TO":
                return compare(cell, values.get(0)) >= 0;
            case "LESS_THAN":
                return compare(cell, values.get(0)) < 0;
            case "LESS_THAN_EQUALS_TO":
                return compare(cell, values.get(0)) <= 0;
            case "BETWEEN":
                return compare(cell, values.get(0)) >= 0 && compare(cell, values.get(1)) <= 0;
            default:
                throw new Backend.Failure(400, "Unknown filter operator " + operand);
        }
    }

    private static int compare(JsonElement cell, JsonElement value) {
        try {
            return Double.compare(cell.getAsDouble(), value.getAsDouble());
        } catch (NumberFormatException e) {
            return cell.getAsString().compareTo(value.getAsString());
        }
    }

    private static int column(List<String> names, String name) {
        int index = names.indexOf(name);
        if (index < 0) {
            throw new Backend.Failure(400, "Unknown column " + name);
        }
        return index;
    }

    private static List<Double> values(List<JsonArray> rows, int column) {
        List<Double> values = new ArrayList<>();
        rows.forEach(row -> values.add(row.get(column).getAsDouble()));
        return values;
    }

    private static double aggregate(String aggregation, List<Double> values) {
        switch (aggregation) {
            case "SUM":
                return values.stream().mapToDouble(Double::doubleValue).sum();
            case "AVG":
                return values.stream().mapToDouble(Double::doubleValue).average().orElse(0);
            case "COUNT":
                return values.size();
            case "MIN":
                return values.stream().mapToDouble(Double::doubleValue).min().orElse(0);
            case "MAX":
                return values.stream().mapToDouble(Double::doubleValue).max().orElse(0);
            default:
                throw new Backend.Failure(400, "Unknown aggregation " + aggregation);
        }
    }

    private static JsonPrimitive number(double value) {
        return value == Math.rint(value) ? new JsonPrimitive((long) value) : new JsonPrimitive(value);
    }
}
