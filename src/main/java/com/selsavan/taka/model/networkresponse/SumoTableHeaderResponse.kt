/*
 * Models a table header response read by Gson: a column list, each column with a name, a type and
 * optional encryption metadata.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Filled from the JSON key "columnList"; stays null when that key is absent.
 */
data class SumoTableHeaderResponse(@SerializedName("columnList")
                                   var columns: Array<SumoTableHeader>? = null) {

    /**
     * The JSON key "columnMetaData" differs in case from the property columnMetadata.
     */
    data class SumoTableHeader(@SerializedName("columnName")
                         var columnName: String? = null,
                               @SerializedName("columnType")
                         var columnType: String? = null,
                               @SerializedName("columnMetaData")
                               var columnMetadata: SumoTableHeaderMetadata? = null)

    /**
     * The JSON key "isEncrypted" maps to encrypted, which is null when the flag is missing.
     */
    data class SumoTableHeaderMetadata(@SerializedName("isEncrypted")
                                       var encrypted: Boolean? = null)
}
