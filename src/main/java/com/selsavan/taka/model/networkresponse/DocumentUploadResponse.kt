/*
 * Gson model of an upload reply that carries only the new revision id.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class DocumentUploadResponse(
    @SerializedName("revisionId") var revisionId: String? = null
)
