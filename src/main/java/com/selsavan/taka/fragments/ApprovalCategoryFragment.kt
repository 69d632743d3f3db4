/*
 * Lists the approval categories of one approval page from a content-provider cursor by filling in
 * the hooks of ApprovalPageFragment: the query URI and selection, the adapter, the loading
 * skeleton and the network request. Paging is switched off: the limit is Int.MAX_VALUE, there is
 * no last item id and shouldLoadNextList is always false, so one request brings every category.
 * Actions started from rows return through approvalsActionLauncher, and only successful results
 * reach ApprovalUtil.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.taka.adapters.ApprovalHomeCategoryListAdapter
import com.selsavan.taka.data.sqlitehelpers.ApprovalCategoriesSelectionBuilder
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.model.contracts.ApprovalCategory
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.util.ApprovalUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApprovalCategoryFragment : ApprovalPageFragment() {
    /**
     * Registered in a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires.
     */
    private val approvalsActionLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleActionResult)

    override val selectionUri: Uri get() = ApprovalCategory.CONTENT_URI

    override fun getLastItemId(data: Cursor) = null

    override val limitPerRequest get() = Int.MAX_VALUE

    /**
     * The page id and current searchBy go into the query, so a new search term changes which
     * categories the cursor returns.
     */
    override val selectionBuilder: ApprovalCategoriesSelectionBuilder get() =
            ApprovalCategoriesSelectionBuilder(null, approvalPage.id, true, searchBy, false).invoke()

    override val networkCallId get() = ApprovalService.getRequestIdApprovalCategories(approvalPage.id)

    override val loadingSkeleton get() = binding?.loadingSkeletonCategories?.root as? ViewGroup

    override fun onCreateAdapter(data: Cursor) =
            ApprovalHomeCategoryListAdapter(data, approvalPage, relevantTileApiId, searchBy, approvalsActionLauncher)

    override fun onSwapCursor(newData: Cursor) {
        (binding?.approvalsList?.adapter as? HeaderRecyclerViewAdapter)?.wrappedAdapter.let {
            if (it is ApprovalHomeCategoryListAdapter) {
                // searchBy is set before the swap so rows bound from the new cursor use the
                // current search term.
                it.searchBy = searchBy
                it.swapCursor(newData)
            }
        }
    }

    override fun shouldLoadNextList(itemsRemaining: Int) = false

    override val networkLoaderId get() = 84

    /**
     * Yields null when there is no tile id, or when the view has already loaded and no
     * pull-to-refresh is running; otherwise it requests the categories on the IO dispatcher.
     */
    override suspend fun onSendRequest(useCache: Boolean) = withContext(Dispatchers.IO) {
        relevantTileApiId?.let {
            // After the first load, only request again while the user is pulling to refresh
            if (initialViewLoaded && binding?.swipeRefreshLayout?.isRefreshing != true) {
                return@withContext null
            }

            approvalService.requestApprovalCategories(useCache, it, approvalPage.id)
        }
    }

    private fun handleActionResult(result: ActivityResult) {
        // Cancelled or failed actions are dropped here.
        if (result.resultCode == Activity.RESULT_OK) {
            ApprovalUtil.handleActionPerformedActivityResult(result.resultCode, result.data, binding?.root, activity)
        }
    }

    companion object {
        fun newInstance(approvalPage: ApprovalPage, relevantTileApiId: String?) = ApprovalCategoryFragment().apply {
            arguments = getBundle(approvalPage, relevantTileApiId)
        }

        /**
         * newInstance attaches this bundle as the arguments; the tile id may be null.
         */
        fun getBundle(approvalPage: ApprovalPage, relevantTileApiId: String?) = Bundle().apply {
            putParcelable("approvalPage", approvalPage)
            putString("relevantTileApiId", relevantTileApiId)
        }
    }
}
