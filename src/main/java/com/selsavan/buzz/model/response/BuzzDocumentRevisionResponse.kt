/*
 * Gson-mapped document revision list holding the current Revision, its data file id and name, plus
 * an array of Revision entries.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

class BuzzDocumentRevisionResponse {
    @SerializedName("currentRevision") var currentRevision: Revision? = null
    @SerializedName("dataFileId") var dataFileId: String? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("revisions") var revisions: Array<Revision>? = null
}
