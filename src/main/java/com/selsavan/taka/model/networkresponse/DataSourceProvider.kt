/*
 * Describes one provider read by Gson: its key, name and default connector id, plus the accounts
 * array, with each element built as DataSourceRecord.Adapter.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.contracts.DataSourceRecord
import com.google.gson.annotations.SerializedName

/**
 * All four properties are nullable vars that default to null, so a missing key stays null.
 */
data class DataSourceProvider(
    @SerializedName("key")
    var key: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("accounts")
    var accounts: Array<DataSourceRecord.Adapter>? = null,

    @SerializedName("defaultConnectorId")
    var defaultConnectorId: String? = null
)
