/*
 * Approves an approval from a slider button or a menu item. When confirmationScreen is set, it
 * opens a confirmation screen through the given launcher. Otherwise it tracks the action and calls
 * the approval service on the IO dispatcher, using the Coupa or the standard endpoint, and passes
 * onSuccess to the service. An Ok result updates the stored approval, and any other result asks
 * the refresh listener to reload.
 */
package com.selsavan.taka.views

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.extensions.isCertifiedContent
import com.selsavan.taka.extensions.isCoupa
import com.selsavan.taka.extensions.openConfirmationScreen
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ApprovalUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.gildor.coroutines.retrofit.Result
import java.lang.ref.WeakReference

class ApproveApprovalAction(
  private val context: WeakReference<Context>,
  val confirmationScreen: Boolean,
  private val onPlayAnimation: (suspend (animationJSONFilename: String) -> Unit)? = null,
  private val refreshListener: RefreshListener? = null
) : SliderButtonApprovalAction, MenuItemApprovalAction {

  override val sliderTrackText = R.string.approval_swipe_to_approve
  override val sliderTrackTextColor = R.color.text3
  override val sliderColor = R.color.brandAction3
  override val sliderText = R.string.approving_request
  override val sliderTextColor = R.color.brandAction3Contrast

  override val menuItemIcon = R.drawable.ic_phosphor_check
  override val menuItemText = R.string.approve_with_comments

  override suspend fun performAction(
    approval: ApprovalDetails,
    acknowledged: Boolean,
    resultLauncher: ActivityResultLauncher<Intent>
  ) {
    // The context is held weakly, so if it has been collected the action returns without doing
    // anything.
    val c = context.get() ?: return

    if (confirmationScreen) {
      approval.openConfirmationScreen(
        c, if (approval.isCoupa()) 11 else 0,
        approval.isCertifiedContent(),
        acknowledged,
        resultLauncher
      )
    } else {
      withContext(Dispatchers.IO) {
        TrackingService.trackAction("cc_details_action_approve", approval.id())

        val approvalService = DomoApplication.getApplicationComponent().approvalService
        // The Coupa endpoint takes no acknowledged flag, so the acknowledgement is sent only for
        // the standard approval.
        val call = if (!approval.isCoupa()) {
          approvalService.approveApproval(
            approval.id(),
            null,
            approval.version(),
            acknowledged,
            ::onSuccess
          )
        } else {
          approvalService.approveCoupaApproval(
            approval.id(),
            null,
            approval.version(),
            ::onSuccess
          )
        }

        // Only an Ok result reaches updateApproval, and the refresh runs on the main dispatcher
        // because the listener may touch views.
        when (call) {
          is Result.Ok<*> -> ApprovalUtil.updateApproval(call)
          else -> withContext(Dispatchers.Main) {
            refreshListener?.refresh()
          }
        }
      }
    }
  }

  /**
   * This switches to the main dispatcher so the animation callback runs on the UI thread, whatever
   * thread the service calls it from.
   */
  private suspend fun onSuccess() {
    withContext(Dispatchers.Main) {
      onPlayAnimation?.invoke("approvalApproved.json")
    }
  }

  override fun requiresAcknowledging(): Boolean = true

  override fun usesConfirmationScreen(): Boolean = confirmationScreen
}
