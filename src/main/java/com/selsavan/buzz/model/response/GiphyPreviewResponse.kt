/*
 * Gson-mapped reply listing GiphyPreview items under the JSON key data, nullable.
 */
package com.selsavan.buzz.model.response

import com.selsavan.buzz.model.GiphyPreview
import com.google.gson.annotations.SerializedName

class GiphyPreviewResponse {
    @SerializedName("data") var data: Array<GiphyPreview>? = null
}
