/*
 * Builds the approval-chain row for one approval. The chain view binds the approval, a description
 * line is passed to showOrHide, and a tap navigates to the approval chain screen with the
 * approval's id. The description is null for a final status. It is reminder text when a
 * last-reminded time exists, and otherwise a "received" sentence with the modified time relative
 * to now. Reminder text shows a clock time when the reminder fell on today's date and a relative
 * time otherwise. Each branch switches wording when the current user is the approver or the one
 * who reminded.
 */
package com.selsavan.taka.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.showOrHide
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ApprovalDetailsChainBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.fragments.ApprovalChainFragment
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.util.DateFormatUtils
import com.squareup.phrase.Phrase
import java.time.Instant
import java.util.Date
import org.apache.commons.lang3.time.DateUtils

class ApprovalDetailsChainViewHolder(
        private val itemBinding: ApprovalDetailsChainBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Called for each approval this recycled holder shows, so the click listener is replaced on
     * every bind rather than added.
     */
    fun bind(approval: ApprovalDetails) {
        itemBinding.approvalChain.bind(approval)
        itemBinding.approvalChainDescription.showOrHide(getDescriptionText(approval))
        itemBinding.approvalChainClickCatcher.onClick { startApprovalChainFragment(approval) }
    }

    private fun getDescriptionText(approval: ApprovalDetails): CharSequence? {
        return when {
            // The nullable Boolean is compared with true, so a null status falls through to the
            // reminder or received text just as false does.
            approval.statusIsFinal() == true -> null
            // Only this branch reaches the reminder helpers, which is why their !! on the
            // last-reminded time cannot throw.
            approval.lastRemindedTimeMillis() != null -> getReminderText(approval)
            else -> getReceivedText(approval)
        }
    }

    /**
     * The current-user wording needs no "user" key, while the other wording names the current
     * approver. Both then fill "time".
     */
    private fun getReceivedText(approval: ApprovalDetails): CharSequence? {
        val descriptionPhrase: Phrase = if (approval.currentUserIsApprover() == true) {
            Phrase.from(itemView.resources.getString(R.string.approval_chain_description_you))
        } else {
            Phrase.from(itemView.resources.getString(R.string.approval_chain_description))
                    .put("user", approval.currentApproverName())
        }

        // Requires a non-null modified time, because the !! throws otherwise.
        return descriptionPhrase.put("time", DateFormatUtils.getMomentFromNow(approval.modifiedTimeMillis()!!)).format()
    }

    private fun getReminderText(approval: ApprovalDetails): CharSequence? {
        val reminderDate: Date = Date(approval.lastRemindedTimeMillis()!!)
        // Compares calendar days in the default time zone, not a 24-hour window. A reminder at
        // 23:50 checked at 00:10 the next day counts as not today and gets relative text.
        val wasToday: Boolean = DateUtils.isSameDay(reminderDate, Date.from(Instant.now()))
        return if (wasToday) getReminderTextWithTodaysTime(approval) else getReminderTextWithRelativeTime(approval)
    }

    private fun getReminderTextWithRelativeTime(approval: ApprovalDetails): CharSequence? {
        // A null result is treated like false, so the reminder is credited to
        // lastRemindedByUserName.
        val reminderTextPhrase: Phrase = if (approval.lastRemindedByCurrentUser() == true)
            Phrase.from(itemView.resources.getString(R.string.you_reminded_user))
        else
            Phrase.from(itemView.resources.getString(R.string.user_reminded_user)).put("user", approval.lastRemindedByUserName())

        return reminderTextPhrase
                .put("approver", approval.currentApproverName())
                .put("time_ago", DateFormatUtils.getMomentFromNow(approval.lastRemindedTimeMillis()!!))
                .format()
    }

    /**
     * Same key pattern as the relative variant, but "time" is formatted with formatBuzz2Time
     * instead of a moment-from-now string.
     */
    private fun getReminderTextWithTodaysTime(approval: ApprovalDetails): CharSequence? {
        val reminderTextPhrase: Phrase = if (approval.lastRemindedByCurrentUser() == true)
            Phrase.from(itemView.resources.getString(R.string.you_reminded_user_at))
        else
            Phrase.from(itemView.resources.getString(R.string.user_reminded_user_at)).put("user", approval.lastRemindedByUserName())

        return reminderTextPhrase.put("approver", approval.currentApproverName())
                .put("time", DateFormatUtils.formatBuzz2Time(approval.lastRemindedTimeMillis()!!))
                .format()
    }

    private fun startApprovalChainFragment(approval: ApprovalDetails) {
        itemView.navigate(R.id.approvalChainAction, ApprovalChainFragment.getBundle(approval.id()))
    }
}
