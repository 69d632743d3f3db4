/*
 * Gson fills count and limit from JSON, and either stays null when its key is absent.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class SharesProgressResponse(
    @SerializedName("count")
    var count:Int? = null,
    @SerializedName("limit")
    var limit:Int? = null
):BatchResponseNested
