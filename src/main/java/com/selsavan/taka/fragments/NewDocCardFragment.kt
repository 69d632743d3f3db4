/*
 * Card page that shows a document card by embedding a document preview fragment. When a card
 * arrives, the fragment stores it, asks the document service to load that document's revisions,
 * and starts a cursor loader on the revision table. The first row of that loader decides what is
 * shown. A changed, undeleted revision swaps in a new preview fragment and registers a completion
 * listener on an activity-scoped view model, which reports render success or failure and then
 * unregisters itself. A deleted revision shows the error text instead.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.Constants
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentNewDocCardBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.DocumentRevision
import com.selsavan.taka.model.contracts.DocumentRevisionRecord
import com.selsavan.taka.services.DocumentService
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.DocumentUtils
import com.selsavan.taka.viewmodels.DocumentPreviewViewModel
import javax.inject.Inject

class NewDocCardFragment : NewCardFragment<FragmentNewDocCardBinding>(FragmentNewDocCardBinding::class.java),
        LoaderManager.LoaderCallbacks<Cursor> {
    private var card: CardAndFullJoinDataView? = null

    @Inject
    lateinit var documentService: DocumentService

    /**
     * Each instance takes the counter's current value and then increments it, so a counter at 5
     * gives this fragment id 5 and the next one id 6. Separate document cards therefore never
     * share a loader.
     */
    private var loaderId: Int = Constants.DYNAMIC_LOADER_ID_DOCUMENT_LOADER++

    private var documentAndRevision: DocumentRevision? = null

    /**
     * Only the first card, or a card that arrives during a refresh, counts as a change; other
     * updates are ignored.
     */
    override fun hasCardChanged(card: CardAndFullJoinDataView): Boolean {
        return (this.card == null || isRefreshing())
    }

    override fun onCardUpdated(card: CardAndFullJoinDataView, trigger: String?) {
        this.card = card
        // The first element of the split result is used as the document id. A null or empty result
        // skips the revision request, but the loader still starts.
        val documentIdAndRevisionStr = DocumentUtils.splitDocumentIdAndRevision(card.documentId())
        if (documentIdAndRevisionStr != null && documentIdAndRevisionStr.isNotEmpty()) {
            documentService.loadDocumentRevisions(
                    documentIdAndRevisionStr[0], null, false
            ) {
                // The callback can run after the fragment is gone, so it checks first before
                // touching the binding.
                if (!isFragmentGone()) {
                    binding?.previewErrorText?.show()
                    cardLoadComplete()
                }
            }
        }
        // This runs after card is stored because onCreateLoader reads card to build its query.
        initOrRestartLoader(
            loaderId,
            null,
            this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // documentService is lateinit and is filled here; any use of it before this point throws.
        applicationComponent.inject(this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val currentCard = card
        // With no card, the id "-1" is used so the query still has a bound argument.
        val dataFileId = currentCard?.run { CardUtils.getDocumentId(this) } ?: "-1"
        // Rows are sorted by current version first and then by the highest revision id, so the
        // first row is the current revision whenever one is flagged.
        return CursorLoader(
                DomoApplication.get(),
                DocumentRevision.CONTENT_URI,
                null,
                "dataFileId=?",
                arrayOf(dataFileId),
                "isCurrentVersion desc" + "," + "dataFileRevisionId" + " desc"
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // A null or empty cursor leaves the current preview and the loading state untouched.
        if (data == null || data.count == 0 || !data.moveToFirst()) {
            return
        }
        val revision = DocumentRevisionRecord.buildFromCursor(data)

        // A rebuild happens only for a new revision id that is not deleted. For example, if
        // revision 3 is shown and the loader returns 4, the preview is rebuilt; if it returns 3
        // again, the code falls through to the else branch.
        if (documentAndRevision?.dataFileRevisionId() != revision.dataFileRevisionId() && revision.datetimeDeleted() == null) {
            documentAndRevision = revision
            // The combined id has the form dataFileId:revisionId, so file 12 at revision 4 gives
            // "12:4". The same id keys both the preview fragment and the view model listener.
            val documentId = revision.dataFileId() + ":" + revision.dataFileRevisionId()

            // The view model is scoped to the activity, so this fragment gets the same instance as
            // other fragments of that activity.
            val docPreviewViewModel: DocumentPreviewViewModel by activityViewModels()
            // Each callback returns early if the fragment is gone. Otherwise it reports the
            // outcome and then unregisters by setting a null listener for this id.
            docPreviewViewModel.setDocumentPreviewListener(documentId, object : DocumentPreviewViewModel.DocumentPreviewCompleteListener {
                override fun onCancel() {
                    if (isFragmentGone()) {
                        return
                    }
                    onRenderComplete()
                    docPreviewViewModel.setDocumentPreviewListener(documentId, null)
                }

                override fun onComplete() {
                    if (isFragmentGone()) {
                        return
                    }
                    onRenderComplete()
                    docPreviewViewModel.setDocumentPreviewListener(documentId, null)
                }

                override fun onError() {
                    if (isFragmentGone()) {
                        return
                    }
                    onRenderFailed()
                    docPreviewViewModel.setDocumentPreviewListener(documentId, null)
                }
            })

            val newDocFragment = DocumentPreviewFragment.newInstance(
                documentId = documentId,
                checkAccess = true,
                cardId = cardId
            )

            // Replace the previously-embedded preview fragment
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.previewFragmentContainer, newDocFragment)
            // commitNow applies the replacement synchronously, so the new preview is in place
            // before loading is reported complete.
            transaction.commitNow()
            cardLoadComplete()
            binding?.previewErrorText?.hide()
        } else {
            // This branch is also reached for an unchanged revision. The error text appears only
            // for a deleted revision, and loading completes either way.
            if (revision.datetimeDeleted() != null) {
                binding?.previewErrorText?.show()
            }
            cardLoadComplete()
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {

    }

    companion object {
        /**
         * The card id is stored in the fragment arguments under "cardId".
         */
        fun newInstance(cardId: String): NewDocCardFragment {
            val docFragment = NewDocCardFragment()
            val args = Bundle()
            args.putString("cardId", cardId)
            docFragment.arguments = args
            return docFragment
        }
    }
}
