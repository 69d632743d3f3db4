/*
 * Stand-in backend (see Backend): people, search and alerts, as the app's Api.Users, Api.Search and
 * Api.Alerts read them. A profile is the stored user with its groups; a profile edit changes the stored
 * user (its own, or anyone's with the "user.edit" authority); the profile attributes the instance's policy
 * manages are its stored "managedAttributes" (key, value). A search matches the query ("*" or nothing
 * matches all) against the titles and names of the stored cards, pages, people, groups, datasets and dataflows
 * of the asked types (named in any case), pages the flat list (each type's own list when every type is asked: the app's preview of
 * each type), and counts the matches per type in the TYPE facet. The alert lists filter the stored alerts
 * by owner, subscriber and state; an alert is read by id, with its stored evaluations and its subscriptions
 * (each type's subscribers, a user's with the ways they are told: "subscriberMethods", sms, email, push and
 * call). A subscription is added (its subscriber joins the alert's list of its type, told the ways asked),
 * a user's ways changed (only those named), and one removed. The user list gives the asked fields of the
 * users in the asked states (active, inactive, pending); the groups are listed; a group is read with its
 * members ("userIds") and its owners, and the current user owns it when listed there. An invite adds the
 * person to the users, pending (they have not signed in yet) but listed as active, in the asked role; an
 * address that a user already has is refused. A password change
 * checks the current password and that the new one is confirmed, and answers a refusal as text for the
 * user.
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class PeopleApi {
    /** Each searchable type: its collection and the field that holds its title. */
    private static final String[][] SEARCHABLE = {
            {"card", "cards", "title"}, {"page", "pages", "title"}, {"user", "users", "displayName"},
            {"group", "groups", "name"}, {"dataset", "datasets", "name"}, {"dataflow", "dataflows", "name"}};

    private PeopleApi() {
    }

    static void register() {
        Backend.route("GET", "/api/content/mobile/users/profile/{userId}", c -> profile(c.store, c.store.get("users", c.param("userId"))));
        Backend.route("PUT", "/api/content/mobile/users/profile/patch/{userId}", PeopleApi::editProfile);
        Backend.route("GET", "/api/content/v3/users/managed-attributes", c -> c.store.list("managedAttributes"));
        Backend.route("POST", "/api/search/v1/query", PeopleApi::search);
        Backend.route("POST", "/api/search/v1/suggest", PeopleApi::suggest);
        Backend.route("GET", "/api/search/v1/saved", c -> new JsonArray());
        Backend.route("GET", "/api/social/v4/alerts", PeopleApi::alerts);
        Backend.route("GET", "/api/social/v4/alerts/{alertId}", c -> alertJson(c.store, c.store.get("alerts", c.param("alertId")), c.userId()));
        Backend.route("GET", "/api/social/v4/alerts/{alertId}/evaluations",
                c -> c.store.get("alerts", c.param("alertId")).has("evaluations")
                        ? c.store.get("alerts", c.param("alertId")).get("evaluations") : new JsonArray());
        Backend.route("POST", "/api/social/v4/alerts/{alertId}/subscriptions", PeopleApi::subscribe);
        Backend.route("PATCH", "/api/social/v4/alerts/{alertId}/subscriptions", PeopleApi::changeMethods);
        Backend.route("DELETE", "/api/social/v4/alerts/{alertId}/subscriptions", PeopleApi::unsubscribe);
        Backend.route("GET", "/api/content/v2/users/details", PeopleApi::userDetails);
        Backend.route("POST", "/api/content/v3/users", PeopleApi::invite);
        Backend.route("GET", "/api/content/v2/groups", c -> {
            JsonArray all = new JsonArray();
            c.store.list("groups").forEach(g -> all.add(group(c.store, g.getAsJsonObject(), false)));
            return all;
        });
        Backend.route("POST", "/api/content/v2/groups/get", PeopleApi::groups);
        Backend.route("GET", "/api/content/v2/groups/{groupId}", c -> group(c.store, c.store.get("groups", c.param("groupId")), true));
        Backend.route("GET", "/api/content/v2/groups/{groupId}/permissions", PeopleApi::groupPermissions);
        Backend.route("POST", "/userprofile/changepassword", PeopleApi::changePassword);
    }

    /** GET users/details: the users in the asked states (all when none is asked), each with the asked fields. */
    private static Object userDetails(Backend.Call c) {
        List<String> states = c.query("filter") != null ? List.of(c.query("filter").split(",")) : List.of("active", "inactive", "pending");
        List<String> ids = c.query("ids") != null ? List.of(c.query("ids").split(",")) : null;
        JsonArray users = new JsonArray();
        for (JsonElement element : c.store.list("users")) {
            JsonObject user = element.getAsJsonObject();
            String state = user.get("pending").getAsBoolean() ? "pending" : user.get("active").getAsBoolean() ? "active" : "inactive";
            if (!states.contains(state) || ids != null && !ids.contains(Store.id(user))) {
                continue;
            }
            JsonObject details = profile(c.store, user);
            details.add("created", user.get("created"));
            if (c.query("fields") != null) {
                List<String> fields = List.of(c.query("fields").split(","));
                details.keySet().removeIf(field -> !fields.contains(field));
            }
            users.add(details);
        }
        JsonObject out = new JsonObject();
        out.add("userDetails", users);
        return out;
    }

    /** POST users (an invite): the person joins the users, pending, in the asked role; refused for an address in use. */
    private static Object invite(Backend.Call c) {
        JsonObject request = c.json().getAsJsonObject();
        String email = request.getAsJsonObject("detail").get("email").getAsString();
        JsonArray users = c.store.list("users");
        long lastId = 0;
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                throw new Backend.Failure(409, "A user already has the address " + email);
            }
            lastId = Math.max(lastId, Long.parseLong(Store.id(user.getAsJsonObject())));
        }
        JsonObject role = c.store.get("roles", request.get("roleId").getAsString());
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(lastId + 1));
        user.add("displayName", request.get("displayName"));
        user.addProperty("email", email);
        user.add("role", role.get("name"));
        user.add("roleId", role.get("id"));
        user.addProperty("pending", true);
        user.addProperty("active", true);
        user.addProperty("created", Instant.now().toString());
        user.addProperty("invitedBy", c.userId());
        users.add(user);
        JsonObject detail = new JsonObject();
        detail.addProperty("email", email);
        detail.addProperty("pending", true);
        JsonObject out = new JsonObject();
        out.add("id", user.get("id"));
        out.addProperty("invitorUserId", c.userId());
        out.add("displayName", user.get("displayName"));
        out.add("role", role.get("name"));
        out.add("detail", detail);
        return out;
    }

    /** A group as the app's GroupRecord reads it; with its members' ids when asked. */
    private static JsonObject group(Store store, JsonObject group, boolean includeUsers) {
        JsonObject out = new JsonObject();
        out.add("id", group.get("id"));
        out.add("name", group.get("name"));
        out.add("type", group.get("type"));
        out.add("description", group.get("description"));
        out.addProperty("active", true);
        out.addProperty("memberCount", group.getAsJsonArray("members").size());
        if (includeUsers) {
            out.add("userIds", group.get("members"));
        }
        return out;
    }

    /** POST groups/get: the groups of the ids in the body. */
    private static Object groups(Backend.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement id : c.json().getAsJsonArray()) {
            out.add(group(c.store, c.store.get("groups", id.getAsString()), "true".equals(c.query("includeUsers"))));
        }
        return out;
    }

    private static Object groupPermissions(Backend.Call c) {
        JsonObject group = c.store.get("groups", c.param("groupId"));
        JsonArray owners = new JsonArray();
        for (JsonElement ownerId : group.getAsJsonArray("owners")) {
            JsonObject owner = new JsonObject();
            owner.addProperty("type", "USER");
            owner.add("id", ownerId);
            owners.add(owner);
        }
        JsonObject out = new JsonObject();
        out.add("owners", owners);
        out.addProperty("isCurrentUserOwner", group.getAsJsonArray("owners").contains(new JsonPrimitive(c.userId())));
        return out;
    }

    /** POST userprofile/changepassword (a form): refused, with the reason as text, unless the current password is right and the new one confirmed. */
    private static Object changePassword(Backend.Call c) {
        Map<String, String> form = c.form();
        JsonObject user = c.user();
        if (!user.get("password").getAsString().equals(form.get("cp.oldPassword"))) {
            throw new Backend.Failure(400, new JsonPrimitive("The current password is not correct."));
        }
        String password = form.get("cp.newPassword");
        if (password == null || password.isEmpty() || !password.equals(form.get("cp.newPasswordConfirm"))) {
            throw new Backend.Failure(400, new JsonPrimitive("The new password was not confirmed."));
        }
        user.addProperty("password", password);
        return null;
    }

    /** A user as the app's UserAdapter reads it. */
    static JsonObject profile(Store store, JsonObject user) {
        JsonObject out = new JsonObject();
        out.add("id", user.get("id"));
        out.add("displayName", user.get("displayName"));
        out.add("emailAddress", user.get("email"));
        out.add("phoneNumber", user.get("phoneNumber"));
        out.add("title", user.get("title"));
        out.add("active", user.get("active"));
        JsonArray groups = new JsonArray();
        for (JsonElement group : store.list("groups")) {
            if (group.getAsJsonObject().getAsJsonArray("members").contains(user.get("id"))) {
                groups.add(group.getAsJsonObject().get("id"));
            }
        }
        out.add("groupMembership", groups);
        return out;
    }

    private static Object editProfile(Backend.Call c) {
        JsonObject user = c.store.get("users", c.param("userId"));
        if (!c.userId().equals(Store.id(user)) && !authorities(c.store, c.user()).contains(new JsonPrimitive("user.edit"))) {
            throw new Backend.Failure(403, "Not allowed to edit this profile");
        }
        JsonObject edit = c.json().getAsJsonObject();
        String[][] fields = {{"displayName", "displayName"}, {"userTitle", "title"}, {"phoneNumber", "phoneNumber"}};
        for (String[] field : fields) {
            if (edit.has(field[0]) && !edit.get(field[0]).isJsonNull()) {
                user.add(field[1], edit.get(field[0]));
            }
        }
        return null;
    }

    private static JsonArray authorities(Store store, JsonObject user) {
        for (JsonElement role : store.list("roles")) {
            if (role.getAsJsonObject().get("id").equals(user.get("roleId"))) {
                return role.getAsJsonObject().getAsJsonArray("authorities");
            }
        }
        return new JsonArray();
    }

    /** The stored items of the asked types whose title holds the query, each as a search object. */
    /** The text a search looks for in titles: lower case, and "*" (or none) for every title. */
    static String searchText(String query) {
        return query == null || query.trim().equals("*") ? "" : query.trim().toLowerCase(Locale.ROOT);
    }

    private static List<JsonObject> matches(Store store, JsonElement types, String query) {
        List<String> asked = new ArrayList<>();
        if (types != null && types.isJsonArray()) {
            // the data center asks "dataflow", a dataset's details "DATAFLOW"
            types.getAsJsonArray().forEach(t -> asked.add(t.getAsString().equals("TYPE_ALL") ? "TYPE_ALL" : t.getAsString().toLowerCase(Locale.ROOT)));
        }
        boolean all = asked.isEmpty() || asked.contains("TYPE_ALL");
        String text = searchText(query);
        List<JsonObject> found = new ArrayList<>();
        for (String[] type : SEARCHABLE) {
            if (!all && !asked.contains(type[0])) {
                continue;
            }
            for (JsonElement element : store.list(type[1])) {
                JsonObject item = element.getAsJsonObject();
                String title = item.has(type[2]) ? item.get(type[2]).getAsString() : "";
                if (title.toLowerCase(Locale.ROOT).contains(text)) {
                    JsonObject result = new JsonObject();
                    result.addProperty("entityType", type[0]);
                    result.addProperty("type", type[0]);
                    result.add("databaseId", item.get("id"));
                    result.addProperty("title", title);
                    result.addProperty("name", title);
                    result.addProperty("displayName", title);
                    result.addProperty("winnerText", title);
                    if (type[0].equals("card")) {
                        result.add("cardType", item.get("type"));
                    }
                    if (type[0].equals("dataflow")) {
                        dataFlowResult(store, item, result);
                    }
                    found.add(result);
                }
            }
        }
        return found;
    }

    /** A dataflow's search fields, as the data center's list reads them: owner, counts, type, status, datasets. */
    private static void dataFlowResult(Store store, JsonObject flow, JsonObject result) {
        JsonObject details = DataCenterApi.dataFlow(store, flow);
        result.add("description", flow.get("description"));
        JsonObject owner = new JsonObject();
        owner.add("id", details.get("ownedById"));
        owner.addProperty("type", "USER");
        owner.add("displayName", details.get("ownedByName"));
        JsonArray owners = new JsonArray();
        owners.add(owner);
        result.add("owners", owners);
        result.add("dataFlowType", flow.get("type"));
        result.add("status", flow.get("status"));
        result.add("inputCount", details.get("inputCount"));
        result.add("outputCount", details.get("outputCount"));
        result.add("runCount", details.get("runCount"));
        long runs = details.get("runCount").getAsLong();
        result.addProperty("successRate", runs == 0 ? 0f : details.get("successCount").getAsFloat() / runs);
        if (details.has("lastExecution")) {
            result.add("lastRunDate", details.getAsJsonObject("lastExecution").get("endTime"));
        }
        JsonArray[] sides = {new JsonArray(), new JsonArray()};
        String[] names = {"inputs", "outputs"};
        for (int i = 0; i < 2; i++) {
            for (JsonElement ref : details.getAsJsonArray(names[i])) {
                JsonObject dataset = new JsonObject();
                dataset.add("id", ref.getAsJsonObject().get("dataSourceId"));
                dataset.add("name", ref.getAsJsonObject().get("dataSourceName"));
                sides[i].add(dataset);
            }
        }
        result.add("inputDatasets", sides[0]);
        result.add("outputDatasets", sides[1]);
    }

    private static Object search(Backend.Call c) {
        JsonObject request = c.json().getAsJsonObject();
        String query = request.has("query") && !request.get("query").isJsonNull() ? request.get("query").getAsString() : "";
        List<JsonObject> found = matches(c.store, request.get("entityList"), query);
        if (String.valueOf(request.get("entityList")).contains("buzz_combined")) {
            found.addAll(ChatApi.searchMatches(c, query));
        }
        int offset = request.has("offset") ? request.get("offset").getAsInt() : 0;
        int count = request.has("count") ? request.get("count").getAsInt() : found.size();
        JsonElement types = request.get("entityList");
        boolean everyType = types == null || !types.isJsonArray() || types.getAsJsonArray().isEmpty()
                || types.getAsJsonArray().contains(new JsonPrimitive("TYPE_ALL"));

        JsonArray page = new JsonArray();
        JsonObject byType = new JsonObject();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (int i = 0; i < found.size(); i++) {
            JsonObject result = found.get(i);
            String type = result.get("entityType").getAsString();
            counts.merge(type, 1, Integer::sum);
            int index = everyType ? counts.get(type) - 1 : i;
            if (index >= offset && index < offset + count) {
                page.add(result);
                // the app reads its chat results under the one key "buzz,buzz_channel"
                String key = type.equals("buzz_channel") ? "buzz,buzz_channel" : type;
                if (!byType.has(key)) {
                    byType.add(key, new JsonArray());
                }
                byType.getAsJsonArray(key).add(result);
            }
        }
        JsonArray typeValues = new JsonArray();
        counts.forEach((type, n) -> {
            JsonObject value = new JsonObject();
            value.addProperty("value", type);
            value.addProperty("label", type);
            value.addProperty("count", n);
            typeValues.add(value);
        });
        JsonObject typeFacet = new JsonObject();
        typeFacet.addProperty("fieldName", "entityType");
        typeFacet.add("facetValues", typeValues);
        JsonObject facets = new JsonObject();
        facets.add("TYPE", typeFacet);

        JsonObject out = new JsonObject();
        out.add("searchObjects", page);
        out.add("searchResultsMap", byType);
        out.addProperty("totalResultCount", found.size());
        out.add("facetMap", facets);
        out.addProperty("queryUuid", UUID.randomUUID().toString());
        return out;
    }

    /** Suggestions: the titles of the matching items of the asked entities, as many as asked for. */
    private static Object suggest(Backend.Call c) {
        JsonObject request = c.json().getAsJsonObject();
        int count = request.has("count") ? request.get("count").getAsInt() : 5;
        JsonArray suggestions = new JsonArray();
        for (JsonObject result : matches(c.store, request.get("entities"), request.get("query").getAsString())) {
            if (suggestions.size() == count) {
                break;
            }
            JsonObject suggestion = new JsonObject();
            suggestion.add("winnerText", result.get("title"));
            suggestion.add("databaseId", result.get("databaseId"));
            suggestion.add("type", result.get("entityType"));
            suggestions.add(suggestion);
        }
        JsonObject out = new JsonObject();
        out.add("suggestions", suggestions);
        out.add("clicks", new JsonArray());
        return out;
    }

    /** GET api/social/v4/alerts: all, or those of an owner or subscriber, only triggered ones when asked. */
    private static Object alerts(Backend.Call c) {
        String me = c.userId();
        int offset = c.query("offset") != null ? Integer.parseInt(c.query("offset")) : 0;
        int limit = c.query("limit") != null ? Integer.parseInt(c.query("limit")) : 100;
        List<JsonObject> listed = new ArrayList<>();
        for (JsonElement element : c.store.list("alerts")) {
            JsonObject alert = element.getAsJsonObject();
            JsonArray subscribers = alert.getAsJsonArray("subscribers");
            boolean keep = (c.query("ownerId") == null || c.query("ownerId").equals(alert.get("ownerId").getAsString()))
                    && (c.query("subscriberId") == null || subscribers.contains(new JsonPrimitive(c.query("subscriberId"))))
                    && (!"true".equals(c.query("triggered")) || alert.get("triggered").getAsBoolean());
            if (keep) {
                listed.add(alertJson(c.store, alert, me));
            }
        }
        JsonArray out = new JsonArray();
        listed.stream().skip(offset).limit(limit).forEach(out::add);
        return out;
    }

    /** The ways a subscriber may be told of an alert. */
    private static final String[] METHODS = {"sms", "email", "push", "call"};

    /** The alert's list of the subscribers of a subscription type; another type is a 400. */
    private static JsonArray subscribers(JsonObject alert, String type) {
        String[] kind = type == null ? null : ShareApi.ALERT_SUBSCRIBERS.get(type);
        if (kind == null) {
            throw new Backend.Failure(400, "Unknown subscription type " + type);
        }
        if (!alert.has(kind[1])) {
            alert.add(kind[1], new JsonArray());
        }
        return alert.getAsJsonArray(kind[1]);
    }

    /** The ways each user subscriber is told, by user id. */
    private static JsonObject methods(JsonObject alert) {
        if (!alert.has("subscriberMethods")) {
            alert.add("subscriberMethods", new JsonObject());
        }
        return alert.getAsJsonObject("subscriberMethods");
    }

    /** POST subscriptions {subscriberId, type, sms, email, push, call}: the subscriber joins; a user is told the ways asked. */
    private static Object subscribe(Backend.Call c) {
        JsonObject alert = c.store.get("alerts", c.param("alertId"));
        JsonObject request = c.json().getAsJsonObject();
        String type = Store.string(request, "type");
        JsonArray subscribers = subscribers(alert, type);
        JsonElement subscriberId = new JsonPrimitive(Store.id(c.store.get(ShareApi.ALERT_SUBSCRIBERS.get(type)[0], Store.string(request, "subscriberId"))));
        if (!subscribers.contains(subscriberId)) {
            subscribers.add(subscriberId);
        }
        if ("USER".equals(type)) {
            JsonObject ways = new JsonObject();
            for (String method : METHODS) {
                ways.addProperty(method, request.has(method) && request.get(method).getAsBoolean());
            }
            methods(alert).add(subscriberId.getAsString(), ways);
        }
        return null;
    }

    /** PATCH subscriptions {subscriberId, sms?, email?, push?, call?}: a user subscriber's ways, those named changed. */
    private static Object changeMethods(Backend.Call c) {
        JsonObject alert = c.store.get("alerts", c.param("alertId"));
        JsonObject request = c.json().getAsJsonObject();
        String subscriberId = Store.string(request, "subscriberId");
        if (subscriberId == null || !subscribers(alert, "USER").contains(new JsonPrimitive(subscriberId))) {
            throw new Backend.Failure(404, "Not subscribed to this alert");
        }
        if (!methods(alert).has(subscriberId)) {
            methods(alert).add(subscriberId, new JsonObject());
        }
        JsonObject ways = methods(alert).getAsJsonObject(subscriberId);
        for (String method : METHODS) {
            if (request.has(method) && !request.get(method).isJsonNull()) {
                ways.add(method, request.get(method));
            }
        }
        return subscription(c.store, alert, "USER", new JsonPrimitive(subscriberId), c.userId());
    }

    /** DELETE subscriptions?type=&subscriberId=: the subscriber leaves the alert's list of that type (all of them, with none named). */
    private static Object unsubscribe(Backend.Call c) {
        JsonObject alert = c.store.get("alerts", c.param("alertId"));
        String type = c.query("type");
        String subscriberId = c.query("subscriberId");
        JsonArray subscribers = subscribers(alert, type);
        for (int i = subscribers.size() - 1; i >= 0; i--) {
            if (subscriberId == null || subscriberId.equals(subscribers.get(i).getAsString())) {
                if ("USER".equals(type)) {
                    methods(alert).remove(subscribers.get(i).getAsString());
                }
                subscribers.remove(i);
            }
        }
        return null;
    }

    /** One subscription as the app's AlertSubscriptionRecord reads it; a user's with the ways they are told. */
    private static JsonObject subscription(Store store, JsonObject alert, String type, JsonElement subscriberId, String userId) {
        JsonObject subscription = new JsonObject();
        subscription.add("alertId", alert.get("id"));
        subscription.add("subscriberId", subscriberId);
        subscription.addProperty("type", type);
        subscription.addProperty("subscribesCurrentUser", "GROUP".equals(type)
                ? store.get("groups", subscriberId.getAsString()).getAsJsonArray("members").contains(new JsonPrimitive(userId))
                : !"BUZZ".equals(type) && subscriberId.getAsString().equals(userId));
        if ("USER".equals(type) && methods(alert).has(subscriberId.getAsString())) {
            JsonObject ways = methods(alert).getAsJsonObject(subscriberId.getAsString());
            ways.keySet().forEach(method -> subscription.add(method, ways.get(method)));
        }
        return subscription;
    }

    /** An alert as the app's AlertRecord reads it, on the card it watches. */
    static JsonObject alertJson(Store store, JsonObject alert, String userId) {
        JsonObject out = new JsonObject();
        out.add("id", alert.get("id"));
        out.add("name", alert.get("title"));
        out.addProperty("resourceType", "CARD");
        out.add("resourceId", alert.get("cardId"));
        out.add("resourceName", store.get("cards", alert.get("cardId").getAsString()).get("title"));
        out.add("owner", alert.get("ownerId"));
        out.add("rule", alert.get("rule"));
        out.add("triggerDescription", alert.get("triggerDescription"));
        out.add("triggerFrequency", alert.get("triggerFrequency"));
        out.add("lastTriggeredAt", alert.get("lastTriggeredAt"));
        out.add("triggered", alert.get("triggered"));
        out.addProperty("enabled", true);
        JsonArray subscriptions = new JsonArray();
        ShareApi.ALERT_SUBSCRIBERS.forEach((type, kind) -> {
            if (alert.has(kind[1])) {
                alert.getAsJsonArray(kind[1]).forEach(subscriber -> subscriptions.add(subscription(store, alert, type, subscriber, userId)));
            }
        });
        out.add("subscriptions", subscriptions);
        out.addProperty("currentUserSubscribed", alert.getAsJsonArray("subscribers").contains(new JsonPrimitive(userId)));
        return out;
    }
}
