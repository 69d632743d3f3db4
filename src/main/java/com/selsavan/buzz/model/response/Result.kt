/*
 * Gson-mapped search hit with display name, entity type and an id read from databaseId.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

class Result {
    @SerializedName("displayName") var displayName: String? = null
    @SerializedName("entityType") var entityType: String? = null
    @SerializedName("databaseId") var id: String? = null
}
