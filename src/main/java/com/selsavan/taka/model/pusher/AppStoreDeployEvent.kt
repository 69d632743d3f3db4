/*
 * Gson model for an app-store deploy event carrying page, registry and user identifiers, all
 * nullable.
 */
package com.selsavan.taka.model.pusher

import com.google.gson.annotations.SerializedName

class AppStoreDeployEvent {
    @SerializedName("pageId")
    var pageId: String? = null
    @SerializedName("registryId")
    var registryId: String? = null
    @SerializedName("userId")
    var userId: String? = null
}
