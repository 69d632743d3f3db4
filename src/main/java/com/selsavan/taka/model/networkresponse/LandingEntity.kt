/*
 * Gson-mapped landing record: target platform, item kind, id and owning user, all declared as
 * non-null strings.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class LandingEntity(
        @SerializedName("target")
        var target: String,

        @SerializedName("type")
        var type: String,

        @SerializedName("id")
        var id: String,

        @SerializedName("userId")
        var userId: String) {

    /**
     * Expected type and target values; both fields are plain Strings, so nothing here rejects
     * other values.
     */
    companion object {
        const val TYPE_PAGE = "PAGE"
        const val TYPE_CARD = "CARD"
        const val TARGET_MOBILE = "MOBILE"
        const val TARGET_DESKTOP = "DESKTOP"
    }
}
