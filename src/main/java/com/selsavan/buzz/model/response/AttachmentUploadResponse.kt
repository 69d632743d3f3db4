/*
 * Upload response carrying the id of the stored data file.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

class AttachmentUploadResponse {
    @SerializedName("dataFileId")
    var dataFileId: String? = null
}
