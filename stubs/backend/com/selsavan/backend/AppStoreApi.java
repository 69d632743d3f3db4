/*
 * Stand-in backend (see Backend): the app store, as the app's Api.AppStore reads it. The current
 * campaign is the stored "storeCampaign" whose sections name stored "storeApps" and "storeConnectors" by
 * id; each section's content is built from those. An app's details are the stored app; its deployments are those
 * of the stored "storeDeployments" made from it (none in the seed); a connector's details are the
 * stored connector. Getting an app deploys it: a deployment of it by the caller is kept, still
 * deploying. Nothing is bought here: an app keeps the price type it is stored with, no purchase is
 * recorded, and a paid app is refused as not paid for.
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AppStoreApi {
    private AppStoreApi() {
    }

    static void register() {
        Backend.route("GET", "/api/library/v2/feature/campaign", AppStoreApi::campaign);
        Backend.route("GET", "/api/library/v1/apps/{appId}/details", AppStoreApi::details);
        Backend.route("GET", "/api/library/v1/apps/{appId}/deployments", AppStoreApi::deployments);
        Backend.route("POST", "/api/library/v1/apps/deployments/v3/deploy/async", AppStoreApi::deploy);
        Backend.route("GET", "/api/connectors/appstore/v2/details/connector/{id}", c -> c.store.get("storeConnectors", c.param("id")));
    }

    /** GET api/library/v2/feature/campaign: the campaign with each section's apps and connectors as catalog items. */
    private static Object campaign(Backend.Call c) {
        JsonObject stored = c.store.object("storeCampaign");
        JsonArray layouts = new JsonArray();
        for (JsonElement element : stored.getAsJsonArray("sections")) {
            JsonObject section = element.getAsJsonObject();
            JsonArray content = new JsonArray();
            for (JsonElement appId : section.getAsJsonArray("apps")) {
                JsonObject app = c.store.get("storeApps", appId.getAsString());
                JsonObject item = new JsonObject();
                item.add("id", app.get("id"));
                item.add("appId", app.get("id"));
                item.add("title", app.get("title"));
                item.add("subTitle", app.get("subTitle"));
                item.add("description", app.get("description"));
                item.add("appType", app.get("appType"));
                item.add("priceType", app.get("priceType"));
                item.add("publisherName", app.get("customerName"));
                item.addProperty("link", "/appstore/details/" + Store.id(app));
                content.add(item);
            }
            for (JsonElement connectorId : section.has("connectors") ? section.getAsJsonArray("connectors") : new JsonArray()) {
                JsonObject connector = c.store.get("storeConnectors", connectorId.getAsString());
                JsonObject item = new JsonObject();
                item.add("id", connector.get("id"));
                item.add("title", connector.get("label"));
                item.add("description", connector.get("description"));
                item.add("publisherName", connector.get("producer"));
                item.addProperty("link", "/appstore/connectors/" + Store.id(connector));
                content.add(item);
            }
            JsonObject layout = new JsonObject();
            layout.add("title", section.get("title"));
            layout.add("type", section.get("type"));
            layout.addProperty("row", layouts.size() + 1);
            layout.add("content", content);
            layouts.add(layout);
        }
        JsonObject out = new JsonObject();
        out.add("campaignId", stored.get("id"));
        out.add("campaignTitle", stored.get("title"));
        out.add("layouts", layouts);
        return out;
    }

    /** GET api/library/v1/apps/{appId}/details: as the app's AppStoreApp reads it. */
    private static Object details(Backend.Call c) {
        JsonObject app = c.store.get("storeApps", c.param("appId"));
        JsonObject out = app.deepCopy();
        JsonObject typeInfo = new JsonObject();
        typeInfo.add("appType", app.get("appType"));
        out.add("appTypeInfo", typeInfo);
        return out;
    }

    /** POST .../deployments/v3/deploy/async: the app's AppDeploymentRequest; answers the new deployment's registry state. */
    private static Object deploy(Backend.Call c) {
        JsonObject request = c.json().getAsJsonObject();
        JsonObject app = c.store.get("storeApps", Store.string(request, "appId"));
        if ("paid".equals(Store.string(app, "priceType"))) {
            throw new Backend.Failure(402, "\"" + Store.string(app, "title") + "\" has not been paid for");
        }
        JsonArray deployments = c.store.list("storeDeployments");
        JsonObject deployment = new JsonObject();
        deployment.addProperty("id", deployments.size() + 1);
        deployment.addProperty("registryId", "registry-" + (deployments.size() + 1));
        deployment.add("appId", app.get("id"));
        deployment.addProperty("userId", c.userId());
        deployment.add("registeredTitle", request.has("userSpecifiedAppTitle") ? request.get("userSpecifiedAppTitle") : app.get("title"));
        deployment.addProperty("state", "deploying");
        deployments.add(deployment);
        JsonObject state = new JsonObject();
        state.add("appId", deployment.get("appId"));
        state.add("registryId", deployment.get("registryId"));
        state.add("state", deployment.get("state"));
        return state;
    }

    /** GET api/library/v1/apps/{appId}/deployments: the deployments made from the app. */
    private static Object deployments(Backend.Call c) {
        c.store.get("storeApps", c.param("appId"));
        JsonArray out = new JsonArray();
        for (JsonElement deployment : c.store.list("storeDeployments")) {
            if (c.param("appId").equals(Store.string(deployment.getAsJsonObject(), "appId"))) {
                out.add(deployment);
            }
        }
        return out;
    }
}
