/*
 * Gson request body for creating an annotation; the constructor's date is wrapped in a nested
 * DataPoint, serialized as dataPoint.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

class  CreateAnnotationRequest(
        @SerializedName("content")
        val content: String,
        @SerializedName("color")
        val color: String,
        val date: String
)
{
    @SerializedName("dataPoint")
    val datapoint = DataPoint(date)
}
