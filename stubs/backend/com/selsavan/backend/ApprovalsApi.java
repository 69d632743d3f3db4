/*
 * Stand-in backend (see Backend): approvals and certifications, as the app's Api.Approval reaches
 * them: one GraphQL endpoint whose query or mutation names its root fields (the app's
 * ApprovalGraphQLUtil builds them, its values always in "variables"). Requests are made from
 * templates; each holds its fields, a chain of approver steps (PENDING, UPCOMING, APPROVED, DENIED,
 * SENTBACK, DELEGATED) and its observers. What a user sees is computed for them: the step pending
 * on them, their pages ("waitingOnMe", "yourSubmissions", ...), the counts. An action is refused
 * (409) when the request is not waiting on the caller or the version is stale, and a new request
 * without a required field's value is refused (400). A certification request's entity (its first
 * attachment, e.g. "CARD:2001") is certified when the request is approved. The REST list
 * (approvals/combined) gives the requests waiting on the user from the same state, in the shape of
 * the combined (own and third-party) list: times in milliseconds, paged by cursor. The stats
 * (gamification) count each approver's steps acted on in the last days: approved, reviewed, and the
 * mean hours from a step's turn to its action; the caller's, the company's mean, and the ranking.
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class ApprovalsApi {
    private ApprovalsApi() {
    }

    static void register() {
        Backend.route("POST", "/api/synapse/approval/graphql", ApprovalsApi::graphql);
        Backend.route("GET", "/api/approvals/v1/approvals/combined", ApprovalsApi::combined);
        Backend.route("GET", "/api/approvals/v1/gamification", ApprovalsApi::stats);
    }

    /** Each approver's scores over the last "days": orderBy APPROVED, REVIEWED (most first) or RESPONSE_TIME (fastest first). */
    private static Object stats(Backend.Call call) {
        Instant since = Instant.now().minus(java.time.Duration.ofDays(Long.parseLong(call.query("days"))));
        java.util.Map<String, float[]> scores = new java.util.LinkedHashMap<>(); // approved, reviewed, hours in all
        for (JsonElement element : call.store.list("approvals")) {
            JsonObject a = element.getAsJsonObject();
            Instant turn = Instant.parse(Store.string(a, "submittedTime"));
            for (JsonElement step : chain(a)) {
                JsonObject s = step.getAsJsonObject();
                if (!s.has("actorId") || !s.has("time")) continue;
                Instant acted = Instant.parse(Store.string(s, "time"));
                if (acted.isAfter(since)) {
                    float[] score = scores.computeIfAbsent(Store.string(s, "actorId"), k -> new float[3]);
                    if ("APPROVED".equals(Store.string(s, "status"))) score[0]++;
                    score[1]++;
                    score[2] += java.time.Duration.between(turn, acted).toMinutes() / 60f;
                }
                turn = acted;
            }
        }
        String order = call.query("orderBy");
        List<String> users = new ArrayList<>(scores.keySet());
        users.sort(java.util.Comparator.comparingDouble(u -> "RESPONSE_TIME".equals(order) ? scores.get(u)[2] / scores.get(u)[1]
                : -scores.get(u)["APPROVED".equals(order) ? 0 : 1]));
        JsonArray ranks = new JsonArray();
        float[] all = new float[3];
        for (String user : users) {
            float[] score = scores.get(user);
            JsonObject row = rankRow(user, score);
            row.addProperty("rank", ranks.size() + 1);
            ranks.add(row);
            all[0] += score[0];
            all[1] += score[1];
            all[2] += score[2] / score[1];
        }
        JsonObject company = new JsonObject();
        if (!users.isEmpty()) {
            company.addProperty("approved", all[0] / users.size());
            company.addProperty("reviewed", all[1] / users.size());
            company.addProperty("responseTime", all[2] / users.size());
        }
        String me = call.userId();
        JsonObject reply = new JsonObject();
        reply.add("companyAverages", company);
        reply.add("you", rankRow(me, scores.getOrDefault(me, new float[3])));
        reply.add("ranks", ranks);
        return reply;
    }

    private static JsonObject rankRow(String user, float[] score) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", user);
        row.addProperty("approved", score[0]);
        row.addProperty("reviewed", score[1]);
        if (score[1] > 0) row.addProperty("responseTime", score[2] / score[1]);
        return row;
    }

    /** The combined list waiting on the user (or mentioning them, which no request of the state does): searchTerm, categoryIds, after, limit. */
    private static Object combined(Backend.Call call) {
        JsonObject vars = new JsonObject();
        vars.addProperty("searchTerm", call.query("searchTerm"));
        JsonArray categories = new JsonArray();
        if (call.query("categoryIds") != null) categories.add(call.query("categoryIds"));
        vars.add("categories", categories);
        String user = call.userId();
        List<JsonObject> approvals = list(call.store, user, "waitingOnMe", vars);
        int from = call.query("after") == null ? 0 : Integer.parseInt(call.query("after")) + 1;
        int first = call.query("limit") == null ? 30 : Integer.parseInt(call.query("limit"));
        JsonArray edges = new JsonArray();
        for (int i = from; i < approvals.size() && i < from + first; i++) {
            JsonObject edge = new JsonObject();
            edge.addProperty("cursorId", String.valueOf(i));
            edge.add("approval", combinedJson(call.store, approvals.get(i), user));
            edges.add(edge);
        }
        JsonObject reply = new JsonObject();
        reply.add("approvals", edges);
        reply.add("pageInfo", pageInfo(from + first < approvals.size(), String.valueOf(from + first - 1)));
        return reply;
    }

    /** The reply's "data": one entry per root field of the operation. */
    private static Object graphql(Backend.Call call) {
        JsonObject request = call.json().getAsJsonObject();
        String query = request.get("query").getAsString();
        JsonObject vars = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        JsonObject data = new JsonObject();
        for (String field : rootFields(query)) {
            data.add(field, field(call, field, vars));
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** The names of the top-level selections: "query x($a: ID!){approval(id: $a){...}}" gives [approval]. */
    static List<String> rootFields(String query) {
        List<String> fields = new ArrayList<>();
        int depth = 0;
        int parens = 0;
        for (int i = 0; i < query.length(); i++) {
            char c = query.charAt(i);
            if (c == '(') parens++;
            else if (c == ')') parens--;
            else if (c == '{') depth++;
            else if (c == '}') depth--;
            else if (depth == 1 && parens == 0 && Character.isJavaIdentifierStart(c)) {
                int end = i;
                while (end < query.length() && Character.isJavaIdentifierPart(query.charAt(end))) end++;
                fields.add(query.substring(i, end));
                i = end - 1;
            }
        }
        return fields;
    }

    private static JsonElement field(Backend.Call call, String field, JsonObject vars) {
        Store store = call.store;
        String user = call.userId();
        switch (field) {
            case "approval":
                return approvalJson(store, find(store, Store.string(vars, "approvalId")), user);
            case "relevantToMeConnection":
                return connection(store, user, list(store, user, Store.string(vars, "relevantTileApiId"), vars), vars);
            case "relevantToMeCountByCategory":
                return categoryCounts(list(store, user, Store.string(vars, "relevantTileApiId"), vars));
            case "waitingOnMeCount":
                String type = Store.string(vars, "type");
                return count(store, a -> type(a).startsWith(type == null ? "AC" : type) && waitsOn(store, a, user));
            case "relevantToMeCount":
                JsonObject counts = new JsonObject();
                counts.addProperty("directQuestions", 0);
                counts.addProperty("conversations", 0);
                return counts;
            case "relevantToMe":
                JsonObject tiles = new JsonObject();
                for (String tile : new String[]{"yourSubmissions", "upcoming", "sentBack", "yourApprovals", "observing",
                        "directQuestions", "conversations", "completedSubmissions", "completedApprovals", "completedObserved"}) {
                    tiles.addProperty(tile, !list(store, user, tile, new JsonObject()).isEmpty());
                }
                return tiles;
            case "template":
                return templateJson(store, store.get("approvalTemplates", Store.string(vars, "templateId")), true);
            case "templateConnection":
                return templates(store, vars);
            case "categoriesWithTemplateCount":
                return templateCategories(store);
            case "actionConnection":
                return activity(store, user, vars);
            case "workflowConnection":
                return certifications(store, user, vars);
            case "getIntegrationComments":
                JsonObject comments = new JsonObject();
                comments.add("comments", new JsonArray());
                return comments;
            case "submitRequest":
                return approvalJson(store, pushToWhomItWaitsOn(store, submit(store, user, vars), user), user);
            case "approveApproval":
                return approvalJson(store, pushToWhomItWaitsOn(store, approve(store, user, vars), user), user);
            case "sendBackApproval":
                return approvalJson(store, sendBack(store, user, vars), user);
            case "delegateApproval":
                return approvalJson(store, delegate(store, user, vars), user);
            case "cancelApproval":
                return approvalJson(store, cancel(store, user, vars), user);
            case "snooze":
                JsonObject snoozed = find(store, Store.string(vars, "approvalId"));
                // The "until" value is stored exactly as sent. No time is checked, and a snooze
                // never expires here.
                snoozed.add("snooze", vars.get("until"));
                return new JsonPrimitive(true);
            case "viewed":
                find(store, Store.string(vars, "approvalId")).addProperty("lastViewed", now());
                return new JsonPrimitive(true);
            case "sendApprovalReminder":
                JsonObject reminded = find(store, Store.string(vars, "approvalId"));
                JsonObject reminder = new JsonObject();
                reminder.addProperty("sent", now());
                reminder.addProperty("sentById", user);
                reminded.add("reminder", reminder);
                return new JsonPrimitive(true);
            case "share":
                observers(store, vars, "usersAdded", "groupsAdded", true);
                return new JsonPrimitive(true);
            case "unshare":
                observers(store, vars, vars.has("usersRemoved") ? "usersRemoved" : "users",
                        vars.has("groupsRemoved") ? "groupsRemoved" : "groups", false);
                return new JsonPrimitive(true);
            case "submitCertificationRequest":
                return requestCertification(store, user, vars);
            case "cancelCertificationRequest":
            case "denyCertificationRequest":
                JsonObject request = certificationRequest(store, vars);
                request.addProperty("status", field.startsWith("cancel") ? "CANCELED" : "DENIED");
                request.addProperty("modifiedTime", now());
                return new JsonPrimitive(true);
            case "removeCertification":
                JsonObject entity = entity(store, Store.string(vars, "entityType"), Store.string(vars, "entityId"));
                entity.addProperty("certifiedState", "NOT_CERTIFIED");
                return new JsonPrimitive(true);
            case "sendCertificationRequestReminder":
                certificationRequest(store, vars);
                return new JsonPrimitive(true);
            default:
                throw new Backend.Failure(400, "Unknown field " + field);
        }
    }

    // ---- reading state ----

    private static String now() {
        return Instant.now().toString();
    }

    private static JsonObject find(Store store, String id) {
        return store.get("approvals", id);
    }

    private static String type(JsonObject approval) {
        return Store.string(approval, "type");
    }

    private static JsonArray chain(JsonObject approval) {
        return approval.getAsJsonArray("chain");
    }

    private static boolean isFinal(JsonObject approval) {
        String status = Store.string(approval, "status");
        return "APPROVED".equals(status) || "DENIED".equals(status) || "CANCELED".equals(status);
    }

    /** The step the request waits on, or null when it waits on its submitter or is done. */
    private static JsonObject pendingStep(JsonObject approval) {
        for (JsonElement step : chain(approval)) {
            if ("PENDING".equals(Store.string(step.getAsJsonObject(), "status"))) return step.getAsJsonObject();
        }
        return null;
    }

    private static boolean isApprover(Store store, JsonObject step, String user) {
        String id = Store.string(step, "approverId");
        if ("GROUP".equals(Store.string(step, "approverType"))) {
            JsonObject group = store.find("groups", id);
            return group != null && group.getAsJsonArray("members").contains(new JsonPrimitive(user));
        }
        return user.equals(id);
    }

    private static boolean waitsOn(Store store, JsonObject approval, String user) {
        if (isFinal(approval)) return false;
        JsonObject pending = pendingStep(approval);
        if (pending == null) return "SENTBACK".equals(Store.string(approval, "status")) && user.equals(Store.string(approval, "submitterId"));
        return isApprover(store, pending, user);
    }

    private static boolean inChain(Store store, JsonObject approval, String user, String... statuses) {
        for (JsonElement step : chain(approval)) {
            JsonObject s = step.getAsJsonObject();
            for (String status : statuses) {
                if (status.equals(Store.string(s, "status")) && (isApprover(store, s, user) || user.equals(Store.string(s, "actorId")))) return true;
            }
        }
        return false;
    }

    private static boolean observes(JsonObject approval, String user) {
        for (JsonElement o : approval.getAsJsonArray("observers")) {
            if (user.equals(Store.string(o.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }

    /** The approval requests of one of the user's pages, filtered by search term and categories. */
    private static List<JsonObject> list(Store store, String user, String page, JsonObject vars) {
        Predicate<JsonObject> on;
        switch (String.valueOf(page)) {
            case "waitingOnMe": on = a -> waitsOn(store, a, user); break;
            case "yourSubmissions": on = a -> !isFinal(a) && user.equals(Store.string(a, "submitterId")); break;
            case "upcoming": on = a -> !isFinal(a) && inChain(store, a, user, "UPCOMING"); break;
            case "sentBack": on = a -> !isFinal(a) && "SENTBACK".equals(Store.string(a, "status")) && inChain(store, a, user, "SENTBACK"); break;
            case "yourApprovals": on = a -> !isFinal(a) && inChain(store, a, user, "APPROVED", "DELEGATED"); break;
            case "observing": on = a -> !isFinal(a) && observes(a, user); break;
            case "completedSubmissions": on = a -> isFinal(a) && user.equals(Store.string(a, "submitterId")); break;
            case "completedApprovals": on = a -> isFinal(a) && inChain(store, a, user, "APPROVED", "DENIED", "SENTBACK", "DELEGATED"); break;
            case "completedObserved": on = a -> isFinal(a) && observes(a, user); break;
            default: on = a -> false;
        }
        String search = Store.string(vars, "searchTerm");
        List<String> categories = new ArrayList<>();
        if (vars.has("categories") && vars.get("categories").isJsonArray()) {
            vars.getAsJsonArray("categories").forEach(c -> categories.add(c.getAsString()));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : store.list("approvals")) {
            JsonObject a = element.getAsJsonObject();
            if (!type(a).startsWith("AC") || !on.test(a)) continue;
            if (search != null && !search.isEmpty() && !Store.string(a, "title").toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
            if (!categories.isEmpty() && !hasCategory(a, categories)) continue;
            out.add(a);
        }
        return out;
    }

    private static boolean hasCategory(JsonObject approval, List<String> ids) {
        for (JsonElement c : approval.getAsJsonArray("categories")) {
            if (ids.contains(Store.string(c.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }

    private static JsonElement count(Store store, Predicate<JsonObject> test) {
        int n = 0;
        for (JsonElement a : store.list("approvals")) if (test.test(a.getAsJsonObject())) n++;
        return new JsonPrimitive(n);
    }

    /** A page of approvals: "first" from "after" (the cursor is the index in the list). */
    private static JsonObject connection(Store store, String user, List<JsonObject> approvals, JsonObject vars) {
        int from = Store.string(vars, "afterCursorId") == null ? 0 : Integer.parseInt(Store.string(vars, "afterCursorId")) + 1;
        int first = vars.has("limit") && !vars.get("limit").isJsonNull() ? vars.get("limit").getAsInt() : 30;
        JsonArray edges = new JsonArray();
        for (int i = from; i < approvals.size() && i < from + first; i++) {
            JsonObject edge = new JsonObject();
            edge.addProperty("cursor", String.valueOf(i));
            JsonObject node = new JsonObject();
            node.add("approval", approvalJson(store, approvals.get(i), user));
            edge.add("node", node);
            edges.add(edge);
        }
        JsonObject connection = new JsonObject();
        connection.add("edges", edges);
        connection.add("pageInfo", pageInfo(from + first < approvals.size(), String.valueOf(from + first - 1)));
        return connection;
    }

    private static JsonObject pageInfo(boolean hasNextPage, String endCursor) {
        JsonObject info = new JsonObject();
        info.addProperty("hasNextPage", hasNextPage);
        info.addProperty("endCursor", endCursor);
        return info;
    }

    private static JsonArray categoryCounts(List<JsonObject> approvals) {
        JsonObject byId = new JsonObject();
        for (JsonObject a : approvals) {
            for (JsonElement c : a.getAsJsonArray("categories")) {
                String id = Store.string(c.getAsJsonObject(), "id");
                if (!byId.has(id)) {
                    JsonObject category = c.getAsJsonObject().deepCopy();
                    category.addProperty("count", 0);
                    byId.add(id, category);
                }
                JsonObject category = byId.getAsJsonObject(id);
                category.addProperty("count", category.get("count").getAsInt() + 1);
            }
        }
        JsonArray out = new JsonArray();
        byId.entrySet().forEach(e -> out.add(e.getValue()));
        return out;
    }

    // ---- the app's view of a request ----

    private static JsonObject person(Store store, String type, String id, String user) {
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.addProperty("id", id);
        if ("GROUP".equals(type)) {
            JsonObject group = store.find("groups", id);
            out.add("displayName", group == null ? JsonNull.INSTANCE : group.get("name"));
            out.addProperty("isDeleted", group == null);
            out.addProperty("currentUserIsMember", group != null && group.getAsJsonArray("members").contains(new JsonPrimitive(user)));
        } else {
            JsonObject u = store.find("users", id);
            out.add("displayName", u == null ? JsonNull.INSTANCE : u.get("displayName"));
            out.add("title", u == null ? JsonNull.INSTANCE : u.get("title"));
            out.addProperty("isCurrentUser", user.equals(id));
        }
        return out;
    }

    static JsonObject approvalJson(Store store, JsonObject a, String user) {
        JsonObject out = new JsonObject();
        out.add("id", a.get("id"));
        JsonObject submitter = person(store, "PERSON", Store.string(a, "submitterId"), user);
        submitter.remove("type");
        out.add("submitter", submitter);
        JsonObject previous = null;
        JsonArray chain = new JsonArray();
        for (JsonElement element : chain(a)) {
            JsonObject step = element.getAsJsonObject();
            JsonObject s = new JsonObject();
            s.add("approver", person(store, Store.string(step, "approverType"), Store.string(step, "approverId"), user));
            if (step.has("actorId")) {
                s.add("actor", person(store, "PERSON", Store.string(step, "actorId"), user));
                previous = s.getAsJsonObject("approver");
            }
            s.add("status", step.get("status"));
            s.add("time", step.get("time"));
            s.addProperty("type", "APPROVER");
            chain.add(s);
        }
        JsonObject pending = pendingStep(a);
        out.add("pendingApproverEx", pending == null
                ? ("SENTBACK".equals(Store.string(a, "status")) ? person(store, "PERSON", Store.string(a, "submitterId"), user) : JsonNull.INSTANCE)
                : person(store, Store.string(pending, "approverType"), Store.string(pending, "approverId"), user));
        out.add("previousApproverEx", previous == null ? JsonNull.INSTANCE : previous);
        out.add("status", a.get("status"));
        out.add("title", a.get("title"));
        out.add("type", a.get("type"));
        out.add("templateID", a.get("templateId"));
        JsonObject template = a.has("templateId") ? store.find("approvalTemplates", Store.string(a, "templateId")) : null;
        out.add("templateTitle", template == null ? JsonNull.INSTANCE : template.get("title"));
        out.add("templateInstructions", template == null ? JsonNull.INSTANCE : template.get("instructions"));
        out.add("templateDescription", template == null ? JsonNull.INSTANCE : template.get("description"));
        out.add("templateAcknowledgment", template == null ? JsonNull.INSTANCE : template.get("acknowledgment"));
        out.addProperty("providerName", "APPROVALS");
        out.add("modifiedTime", a.get("modifiedTime"));
        out.add("submittedTime", a.get("submittedTime"));
        out.addProperty("chainIsLocked", template != null && template.has("chainIsLocked") && template.get("chainIsLocked").getAsBoolean());
        out.addProperty("statusIsFinal", isFinal(a));
        out.add("fields", a.get("fields"));
        out.add("categories", a.get("categories"));
        out.add("chain", chain);
        out.add("version", a.get("version"));
        out.addProperty("newActivity", false);
        out.add("lastViewed", a.has("lastViewed") ? a.get("lastViewed") : JsonNull.INSTANCE);
        out.add("latestMessage", JsonNull.INSTANCE);
        out.add("latestMentioned", JsonNull.INSTANCE);
        JsonArray history = new JsonArray();
        for (JsonElement h : a.getAsJsonArray("history")) {
            JsonObject entry = new JsonObject();
            JsonObject actor = new JsonObject();
            actor.addProperty("isCurrentUser", user.equals(Store.string(h.getAsJsonObject(), "actorId")));
            entry.add("actor", actor);
            entry.add("status", h.getAsJsonObject().get("status"));
            history.add(entry);
        }
        out.add("history", history);
        out.add("snooze", a.has("snooze") ? a.get("snooze") : JsonNull.INSTANCE);
        out.addProperty("snoozed", a.has("snooze"));
        if (a.has("reminder")) {
            JsonObject reminder = new JsonObject();
            reminder.add("sent", a.getAsJsonObject("reminder").get("sent"));
            reminder.add("sentBy", person(store, "PERSON", Store.string(a.getAsJsonObject("reminder"), "sentById"), user));
            out.add("reminder", reminder);
        }
        JsonArray observers = new JsonArray();
        for (JsonElement o : a.getAsJsonArray("observers")) {
            observers.add(person(store, Store.string(o.getAsJsonObject(), "type"), Store.string(o.getAsJsonObject(), "id"), user));
        }
        out.add("observers", observers);
        return out;
    }

    /** A time of the state (an ISO instant or milliseconds) in milliseconds, or null. */
    private static JsonElement millis(JsonElement time) {
        if (time == null || time.isJsonNull()) return JsonNull.INSTANCE;
        return new JsonPrimitive(time.getAsJsonPrimitive().isNumber() ? time.getAsLong() : Instant.parse(time.getAsString()).toEpochMilli());
    }

    /** A request as the combined REST list gives it: the GraphQL view's parts, its times in milliseconds. */
    private static JsonObject combinedJson(Store store, JsonObject a, String user) {
        JsonObject graph = approvalJson(store, a, user);
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "type", "submitter", "title", "templateTitle", "status", "statusIsFinal", "version", "categories", "fields", "snoozed"}) {
            out.add(key, graph.get(key));
        }
        out.add("pendingApprover", graph.get("pendingApproverEx"));
        out.add("previousApprover", graph.get("previousApproverEx"));
        out.add("submittedTime", millis(a.get("submittedTime")));
        out.add("modifiedTime", millis(a.get("modifiedTime")));
        out.add("lastActive", millis(a.get("modifiedTime")));
        out.add("lastViewed", millis(a.get("lastViewed")));
        out.add("snooze", millis(a.get("snooze")));
        JsonArray chain = graph.getAsJsonArray("chain");
        for (JsonElement step : chain) {
            JsonObject s = step.getAsJsonObject();
            JsonElement time = millis(s.get("time"));
            s.add("time", time.isJsonNull() ? time : new JsonPrimitive(time.getAsString()));
        }
        out.add("chain", chain);
        return out;
    }

    // ---- templates ----

    private static JsonObject templateJson(Store store, JsonObject t, boolean details) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "title", "type", "instructions", "description", "categories", "chainIsLocked"}) {
            out.add(key, t.has(key) ? t.get(key) : JsonNull.INSTANCE);
        }
        out.add("titleName", t.get("title"));
        out.add("titlePlaceholder", t.get("title"));
        out.addProperty("providerName", "APPROVALS");
        // Every template is reported as public here, whatever is stored for it.
        out.addProperty("isPublic", true);
        JsonObject owner = person(store, "PERSON", Store.string(t, "ownerId"), "");
        owner.remove("type");
        out.add("owner", owner);
        out.addProperty("approverCount", t.getAsJsonArray("approvers").size());
        out.addProperty("useCount", t.has("useCount") ? t.get("useCount").getAsInt() : 0);
        if (details) {
            out.addProperty("fieldCount", t.getAsJsonArray("fields").size());
            out.add("fields", t.get("fields"));
            out.add("approvers", t.get("approvers"));
            out.add("observers", t.get("observers"));
        }
        return out;
    }

    /** Templates of the query's type ("AC" approvals; "CC:CARD" certifications of cards), by title. */
    private static JsonObject templates(Store store, JsonObject vars) {
        JsonObject query = vars.has("query") ? vars.getAsJsonObject("query") : new JsonObject();
        String type = Store.string(query, "type");
        String search = Store.string(query, "searchTerm");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement element : store.list("approvalTemplates")) {
            JsonObject t = element.getAsJsonObject();
            if (type != null && !type.equals(Store.string(t, "type"))) continue;
            if (search != null && !search.isEmpty() && !Store.string(t, "title").toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
            if (query.has("category") && query.get("category").isJsonArray() && query.getAsJsonArray("category").size() > 0
                    && !hasCategory(t, ids(query.getAsJsonArray("category")))) continue;
            matching.add(t);
        }
        int from = Store.string(vars, "afterCursorId") == null ? 0 : Integer.parseInt(Store.string(vars, "afterCursorId")) + 1;
        int first = vars.has("limit") && !vars.get("limit").isJsonNull() ? vars.get("limit").getAsInt() : 30;
        JsonArray edges = new JsonArray();
        for (int i = from; i < matching.size() && i < from + first; i++) {
            JsonObject edge = new JsonObject();
            edge.add("node", templateJson(store, matching.get(i), false));
            edges.add(edge);
        }
        JsonObject connection = new JsonObject();
        connection.add("edges", edges);
        connection.add("pageInfo", pageInfo(from + first < matching.size(), String.valueOf(Math.min(from + first, matching.size()) - 1)));
        return connection;
    }

    private static List<String> ids(JsonArray values) {
        List<String> out = new ArrayList<>();
        values.forEach(v -> out.add(v.getAsString()));
        return out;
    }

    private static JsonArray templateCategories(Store store) {
        JsonObject byId = new JsonObject();
        for (JsonElement t : store.list("approvalTemplates")) {
            for (JsonElement c : t.getAsJsonObject().getAsJsonArray("categories")) {
                byId.add(Store.string(c.getAsJsonObject(), "id"), c);
            }
        }
        JsonArray out = new JsonArray();
        byId.entrySet().forEach(e -> out.add(e.getValue()));
        return out;
    }

    // ---- actions ----

    private static JsonObject step(String type, String id, String status) {
        JsonObject step = new JsonObject();
        step.addProperty("approverType", type);
        step.addProperty("approverId", id);
        step.addProperty("status", status);
        return step;
    }

    private static void record(JsonObject approval, String user, String status, JsonObject vars) {
        JsonObject entry = new JsonObject();
        entry.addProperty("actorId", user);
        entry.addProperty("status", status);
        entry.addProperty("time", now());
        JsonObject message = vars.has("buzzMessage") && vars.get("buzzMessage").isJsonObject() ? vars.getAsJsonObject("buzzMessage") : null;
        if (message != null && message.has("content") && message.getAsJsonObject("content").has("text")) {
            entry.add("comment", message.getAsJsonObject("content").get("text"));
        }
        approval.getAsJsonArray("history").add(entry);
        approval.addProperty("modifiedTime", now());
        approval.addProperty("version", approval.get("version").getAsInt() + 1);
    }

    /**
     * A request that now waits on an approver is pushed to them (PushApi): approval_action_needed, or
     * certification_Request for a certification, with the request, its template and the chain position.
     */
    private static JsonObject pushToWhomItWaitsOn(Store store, JsonObject approval, String actor) {
        JsonObject pending = pendingStep(approval);
        if (pending == null || isFinal(approval)) return approval;
        JsonObject template = store.find("approvalTemplates", Store.string(approval, "templateId"));
        JsonObject submitter = store.find("users", Store.string(approval, "submitterId"));
        JsonObject needed = new JsonObject();
        needed.add("id", approval.get("id"));
        needed.add("version", approval.get("version"));
        needed.add("title", approval.get("title"));
        needed.add("formTitle", template != null ? template.get("title") : null);
        needed.add("creatorId", approval.get("submitterId"));
        needed.add("creator", submitter != null ? submitter.get("displayName") : null);
        int position = 0;
        while (chain(approval).get(position) != pending) position++;
        needed.addProperty("position", position);
        needed.addProperty("chainSize", chain(approval).size());
        if (!actor.equals(Store.string(approval, "submitterId"))) {
            needed.addProperty("previousApproverId", actor);
            needed.add("previousApprover", store.get("users", actor).get("displayName"));
        }
        JsonObject data = new JsonObject();
        data.add("approval_action_needed_data", needed);
        boolean certification = type(approval).startsWith("CC:");
        List<String> approvers = new ArrayList<>();
        if ("GROUP".equals(Store.string(pending, "approverType"))) {
            JsonObject group = store.find("groups", Store.string(pending, "approverId"));
            if (group != null) group.getAsJsonArray("members").forEach(m -> approvers.add(m.getAsString()));
        } else {
            approvers.add(Store.string(pending, "approverId"));
        }
        for (String approver : approvers) {
            PushApi.send(store, approver, certification ? "certificationsPushGroup" : "approvalsPushGroup",
                    certification ? "certification_Request" : "approval_action_needed", data);
        }
        return approval;
    }

    /** The request an action is for, when it waits on the caller and the version given is current. */
    private static JsonObject actionable(Store store, String user, JsonObject vars) {
        JsonObject approval = find(store, Store.string(vars, "approvalId"));
        if (vars.has("version") && !vars.get("version").isJsonNull() && vars.get("version").getAsInt() != approval.get("version").getAsInt()) {
            throw new Backend.Failure(409, "Approval " + Store.id(approval) + " has changed");
        }
        if (!waitsOn(store, approval, user)) {
            throw new Backend.Failure(409, "Approval " + Store.id(approval) + " is not waiting on you");
        }
        return approval;
    }

    private static JsonObject approve(Store store, String user, JsonObject vars) {
        JsonObject approval = actionable(store, user, vars);
        boolean ultimate = vars.has("ultimateApprove") && !vars.get("ultimateApprove").isJsonNull() && vars.get("ultimateApprove").getAsBoolean();
        JsonObject pending = pendingStep(approval);
        if (pending == null) {
            // resubmitted by its submitter: the chain starts again at the first approver
            for (int i = 0; i < chain(approval).size(); i++) {
                chain(approval).get(i).getAsJsonObject().addProperty("status", i == 0 ? "PENDING" : "UPCOMING");
            }
            approval.addProperty("status", "PENDING");
            record(approval, user, "RESUBMITTED", vars);
            return approval;
        }
        boolean after = false;
        boolean next = false;
        for (JsonElement element : chain(approval)) {
            JsonObject s = element.getAsJsonObject();
            if (s == pending || (after && ultimate)) {
                s.addProperty("status", "APPROVED");
                s.addProperty("actorId", user);
                s.addProperty("time", now());
                after = true;
            } else if (after && !next) {
                s.addProperty("status", "PENDING");
                next = true;
            }
        }
        approval.addProperty("status", next ? "PENDING" : "APPROVED");
        record(approval, user, "APPROVED", vars);
        if (!next && type(approval).startsWith("CC:")) certify(store, approval);
        return approval;
    }

    /** Denies (denied) or sends back: to the step at sendBackIndex, else to the submitter. */
    private static JsonObject sendBack(Store store, String user, JsonObject vars) {
        JsonObject approval = actionable(store, user, vars);
        boolean denied = vars.has("denied") && !vars.get("denied").isJsonNull() && vars.get("denied").getAsBoolean();
        JsonObject pending = pendingStep(approval);
        pending.addProperty("status", denied ? "DENIED" : "SENTBACK");
        pending.addProperty("actorId", user);
        pending.addProperty("time", now());
        if (denied) {
            approval.addProperty("status", "DENIED");
        } else {
            approval.addProperty("status", "SENTBACK");
            Integer index = vars.has("sendBackIndex") && !vars.get("sendBackIndex").isJsonNull() ? vars.get("sendBackIndex").getAsInt() : null;
            if (index != null && index >= 0 && index < chain(approval).size()) {
                JsonArray chain = chain(approval);
                for (int i = index; i < chain.size(); i++) {
                    if (chain.get(i).getAsJsonObject() != pending) chain.get(i).getAsJsonObject().addProperty("status", i == index ? "PENDING" : "UPCOMING");
                }
            }
        }
        record(approval, user, denied ? "DENIED" : "SENTBACK", vars);
        return approval;
    }

    private static JsonObject delegate(Store store, String user, JsonObject vars) {
        JsonObject approval = actionable(store, user, vars);
        String to = Store.string(vars, "newApproverId");
        store.get("users", to);
        JsonObject pending = pendingStep(approval);
        pending.addProperty("status", "DELEGATED");
        pending.addProperty("actorId", user);
        pending.addProperty("time", now());
        JsonArray chain = chain(approval);
        JsonArray updated = new JsonArray();
        for (JsonElement s : chain) {
            updated.add(s);
            if (s.getAsJsonObject() == pending) updated.add(step("PERSON", to, "PENDING"));
        }
        approval.add("chain", updated);
        record(approval, user, "DELEGATED", vars);
        return approval;
    }

    private static JsonObject cancel(Store store, String user, JsonObject vars) {
        JsonObject approval = find(store, Store.string(vars, "approvalId"));
        if (!user.equals(Store.string(approval, "submitterId")) || isFinal(approval)) {
            throw new Backend.Failure(409, "Approval " + Store.id(approval) + " can't be canceled by you");
        }
        approval.addProperty("status", "CANCELED");
        record(approval, user, "CANCELED", vars);
        return approval;
    }

    /** submitRequest: a new request from its template (or an edit of one, by its id). */
    private static JsonObject submit(Store store, String user, JsonObject vars) {
        JsonObject values = vars.getAsJsonObject("values");
        JsonArray fields = values.has("fields") && values.get("fields").isJsonArray() ? values.getAsJsonArray("fields") : new JsonArray();
        for (JsonElement f : fields) {
            JsonObject field = f.getAsJsonObject();
            boolean required = field.has("required") && !field.get("required").isJsonNull() && field.get("required").getAsBoolean();
            if (required && (Store.string(field, "data") == null || Store.string(field, "data").isEmpty())) {
                throw new Backend.Failure(400, "Required field " + Store.string(field, "name") + " has no value");
            }
        }
        JsonArray chain = new JsonArray();
        if (values.has("approvers") && values.get("approvers").isJsonArray()) {
            for (JsonElement a : values.getAsJsonArray("approvers")) {
                JsonObject approver = a.getAsJsonObject();
                if (Store.string(approver, "approverId") == null || "APPROVAL_SUBMITTER".equals(Store.string(approver, "type"))) continue;
                String kind = "GROUP".equalsIgnoreCase(Store.string(approver, "type")) ? "GROUP" : "PERSON";
                chain.add(step(kind, Store.string(approver, "approverId"), chain.size() == 0 ? "PENDING" : "UPCOMING"));
            }
        }
        if (chain.size() == 0) {
            throw new Backend.Failure(400, "A request needs an approver");
        }
        JsonArray observers = new JsonArray();
        if (values.has("observers") && values.get("observers").isJsonArray()) {
            for (JsonElement o : values.getAsJsonArray("observers")) {
                JsonObject observer = new JsonObject();
                observer.add("type", o.getAsJsonObject().get("type"));
                observer.add("id", o.getAsJsonObject().get("id"));
                observers.add(observer);
            }
        }
        String id = Store.string(values, "id");
        JsonObject approval;
        if (id != null) {
            approval = find(store, id);
            if (vars.has("version") && !vars.get("version").isJsonNull() && vars.get("version").getAsInt() != approval.get("version").getAsInt()) {
                throw new Backend.Failure(409, "Approval " + id + " has changed");
            }
        } else {
            JsonObject template = store.get("approvalTemplates", Store.string(values, "templateId"));
            approval = new JsonObject();
            approval.addProperty("id", String.valueOf(9500 + store.list("approvals").size() + 1));
            approval.add("type", template.get("type"));
            approval.add("templateId", template.get("id"));
            approval.addProperty("submitterId", user);
            approval.addProperty("submittedTime", now());
            approval.add("categories", template.get("categories"));
            approval.add("history", new JsonArray());
            approval.addProperty("version", 0);
            store.list("approvals").add(approval);
        }
        approval.add("title", values.get("title"));
        approval.add("fields", fields);
        approval.add("chain", chain);
        approval.add("observers", observers);
        approval.addProperty("status", "PENDING");
        record(approval, user, "SUBMITTED", vars);
        if (type(approval).startsWith("CC:")) {
            JsonObject entity = certifiedEntity(store, approval);
            if (entity != null) entity.addProperty("certifiedState", "PENDING");
            if (vars.has("certifyAsAdmin") && vars.get("certifyAsAdmin").getAsBoolean()) {
                for (JsonElement s : chain) s.getAsJsonObject().addProperty("status", "APPROVED");
                approval.addProperty("status", "APPROVED");
                certify(store, approval);
            }
        }
        return approval;
    }

    // ---- certifications ----

    /** The entity of a certification request: its attachment field, "CARD:2001" or "DATA_SOURCE:ds-sales". */
    private static JsonObject certifiedEntity(Store store, JsonObject approval) {
        for (JsonElement f : approval.getAsJsonArray("fields")) {
            String data = Store.string(f.getAsJsonObject(), "data");
            if ("ATTACHMENT".equals(Store.string(f.getAsJsonObject(), "type")) && data != null && data.contains(":")) {
                String[] parts = data.split(":");
                approval.addProperty("entityType", parts[0]);
                approval.addProperty("entityId", parts[1]);
                return entity(store, parts[0], parts[1]);
            }
        }
        return null;
    }

    private static JsonObject entity(Store store, String type, String id) {
        return "CARD".equalsIgnoreCase(type) ? store.get("cards", id) : store.get("datasets", id);
    }

    private static void certify(Store store, JsonObject approval) {
        JsonObject entity = certifiedEntity(store, approval);
        if (entity != null) {
            entity.addProperty("certifiedState", "CERTIFIED");
            entity.addProperty("certifiedBy", Store.id(approval));
        }
    }

    private static JsonObject certificationRequest(Store store, JsonObject vars) {
        for (JsonElement r : store.list("certificationRequests")) {
            JsonObject request = r.getAsJsonObject();
            if (Store.string(vars, "entityId").equals(Store.string(request, "entityId")) && "REQUESTED".equals(Store.string(request, "status"))) return request;
        }
        throw new Backend.Failure(404, "No certification request for " + Store.string(vars, "entityId"));
    }

    /** A certification asked for by someone who doesn't own the entity: waits on its owners. */
    private static JsonElement requestCertification(Store store, String user, JsonObject vars) {
        String type = "DATASET".equals(Store.string(vars, "entityType")) ? "DSET" : Store.string(vars, "entityType");
        JsonObject entity = entity(store, type, Store.string(vars, "entityId"));
        JsonObject request = new JsonObject();
        request.addProperty("id", "cr-" + (store.list("certificationRequests").size() + 1));
        request.addProperty("type", "CC:" + type);
        request.addProperty("status", "REQUESTED");
        request.addProperty("entityType", "DSET".equals(type) ? "DATA_SOURCE" : type);
        request.add("entityId", vars.get("entityId"));
        request.add("entityTitle", entity.has("title") ? entity.get("title") : entity.get("name"));
        request.add("ownerIds", entity.has("owners") ? entity.get("owners") : new JsonArray());
        request.addProperty("requestorId", user);
        request.addProperty("createdTime", now());
        request.addProperty("modifiedTime", now());
        store.list("certificationRequests").add(request);
        entity.addProperty("certifiedState", "REQUESTED");
        return new JsonPrimitive(true);
    }

    /** workflowConnection: the certifications waiting on the user or submitted by them, active or past. */
    private static JsonObject certifications(Store store, String user, JsonObject vars) {
        boolean submitted = "SUBMITTED_BY_ME".equals(Store.string(vars, "viewType"));
        boolean active = !"HISTORY".equals(Store.string(vars, "timePeriod"));
        JsonArray edges = new JsonArray();
        for (JsonElement element : store.list("approvals")) {
            JsonObject a = element.getAsJsonObject();
            if (!type(a).startsWith("CC:") || isFinal(a) == active) continue;
            boolean mine = submitted ? user.equals(Store.string(a, "submitterId")) : (active ? waitsOn(store, a, user) : inChain(store, a, user, "APPROVED", "DENIED", "SENTBACK"));
            if (!mine) continue;
            certifiedEntity(store, a);
            JsonObject certification = new JsonObject();
            certification.add("approval", approvalJson(store, a, user));
            JsonObject request = new JsonObject();
            request.add("id", a.get("id"));
            request.add("type", a.get("type"));
            request.add("status", a.get("status"));
            request.add("entityType", a.get("entityType"));
            request.add("entityId", a.get("entityId"));
            request.add("entityTitle", a.get("title"));
            JsonObject requestor = person(store, "PERSON", Store.string(a, "submitterId"), user);
            requestor.remove("type");
            request.add("requestor", requestor);
            request.add("createdTime", a.get("submittedTime"));
            request.add("modifiedTime", a.get("modifiedTime"));
            certification.add("request", request);
            edges.add(edge(certification, String.valueOf(edges.size())));
        }
        for (JsonElement element : store.list("certificationRequests")) {
            JsonObject r = element.getAsJsonObject();
            boolean open = "REQUESTED".equals(Store.string(r, "status"));
            boolean mine = submitted ? user.equals(Store.string(r, "requestorId")) : r.getAsJsonArray("ownerIds").contains(new JsonPrimitive(user));
            if (open != active || !mine) continue;
            JsonObject certification = new JsonObject();
            certification.add("approval", JsonNull.INSTANCE);
            JsonObject request = r.deepCopy();
            JsonObject requestor = person(store, "PERSON", Store.string(r, "requestorId"), user);
            requestor.remove("type");
            request.add("requestor", requestor);
            JsonArray owners = new JsonArray();
            r.getAsJsonArray("ownerIds").forEach(o -> owners.add(person(store, "PERSON", o.getAsString(), user)));
            request.add("entityOwners", owners);
            certification.add("request", request);
            edges.add(edge(certification, String.valueOf(edges.size())));
        }
        JsonObject connection = new JsonObject();
        connection.add("edges", edges);
        // Certifications come back as a single page. Any limit or cursor in the variables is
        // ignored, and endCursor is null.
        connection.add("pageInfo", pageInfo(false, null));
        return connection;
    }

    private static JsonObject edge(JsonObject certification, String cursor) {
        JsonObject node = new JsonObject();
        node.add("certification", certification);
        JsonObject edge = new JsonObject();
        edge.addProperty("cursor", cursor);
        edge.add("node", node);
        return edge;
    }

    // ---- activity and observers ----

    /** actionConnection: what was done on requests (the user's own, or on one request). */
    private static JsonObject activity(Store store, String user, JsonObject vars) {
        String only = Store.string(vars, "approvalId");
        boolean mine = vars.has("myActivity") && !vars.get("myActivity").isJsonNull() && vars.get("myActivity").getAsBoolean();
        JsonArray edges = new JsonArray();
        for (JsonElement element : store.list("approvals")) {
            JsonObject a = element.getAsJsonObject();
            if (only != null && !only.equals(Store.string(a, "id"))) continue;
            JsonArray history = a.getAsJsonArray("history");
            for (int i = 0; i < history.size(); i++) {
                JsonObject h = history.get(i).getAsJsonObject();
                if (mine && !user.equals(Store.string(h, "actorId"))) continue;
                JsonObject node = new JsonObject();
                node.addProperty("id", Store.id(a) + "-" + i);
                node.add("approvalId", a.get("id"));
                node.add("title", a.get("title"));
                // Every activity entry is reported as already viewed, with a roll-up count of one.
                // Each history entry gets its own node, so entries are never grouped.
                node.addProperty("viewed", true);
                node.add("action", h.get("status"));
                node.add("time", h.get("time"));
                node.add("actor", person(store, "PERSON", Store.string(h, "actorId"), user));
                node.addProperty("rollupCount", 1);
                JsonObject edge = new JsonObject();
                edge.add("node", node);
                edges.add(edge);
            }
        }
        JsonObject connection = new JsonObject();
        connection.add("edges", edges);
        // As with certifications, all matching activity is returned in one page, and paging
        // variables are ignored.
        connection.add("pageInfo", pageInfo(false, null));
        return connection;
    }

    private static void observers(Store store, JsonObject vars, String users, String groups, boolean add) {
        JsonObject approval = find(store, Store.string(vars, "approvalId"));
        JsonArray observers = approval.getAsJsonArray("observers");
        for (String[] kind : new String[][]{{users, "PERSON"}, {groups, "GROUP"}}) {
            if (!vars.has(kind[0]) || !vars.get(kind[0]).isJsonArray()) continue;
            for (JsonElement id : vars.getAsJsonArray(kind[0])) {
                for (int i = observers.size() - 1; i >= 0; i--) {
                    if (id.getAsString().equals(Store.string(observers.get(i).getAsJsonObject(), "id"))) observers.remove(i);
                }
                if (add) {
                    JsonObject observer = new JsonObject();
                    observer.addProperty("type", kind[1]);
                    observer.add("id", id);
                    observers.add(observer);
                }
            }
        }
    }
}
