/*
 * Gson maps an invited user's JSON into these fields, and any missing key stays null.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.domoutils.model.UserDetail
import com.google.gson.annotations.SerializedName

data class InviteUserResponse(
        @SerializedName("id") var id: String? = null,
        @SerializedName("invitorUserId") var mInvitorId: String? = null,
        @SerializedName("displayName") var mDisplayName: String? = null,
        @SerializedName("role") var mRole: String? = null,
        @SerializedName("detail") var mDetail: UserDetail? = null)
