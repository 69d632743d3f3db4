/*
 * Gson model of a deployment result. It holds ids for the registry entry, user, parent page, app
 * and install, plus a status string and three string-to-string maps for deployed pages, cards and
 * data sources.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

class DeploymentResponse {

    @SerializedName("registryId")
    internal var registryId: String? = null

    @SerializedName("userId")
    internal var userId: String? = null

    @SerializedName("registeredTitle")
    internal var registeredTitle: String? = null

    @SerializedName("parentPageId")
    internal var parentPageId: String? = null

    /**
     * The JSON key appId fills mAppId, the only property here with that prefix.
     */
    @SerializedName("appId")
    internal var mAppId: String? = null

    @SerializedName("deployedPages")
    internal var deployedPages: Map<String, String>? = null

    @SerializedName("deployedCards")
    internal var deployedCards: Map<String, String>? = null

    @SerializedName("deployedDataSources")
    internal var deployedDataSources: Map<String, String>? = null

    @SerializedName("installedId")
    internal var installedId: String? = null

    @SerializedName("status")
    internal var status: String? = null
}
