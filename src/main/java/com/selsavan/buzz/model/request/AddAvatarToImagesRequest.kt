/*
 * Gson request body with an image type and a nullable image URL sent under the key image.
 */
package com.selsavan.buzz.model.request

import com.google.gson.annotations.SerializedName

class AddAvatarToImagesRequest(mImageType: String, mImageUrl: String?) {

    @SerializedName("imageType")
    var mImageType: String = mImageType

    @SerializedName("image")
    var mImageUrl: String? = mImageUrl
}
