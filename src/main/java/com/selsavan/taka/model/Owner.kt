/*
 * Parcelable owner whose fields Gson maps to the JSON keys id, type and displayName.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class Owner(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("type")
        var type: String? = null,

        @SerializedName("displayName")
        var displayName: String? = null
) : Parcelable {
    companion object {
        const val TYPE_USER = "USER"
        const val TYPE_GROUP = "GROUP"
    }

    val isGroup: Boolean
        get() = TYPE_GROUP == type

    /**
     * True for any type other than GROUP, null included, so exactly one of isGroup and isUser
     * holds.
     */
    val isUser: Boolean
        get() = TYPE_GROUP != type
}
