/*
 * Shows a paged list of approvals read through a cursor on ApprovalPageView.CONTENT_URI, with each
 * row drawn by one of two view holders chosen by the record's isCoupa flag. onSendRequest fetches
 * one page on the IO dispatcher, picking one of three ApprovalService requests from substrings of
 * approvalPage.id and storing the page's hasNextPage. shouldLoadNextList reads that stored
 * hasNextPage to decide whether to ask for more. The cursor reaches the list through
 * onCreateAdapter, which also adds a "snoozed" header decoration. onSwapCursor moves that header
 * to the first snoozed row of the new cursor before swapping it into the adapter.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.taka.R
import com.selsavan.taka.data.sqlitehelpers.ApprovalPageViewSelectionBuilder
import com.selsavan.taka.databinding.ApprovalListItemCoupaBinding
import com.selsavan.taka.databinding.ApprovalListItemDomoBinding
import com.selsavan.taka.databinding.ApprovalListItemHeaderBinding
import com.selsavan.taka.databinding.FragmentApprovalPageBinding
import com.selsavan.taka.extensions.isCoupa
import com.selsavan.taka.managers.GuideManager
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.model.contracts.ApprovalDetailsRecord
import com.selsavan.taka.model.contracts.ApprovalPageView
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.viewholders.ApprovalListItemCoupaViewHolder
import com.selsavan.taka.viewholders.ApprovalListItemDomoViewHolder
import com.selsavan.taka.views.HeaderDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.gildor.coroutines.retrofit.Result

class ApprovalListFragment : ApprovalPageFragment() {
    /**
     * Null until a response has been handled; set after each request, and false whenever the
     * request did not return Result.Ok.
     */
    var hasNextPage: Boolean? = null
    var snoozedHeaderDecoration: HeaderDecoration? = null

    /** Used to show the guide tooltip on the first bound row only. */
    private var isFirstRow = true

    /**
     * Registered while the fragment is constructed and handed to every view holder. Only RESULT_OK
     * results are forwarded; binding may be null if the view is gone by then.
     */
    val approvalsActionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val resultCode = result.resultCode
            val data = result.data
            val binding = binding
            ApprovalUtil.handleActionPerformedActivityResult(resultCode, data, binding?.constraintLayout, activity)
        }
    }

    /**
     * Request id is keyed by the page id, so each approval page has its own id.
     */
    override val networkCallId: String get() {
        return ApprovalService.getRequestIdApprovalList(approvalPage.id)
    }

    /**
     * Page size; with the threshold of 6 in shouldLoadNextList, the next page is asked for when 6
     * or fewer of the loaded rows remain.
     */
    override val limitPerRequest: Int get() = 20
    override val selectionUri: Uri get() = ApprovalPageView.CONTENT_URI
    /**
     * Rebuilt on every read, so it always reflects the current searchBy.
     */
    override val selectionBuilder: ApprovalPageViewSelectionBuilder get() = ApprovalPageViewSelectionBuilder(searchBy, approvalPage.id)()

    /**
     * Null before the view exists or after it is destroyed.
     */
    override val loadingSkeleton: ViewGroup?
        get() {
            val binding = binding
            binding ?: return null
            return binding.loadingSkeleton.root
        }

    override val networkLoaderId: Int get() = 83

    /**
     * The header decoration is attached before the adapter is built, using the same cursor to
     * place it.
     */
    override fun onCreateAdapter(data: Cursor): CursorRecyclerViewAdapter<out RecyclerView.ViewHolder> {
        addSnoozeHeader(data)
        return ApprovalListAdapter(data)
    }

    private fun addSnoozeHeader(data: Cursor) {
        val binding = binding
        binding ?: return
        binding.approvalsList?.apply {
            val textView = ApprovalListItemHeaderBinding
                .inflate(LayoutInflater.from(context), this, false).apply {
                    headerText.text = this@ApprovalListFragment.resources.getString(R.string.snoozed)
                }
                .root

            // Header position depends on the data in the cursor.
            snoozedHeaderDecoration = HeaderDecoration(textView, findFirstSnoozedItemPosition(data), width)
                .also {
                    // Prevents rendering the header multiple times.
                    snoozedHeaderDecoration?.let { headerDecoration ->
                        removeItemDecoration(headerDecoration)
                    }
                    // Inside also, snoozedHeaderDecoration still holds the previous decoration
                    // because the assignment happens only after also returns, so the old one is
                    // removed before the new one is added.
                    addItemDecoration(it)
                }
        }
    }

    /**
     * Scans from the first row and returns the cursor position of the first snoozed record, e.g.
     * snoozed values [false, null, true] give 2. The scan leaves the cursor moved.
     */
    private fun findFirstSnoozedItemPosition(cursor: Cursor?): Int {
        if (!FeatureService.isFeatureEnabled("approvalcenter-snooze")) {
            // Don't show anything if the feature is disabled regardless of what the server sends back.
            return -1
        }

        // Return the position of the first snoozed item.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Comparing with true treats a null snoozed value as not snoozed.
                if (ApprovalDetailsRecord.wrapCursor(cursor).snoozed() == true) {
                    return cursor.position
                }
            } while (cursor.moveToNext())
        }
        // Reached for a null or empty cursor or when no row is snoozed; -1 means no header row.
        return -1
    }

    /**
     * Reads the cursorId of the last row and leaves the cursor positioned there.
     */
    override fun getLastItemId(data: Cursor): String? {
        data.moveToLast()
        return ApprovalDetailsRecord.wrapCursor(data).cursorId()
    }

    /**
     * The first matching substring of approvalPage.id picks the request. The result is null only
     * when the general branch has no relevantTileApiId.
     */
    override suspend fun onSendRequest(useCache: Boolean): Result<out Any>? {
        return withContext(Dispatchers.IO){
            when {
                (approvalPage.id.contains("waitingOnMeCoupaOnly", ignoreCase = true)) -> {
                    // A null lastItemId requests the first page; the stored id is only used while
                    // loadingNextPage is set.
                    val lastItemId = if (loadingNextPage) this@ApprovalListFragment.lastItemId else null
                    val response = approvalService.requestCoupaList(lastItemId, limitPerRequest, useCache, approvalPage.id)
                    // If pageInfo is null on an Ok response, hasNextPage becomes null, which
                    // shouldLoadNextList treats as more pages being available.
                    hasNextPage = if (response is Result.Ok) (response.value as ApprovalResponse.WorkflowConnectionV2).pageInfo?.hasNextPage else false
                    response
                }
                (approvalPage.id.contains("waitingOnMeOrUnreadMention", ignoreCase = true)) -> {
                    // A single-element category array for CategoryFilter pages; null for any other
                    // page kind.
                    val categories = (approvalPage as? ApprovalPage.CategoryFilter)?.categoryId?.let { arrayOf(it)}
                    val lastItemId = if (loadingNextPage) this@ApprovalListFragment.lastItemId else null

                    val response = approvalService.requestCombinedApprovalList(searchBy, lastItemId, categories, limitPerRequest, useCache, approvalPage.id)
                    hasNextPage = if (response is Result.Ok) (response.value as ApprovalResponse.CombinedList).pageInfo?.hasNextPage else false
                    response
                }
                else -> {
                    val categories = (approvalPage as? ApprovalPage.CategoryFilter)?.categoryId?.let { arrayOf(it)}
                    // Without a tile id no request is sent and hasNextPage keeps its previous
                    // value.
                    val ruleFilter = relevantTileApiId ?: return@withContext null
                    val refreshSeqId = if (loadingNextPage) lastItemId else null

                    val response = approvalService.requestApprovalList(searchBy, refreshSeqId, ruleFilter, categories, "DATE", limitPerRequest, useCache, approvalPage.id)
                    hasNextPage = if (response is Result.Ok) (response.value as ApprovalResponse).data?.relevantToMeConnection?.pageInfo?.hasNextPage else false
                    response
                }
            }
        }

    }

    /**
     * The header position is recomputed from the new cursor before the swap, so the header follows
     * rows that changed snooze state.
     */
    override fun onSwapCursor(newData: Cursor) {
        // Refresh header position on change to cursor.
        snoozedHeaderDecoration?.let { snoozedHeaderDecoration ->
            snoozedHeaderDecoration.itemPosition = findFirstSnoozedItemPosition(newData)
        }

        val binding = binding
        // The list adapter is a HeaderRecyclerViewAdapter wrapping ApprovalListAdapter; if either
        // cast fails, the swap is skipped.
        val adapter: CursorRecyclerViewAdapter<RecyclerView.ViewHolder>? = (binding?.approvalsList?.adapter as? HeaderRecyclerViewAdapter)?.wrappedAdapter as? ApprovalListAdapter?
        adapter?.swapCursor(newData)
    }


    /**
     * For example, null with 6 remaining gives true, null with 7 gives false, and false gives
     * false at any count.
     */
    override fun shouldLoadNextList(itemsRemaining: Int) : Boolean {
        // If we haven't made a request yet, this will be null. We can assume that we do have another page until we know otherwise
        //   Also, request new items when there are six items left
        return (hasNextPage == null || hasNextPage == true) && itemsRemaining <= 6
    }

    /**
     * Inner so rows can read the fragment's approvalPage, searchBy and isFirstRow.
     */
    inner class ApprovalListAdapter(cursor: Cursor?) : CursorRecyclerViewAdapter<RecyclerView.ViewHolder>(cursor) {

        override fun getItemViewType(position: Int): Int {
            // The returned value must match the constants checked in onCreateViewHolder.
            return when (ApprovalDetailsRecord.wrapCursor(getItem(position)).isCoupa()) {
                    true -> VIEW_TYPE_COUPA_APPROVAL
                    else -> VIEW_TYPE_DOMO_APPROVAL
            }
        }

        /**
         * Records are copied from the cursor at its current row before binding.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, cursor: Cursor) {
            val details = ApprovalDetailsRecord.buildFromCursor(cursor)
            if (viewHolder is ApprovalListItemDomoViewHolder) {
                viewHolder.bind(details, approvalPage,searchBy)
                // The guide tooltip shows at most once per fragment instance, and only when the
                // first Domo row is bound on a page whose id contains waitingOnMe. Coupa rows
                // leave the flag set.
                if (isFirstRow && approvalPage.id.contains("waitingOnMe", ignoreCase = true)) {
                    GuideManager.showTooltip(requireActivity(), 5,viewHolder.itemView)
                    GuideManager.actionCompleted(5)
                }
                isFirstRow = false
            } else if (viewHolder is ApprovalListItemCoupaViewHolder) {
                viewHolder.bind(details, approvalPage,searchBy)
            }
        }

        /**
         * Any view type other than VIEW_TYPE_COUPA_APPROVAL gets a Domo holder. Both holders share
         * the fragment coroutine scope and both result launchers.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_COUPA_APPROVAL) {
                val binding = ApprovalListItemCoupaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ApprovalListItemCoupaViewHolder(binding, with(DomoCoroutines) { this@ApprovalListFragment.fragmentCoroutineScope() }, this@ApprovalListFragment, this@ApprovalListFragment, approvalsActionLauncher, reauthenticationlauncher)
            } else {
                val binding = ApprovalListItemDomoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ApprovalListItemDomoViewHolder(binding, approvalPage, with(DomoCoroutines) { this@ApprovalListFragment.fragmentCoroutineScope() }, this@ApprovalListFragment, this@ApprovalListFragment, approvalsActionLauncher, reauthenticationlauncher)
            }
        }
    }

    /**
     * View type ids returned by getItemViewType and tested in onCreateViewHolder.
     */
    companion object {
        const val VIEW_TYPE_COUPA_APPROVAL = 1
        const val VIEW_TYPE_DOMO_APPROVAL = 0

        /**
         * Creates an approval list fragment.
         *
         * @param approvalPage the [approvalPage] that's to be loaded.
         * @param relevantTileApiId the tile API id for the [approvalPage]. Ignored if [approvalPage] is CoupaOnly.
         * */
        fun newInstance(approvalPage: ApprovalPage,  relevantTileApiId: String?): ApprovalListFragment {
            // Passing the values through the arguments bundle keeps them when the system recreates
            // the fragment.
            val args = getBundle(approvalPage, relevantTileApiId)

            val fragment = ApprovalListFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Builds the argument bundle for this fragment.
         * If you're looking to create this fragment please use [ApprovalListFragment.newInstance] instead.
         * */
        fun getBundle(approvalPage: ApprovalPage, relevantTileApiId: String?) = Bundle().apply {
            // The bundle keys are "approvalPage" and "relevantTileApiId"; relevantTileApiId may be
            // null.
            putParcelable("approvalPage", approvalPage)
            putString("relevantTileApiId", relevantTileApiId)
        }
    }
}
