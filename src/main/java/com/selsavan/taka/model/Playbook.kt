/*
 * Playbook holds a registry id and a state string, with Gson mapping their JSON keys.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

data class Playbook(
    @SerializedName("registryId") var registryId: String? = null,
    @SerializedName("state") var state: String? = null
)
