package com.selsavan.taka.activities

import com.selsavan.domoutils.model.Uploadable
import com.selsavan.taka.R
import com.selsavan.taka.util.DocumentCoroutineUtils
import com.selsavan.taka.util.UploadHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A picked file replacing the attachment of an approval being edited: uploaded as a new revision of
 * the attached document, whose field then points at that revision.
 */
suspend fun CreateApprovalRequestActivity.updateDocumentForUpload(uploadable: Uploadable, documentId: String, currentPosition: Int, host: UploadHost?) {
    val response = DocumentCoroutineUtils.updateDocument(uploadable, documentId)
    if (response.isSuccessful) {
        val revisionId = response.body()?.revisionId
        withContext(Dispatchers.Main) {
            setAttachmentName(currentPosition, uploadable.pathAndName.name)
            setFieldData(currentPosition, "FILE:$documentId:$revisionId", true)
            approvalRequestAdapter?.notifyItemChanged(currentPosition)
            host?.onSuccess()
        }
    } else {
        withContext(Dispatchers.Main) { host?.onError(R.string.attachment_upload_failed) }
    }
}
