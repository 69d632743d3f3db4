/*
 * Carries a push-registration body that Gson serializes to JSON, pairing the device token and app
 * id with an RSA public key sent under the key rsaPublicKey.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

/**
 * The six push-group flags default to null, so a caller sets only the groups it names; with Gson's
 * default settings, null flags are left out of the JSON.
 */
data class RegisterForPushRequest(
    @SerializedName("type")
    val type: String,
    @SerializedName("appId")
    val appId: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("rsaPublicKey")
    val encryptionKey: String,
    @SerializedName("approvalsPushGroup")
    val receiveApprovalPushes: Boolean? = null,
    @SerializedName("alertsPushGroup")
    val receiveAlertPushes: Boolean? = null,
    @SerializedName("buzzPushGroup")
    val receiveBuzzPushes: Boolean? = null,
    @SerializedName("certificationsPushGroup")
    val receiveCertificationPushes: Boolean? = null,
    @SerializedName("queuesPushGroup")
    val receiveQueuesPushes: Boolean? = null,
    @SerializedName("domoBasePushGroup")
    val receiveDomoBasePushGroupPushes: Boolean? = null
)
