/*
 * Carries the form, form-instance and output-dataset ids from JSON; formFieldMapping has no
 * annotation, so Gson matches it by its own name.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class FormMappingInfo(
    @SerializedName("formId") var formId:String?,
    @SerializedName("formInstanceId") var formInstanceId:String?,
    @SerializedName("outputDatasetId") var outputDatasetId:String?,
    var formFieldMapping:String? = null
) {
}
