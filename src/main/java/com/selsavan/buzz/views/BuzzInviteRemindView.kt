/*
 * Shows one invitation row: the invitee's name and avatar when a usable user exists, their email,
 * and a remind button whose state follows the invite. Construction looks up the user by the invite
 * id and then sets the button through updateButton. A tap resends the invitation only for an
 * invite that is not accepted and has no reminder in the last day. After resending, it writes the
 * current time into the invite, so later checks on that same object see the wait period.
 */
package com.selsavan.buzz.views

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.BuzzApplication.BuzzUser
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.BuzzInviteRemindBinding
import com.selsavan.buzz.model.BuzzInviteStatus
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import org.joda.time.DateTime

internal class BuzzInviteRemindView(context: Context, private val invite: BuzzInviteStatus) : RelativeLayout(context) {

    val binding = BuzzInviteRemindBinding.inflate(LayoutInflater.from(context), this)

    init {
        val user = BuzzApplication.getUser(invite.id)
        // A user whose display name equals the invite email counts as having no real name, so
        // their name and avatar are hidden like a missing user.
        if (!isValidUser(user, invite)) {
            binding.name.hide()
            binding.avatar.hide()
        } else {
            binding.name.text = user?.displayName
            binding.avatar.setUser(user?.id)
        }
        binding.email.text = invite.email
        updateButton(invite)
        binding.remind.onClick { resendEmail() }
    }
    private fun canSendReminder(invite: BuzzInviteStatus): Boolean {
        return when {
            invite.isAccepted -> {
                false
            }
            else -> {
                // An invite that has never been reminded can always be reminded. A reminder at
                // 10:00 one day unlocks the next one at 10:00 the following day.
                val lastRemindedMillis = invite.lastReminded ?: return true
                val lastReminded = DateTime(lastRemindedMillis)
                val sendTime = lastReminded.plusDays(RESEND_WAIT_DAYS)
                sendTime.isBeforeNow
            }
        }
    }

    private fun isAccepted(invite: BuzzInviteStatus): Boolean {
        return invite.isAccepted
    }

    private fun isValidUser(user: BuzzUser?, invite: BuzzInviteStatus): Boolean {
        return user != null && !TextUtils.equals(invite.email, user.displayName)
    }

    private fun resendEmail() {
        if (isAccepted(invite)) {
            return
        }

        // When the wait period has not passed, the button only switches to the sent state and
        // nothing is resent.
        if (!canSendReminder(invite)) {
            showReminderSent()
        } else {
            BuzzViewModel(BuzzApplication.get()).resendInvitation(invite.email)
            showReminderSent()
            // The timestamp is stored on the shared invite object only after the resend call is
            // made.
            invite.lastReminded = System.currentTimeMillis()
        }
    }

    private fun showCompletedButton() {
        binding.remind.isEnabled = false
        binding.remind.text = BuzzApplication.get().getText(R.string.rich_message_invite_accepted)
        binding.remind.background = binding.remind.context.getDrawable(R.drawable.rich_message_button_background_completed)
        binding.remind.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_white_16, 0, 0, 0)
        // compoundDrawablePadding takes raw pixels, so this value is not scaled by screen density.
        binding.remind.compoundDrawablePadding = COMPLETED_DRAWABLE_PADDING
    }

    private fun showReminderSent() {
        binding.remind.isEnabled = false
        binding.remind.text = BuzzApplication.get().getText(R.string.rich_message_reminder_sent)
    }

    /**
     * Neither branch re-enables the button, so when a reminder is allowed, the button keeps the
     * state it already had.
     */
    internal fun updateButton(invite: BuzzInviteStatus) {
        when {
            isAccepted(invite) -> {
                showCompletedButton()
            }
            !canSendReminder(invite) -> {
                showReminderSent()
            }
        }
    }
    companion object {
        // The number of days we have to wait before sending another reminder to a given person.
        private const val RESEND_WAIT_DAYS = 1

        // The padding between the icon and text, in the case of an accepted invite.
        private const val COMPLETED_DRAWABLE_PADDING = 7
    }
}
