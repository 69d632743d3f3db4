/*
 * Applies an uploaded document to a row: sets its attachment name, stores a
 * FILE:dataFileId:revisionId value, and redraws that item.
 */
package com.selsavan.taka.activities

import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.model.Uploadable

internal suspend fun applyDocumentRevision(
    activity: CreateApprovalRequestActivity,
    currentPosition: Int,
    uploadable: Uploadable,
    dataFileId: String,
    revisionId: String,
) {
    // Returns without touching the rows once the activity isGone.
    if (activity.isGone) {
        return
    }

    activity.setAttachmentName(currentPosition, uploadable.pathAndName.name)
    activity.setFieldData(currentPosition, "FILE:$dataFileId:$revisionId", true)
    activity.approvalRequestAdapter?.notifyItemChanged(currentPosition)
}
