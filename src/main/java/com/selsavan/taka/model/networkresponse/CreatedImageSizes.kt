/*
 * Maps the lowercase JSON keys for three preview sizes and a data entry to camelCase nullable
 * ImageSize properties; Gson leaves missing keys null.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class CreatedImageSizes(
    @SerializedName("mediumpreview") var mediumPreview: ImageSize? = null,
    @SerializedName("largepreview") var largePreview: ImageSize? = null,
    @SerializedName("smallpreview") var smallPreview: ImageSize? = null,
    @SerializedName("data") var data: ImageSize? = null
)
