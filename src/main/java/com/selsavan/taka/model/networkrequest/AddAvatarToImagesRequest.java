/*
 * Holds the JSON body that sends an image type and an image URL; Gson writes them under the names
 * imageType and image.
 */
package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.SerializedName;

public final class AddAvatarToImagesRequest {
    @SerializedName("imageType")
    String mImageType;
    @SerializedName("image")
    String mImageUrl;

    public AddAvatarToImagesRequest(String imageType, String imageUrl) {
        mImageType = imageType;
        mImageUrl = imageUrl;
    }
}
