/*
 * Holds the Gson-read fields of an image-added reply; every field is nullable and stays null when
 * its JSON key is missing.
 */
package com.selsavan.domoutils.model

import com.google.gson.annotations.SerializedName

class ImageAddedResponse {

    /**
     * Reads the JSON key create into this field.
     */
    @SerializedName("create")
    var created: Long? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("imageType")
    var imageType: String? = null

    @SerializedName("updated")
    var updated: Long? = null

    @SerializedName("userId")
    var userId: String? = null

}
