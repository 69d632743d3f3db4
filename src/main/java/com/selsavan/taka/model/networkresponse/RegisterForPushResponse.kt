/*
 * Carries the server's encrypted symmetric key, exposed under the shorter name key.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class RegisterForPushResponse (
     @SerializedName("encryptedSymmetricKey")
     val key: String
)
