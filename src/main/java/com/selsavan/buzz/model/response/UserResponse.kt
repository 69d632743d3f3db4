/*
 * Gson model of one user's profile fields. Each field is a nullable string that stays null when
 * its key is missing from the JSON.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

class UserResponse {
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("deskPhoneNumber")
    var deskPhoneNumber: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("displayName")
    var displayName: String? = null

    @SerializedName("avatarKey")
    var avatarKey: String? = null

    @SerializedName("emailAddress")
    var emailAddress: String? = null
}
