/*
 * Stand-in backend (see Backend): cards, as the app's Api.Cards and Api.Pages read them, and the
 * chart render. A render filters the card's dataset by the request's query overrides, keeps the rows
 * in its date range (the request's, else the card's own; a fixed range, or one counted from today),
 * puts each date in the period of its date grain (the request's, else the card's own: its day, week
 * from Sunday, month, quarter or year, as the period's first day), groups it by the card's dimension
 * columns and aggregates its value columns (SUM, AVG, COUNT, MIN, MAX); the
 * "parts" the request names decide what comes back: the chart data in the chart engine's
 * "datasources" form, the summary number, the dataset, the PDP flag. A document card names one of
 * the stored documents (its data file) in its metadata. A poll card holds its answers
 * and each user's votes (answer indexes by user id); a vote replaces the user's earlier one. A card
 * viewed counts its views (viewsTotal). The chart as a picture is a plain PNG of the asked size (no
 * chart drawn in it).
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.TemporalUnit;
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
        Backend.route("PUT", "/api/content/v1/analytics/views/cards/increment", CardsApi::countViews);
        Backend.route("GET", "/api/content/v1/cards", c -> {
            JsonArray cards = new JsonArray();
            for (String urn : String.valueOf(c.query("urns")).split(",")) {
                cards.add(cardJson(c.store, c.store.get("cards", urn)));
            }
            return cards;
        });
    }

    /**
     * A card as the app's CardRecord reads it (its chart type, and a document card's data file and its type, under
     * "metadata"; its date range and date grain under "dateInfo").
     */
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
        if (card.has("dateRange")) {
            JsonObject dateInfo = new JsonObject();
            dateInfo.add("dateRange", card.get("dateRange"));
            dateInfo.add("dateGrain", card.get("dateGrain"));
            out.add("dateInfo", dateInfo);
        }
        return out;
    }

    /**
     * The card dataset's rows the request's query overrides and the date range keep, and the dataset's column names
     * into names.
     */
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
        JsonObject dateRange = card.has("dateRange") ? card.getAsJsonObject("dateRange") : null;
        JsonElement rangeFilter = overrides != null && overrides.has("dateRangeFilter") ? overrides.get("dateRangeFilter")
                : dateRange != null ? dateRange.get("dateRangeFilter") : null;
        if (rangeFilter != null && !rangeFilter.isJsonNull() && rangeFilter.getAsJsonObject().has("dateTimeRange")) {
            JsonObject filter = rangeFilter.getAsJsonObject();
            String columnName = filter.has("column") ? filter.getAsJsonObject("column").get("column").getAsString()
                    : dateRange.get("columnName").getAsString();
            int column = column(names, columnName);
            LocalDate[] range = dateRange(filter.getAsJsonObject("dateTimeRange"));
            rows.removeIf(row -> {
                LocalDate date = day(row.get(column));
                return date.isBefore(range[0]) || date.isAfter(range[1]);
            });
        }
        return rows;
    }

    /** The first and last day of an app's DateTimeRange, counted from today where it is not fixed. */
    private static LocalDate[] dateRange(JsonObject range) {
        LocalDate today = LocalDate.now();
        String interval = range.has("interval") && !range.get("interval").isJsonNull() ? range.get("interval").getAsString() : null;
        int offset = range.has("offset") && !range.get("offset").isJsonNull() ? range.get("offset").getAsInt() : 0;
        String type = range.get("dateTimeRangeType").getAsString();
        switch (type) {
            case "FIXED_RANGE":
                return new LocalDate[]{day(range.get("beginDate")),
                        day(range.get("endDate"))};
            case "INTERVAL_OFFSET": {
                // offset periods back from the one holding today (1 the previous one, -1 the next one)
                LocalDate first = periodStart(today, interval).minus(offset, unit(interval));
                return new LocalDate[]{first, first.plus(1, unit(interval)).minusDays(1)};
            }
            case "ROLLING_PERIOD": {
                // the last count intervals up to today; a negative count the next ones from today
                int count = range.get("count").getAsInt();
                return count >= 0 ? new LocalDate[]{today.minus(count, unit(interval)).plusDays(1), today}
                        : new LocalDate[]{today, today.plus(-count, unit(interval)).minusDays(1)};
            }
            case "PERIOD_TO_DATE":
                return new LocalDate[]{periodStart(today, interval), today};
            case "THIS_QUARTER_OFFSET_YEAR": {
                LocalDate first = periodStart(today, "QUARTER").minusYears(offset);
                return new LocalDate[]{first, first.plusMonths(3).minusDays(1)};
            }
            default:
                throw new Backend.Failure(400, "Unknown date range type " + type);
        }
    }

    /** The day of a date or date-time text. */
    private static LocalDate day(JsonElement dateTime) {
        return LocalDate.parse(dateTime.getAsString().substring(0, 10));
    }

    /** The first day of the period (DAY, WEEK from Sunday, MONTH, QUARTER or YEAR) that holds a date. */
    private static LocalDate periodStart(LocalDate date, String grain) {
        switch (grain) {
            case "DAY":
                return date;
            case "WEEK":
                return date.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
            case "MONTH":
                return date.withDayOfMonth(1);
            case "QUARTER":
                return date.with(IsoFields.DAY_OF_QUARTER, 1);
            case "YEAR":
                return date.withDayOfYear(1);
            default:
                throw new Backend.Failure(400, "Unknown date interval " + grain);
        }
    }

    private static TemporalUnit unit(String interval) {
        switch (interval) {
            case "DAY":
                return ChronoUnit.DAYS;
            case "WEEK":
                return ChronoUnit.WEEKS;
            case "MONTH":
                return ChronoUnit.MONTHS;
            case "QUARTER":
                return IsoFields.QUARTER_YEARS;
            case "YEAR":
                return ChronoUnit.YEARS;
            default:
                throw new Backend.Failure(400, "Unknown date interval " + interval);
        }
    }

    /**
     * The rows with each date of the card's date grain column put in its period (the first day of it), by the
     * request's grain, else the card's own; none ("NONE", "DEFAULT" or missing) leaves the rows as they are.
     */
    private static List<JsonArray> grained(Backend.Call call, JsonObject card, List<String> names, List<JsonArray> rows) {
        if (!card.has("dateGrain")) {
            return rows;
        }
        JsonObject dateGrain = card.getAsJsonObject("dateGrain");
        JsonObject overrides = call.json().getAsJsonObject().getAsJsonObject("queryOverrides");
        JsonElement element = overrides != null && overrides.has("dateTimeElement") ? overrides.get("dateTimeElement")
                : dateGrain.get("dateTimeElement");
        String grain = element == null || element.isJsonNull() ? null : element.getAsString();
        if (grain == null || grain.equals("NONE") || grain.equals("DEFAULT")) {
            return rows;
        }
        int column = column(names, dateGrain.get("columnName").getAsString());
        List<JsonArray> grained = new ArrayList<>();
        for (JsonArray row : rows) {
            JsonArray copy = row.deepCopy();
            copy.set(column, new JsonPrimitive(periodStart(day(row.get(column)), grain).toString()));
            grained.add(copy);
        }
        return grained;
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

    /** PUT analytics/views/cards/increment {context, urns}: each card named is viewed once more (its viewsTotal). */
    private static Object countViews(Backend.Call call) {
        for (JsonElement urn : call.json().getAsJsonObject().getAsJsonArray("urns")) {
            JsonObject card = call.store.get("cards", urn.getAsString());
            card.addProperty("viewsTotal", card.has("viewsTotal") ? card.get("viewsTotal").getAsInt() + 1 : 1);
        }
        return null;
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
            reply.add("chart", chart(card, dataset, names, grained(call, card, names, rows), call.query("locale")));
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
