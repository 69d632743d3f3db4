/*
 * Fetches a document revision's data file through a newly built BuzzViewModel. It then hands the
 * stream to DisplayFullImageTask, which draws it into the given ImageView and reports back through
 * a callback bound to this preview fragment.
 */
package com.selsavan.buzz

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.selsavan.buzz.model.response.Revision
import com.selsavan.buzz.util.DisplayFullImageTask
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.DomoUtilsApplication

/**
 * Download and display the image revision requested
 */
internal suspend fun BuzzDocumentPreviewFragment.displayDocumentImage(
    documentRevision: Revision,
    mimeType: String,
    imageView: ImageView
) {
    val application = DomoUtilsApplication.get()
    val viewModel = BuzzViewModel(application)

    val downloadedProfileStream = viewModel.downloadDocument(documentRevision.dataFileId)

    // activity is cast to FragmentActivity, so this must run while the fragment is attached to
    // one.
    DisplayFullImageTask(
        activity as FragmentActivity,
        mimeType,
        imageView,
        BuzzDocumentPreviewImageCallback(this)
    ).execute(downloadedProfileStream)
}
