/*
 * Top-level wrapper whose "groups" array becomes a list of publication groups.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

class PublicationGroupResponse {
    @SerializedName("groups")
    var groups: List<PublicationGroup>? = null
}
