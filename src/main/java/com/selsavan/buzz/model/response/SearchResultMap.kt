/*
 * Maps the JSON key user,group to an array of Result hits.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

class SearchResultMap {
    @SerializedName("user,group") var users: Array<Result>? = null
}
