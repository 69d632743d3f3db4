/*
 * Finishes a pending approval action after the security screen returns: it performs the action
 * only on RESULT_OK, then clears the action and resets the toolbar slider.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.selsavan.taka.databinding.FragmentApprovalDetailsBinding
import com.selsavan.taka.views.ApprovalAction
import com.selsavan.taka.views.LoadingImageView

internal suspend fun handleSecurityActivityResult(
    fragment: ApprovalDetailsFragment,
    activityResult: ActivityResult
) {
    val currentAction: ApprovalAction? = fragment.currentAction
    if (currentAction != null) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            currentAction.performAction(
                fragment.approval,
                fragment.templateAcknowledged,
                fragment.resultLauncher
            )
        }
        // Stopped on any result code, but only when an action was pending.
        val loadingView: LoadingImageView? = fragment.loadingView
        if (loadingView != null) {
            loadingView.stop()
        }
    }
    // Cleared on every path so a later result cannot replay the action.
    fragment.currentAction = null
    val binding: FragmentApprovalDetailsBinding? =
        fragment.binding as FragmentApprovalDetailsBinding?
    if (binding != null) {
        binding.approvalToolbar?.resetSlider()
    }
}
