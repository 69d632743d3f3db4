package com.selsavan.taka.views

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.extensions.isNonOwnerRequest
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.util.ApprovalUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Action to send reminders for an approval or certification request.
 * This action sends reminders and updates the reminder status locally.
 *
 * @property onPlayAnimation Optional callback to play an animation when reminder is sent
 */
class SendReminderApprovalAction(
  private val onPlayAnimation: (suspend () -> Unit)? = null
) : TextButtonApprovalAction {

  /**
   * Performs the reminder action.
   * If the approval is a non-owner request (certification), sends a reminder about certification request.
   * Otherwise, sends a reminder about the approval.
   * Then plays any associated animation and updates the reminder status locally.
   *
   * @param approval The approval details
   * @param acknowledged Whether the approval is acknowledged
   * @param resultLauncher Activity result launcher
   */
  override suspend fun performAction(
    approval: ApprovalDetails,
    acknowledged: Boolean,
    resultLauncher: ActivityResultLauncher<Intent>
  ) {
    // The server call runs off the main thread. The local update below runs only if this block
    // returns without throwing, so a failed send leaves the local reminder status as it was.
    withContext(Dispatchers.IO) {
      val approvalService = DomoApplication.getApplicationComponent().approvalService

      // If this is a nonOwner request then use the "certification request" endpoint
      if (approval.isNonOwnerRequest) {
        approvalService.sendReminderAboutCertificationRequest(approval.entityType(), approval.entityId())
      }
      // Otherwise operate on this as a standard approval
      else {
        approvalService.sendReminderAboutApproval(approval.id(), approval.version())
      }
    }

    // The animation and local update wait until the server call has returned, so the animation
    // never plays for a reminder that was not sent.
    withContext(Dispatchers.Main) {
      onPlayAnimation?.invoke()

      // Update the local reminder
      val currentTimestamp = System.currentTimeMillis()
      // With no current user, the reminder is still recorded, with a null display name.
      val currentUser = DomoApplication.getCurrentUser()
      ApprovalUtil.updateReminder(approval.id(), currentTimestamp, currentUser?.displayName, true)
    }
  }

  override val buttonText: Int
    get() = R.string.remind

  override val buttonColor: Int
    get() = R.color.brandAction2

  override val buttonTextColor: Int
    get() = R.color.brandAction2Contrast

  /**
   * Single-use, unlike sharing a link, which stays available after each use.
   */
  override val buttonSingleUse: Boolean = true

  /**
   * Indicates that this action uses a confirmation screen.
   * @return true
   */
  override fun usesConfirmationScreen() = true
}
