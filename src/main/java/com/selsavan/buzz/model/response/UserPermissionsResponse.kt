/*
 * Gson model for a list of user permissions along with a total count.
 */
package com.selsavan.buzz.model.response

import com.selsavan.buzz.model.UserPermission
import com.google.gson.annotations.SerializedName

class UserPermissionsResponse {
    @SerializedName("userPermissions")
    var userPermissions: Array<UserPermission>? = null

    @SerializedName("total")
    var total: Int = 0
}
