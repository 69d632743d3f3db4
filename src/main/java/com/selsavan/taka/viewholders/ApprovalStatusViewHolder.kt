/*
 * Renders the status strip of an approval row: who the approval is waiting on, a mention of the
 * viewer, or the final outcome. The public bind picks a case from the approval and passes the
 * pieces to a private bind with defaults. That private bind sets visibility, avatar, snooze icon,
 * color strip, title and subtitle on every call, so a recycled row keeps nothing from its previous
 * item. Active approvals show either a mention message with a message icon or a waiting-on message
 * with the approver's avatar, each with a relative timestamp. Approved, denied and canceled
 * approvals show a bold colored outcome with the previous approver's avatar, and any other status
 * hides the whole row.
 */
package com.selsavan.taka.viewholders

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.showOrHide
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ApprovalRowStatusBinding
import com.selsavan.taka.extensions.isActive
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.DateFormatUtils
import com.squareup.phrase.Phrase

class ApprovalStatusViewHolder(
    private val binding: ApprovalRowStatusBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(approval: ApprovalDetails) {
        when {
            approval.isActive -> {
                // A pending mention takes priority over the waiting-on text, and a null flag
                // counts as no mention.
                if (approval.hasUnreadMention() == true) {
                    val you = itemView.context.getString(R.string.you)
                    // The user placeholder is filled with the localized "you" string, and that
                    // same string is then found and bolded in the result.
                    val message = Phrase.from(itemView.context.getString(R.string.approval_status_message_for_user))
                        .put("user", you)
                        .format()
                    val formatted = SpannableStringBuilder(message)
                    formatted.applyBold(person = you)
                    // The mention time, not the modified time, drives this timestamp. A null time
                    // leaves the timestamp null.
                    val updated = approval.mentionTimeMillis()?.let { DateFormatUtils.getMomentFromNow(it.toLong()) }
                    bind(
                        text = formatted,
                        showMessageIcon = true,
                        showSnoozeIcon = FeatureService.isFeatureEnabled("approvalcenter-snooze") && approval.snoozed() == true,
                        timestamp = updated,
                        isGroup = approval.currentApproverType() == "GROUP"
                    )
                } else {
                    // The viewer sees "you" instead of their own name. When there is no current
                    // user, the right side is null, so an approver id that is also null matches.
                    val waitingOnUser = if (approval.currentApproverId() == DomoApplication.getCurrentUser()?.id) {
                        itemView.context.getString(R.string.you)
                    } else {
                        // A missing approver name becomes empty text, so the placeholder is still
                        // filled.
                        approval.currentApproverName() ?: ""
                    }
                    val message = Phrase.from(itemView.context.getString(R.string.approval_status_waiting_on_user))
                        .put("user", waitingOnUser)
                        .format()
                    val formatted = SpannableStringBuilder(message)
                    formatted.applyBold(person = waitingOnUser)
                    val updated = approval.modifiedTimeMillis()?.let { DateFormatUtils.getMomentFromNow(it.toLong()) }
                    bind(
                        text = formatted,
                        avatarUserId = approval.currentApproverId(),
                        avatarUserName = approval.currentApproverName(),
                        showSnoozeIcon = FeatureService.isFeatureEnabled("approvalcenter-snooze") && approval.snoozed() == true,
                        timestamp = updated,
                        isGroup = approval.currentApproverType() == "GROUP"
                    )
                }
            }
            else -> {
                // Non-active approvals are split by status string. The three outcomes differ only
                // in their text and in one color, which is used for both the text and the strip.
                when (approval.requestStatus()) {
                    "APPROVED" -> {
                        bind(
                            text = itemView.context.getString(R.string.approved),
                            textColor = R.color.success,
                            textStyle = Typeface.BOLD,
                            avatarUserId = approval.previousApproverId(),
                            avatarUserName = approval.previousApproverName(),
                            colorStrip = R.color.success,
                            isGroup = approval.currentApproverType() == "GROUP"
                        )
                    }
                    "DENIED" -> {
                        bind(
                            text = itemView.context.getString(R.string.approval_chain_step_denied_request),
                            textColor = R.color.important,
                            textStyle = Typeface.BOLD,
                            avatarUserId = approval.previousApproverId(),
                            avatarUserName = approval.previousApproverName(),
                            colorStrip = R.color.important,
                            isGroup = approval.currentApproverType() == "GROUP"
                        )
                    }
                    "CANCELED" -> {
                        bind(
                            text = itemView.context.getString(R.string.canceled_request),
                            textColor = R.color.brand2Contrast,
                            textStyle = Typeface.BOLD,
                            avatarUserId = approval.previousApproverId(),
                            avatarUserName = approval.previousApproverName(),
                            colorStrip = R.color.brand2Contrast,
                            isGroup = approval.currentApproverType() == "GROUP"
                        )
                    }
                    else -> itemView.hide()
                }
            }
        }
    }

    /**
     * Every view that any case touches is set on every call, so values from an earlier approval do
     * not carry over when the row is reused.
     */
    private fun bind(
        text: CharSequence,
        @ColorRes textColor: Int = R.color.text,
        textStyle: Int = Typeface.NORMAL,
        avatarUserId: String? = null,
        avatarUserName: String? = null,
        showMessageIcon: Boolean = false,
        showSnoozeIcon: Boolean = false,
        timestamp: CharSequence? = null,
        @ColorRes colorStrip: Int? = null,
        isGroup: Boolean = false
    ) {
        with(binding) {
            // The row is shown first because the public bind may have hidden it for an earlier
            // approval with an unknown status.
            itemView.show()
            divider.show()
            icon.show()
            when {
                // The message icon and indicator replace the avatar; the two are never visible
                // together.
                showMessageIcon -> {
                    messageIcon.show()
                    messageIndicator.show()
                    avatar.hide()
                }
                else -> {
                    messageIcon.hide()
                    messageIndicator.hide()
                    avatar.show()
                    when {
                        // Group avatars and user avatars take the id and name in opposite orders.
                        isGroup -> avatar.setGroup(avatarUserName, avatarUserId)
                        else -> avatar.setUserWithBackup(avatarUserId, avatarUserName)
                    }
                }
            }
            when {
                showSnoozeIcon -> snoozeIcon.show()
                else -> snoozeIcon.hide()
            }
            // A null strip hides the color bar, and both active cases leave it null.
            when (colorStrip) {
                null -> statusColor.hide()
                else -> {
                    statusColor.show()
                    statusColor.setBackgroundColor(itemView.context.getColor(colorStrip))
                }
            }
            title.show()
            title.text = text
            title.setTextColor(itemView.context.getColor(textColor))
            // The style is derived from the current typeface, so passing NORMAL clears bold left
            // behind by an outcome row.
            title.setTypeface(Typeface.create(title.typeface, textStyle))
            subtitle.showOrHide(timestamp)
        }
    }

    /** Apply bold to the `person` in the context of `this` string */
    private fun SpannableStringBuilder.applyBold(person: String) {
        // Finds the first match of the name anywhere in the formatted message. A result of -1
        // means the name is absent, and nothing is styled.
        val index = indexOf(person)
        when (index) {
            -1 -> Unit
            else -> setSpan(StyleSpan(Typeface.BOLD), index, index + person.length, 0)
        }
    }

    /**
     * Sets only the title text. It applies none of the visibility, color or style that the private
     * bind sets.
     */
    fun setTitleText(text: CharSequence?) {
        binding.title.text = text
    }
}
