/*
 * Gson model of a document's revision history, with the current revision and the full list held as
 * DocumentRevisionRecord.Adapter values.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.contracts.DocumentRevisionRecord
import com.google.gson.annotations.SerializedName

data class DocumentRevisionResponse(
    @SerializedName("name") var name: String? = null,
    @SerializedName("dataFileId") var dataFieldId: String? = null,
    @SerializedName("currentRevision") var currentRevision: DocumentRevisionRecord.Adapter? = null,
    @SerializedName("revisions") var revisions: Array<DocumentRevisionRecord.Adapter>? = null
)
