/*
 * Stand-in backend (see Backend): data apps, as the app's Api.Pages reads them. A data app's views
 * are pages of the seed; the app lists the views the user may see as its navigation, and opens on
 * its landing view. Its owners build it; the others see it shared with them.
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DataAppsApi {
    private DataAppsApi() {
    }

    static void register() {
        Backend.route("GET", "/api/content/v1/dataapps", c -> {
            JsonArray apps = new JsonArray();
            for (JsonElement app : c.store.list("dataApps")) {
                apps.add(appJson(c, app.getAsJsonObject()));
            }
            return apps;
        });
        Backend.route("GET", "/api/content/v1/dataapps/{dataAppId}", c -> appJson(c, c.store.get("dataApps", c.param("dataAppId"))));
    }

    /** A data app as the app's DataAppRecord reads it, for the calling user. */
    private static JsonObject appJson(Backend.Call call, JsonObject app) {
        JsonObject out = new JsonObject();
        out.add("dataAppId", app.get("id"));
        out.add("title", app.get("title"));
        out.add("description", app.get("description"));
        out.addProperty("landingViewId", app.get("landingView").getAsLong());
        out.addProperty("isOwner", app.getAsJsonArray("owners").contains(call.user().get("id")));
        JsonArray favorites = call.user().getAsJsonArray("favoriteDataApps");
        out.addProperty("isFavorite", favorites != null && favorites.contains(app.get("id")));
        out.addProperty("showNavigation", true);
        out.addProperty("enabled", true);
        out.add("owners", PagesApi.owners(call.store, app.getAsJsonArray("owners")));
        JsonArray navigations = new JsonArray();
        for (JsonElement id : app.getAsJsonArray("views")) {
            JsonObject page = call.store.get("pages", id.getAsString());
            if (PagesApi.canSee(call.store, page, call.userId())) {
                JsonObject view = new JsonObject();
                view.add("entityId", page.get("id"));
                view.addProperty("entity", "VIEW");
                view.add("title", page.get("title"));
                view.addProperty("visible", true);
                navigations.add(view);
            }
        }
        out.add("navigations", navigations);
        return out;
    }
}
