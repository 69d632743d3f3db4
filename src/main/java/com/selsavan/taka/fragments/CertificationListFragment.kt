/*
 * Lists certifications from the local ApprovalDetails store, filtered by a view type taken from
 * the parent tab, a time period taken from arguments, and an optional title search. A CursorLoader
 * feeds a cursor adapter, and onRefresh asks ApprovalService for the same list; refreshed rows
 * reach the list through the loader. Each row's view holder gets two result launchers and this
 * fragment as callbacks. Before a swiped action needs device credentials, setPendingAction stores
 * that action, and handleSecondLauncherResult runs it once the credentials are confirmed. A result
 * from the action screen refreshes the list, the parent's waiting count and the confirmation.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.showOrHide
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.databinding.ApprovalListItemCertificationBinding
import com.selsavan.taka.databinding.FragmentCertificationCenterListBinding
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.contracts.ApprovalDetailsRecord
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.viewholders.ApprovalListItemCertificationViewHolder
import com.selsavan.taka.viewholders.ApprovalQuickSwipe
import javax.inject.Inject
import ru.gildor.coroutines.retrofit.Result

/**
 * One tab of the certification center: the certifications waiting on the user (in
 * CertificationsWaitingOnYouFragment) or submitted by them (in CertificationsSubmittedByYouFragment),
 * active or past as the "timePeriod" argument says, from the local store, refreshed from the server.
 */
class CertificationListFragment : BaseFragment<FragmentCertificationCenterListBinding>(FragmentCertificationCenterListBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener, ApprovalQuickSwipe.ReauthenticationCallback {

    @Inject
    lateinit var approvalService: ApprovalService

    private var searchBy: String? = null
    /**
     * These hold the action waiting for reauthentication between setPendingAction and
     * handleSecondLauncherResult. Only the action and the id are cleared when it runs.
     */
    private var pendingAction: Int? = null
    private var pendingApprovalId: String? = null
    private var pendingVersion = 0
    private var pendingAcknowledged = false

    /**
     * The same class serves both tabs; the parent fragment's type chooses which list this is.
     */
    private val viewType: String
        get() = if (parentFragment is CertificationsSubmittedByYouFragment) VIEW_SUBMITTED_BY_ME else VIEW_WAITING_ON_ME
    /**
     * A missing argument, or missing arguments, counts as true, so HISTORY is used only when
     * "timePeriod" is explicitly false.
     */
    private val timePeriod: String
        get() = if (arguments?.getBoolean("timePeriod", true) != false) PERIOD_ACTIVE else PERIOD_HISTORY

    /**
     * Both launchers are registered as fields, so they exist before the fragment starts, as the
     * Activity Result API requires.
     */
    private val approvalsActionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleFirstLauncherResult(this, it) }
    private val reauthenticationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleSecondLauncherResult(this, it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DomoApplication.getApplicationComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.approvalSpinner.hide()
        binding?.loadingSkeleton?.root.hide()
        binding?.loadingSkeletonBackground.hide()
        binding?.approvalsList?.layoutManager = LinearLayoutManager(activity)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding?.swipeRefreshLayout?.registerScrollingChild(binding?.approvalsList)
        // The loader starts before the refresh, so rows the refresh stores are already being
        // watched.
        initOrRestartLoader(LOADER_ID, null, this)
        onRefresh()
    }

    /** Filters the list by title, here and on the server. */
    fun searchBy(text: String?) {
        searchBy = text
        // Before the view exists the text is only kept; onViewCreated then starts the loader and
        // the refresh with it.
        if (view == null) return
        // The selection depends on searchBy, so an existing loader is restarted instead of reused.
        initOrRestartLoader(LOADER_ID, null, this)
        onRefresh()
    }

    override fun onRefresh() {
        launch {
            // The spinner is switched on here too, so a refresh started by a search or an action
            // result also shows it.
            binding?.swipeRefreshLayout?.isRefreshing = true
            approvalService.requestCertificationList(viewType, timePeriod, searchBy, null, ApprovalService.DATE, false)
            binding?.swipeRefreshLayout?.isRefreshing = false
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // With search "tax", the selection becomes "viewType=? AND timePeriod=? AND requestTitle
        // LIKE ?" with args [viewType, timePeriod, "%tax%"]. An empty or null search adds no
        // condition.
        val selection = StringBuilder("viewType=? AND timePeriod=?")
        val selectionArgs = arrayListOf(viewType, timePeriod)
        searchBy?.takeIf { it.isNotEmpty() }?.let {
            selection.append(" AND requestTitle LIKE ?")
            selectionArgs.add("%$it%")
        }
        return CursorLoader(
            DomoApplication.get(), ApprovalDetails.CONTENT_URI, null, selection.toString(),
            selectionArgs.toTypedArray(), "modifiedTimeMillis DESC"
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // A load that finishes without a view is ignored.
        val list = binding?.approvalsList ?: return
        val adapter = list.adapter as? CertificationAdapter
        // The adapter is created on the first load and later only gets the new cursor.
        if (adapter == null) list.adapter = CertificationAdapter(data) else adapter.swapCursor(data)
        // An empty list shows the zero-state text only when there is no search, and shows the
        // no-results message only when there is one.
        binding?.zeroStateTitle.showOrHide(data.count == 0)
        binding?.zeroStateText.showOrHide(data.count == 0 && searchBy.isNullOrEmpty())
        binding?.zeroStateIcon.showOrHide(data.count == 0)
        binding?.noResultsFoundMessage.showOrHide(data.count == 0 && !searchBy.isNullOrEmpty())
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        (binding?.approvalsList?.adapter as? CertificationAdapter)?.swapCursor(null)
    }

    override fun setPendingAction(@ApprovalActionFragment.ApprovalActions action: Int, approvalId: String, version: Int, acknowledged: Boolean) {
        pendingAction = action
        pendingApprovalId = approvalId
        pendingVersion = version
        pendingAcknowledged = acknowledged
    }

    private inner class CertificationAdapter(cursor: Cursor) : CursorRecyclerViewAdapter<ApprovalListItemCertificationViewHolder>(cursor) {
        /**
         * The fragment is passed twice, once for each callback type the holder takes, together
         * with both launchers, so actions started from a row report back here.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ApprovalListItemCertificationViewHolder(
            ApprovalListItemCertificationBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            with(DomoCoroutines) { this@CertificationListFragment.fragmentCoroutineScope() },
            this@CertificationListFragment,
            this@CertificationListFragment,
            approvalsActionLauncher,
            reauthenticationLauncher
        )

        override fun onBindViewHolder(viewHolder: ApprovalListItemCertificationViewHolder, cursor: Cursor) {
            // Each row is built from the cursor's current position, and the current search text
            // goes along with it.
            viewHolder.bind(ApprovalDetailsRecord.buildFromCursor(cursor), searchBy)
        }
    }

    companion object {
        private const val LOADER_ID = 73
        const val VIEW_WAITING_ON_ME = "WAITING_ON_ME"
        const val VIEW_SUBMITTED_BY_ME = "SUBMITTED_BY_ME"
        const val PERIOD_ACTIVE = "ACTIVE"
        const val PERIOD_HISTORY = "HISTORY"

        /** The action screen's result: the list is asked again and the action confirmed. */
        @JvmStatic
        fun handleFirstLauncherResult(fragment: CertificationListFragment, result: ActivityResult) {
            // Cancelled or failed actions leave the list alone.
            if (result.resultCode != Activity.RESULT_OK) return
            fragment.onRefresh()
            (fragment.parentFragment as? CertificationsWaitingOnYouFragment)?.requestCertificationsWaitingCount()
            ApprovalUtil.handleActionPerformedActivityResult(result.resultCode, result.data, fragment.binding?.root, fragment.activity)
        }

        /** Device credentials confirmed: the swiped action that waited on them runs. */
        @JvmStatic
        fun handleSecondLauncherResult(fragment: CertificationListFragment, result: ActivityResult) {
            if (result.resultCode != Activity.RESULT_OK) return
            // Even with no pending action, a confirmed credential check is saved in Prefs.
            Prefs.approvalsOneTimeSecurityCompleted = true
            // The pending fields are read and cleared before the coroutine starts, so a second
            // result finds nothing to run.
            val action = fragment.pendingAction ?: return
            val approvalId = fragment.pendingApprovalId ?: return
            fragment.pendingAction = null
            fragment.pendingApprovalId = null
            fragment.launch {
                // The row is removed from the stored waiting-on-you list before the action request
                // is sent.
                ApprovalUtil.removeCertificationFromWaitingOnYouList(approvalId)
                val actionResult = ApprovalUtil.executeActionOnApproval(
                    action, approvalId, null, null, null, null, null, fragment.pendingVersion, acknowledged = fragment.pendingAcknowledged
                )
                // Only a successful result updates the stored approval; the list is refreshed
                // either way.
                if (actionResult is Result.Ok) ApprovalUtil.updateApproval(actionResult)
                fragment.onRefresh()
            }
        }
    }
}
