/*
 * Builds the one-line status text for an approval by picking a string resource from the request
 * status and filling its user placeholder with a bolded name. getStatusText dispatches on status.
 * Pending requests use the approver chain to decide between who sent the approval and who it is
 * waiting on. Every text branch ends in insertUserBolded, with youOrOther first swapping in the
 * localized "you" when the id matches the signed-in user's id.
 */
package com.selsavan.taka.util

import android.content.Context
import androidx.annotation.StringRes
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.extensions.boldFirstOcurrenceOf
import com.selsavan.taka.extensions.isWaitingOnOthers
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.squareup.phrase.Phrase

/**
 * A null approval makes getStatusText return null, so callers need no null check of their own.
 */
class CertificationStatus(private val approval: ApprovalDetails?) {

    /**
     * Strings come from the application context; the context passed to getStatusText is not used.
     */
    @Suppress("SameParameterValue")
    private fun getString(@StringRes id: Int) = DomoApplication.get().getString(id)!!

    /**
     * Returns null when no name can be resolved, because insertUserBolded returns null for a null
     * name.
     */
    private fun getWhoIsItWaitingOnText(approval: ApprovalDetails, approvers: Array<ApprovalResponse.ApprovalChainStep>, focusPosition: Int): CharSequence? {
        // If the approver step has multiple entity owners, or its approver is a group, the entityType
        // is used to get a human readable string to refer to the approvers with
        val multipleEntityOwners = approvers[focusPosition].multipleEntityOwners
        // Only an empty or absent owner list together with a non-GROUP approver names a single
        // person; every other case falls through to the entity-owners wording.
        if (multipleEntityOwners == null || multipleEntityOwners.size == 0) {
            // Not a group, so name the current approver
            if (approvers[focusPosition].approver?.type != "GROUP") {
                return insertUserBolded(getString(R.string.approval_status_waiting_on_user), youOrOther(approval.currentApproverId(), approval.currentApproverName()))
            }
        }
        // The entity text fills the entity_type placeholder, and youOrOther gets a null id so the
        // owners phrase is used as the name.
        return ApprovalUtil.getEntityText(approval.entityType()).let {
            val entityOwnersText = Phrase.from(getString(R.string.entity_owners)).put("entity_type", it).format().toString()
            insertUserBolded(getString(R.string.approval_status_waiting_on_user), youOrOther(null, entityOwnersText))
        }
    }

    /**
     * The first approver always sees the submitter; later approvers see the previous approver,
     * worded as a delegation or as an approval.
     */
    private fun getWhoSentItToMeText(approval: ApprovalDetails, isFirstApprover: Boolean, wasDelegated: Boolean): CharSequence? {
        if (isFirstApprover) {
            return insertUserBolded(getString(R.string.approval_status_sent_to_you_by_user), youOrOther(approval.submittedById(), approval.submittedByName()))
        }
        return when {
            wasDelegated -> insertUserBolded(getString(R.string.approval_status_delegated_by_user), youOrOther(approval.previousApproverId(), approval.previousApproverName()))
            else -> insertUserBolded(getString(R.string.approval_status_last_approved_by_user), youOrOther(approval.previousApproverId(), approval.previousApproverName()))
        }
    }

    /**
     * Phrase substitutes the user placeholder, and then only the first occurrence of that name is
     * bolded.
     */
    private fun insertUserBolded(text: CharSequence, userName: String?): CharSequence? {
        return userName?.let {
            val newText = Phrase.from(text).put("user", it).format()
            newText.boldFirstOcurrenceOf(it)
        }
    }

    /**
     * Comparing ids rather than names means a matching user reads as "you" even if the stored name
     * differs.
     */
    private fun youOrOther(userId: String?, userName: String?): String? {
        val currentUserId = DomoApplication.getCurrentUser()?.id
        return if (userId == currentUserId) {
            getString(R.string.you)
        } else userName
    }

    fun getStatusText(@Suppress("UNUSED_PARAMETER") context: Context): CharSequence? {
        val approval = approval ?: return null
        // A missing status yields null before any chain lookup is done.
        approval.requestStatus() ?: return null

        return when(approval.requestStatus()) {
            "REQUESTED", "PENDING" -> {
                // Either the approval is waiting on someone else, or it was sent to the current user
                val approvers = ApprovalUtil.getChainWithSubmitter(approval)
                // The chain includes the submitter, so index 1 is the first real approver.
                val focusPosition = ApprovalUtil.getFocusPosition(approvers)
                val isFirstApprover = focusPosition == 1
                // The focusPosition > 1 guard means a step just before the first approver is never
                // treated as a delegation; for example, focus 3 checks step 2's status.
                val wasDelegated = focusPosition > 1 && approvers[focusPosition - 1].status == "DELEGATED"
                val waitingOnOthers = approval.isWaitingOnOthers
                // When the approval is not waiting on others, the text says who sent it to the
                // current user.
                return if (!waitingOnOthers) {
                    return getWhoSentItToMeText(approval, isFirstApprover, wasDelegated)
                } else {
                    return getWhoIsItWaitingOnText(approval, approvers, focusPosition)
                }
            }
            "CANCELED" -> {
                insertUserBolded(getString(R.string.approval_status_canceled_by_user), youOrOther(approval.previousApproverId(), approval.previousApproverName()))
            }
            "APPROVED" -> {
                insertUserBolded(getString(R.string.approval_status_approved_by_user), youOrOther(approval.previousApproverId(), approval.previousApproverName()))
            }
            "DENIED" -> {
                insertUserBolded(getString(R.string.approval_status_denied_by_user), youOrOther(approval.previousApproverId(), approval.previousApproverName()))
            }
            "SENTBACK" -> {
                insertUserBolded(getString(R.string.approval_status_change_requested_by_user), youOrOther(approval.previousApproverId(), approval.previousApproverName()))
            }
            else -> null
        }
    }
}
