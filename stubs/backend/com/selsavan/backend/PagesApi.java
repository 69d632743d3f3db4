/*
 * Stand-in backend (see Backend): pages (dashboards) and the home screen, as the app's Api.Pages
 * reads them: the page tree, a page's cards, page access, a page hidden or shown and the user's
 * home tiles, and a page's named filter views (its date range and date grain). A page with an
 * "access" list is seen only by those users and the members of those groups, and its owners. The
 * start page ("start", id -100006) is in the tree only when the app asks for it and the instance has
 * simple-bib: its children are the departments, theirs the departments' dashboards (listed by
 * stacks/start/department too). The instance's industry is chosen from its "industries" and kept in
 * "dashboardType"; a dashboard added to a department is the page moved under it, last among its
 * dashboards.
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Objects;

final class PagesApi {
    private static final String START_ID = "-100006";

    private PagesApi() {
    }

    static void register() {
        Backend.route("GET", "/api/content/v2/pages/navigation", PagesApi::navigation);
        Backend.route("GET", "/api/content/v3/stacks/{pageId}/cards", PagesApi::stack);
        Backend.route("GET", "/api/content/v1/pages/{pageId}/access", PagesApi::access);
        Backend.route("GET", "/api/content/v3/pages/{pageId}/analyzer/named", PagesApi::filterViews);
        Backend.route("PUT", "/api/content/v1/pages/{pageId}/favorite", c -> favorite(c, true));
        Backend.route("DELETE", "/api/content/v1/pages/{pageId}/favorite", c -> favorite(c, false));
        Backend.route("POST", "/dashboard/setPageVisibility/{pageId}/{visible}", c -> {
            visiblePage(c).addProperty("hidden", !Boolean.parseBoolean(c.param("visible")));
            return null;
        });
        Backend.route("GET", "/api/content/v3/stacks/start/department", PagesApi::departments);
        Backend.route("POST", "/api/content/v1/dashboard/pages", PagesApi::addDashboards);
        Backend.route("GET", "/api/content/v1/dashboard/industries", c -> c.store.object("industries"));
        Backend.route("GET", "/api/content/v1/dashboard/type", PagesApi::industry);
        Backend.route("PUT", "/api/content/v1/dashboard/type", c -> {
            String industry = c.json().getAsString();
            if (!c.store.object("industries").has(industry)) {
                throw new Backend.Failure(400, "No industry " + industry);
            }
            c.store.object("dashboardType").addProperty("selected", industry);
            return null;
        });
        Backend.route("GET", "/api/content/v2/navigation/home", PagesApi::homeTiles);
        Backend.route("PUT", "/api/content/v2/navigation/home", c -> {
            JsonArray order = new JsonArray();
            for (JsonElement tile : c.json().getAsJsonArray()) {
                JsonObject kept = new JsonObject();
                kept.add("type", tile.getAsJsonObject().get("type"));
                kept.add("id", tile.getAsJsonObject().get("id"));
                order.add(kept);
            }
            c.store.object("homeTiles").add(c.userId(), order);
            return null;
        });
    }

    static boolean canSee(Store store, JsonObject page, String userId) {
        if (!page.has("access") || contains(page.getAsJsonArray("owners"), userId)) {
            return true;
        }
        for (JsonElement id : page.getAsJsonArray("access")) {
            JsonObject group = store.find("groups", id.getAsString());
            if (id.getAsString().equals(userId) || group != null && contains(group.getAsJsonArray("members"), userId)) {
                return true;
            }
        }
        return false;
    }

    /** The page or a 404; a page the user may not see is a 403. */
    static JsonObject visiblePage(Backend.Call call) {
        JsonObject page = call.store.get("pages", call.param("pageId"));
        if (!canSee(call.store, page, call.userId())) {
            throw new Backend.Failure(403, "No access to page " + call.param("pageId"));
        }
        return page;
    }

    private static Object navigation(Backend.Call call) {
        JsonObject response = new JsonObject();
        JsonArray favorites = new JsonArray();
        JsonObject user = call.user();
        if (user.has("favoriteCards")) {
            user.getAsJsonArray("favoriteCards").forEach(id -> favorites.add(id.getAsLong()));
        }
        response.add("favorites", favorites);
        JsonArray pages = children(call, null);
        if (!"true".equals(call.query("includeStartPage")) || !featureOn(call.store, "simple-bib")) {
            pages.remove(pageJsonOf(pages, START_ID));
        }
        // the user's favourite pages, as the children of the favourites page (-100003)
        JsonArray favoritePages = new JsonArray();
        if (user.has("favoritePages")) {
            for (JsonElement id : user.getAsJsonArray("favoritePages")) {
                JsonObject page = call.store.find("pages", id.getAsString());
                if (page != null && canSee(call.store, page, call.userId())) {
                    favoritePages.add(pageJson(call.store, page));
                }
            }
        }
        if (favoritePages.size() > 0) {
            JsonObject favoritesPage = new JsonObject();
            favoritesPage.addProperty("id", "-100003");
            favoritesPage.addProperty("title", "Favorites");
            favoritesPage.add("children", favoritePages);
            pages.add(favoritesPage);
        }
        response.add("pages", pages);
        return response;
    }

    /** PUT/DELETE pages/{pageId}/favorite: the page joins or leaves the user's favourite pages. */
    private static Object favorite(Backend.Call call, boolean add) {
        String id = visiblePage(call).get("id").getAsString();
        JsonObject user = call.user();
        if (!user.has("favoritePages")) {
            user.add("favoritePages", new JsonArray());
        }
        JsonArray favorites = user.getAsJsonArray("favoritePages");
        favorites.remove(new JsonPrimitive(id));
        if (add) {
            favorites.add(id);
        }
        return null;
    }

    /** The visible pages under a parent (null: the top level), each with its own children. */
    private static JsonArray children(Backend.Call call, String parentId) {
        JsonArray pages = new JsonArray();
        for (JsonElement element : call.store.list("pages")) {
            JsonObject page = element.getAsJsonObject();
            String parent = page.has("parent") ? page.get("parent").getAsString() : null;
            if (Objects.equals(parent, parentId) && canSee(call.store, page, call.userId())) {
                JsonObject out = pageJson(call.store, page);
                JsonArray children = children(call, Store.id(page));
                if (children.size() > 0) {
                    out.add("children", children);
                }
                pages.add(out);
            }
        }
        return pages;
    }

    private static JsonObject pageJson(Store store, JsonObject page) {
        JsonObject out = new JsonObject();
        out.add("id", page.get("id"));
        out.add("title", page.get("title"));
        out.add("description", page.get("description"));
        for (String field : new String[]{"color", "secondaryColor", "deployState"}) {
            if (page.has(field)) {
                out.add(field, page.get(field));
            }
        }
        out.addProperty("hasAccess", true);
        out.addProperty("locked", page.has("locked") && page.get("locked").getAsBoolean());
        out.addProperty("pageVisible", !page.has("hidden") || !page.get("hidden").getAsBoolean());
        if (page.has("parent")) {
            out.add("parent", page.get("parent"));
        }
        out.add("owners", owners(store, page.getAsJsonArray("owners")));
        return out;
    }

    private static boolean featureOn(Store store, String name) {
        for (JsonElement feature : store.list("features")) {
            JsonObject f = feature.getAsJsonObject();
            if (f.get("name").getAsString().equals(name)) {
                return f.get("enabled").getAsBoolean();
            }
        }
        return false;
    }

    /** The page of that id in a list of page JSON, or null. */
    private static JsonElement pageJsonOf(JsonArray pages, String id) {
        for (JsonElement page : pages) {
            if (page.getAsJsonObject().get("id").getAsString().equals(id)) {
                return page;
            }
        }
        return null;
    }

    /** GET stacks/start/department: the start page's departments, each with its dashboards as stacks. */
    private static Object departments(Backend.Call call) {
        JsonArray departments = new JsonArray();
        for (JsonElement element : children(call, START_ID)) {
            JsonObject department = element.getAsJsonObject();
            JsonArray stacks = new JsonArray();
            for (JsonElement dashboard : children(call, department.get("id").getAsString())) {
                JsonObject stack = new JsonObject();
                stack.add("id", dashboard.getAsJsonObject().get("id"));
                stack.add("title", dashboard.getAsJsonObject().get("title"));
                stack.addProperty("type", "page");
                stack.addProperty("cardCount", call.store.get("pages", dashboard.getAsJsonObject().get("id").getAsString()).getAsJsonArray("cards").size());
                stack.add("locked", dashboard.getAsJsonObject().get("locked"));
                stacks.add(stack);
            }
            JsonObject out = new JsonObject();
            out.add("id", department.get("id"));
            out.add("title", department.get("title"));
            out.add("locked", department.get("locked"));
            out.add("stacks", stacks);
            departments.add(out);
        }
        return departments;
    }

    /** POST dashboard/pages: each page (one the user sees) moves under its department, last among its dashboards. */
    private static Object addDashboards(Backend.Call call) {
        JsonArray pages = call.store.list("pages");
        for (JsonElement element : call.json().getAsJsonArray()) {
            JsonObject request = element.getAsJsonObject();
            JsonObject department = call.store.get("pages", request.get("parentPageId").getAsString());
            if (!department.has("parent") || !START_ID.equals(department.get("parent").getAsString())) {
                throw new Backend.Failure(400, "Page " + Store.id(department) + " is no department");
            }
            JsonObject page = call.store.get("pages", request.get("pageId").getAsString());
            if (!canSee(call.store, page, call.userId())) {
                throw new Backend.Failure(403, "No access to page " + Store.id(page));
            }
            page.add("parent", department.get("id"));
            pages.remove(page);
            pages.add(page);
        }
        return null;
    }

    /** GET dashboard/type: the instance's chosen industry and its name. */
    private static Object industry(Backend.Call call) {
        JsonObject type = call.store.object("dashboardType");
        JsonObject out = new JsonObject();
        if (type.has("selected")) {
            out.add("selected", type.get("selected"));
            out.add("selectedLabel", call.store.object("industries").get(type.get("selected").getAsString()));
        }
        return out;
    }

    /** GET stacks/{pageId}/cards: the page and its cards, in page order; the favourites page (-100003) holds the user's favourite cards. */
    private static Object stack(Backend.Call call) {
        JsonObject page = "-100003".equals(call.param("pageId")) ? favoritesPage(call.user()) : visiblePage(call);
        JsonObject stack = pageJson(call.store, page);
        JsonArray cards = new JsonArray();
        for (JsonElement id : page.getAsJsonArray("cards")) {
            cards.add(CardsApi.cardJson(call.store, call.store.get("cards", id.getAsString())));
        }
        stack.add("cards", cards);
        if (call.query("includeV4PageLayouts") != null) {
            stack.add("pageLayoutV4", layout(page));
        }
        return stack;
    }

    private static JsonObject favoritesPage(JsonObject user) {
        JsonObject page = new JsonObject();
        page.addProperty("id", "-100003");
        page.addProperty("title", "Favorites");
        page.add("cards", user.has("favoriteCards") ? user.getAsJsonArray("favoriteCards") : new JsonArray());
        return page;
    }

    /** The page's layout (PageLayoutV4): its cards one under another, each the page's full width. */
    private static JsonObject layout(JsonObject page) {
        JsonArray content = new JsonArray();
        JsonArray template = new JsonArray();
        JsonArray cards = page.getAsJsonArray("cards");
        for (int i = 0; i < cards.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", page.get("id").getAsString() + "-" + (i + 1));
            item.addProperty("contentKey", i + 1);
            item.addProperty("cardId", cards.get(i).getAsLong());
            item.add("cardUrn", cards.get(i));
            content.add(item);
            JsonObject place = new JsonObject();
            place.addProperty("type", "CARD");
            place.addProperty("contentKey", i + 1);
            place.addProperty("x", 0);
            place.addProperty("y", 3 * i);
            place.addProperty("width", 4);
            place.addProperty("height", 3);
            template.add(place);
        }
        JsonObject container = new JsonObject();
        container.addProperty("width", 4);
        container.addProperty("aspectRatio", 1.0);
        container.add("template", template);
        JsonObject layout = new JsonObject();
        layout.add("pageUrn", page.get("id"));
        layout.addProperty("enabled", true);
        layout.add("content", content);
        layout.add("compact", container);
        layout.add("standard", container);
        return layout;
    }

    /**
     * GET pages/{pageId}/analyzer/named: the page's filter views as the app's FilterViewRecord reads them,
     * each view's date range (with whether it overrides the cards' own) as the JSON text under "dateTimeRangeJson".
     */
    private static Object filterViews(Backend.Call call) {
        JsonObject page = visiblePage(call);
        JsonArray views = new JsonArray();
        if (page.has("filterViews")) {
            for (JsonElement element : page.getAsJsonArray("filterViews")) {
                JsonObject view = element.getAsJsonObject().deepCopy();
                JsonElement range = view.remove("dateTimeRange");
                if (range != null) {
                    view.addProperty("dateTimeRangeJson", range.toString());
                }
                view.add("pageUrn", page.get("id"));
                views.add(view);
            }
        }
        return views;
    }

    private static Object access(Backend.Call call) {
        JsonObject page = call.store.get("pages", call.param("pageId"));
        JsonObject access = new JsonObject();
        access.addProperty("pageId", page.get("id").getAsLong());
        access.add("pageName", page.get("title"));
        access.addProperty("ownerId", page.getAsJsonArray("owners").get(0).getAsLong());
        access.addProperty("pageAccess", canSee(call.store, page, call.userId()));
        return access;
    }

    /** The user's home tiles in their order, each titled from what it shows. */
    private static Object homeTiles(Backend.Call call) {
        JsonArray tiles = new JsonArray();
        JsonArray mine = call.store.object("homeTiles").getAsJsonArray(call.userId());
        if (mine == null) {
            return tiles;
        }
        for (JsonElement element : mine) {
            JsonObject tile = element.getAsJsonObject().deepCopy();
            String type = tile.get("type").getAsString();
            String collection = "stack".equals(type) ? "pages" : "card".equals(type) ? "cards" : "project".equals(type) ? "projects" : null;
            if (collection != null) {
                JsonObject shown = call.store.find(collection, tile.get("id").getAsString());
                if (shown == null || "pages".equals(collection) && !canSee(call.store, shown, call.userId())) {
                    continue;
                }
                tile.add("title", shown.has("title") ? shown.get("title") : shown.get("name"));
            }
            tile.addProperty("tileInstanceId", type + ":" + tile.get("id").getAsString());
            tile.addProperty("tileSortOrder", tiles.size());
            tiles.add(tile);
        }
        return tiles;
    }

    /** Owner ids as the app's Owner objects: a user, or a group when the id is a group's. */
    static JsonArray owners(Store store, JsonArray ids) {
        JsonArray owners = new JsonArray();
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject group = store.find("groups", id.getAsString());
                JsonObject owner = new JsonObject();
                owner.add("id", id);
                owner.addProperty("type", group != null ? "GROUP" : "USER");
                owner.add("displayName", group != null ? group.get("name") : store.get("users", id.getAsString()).get("displayName"));
                owners.add(owner);
            }
        }
        return owners;
    }

    private static boolean contains(JsonArray ids, String id) {
        if (ids != null) {
            for (JsonElement e : ids) {
                if (e.getAsString().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
