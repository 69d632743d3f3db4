/*
 * Holds the data of an approval action notification, which Gson reads from or writes to JSON,
 * binding each property to the key named in its @SerializedName annotation rather than to its
 * Kotlin name.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null, and a null flag such as wasAccepted is not the same as false. Four keys differ
 * from their property names: sentBack, requestAction, position and editor. Renaming a property
 * keeps its JSON key, but editing an annotation string changes the key.
 */
data class ApprovalActionNotificationData(
    @SerializedName("actor") var actor: String? = null,
    @SerializedName("actorId") var actorId: String? = null,
    @SerializedName("isReminder") var isReminder: Boolean? = null,
    @SerializedName("creator") var creator: String? = null,
    @SerializedName("previousApproverId") var previousApproverId: String? = null,
    @SerializedName("creatorId") var creatorId: String? = null,
    @SerializedName("isOriginalSubmitter") var isOriginalSubmitter: Boolean? = null,
    @SerializedName("comment") var comment: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("sentBack") var isSentBack: Boolean? = null,
    @SerializedName("previousApprover") var previousApprover: String? = null,
    @SerializedName("wasAccepted") var wasAccepted: Boolean? = null,
    @SerializedName("wasCanceled") var wasCanceled: Boolean? = null,
    @SerializedName("formTitle") var formTitle: String? = null,
    @SerializedName("certifyType") var certifyType: String? = null,
    @SerializedName("certifyEntityId") var certifyEntityId: String? = null,
    @SerializedName("requestAction") var nonOwnerRequestAction: String? = null,
    @SerializedName("position") var approverChainPosition: Int? = null,
    @SerializedName("chainSize") var chainSize: Int? = null,
    @SerializedName("editor") var approvalEditor: String? = null,
    @SerializedName("version") var version: Int? = null
)
