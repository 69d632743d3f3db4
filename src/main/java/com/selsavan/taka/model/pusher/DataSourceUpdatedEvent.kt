/*
 * Gson model reporting a data source update by id, with its phase and a nullable success flag.
 */
package com.selsavan.taka.model.pusher

import com.google.gson.annotations.SerializedName

class DataSourceUpdatedEvent {
    @SerializedName("dataSourceId")
    var dataSourceId: String? = null
    @SerializedName("phase")
    var phase: String? = null
    @SerializedName("success")
    var success: Boolean? = null
}
