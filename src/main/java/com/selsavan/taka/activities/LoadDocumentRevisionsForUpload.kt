/*
 * Uploads a new document for an attachment field, fetches its latest revisions, and writes a FILE
 * reference into that field. The field update and the success or failure report to the optional
 * host both run on the main thread.
 */
package com.selsavan.taka.activities

import com.selsavan.domoutils.model.Uploadable
import com.selsavan.taka.R
import com.selsavan.taka.util.DocumentCoroutineUtils
import com.selsavan.taka.util.UploadHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CreateApprovalRequestActivity.loadDocumentRevisionsForUpload(uploadable: Uploadable, currentPosition: Int, host: UploadHost?) {
    val uploadDocumentResponse = DocumentCoroutineUtils.uploadDocument(uploadable)
    if (uploadDocumentResponse.isSuccessful) {
        val fileId = uploadDocumentResponse.body()?.dataFileId
        if (fileId != null) {
            val latestRevisions = DocumentCoroutineUtils.loadDocumentRevisions(fileId, null, null, true)
            // Switches to the main thread for the field and adapter updates.
            withContext(Dispatchers.Main) {
                setAttachmentName(currentPosition, uploadable.pathAndName.name)
                // The field value takes the form FILE:<fileId>:<revisions>.
                setFieldData(currentPosition, "FILE:$fileId:$latestRevisions", true)
                approvalRequestAdapter?.notifyItemChanged(currentPosition)
            }
        }
        // This also runs when fileId is null, so the host hears success while the field stays
        // unchanged.
        withContext(Dispatchers.Main) { host?.onSuccess() }
    } else
        withContext(Dispatchers.Main) { host?.onError(R.string.attachment_upload_failed) }
}
