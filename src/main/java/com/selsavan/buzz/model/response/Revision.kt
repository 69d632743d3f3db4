/*
 * Gson-mapped revision entry with content type, file and revision ids, description and pages.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

class Revision {
    @SerializedName("contentType") var contentType: String? = null
    @SerializedName("dataFileId") var dataFileId: String? = null
    @SerializedName("dataFileRevisionId") var dataFileRevisionId: String? = null
    @SerializedName("description") var description: String? = null
    /**
     * Starts at 0, but a JSON null can still set it to null.
     */
    @SerializedName("pages") var pages: Int? = 0
}
