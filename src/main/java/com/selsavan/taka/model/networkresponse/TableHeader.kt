/*
 * Describes one column of a grid response as parsed by Gson, with each property filled from its
 * @SerializedName key. TableDataGrid uses name for column keys, dataType for the stored type, and
 * value in the column format record.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class TableHeader(
    @SerializedName("id")
    var columnName: String? = null,
    @SerializedName("label")
    var displayName: String? = null,
    @SerializedName("alias")
    var alias: String? = null,
    @SerializedName("type")
    var dataType: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("isAggregatable")
    var isAggregatable: Boolean? = null,
    @SerializedName("isCalculation")
    var isCalculation: Boolean? = null,
    @SerializedName("isEncrypted")
    var isEncrypted: Boolean? = null,

    @SerializedName("name")
    var name: String? = null
)
