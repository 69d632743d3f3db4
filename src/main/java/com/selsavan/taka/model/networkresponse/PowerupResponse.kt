/*
 * Holds a Gson-mapped list of registry records, each linking a deployment, configuration and user
 * to dataset identifiers; a record field stays null when its JSON key is missing.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class PowerupResponse(
    @SerializedName("registries")
    var registries: ArrayList<PowerupRegistry>
) {
    /**
     * Dataset ids are strings, while the other ids are Longs.
     */
    data class PowerupRegistry(
        @SerializedName("id")
        var id: Long? = null,

        @SerializedName("deploymentId")
        var deploymentId: Long? = null,

        @SerializedName("configurationId")
        var configurationId: Long? = null,

        @SerializedName("deployedDatasetId")
        var deployedDatasetId: String? = null,

        @SerializedName("powerupUserId")
        var powerupUserId: Long? = null,

        @SerializedName("powerupDatasetId")
        var powerupDatasetId: String? = null
    )
}
