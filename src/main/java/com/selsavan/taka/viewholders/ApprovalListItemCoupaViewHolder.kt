/*
 * Builds one row of the Coupa approval list by splitting a single generated binding among three
 * helpers: a summary section, a status section and swipe actions. The helpers are created once for
 * each view holder, and bind pushes each new approval into all three, so a recycled row refreshes
 * its summary, status and swipe state together. Clicking the summary opens the approval's details
 * screen for the page passed to bind.
 */
package com.selsavan.taka.viewholders

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.ApprovalListItemCoupaBinding
import com.selsavan.taka.extensions.openDetailsScreen
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.model.contracts.ApprovalDetails
import kotlinx.coroutines.CoroutineScope

class ApprovalListItemCoupaViewHolder(
    binding: ApprovalListItemCoupaBinding,
    coroutineScope: CoroutineScope,
    fragment: Fragment,
    reauthenticationCallback: ApprovalQuickSwipe.ReauthenticationCallback,
    approvalsActionLauncher: ActivityResultLauncher<Intent>,
    reauthenticationLauncher: ActivityResultLauncher<Intent>
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The summary helper gets only the nested coupaSummary binding, so it touches only the views
     * inside that included layout.
     */
    private val summaryViewHolder = CoupaSummaryViewHolder(
        binding = binding.coupaSummary
    )
    private val statusViewHolder = ApprovalStatusViewHolder(
        binding = binding.coupaStatus
    )
    /**
     * Launchers and the reauthentication callback are fixed here at construction, so bind only has
     * to supply the approval. No page context is passed to the swipe helper in this row.
     */
    private val quickSwipeOptions = ApprovalQuickSwipe(
        swipeContainer = binding.swipeContainer,
        requestRowClickCatcher = binding.requestRowClickCatcher,
        leftOptions = binding.leftOptions,
        rightOptions = binding.rightOptions,
        instantApprove = binding.instantApprove,
        lottieAnimation = binding.lottieAnimation,
        onReauthentication = reauthenticationCallback,
        coroutineScope = coroutineScope,
        fragment = fragment,
        approvalsActionLauncher = approvalsActionLauncher,
        reauthenticationLauncher = reauthenticationLauncher
    )

    fun bind(
        approval: ApprovalDetails,
        approvalPage: ApprovalPage,
        searchBy: String?
    ) {
        // The click lambda captures the approval and page of this bind call, so a recycled row
        // opens its current item rather than the one it showed before.
        summaryViewHolder.bind(
            approval = approval,
            searchBy = searchBy,
            clickListener = {
                approval.openDetailsScreen(itemView, approvalPage)
            }
        )
        statusViewHolder.bind(approval = approval)
        quickSwipeOptions.bind(approvalDetails = approval)
    }
}
