/*
 * Shows the approval chain of a single approval. The approval id comes from the arguments, a
 * CursorLoader started in onViewCreated queries ApprovalDetails for that id, and onLoadFinished
 * builds a record from the first row and binds it to the chain list.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentApprovalChainBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.contracts.ApprovalDetailsRecord

class ApprovalChainFragment : BaseFragment<FragmentApprovalChainBinding>(FragmentApprovalChainBinding::class.java), LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Lazy, so the arguments are read at first use; null when no id was supplied.
     */
    private val approvalId: String? by lazy { arguments?.getString(APPROVAL_ID) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.approval_chain)
        initOrRestartLoader(0, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?) = CursorLoader(requireContext(),
            ApprovalDetails.CONTENT_URI, null, "id=?", arrayOf(approvalId), null)


    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // Stops when the fragment is gone, there is no cursor, or the cursor has no rows;
        // moveToFirst also positions the cursor on the row buildFromCursor reads.
        if (isFragmentGone() || cursor == null || cursor.moveToFirst().not()) {
            return
        }

        // Nothing is bound when no record can be built.
        ApprovalDetailsRecord.buildFromCursor(cursor)?.let { binding?.approvalChainList?.bind(it) }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    companion object {
        const val APPROVAL_ID = "approvalId"

        /**
         * JvmStatic lets Java callers call getBundle on the class itself.
         */
        @JvmStatic
        fun getBundle(approvalId: String?): Bundle {
            return Bundle().apply {
                putString(APPROVAL_ID, approvalId)
            }
        }
    }
}
