package com.selsavan.taka.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * A view model to maintain listener references that survive configuration changes.  This view model has a longer scope
 * than the activity or fragment that is attached.  A newly registered activity or fragment can retrieve its listener
 * through this view model.
 */
class DocumentPreviewViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * A hash map to maintain the document preview listener reference keyed by document id
     */
    val documentPreviewListeners = HashMap<String, DocumentPreviewCompleteListener>()

    /**
     * Sets an object as the current implementation of DocumentPreviewCompleteListener for use with preview callbacks.
     * @param documentId A key to associate a listener with
     * @param listener An implementation of DocumentPreviewCompleteListener.  Pass null to clear the current value.
     */
    fun setDocumentPreviewListener(documentId: String, listener: DocumentPreviewCompleteListener?) {
        // A null listener removes the entry, so the map never holds null values and the old
        // listener is no longer referenced. Each document id keeps one listener, and registering
        // again replaces the earlier one.
        if (listener != null) {
            documentPreviewListeners[documentId] = listener
        } else {
            documentPreviewListeners.remove(documentId)
        }
    }

    /**
     * A listener interface used for the completion of a document preview request
     */
    interface DocumentPreviewCompleteListener {
        /**
         * Called when the preview flow has been completed, however this doesn't mean the preview is available.
         */
        fun onComplete()

        /**
         * Called when the preview has been canceled
         */
        fun onCancel()

        /**
         * Called when the preview api response dropped an error
         */
        fun onError()
    }
}
