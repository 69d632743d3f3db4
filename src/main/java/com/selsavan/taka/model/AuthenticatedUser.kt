/*
 * Carries the signed-in user's id, display name, avatar key, role and details. Gson reads the
 * fields from JSON through their SerializedName keys, and Parcelize generates the Parcelable code
 * so the object can be passed between Android components.
 */
package com.selsavan.taka.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import kotlin.jvm.JvmField

@Parcelize
data class AuthenticatedUser(
    @SerializedName("id")
    @JvmField
    internal var id: String?,
    @SerializedName("displayName")
    @JvmField
    internal var displayName: String?,
    @SerializedName("avatarKey")
    @JvmField
    internal var avatarKey: String?,
    @SerializedName("role")
    @JvmField
    internal var role: String?,
    @SerializedName("roleId")
    @JvmField
    internal var roleId: String?,
    @SerializedName("detail")
    @JvmField
    internal var detail: CurrentUserDetails?
) : Parcelable {

    /**
     * Gives outside code read access to the internal id, and may return null because id is
     * nullable.
     */
    fun userId(): String? {
        return id
    }

}
