/*
 * A verification reply parsed by Gson, holding an error string or an access token with its type,
 * all nullable.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class VerifyCodeResponse(
        @field:SerializedName("error") var error:String? = null,
        @field:SerializedName("access_token") var accessToken:String? = null,
        @field:SerializedName("token_type") var tokenType: String? = null){

}
