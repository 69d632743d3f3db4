/*
 * Replaces the file behind an existing attachment with a new revision. Then, on the main thread,
 * it points the field at attachmentId and the returned revisionId and tells the optional host the
 * outcome.
 */
package com.selsavan.taka.activities

import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.model.Uploadable
import com.selsavan.taka.R
import com.selsavan.taka.util.DocumentCoroutineUtils
import com.selsavan.taka.util.UploadHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CreateApprovalRequestActivity.uploadDocumentAttachment(uploadable: Uploadable, attachmentId: String, host: UploadHost?, currentPosition: Int) {
    val updateDocumentResult = DocumentCoroutineUtils.updateDocument(uploadable, attachmentId)
    if (updateDocumentResult.isSuccessful) {
        val revisionId = updateDocumentResult.body()?.revisionId

        withContext(Dispatchers.Main) {
            // The field changes only while isGone is false and a revisionId came back. The host is
            // told of success in either case.
            if (!isGone)
                if (revisionId != null) {
                    setAttachmentName(currentPosition, uploadable.pathAndName.name)
                    // Uses the same FILE:<id>:<revision> form as a fresh upload, keeping the
                    // existing attachmentId.
                    setFieldData(currentPosition, "FILE:$attachmentId:$revisionId", true)
                    approvalRequestAdapter?.notifyItemChanged(currentPosition)
                }
            host?.onSuccess()
        }
    } else
        withContext(Dispatchers.Main) {
            // A failed update response leaves the field untouched and reports the
            // attachment_upload_failed string resource.
            host?.onError(R.string.attachment_upload_failed)
        }
}
