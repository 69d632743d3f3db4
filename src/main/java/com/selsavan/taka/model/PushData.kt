/*
 * PushData is push notification content filled by Gson from JSON keys that mix hyphen and
 * underscore styles.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a val set to null with no constructor parameters, so values reach it only
 * through Gson's reflective field assignment. The SerializedName key, not the property name,
 * decides which JSON key fills each field.
 */
class PushData {
    @SerializedName("buzz-resource-key") val resourceKey: String? = null
    @SerializedName("alert-id") val alertId: String? = null
    @SerializedName("card-id") val alertCardId: String? = null
    @SerializedName("requester-id") val requesterId: String? = null
    @SerializedName("requester-name") val requesterName: String? = null
    @SerializedName("shared_content_title") val title: String? = null

    // Approval data
    @SerializedName("approval_action_needed_data") val approvalActionData: ApprovalActionNotificationData? = null

    // Approval resolved data
    @SerializedName("approval_resolved_data") val approvalActionResolvedData: ApprovalActionNotificationData? = null

    // Approval edited data
    @SerializedName("approval_edited_data") val approvalEditedData: ApprovalActionNotificationData? = null

    // Cert data
    @SerializedName("certification_request_data") val certificationRequestData: ApprovalActionNotificationData? = null

    @SerializedName("legacy-id") val legacyId: String? = null

    /**
     * These legacy keys map to property names that differ from their keys, such as
     * legacy-parent-id to rootId.
     */
    @SerializedName("legacy-card-id") val cardId: String? = null
    @SerializedName("legacy-parent-id") val rootId: String? = null
    @SerializedName("legacy-root-event-id") val rootAlt: String? = null
    @SerializedName("legacy-creator-id") val creatorId: String? = null

    @SerializedName("legacy-page-id") val pageId: String? = null
}
