/*
 * Gson reads the list of Insight objects under the "insights" key.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class InsightResponse(
    @SerializedName("insights") val insights: List<Insight>?
)
