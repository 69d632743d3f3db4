/*
 * Avatar update response; url stays null if the JSON omits it.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

class AvatarUpdateResponse {
    @SerializedName("url")
    var url: String? = null
}
