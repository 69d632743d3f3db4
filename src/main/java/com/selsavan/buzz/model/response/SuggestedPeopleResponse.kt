/*
 * Gson-mapped suggestion reply holding a nullable array of user ids.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

class SuggestedPeopleResponse {
    @SerializedName("userIds") var userIds: Array<String>? = null
}
