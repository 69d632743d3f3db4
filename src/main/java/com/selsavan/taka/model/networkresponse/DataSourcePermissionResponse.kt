/*
 * Gson reads the permission records from the JSON key list, not from a key named after the
 * property, along with totalUserCount; either stays null when its key is absent.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.contracts.DataSourceStatRecord
import com.google.gson.annotations.SerializedName

data class DataSourcePermissionResponse(
    @SerializedName("list")
    var dataSourcePermissions: Array<DataSourceStatRecord.Adapter>? = null,

    @SerializedName("totalUserCount")
    var totalUserCount: Long? = null
)
