/*
 * Routes a file picked for an approval request field: the photo is straightened, then a background
 * coroutine reads the field at the activity's current attachment position. If the activity is
 * editing an approval and that field's earlier attachment id starts with "FILE:", the file is
 * uploaded under that document id; in every other case the activity loads document revisions for
 * it.
 */
package com.selsavan.taka.activities

import android.content.Context
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.model.Uploadable
import com.selsavan.taka.extensions.FixSidewaysPhotoExtensions
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.util.DocumentUtils
import com.selsavan.taka.util.UploadHost
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

internal class UploadProcessor(
    private val activity: CreateApprovalRequestActivity
) : DocumentUtils.ProcessUpload {

    override fun uploadInBackground(host: UploadHost?, uploadableIn: Uploadable?) {
        // A null uploadable is ignored and no work is started.
        if (uploadableIn == null) return

        // The orientation is corrected before launching, so both upload paths receive the fixed
        // uploadable.
        val uploadable = with(FixSidewaysPhotoExtensions) { uploadableIn.fixSidewaysPhoto() }

        val weakRef = WeakReference(activity as Context)

        GlobalScope.launch(Dispatchers.Default) {
            weakRef.get()

                // Nothing happens without a current position, and the entry at that position must
                // be TemplateFields or the cast throws.
                activity.currentAttachmentPosition?.toInt()?.let { position ->

                    val model: ApprovalResponse.TemplateFields =
                        activity.fieldEntries?.get(position) as ApprovalResponse.TemplateFields
                    val deletedAttachmentId =
                        model.deletedAttachmentId ?: model.data


                    if (activity.isEditingApproval &&
                        deletedAttachmentId != null &&
                        deletedAttachmentId.startsWith("FILE:")
                    ) {
                        val documentId =
                            if (deletedAttachmentId.contains(":"))
                                // For example, "FILE:abc" gives "abc"; only the text between the
                                // first and second colon is kept.
                                deletedAttachmentId.split(":")[1]
                            else
                                deletedAttachmentId
                        activity.uploadDocument(
                            uploadable,
                            documentId,
                            position,
                            host
                        )
                    } else {
                        activity.loadDocumentRevisions(
                            uploadable,
                            position,
                            host
                        )
                    }

                }
        }
    }
}
