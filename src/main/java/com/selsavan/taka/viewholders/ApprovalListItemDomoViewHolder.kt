/*
 * Builds one row of the generic approval list, driving a summary section, a status section and
 * swipe actions from one binding. The page is supplied twice: once at construction, where it
 * becomes the swipe helper's page context, and again on each bind. On bind it decides which unread
 * flag drives the dot and which page the details screen opens with. The summary is filled from
 * values computed from the approval, with the search text highlighted in both the template title
 * and the request title.
 */
package com.selsavan.taka.viewholders

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.ApprovalListItemDomoBinding
import com.selsavan.taka.extensions.highlightFirstOcurrenceOf
import com.selsavan.taka.extensions.openDetailsScreen
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.util.ApprovalUtil
import kotlinx.coroutines.CoroutineScope

class ApprovalListItemDomoViewHolder(
    binding: ApprovalListItemDomoBinding,
    approvalPage: ApprovalPage,
    coroutineScope: CoroutineScope,
    fragment: Fragment,
    reauthenticationCallback: ApprovalQuickSwipe.ReauthenticationCallback,
    approvalsActionLauncher: ActivityResultLauncher<Intent>,
    reauthenticationLauncher: ActivityResultLauncher<Intent>
) : RecyclerView.ViewHolder(binding.root) {
    private val summarySection = ApprovalSummaryViewHolder(
        binding = binding.approvalSummary
    )
    private val statusSection = ApprovalStatusViewHolder(
        binding = binding.approvalStatus
    )
    private val swipeOptions = ApprovalQuickSwipe(
        swipeContainer = binding.swipeContainer,
        requestRowClickCatcher = binding.requestRowClickCatcher,
        leftOptions = binding.leftOptions,
        rightOptions = binding.rightOptions,
        instantApprove = binding.instantApprove,
        lottieAnimation = binding.lottieAnimation,
        onReauthentication = reauthenticationCallback,
        approvalPageContext = approvalPage,
        coroutineScope = coroutineScope,
        fragment = fragment,
        approvalsActionLauncher = approvalsActionLauncher,
        reauthenticationLauncher = reauthenticationLauncher
    )

    /**
     * Picks the unread flag by a substring of the page id. An id containing "containsUserMessages"
     * uses unread messages, and one containing "atMentionsMe" uses unread mentions. Anything else,
     * including a null id, uses unread changes. If an id contains both strings, the messages check
     * wins because it comes first.
     */
    private fun shouldShowUnreadDot(approval: ApprovalDetails, approvalPage: ApprovalPage): Boolean {
        val unreadProperty = when {
            approvalPage.id?.contains("containsUserMessages") == true -> approval.hasUnreadMessage()
            approvalPage.id?.contains("atMentionsMe") == true -> approval.hasUnreadMention()
            else -> approval.hasUnreadChanges()
        }
        // Comparing with true turns a null flag into no dot.
        return unreadProperty == true
    }

    fun bind(
        approval: ApprovalDetails,
        approvalPage: ApprovalPage,
        searchBy: String?
    ) {
        // The arguments are positional, so their order must match ApprovalSummaryViewHolder.bind.
        // The categories are parsed from the approval's JSON again on every bind.
        summarySection.bind(
            "PERSON",
            approval.submittedById(),
            approval.submittedByName(),
            approval.templateTitle().highlightFirstOcurrenceOf(searchBy, true),
            2,
            0,
            null,
            null,
            ApprovalUtil.fromCategoriesJson(approval.categoriesJson()),
            approval.requestTitle().highlightFirstOcurrenceOf(searchBy, true),
            shouldShowUnreadDot(approval, approvalPage)
        ) { approval.openDetailsScreen(itemView, approvalPage) }
        statusSection.bind(approval = approval)
        swipeOptions.bind(approvalDetails = approval)
    }
}
