/*
 * Mutable profile update body whose fields default to null until set; title and location are
 * serialized under the JSON keys userTitle and employeeLocation.
 */
package com.selsavan.buzz.model.request

import com.google.gson.annotations.SerializedName

class UpdateProfileRequest {
    @SerializedName("userTitle")
    var title: String? = null
    @SerializedName("employeeLocation")
    var location: String? = null
    @SerializedName("department")
    var department: String? = null
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null
    @SerializedName("deskPhoneNumber")
    var deskPhoneNumber: String? = null
    @SerializedName("displayName")
    var displayName: String? = null
}
