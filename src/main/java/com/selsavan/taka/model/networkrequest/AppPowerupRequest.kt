/*
 * Models the JSON body of a powerup call, reusing AppDeploymentRequest.AppDeploySettings so both
 * requests share one settings shape.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class AppPowerupRequest(
    @SerializedName("configurationId")
    val configurationId: Long,
    @SerializedName("deploymentId")
    val deploymentId: Long? = null,
    @SerializedName("appDeploySettings")
    val appDeploySettings: Map<String, AppDeploymentRequest.AppDeploySettings>? = null,
    val pageId: Long?,
    val appId: String) {

}
