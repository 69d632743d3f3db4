/*
 * Turns one approval row of a RecyclerView into a swipeable item. bind() first clears whatever a
 * previous binding left on the recycled holder, then checks the approval's state and the user's
 * role to choose which swipe options to show. Each option's click sends an action request,
 * navigates to an action screen, or calls the approval service. In two of the branches a
 * LongSwipeApprovingListener follows the drag, and releasing past 65% of the row width starts a
 * long-swipe flow. That flow may first ask for device credentials; otherwise it plays its
 * animations one after another on the shared coroutine scope, removes the row from the local lists
 * and sends the action.
 */
package com.selsavan.taka.viewholders

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.snackbar.Snackbar
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.suspendFadeOut
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.ApprovalActionActivity
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.activities.CertificationTemplateActivity
import com.selsavan.taka.databinding.ApprovalSwipeOptionsBinding
import com.selsavan.taka.extensions.hasAcknowledgment
import com.selsavan.taka.extensions.isActive
import com.selsavan.taka.extensions.openConfirmationScreen
import com.selsavan.taka.extensions.showAcknowledgmentDialog
import com.selsavan.taka.fragments.ApprovalActionFragment
import com.selsavan.taka.fragments.CertificationListFragment
import com.selsavan.taka.fragments.CertificationsWaitingOnYouFragment
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.util.ConnectionUtils
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.LoadingImageView
import com.selsavan.taka.views.SwipeActionLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import ru.gildor.coroutines.retrofit.Result

/**
 * The two option bindings hold the buttons shown under each swipe side. instantApprove is the
 * label that follows the row's right edge during a long swipe. Both launchers must already be
 * registered by the host, because they are only called here, never registered.
 */
class ApprovalQuickSwipe(
    private val swipeContainer: SwipeActionLayout,
    private val requestRowClickCatcher: ViewGroup,
    private val leftOptions: ApprovalSwipeOptionsBinding,
    private val rightOptions : ApprovalSwipeOptionsBinding,
    private val instantApprove: TextView,
    private val lottieAnimation: LottieAnimationView? = null,
    private val onReauthentication: ReauthenticationCallback? = null,
    private val approvalPageContext : ApprovalPage? = null,
    private val coroutineScope: CoroutineScope,
    private val fragment: Fragment,
    private val approvalsActionLauncher: ActivityResultLauncher<Intent>,
    private val reauthenticationLauncher: ActivityResultLauncher<Intent>
) : RecyclerView.ViewHolder(swipeContainer) {

    /**
     * doLongSwipe calls setPendingAction just before it launches the credential confirmation
     * screen. In that case the flow returns without sending any request, so this callback receives
     * the action, id, version and acknowledgment flag.
     */
    interface ReauthenticationCallback {
        fun setPendingAction(
            @ApprovalActionFragment.ApprovalActions action: Int,
            approvalId: String,
            version: Int,
            acknowledged: Boolean
        )
    }

    /**
     * Resolved on first use, which is the send-reminder click in bind().
     */
    private val approvalService: ApprovalService by lazy { DomoApplication.getApplicationComponent().approvalService }

    /**
     * Turns off all four swipe modes and drops the listeners. resetViewHolder runs it so a
     * recycled row starts with no swiping. doLongSwipe runs it so the row cannot be dragged again
     * while its approval animation plays.
     */
    private fun clearSwiping(swipeView: SwipeActionLayout) {
        swipeView.setLeftSwipeEnabled(false)
        swipeView.setRightSwipeEnabled(false)
        swipeView.setLeftActionSwipeEnabled(false)
        swipeView.setRightActionSwipeEnabled(false)
        swipeView.clearSwipeListeners()
    }

    /**
     * Hides this side's buttons so that bind() can show only the ones the current branch needs.
     */
    private fun hideOptions(swipeOptionsBinding: ApprovalSwipeOptionsBinding) = with(swipeOptionsBinding) {
        instantApprove.hide()
        optionOne.hide()
        optionTwo.hide()
    }

    /**
     * Returns without doing anything if the view is not attached to an activity. The loading
     * overlay sits on the activity's content root while the request runs. On Result.Ok the
     * returned approval goes to ApprovalUtil.updateApproval, and any other result is ignored apart
     * from stopping the overlay.
     */
    private fun performAction(approvalDetails: ApprovalDetails, action: Int, acknowledged: Boolean) {
        val activity = swipeContainer.activityOrNull() ?: return
        coroutineScope.launch {
            val loadingView = LoadingImageView(activity.findViewById(android.R.id.content))
            when(val result = approvalDetails.run { ApprovalUtil.executeActionOnApproval(action, id(), null, null, null, null, null, version(), acknowledged = acknowledged) }) {
                is Result.Ok -> ApprovalUtil.updateApproval(result)
                else -> {}
            }
            loadingView.stop()
        }
    }

    /**
     * The long-swipe collapse animates this height down to 0. Setting WRAP_CONTENT again lets a
     * recycled holder measure to its content, and reassigning layoutParams makes the view request
     * a new layout.
     */
    private fun resetHeight() {
        val updatedLayoutParams = swipeContainer.layoutParams
        updatedLayoutParams?.height = RecyclerView.LayoutParams.WRAP_CONTENT
        swipeContainer.layoutParams = updatedLayoutParams
    }

    /**
     * Called first in bind() so that options, listeners and a collapsed height from an earlier
     * approval never carry over to the new one.
     */
    private fun resetViewHolder() {
        resetHeight()
        hideOptions(leftOptions)
        hideOptions(rightOptions)
        clearSwiping(swipeContainer)
    }

    /**
     * Tries navigation first. Navigation.findNavController throws when the view has no
     * NavController, and navigate throws when the destination is unknown. Any such exception falls
     * back to launching the action activity through approvalsActionLauncher with the same
     * arguments, followed by the default enter transition.
     */
    private fun startApprovalActionActivity(approvalAction: Int, approvalId: String?,
                                                    entityId: String?, entityType: String?,
                                                    isCertifiedContent: Boolean, acknowledged: Boolean) {
        try {
            val bundle = ApprovalActionFragment.newBundle(
                approvalAction, approvalId, entityId, entityType, isCertifiedContent, acknowledged
            )
            Navigation.findNavController(itemView).navigate(R.id.approvalActionAction, bundle)
        } catch (_: Exception) {
            ApprovalActionActivity.newIntent(swipeContainer.context, approvalAction,
                approvalId, entityId, entityType, isCertifiedContent, acknowledged).run {
                approvalsActionLauncher.launch(this)
                ViewUtils.defaultEnterTransition(swipeContainer.context)
            }
        }
    }

    /**
     * The branches are tested in order and the first match wins. For example, an approval with
     * status SENTBACK whose current user is not an approver gets the reminder option, because that
     * check comes first. An inactive approval returns right after the reset, so it is left with no
     * swipe enabled at all.
     */
    fun bind(approvalDetails: ApprovalDetails, isCertifiedContent: Boolean = false) {
        resetViewHolder()
        if (!approvalDetails.isActive) return
        // In this branch the reject option always opens the action screen with action 10 and
        // isCertifiedContent false. The approve option sends action 11 directly. A long swipe
        // sends the same action 11, but its listener receives the caller's isCertifiedContent.
        if (ApprovalUtil.isCoupaRequest(approvalDetails)) {
            rightOptions.optionOne.text = itemView.resources.getString(R.string.menu_approval_reject)
            rightOptions.optionOne.onClick {
                startApprovalActionActivity(
                    10,
                    approvalDetails.id(),
                    null, null,
                    isCertifiedContent = false,
                    acknowledged = false
                )
            }
            rightOptions.optionOne.show()
            rightOptions.optionTwo.text = itemView.resources.getString(R.string.approve_individual_approval)
            rightOptions.optionTwo.onClick {
                performAction(approvalDetails, 11, acknowledged = false)
            }
            rightOptions.optionTwo.show()
            swipeContainer.setRightSwipeEnabled(true)
            swipeContainer.setRightActionSwipeEnabled(true)
            swipeContainer.setSwipeListener(LongSwipeApprovingListener(approvalDetails, isCertifiedContent, 11))
        } else if (!approvalDetails.currentUserIsApprover()) {
            rightOptions.optionOne.show()
            rightOptions.optionOne.text = itemView.resources.getString(R.string.approval_send_reminder)
            rightOptions.optionOne.onClick {
                coroutineScope.launch {
                    // Certified content is reminded by entity type and id; any other approval is
                    // reminded by approval id and version.
                    val result = if(!isCertifiedContent){
                        approvalService.sendReminderAboutApproval(approvalDetails.id(), approvalDetails.version())
                    } else {
                        approvalService.sendReminderAboutCertificationRequest(approvalDetails.entityType(), approvalDetails.entityId())
                    }

                    when (result) {
                        is Result.Ok -> ApprovalUtil.showApprovalReminderSnackbarMessage(itemView, isCertifiedContent)
                        else -> ApprovalUtil.showApprovalReminderSnackbarFailureMessage(itemView, isCertifiedContent)
                    }
                }
                // Runs straight after the coroutine starts, so the row closes before the reminder
                // request finishes. The snackbar appears later, once the result arrives.
                swipeContainer.close(true, true)
            }
            swipeContainer.setRightSwipeEnabled(true)
        } else if (approvalDetails.requestStatus() == "SENTBACK") {
            rightOptions.optionOne.show()
            rightOptions.optionOne.text = itemView.resources.getString(R.string.resubmit_individual_approval)
            rightOptions.optionOne.onClick {
                performAction(approvalDetails, 8, false)
            }
            swipeContainer.setRightSwipeEnabled(true)
        } else if (approvalDetails.requestStatus() == "REQUESTED") {
            rightOptions.optionOne.text = itemView.resources.getString(R.string.deny)
            rightOptions.optionOne.onClick {
                startApprovalActionActivity(
                    6,
                    approvalDetails.id(),
                    approvalDetails.entityId(),
                    ApprovalUtil.approvalTypeToEntityType(approvalDetails.type()),
                    isCertifiedContent = isCertifiedContent,
                    acknowledged = false
                )
            }
            rightOptions.optionOne.show()
            rightOptions.optionTwo.text = itemView.resources.getString(R.string.start)
            rightOptions.optionTwo.onClick {
                itemView.activityOrNull()?.let { activity ->
                    CertificationTemplateActivity.newIntent(
                        activity, approvalDetails.entityId(),
                        ApprovalUtil.approvalTypeToEntityType(approvalDetails.type())
                    ).run {
                        approvalsActionLauncher.launch(this)
                    }
                }
            }
            rightOptions.optionTwo.show()
            swipeContainer.setRightSwipeEnabled(true)
        } else {
            leftOptions.optionOne.text = itemView.resources.getString(R.string.menu_delegate)
            leftOptions.optionOne.onClick {
                // The acknowledgment dialog appears only when the feature flag is on, the content
                // is not certified, and the approval has an acknowledgment. Its callback passes
                // acknowledged = true, while the direct path passes false. The same three-part
                // test guards the approve option and the long swipe.
                if (FeatureService.isFeatureEnabled("approvalcenter-acknowledge") && !isCertifiedContent && approvalDetails.hasAcknowledgment()) {
                    approvalDetails.showAcknowledgmentDialog(swipeContainer.context) {
                        startApprovalActionActivity(3, approvalDetails.id(), null, null, isCertifiedContent, true)
                    }
                } else {
                    startApprovalActionActivity(
                        3,
                        approvalDetails.id(),
                        null, null,
                        isCertifiedContent = isCertifiedContent,
                        acknowledged = false
                    )
                }
            }
            leftOptions.optionOne.show()
            swipeContainer.setLeftSwipeEnabled(true)
            rightOptions.optionOne.text = itemView.resources.getString(R.string.send_back_request)
            rightOptions.optionOne.onClick {
                // Send back (action 4) goes through the confirmation screen, which gets the
                // launcher so its result returns to the host.
                approvalDetails.openConfirmationScreen(itemView.context, 4, isCertifiedContent, false, approvalsActionLauncher)
            }
            rightOptions.optionOne.show()
            rightOptions.optionTwo.text = itemView.resources.getString(R.string.approve_individual_approval)
            rightOptions.optionTwo.onClick {
                if (FeatureService.isFeatureEnabled("approvalcenter-acknowledge") && !isCertifiedContent && approvalDetails.hasAcknowledgment()) {
                    approvalDetails.showAcknowledgmentDialog(swipeContainer.context) {
                        performAction(approvalDetails, 0, acknowledged = true)
                    }
                } else {
                    performAction(approvalDetails, 0, acknowledged = false)
                }
            }
            rightOptions.optionTwo.show()
            swipeContainer.setRightSwipeEnabled(true)
            swipeContainer.setRightActionSwipeEnabled(true)
            // A long swipe in this branch sends action 0, the same action as the approve option.
            swipeContainer.setSwipeListener(LongSwipeApprovingListener(approvalDetails, isCertifiedContent, 0))
        }
    }

    /**
     * Ties one bound approval to the long-swipe gesture. A new instance is created on every bind,
     * so beyondThreshold starts out false for each approval.
     */
    inner class LongSwipeApprovingListener(
        val approvalDetails: ApprovalDetails,
        val isCertifiedContent: Boolean,
        val actionType: Int
    ) :SwipeActionLayout.SwipeListener {
        /**
         * Set on each drag frame by onUpdate and read on release by onHandRelease.
         */
        private var beyondThreshold = false

        /**
         * The open and close callbacks are left empty; only drag updates and the release have any
         * effect.
         */
        override fun onClose(layout: SwipeActionLayout?) { }

        /**
         * Needs the row to be attached to a BaseActivity that is not gone; otherwise it returns
         * and the row simply stays.
         */
        private fun doLongSwipe(acknowledged: Boolean) {
            val baseActivity = swipeContainer.activityOrNull() as? BaseActivity ?: return
            if (baseActivity.isGone) return

            val keyguardManager = baseActivity.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
            // When a one-time security prompt is required, the pending action is handed to the
            // callback and the credential screen is launched. Nothing is animated or sent here. A
            // null intent from createConfirmDeviceCredentialIntent ends the call silently.
            if (keyguardManager != null && ApprovalUtil.shouldPromptForOneTimeSecurity(keyguardManager.isDeviceSecure)) {
                val authIntent = keyguardManager.createConfirmDeviceCredentialIntent(
                    baseActivity.getString(R.string.lock_screen_title),
                    baseActivity.getString(R.string.lock_screen_text))
                authIntent ?: return
                onReauthentication?.setPendingAction(actionType, approvalDetails.id(), approvalDetails.version(), acknowledged)
                authIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                reauthenticationLauncher.launch(authIntent)

                return
            } else if(ConnectionUtils.isNetworkConnectionAvailable) {
                clearSwiping(swipeContainer)
                coroutineScope.launch {
                    // Each step wraps an animator in suspendCoroutine and resumes it on end or
                    // cancel. This makes the slide, colour change, Lottie play, fade and collapse
                    // run strictly one after another inside the same coroutine.
                    suspendCoroutine<Unit> {
                        // Slides the row from its current left edge to minus its own width over
                        // 200 ms. For example, a row 1080 px wide released at left -800 moves to
                        // -1080. instantApprove is repositioned every frame so it stays attached
                        // to the row's right edge.
                        ValueAnimator.ofInt(requestRowClickCatcher.left, -requestRowClickCatcher.measuredWidth).apply {
                            addUpdateListener { valueAnimator ->
                                requestRowClickCatcher.left = valueAnimator.animatedValue as Int
                                requestRowClickCatcher.right = requestRowClickCatcher.left + requestRowClickCatcher.measuredWidth
                                instantApprove.left = requestRowClickCatcher.right
                                instantApprove.right = instantApprove.left + instantApprove.measuredWidth
                            }
                            doOnCancel { _ ->
                                it.resume(Unit)
                            }
                            doOnEnd { _ ->
                                it.resume(Unit)
                            }
                            duration = 200
                        }.start()
                    }

                    suspendCoroutine<Unit> {
                        // Changes the label's text colour from successContrast to success over 200
                        // ms, after the slide has finished.
                        ValueAnimator.ofArgb(
                            swipeContainer.context.getColor(R.color.successContrast),
                            swipeContainer.context.getColor(R.color.success)
                        ).apply {
                            addUpdateListener { valueAnimator ->
                                instantApprove.setTextColor(valueAnimator.animatedValue as Int)
                            }
                            doOnCancel { _ ->
                                it.resume(Unit)
                            }
                            doOnEnd { _ ->
                                it.resume(Unit)
                            }
                            duration = 200
                        }.start()
                    }

                    // If lottieAnimation is null, this step is skipped.
                    if (lottieAnimation != null) suspendCoroutine<Unit> {
                        lottieAnimation?.show()
                        lottieAnimation?.alpha = 1f
                        lottieAnimation?.removeAllAnimatorListeners()
                        // The resumed flag makes sure the continuation is resumed once, even if
                        // both end and cancel are reported. Removing the listeners afterwards
                        // stops a later play on this shared view from calling into a finished
                        // continuation.
                        lottieAnimation?.addAnimatorListener(object : Animator.AnimatorListener {
                            var resumed  = false

                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                if(!resumed) {
                                    it.resume(Unit)
                                    resumed = true
                                }
                                lottieAnimation?.removeAllAnimatorListeners()
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                if(!resumed) {
                                    it.resume(Unit)
                                    resumed = true
                                }
                                lottieAnimation?.removeAllAnimatorListeners()
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                        // The asset is set after the listener so that its end or cancel is the
                        // event that resumes the coroutine. suspendFadeOut then runs once play has
                        // finished.
                        lottieAnimation?.setAnimation("approvalQuickApproved.json")
                        lottieAnimation?.playAnimation()
                    }
                    lottieAnimation?.suspendFadeOut()

                    // Shrinks the row's height from its current value to 0 over 400 ms by writing
                    // layoutParams on every frame. This collapsed height is what resetHeight
                    // undoes when the holder is bound again.
                    suspendCoroutine<Unit> {
                        ValueAnimator.ofInt(swipeContainer.height, 0).apply {
                            addUpdateListener { valueAnimator ->
                                val layoutParams = swipeContainer.layoutParams
                                layoutParams?.height = valueAnimator.animatedValue as Int
                                swipeContainer.layoutParams = layoutParams
                            }
                            doOnCancel { _ ->
                                it.resume(Unit)
                            }
                            doOnEnd { _ ->
                                it.resume(Unit)
                            }
                            duration = 400
                        }.start()
                    }

                    lottieAnimation?.hide()
                    instantApprove.hide()
                    // The row is removed from the local lists before the action request is sent,
                    // and put back if the request fails.
                    if(isCertifiedContent) {
                        ApprovalUtil.removeCertificationFromWaitingOnYouList(approvalDetails.id())
                    } else {
                        ApprovalUtil.removeFromPageAndSubpages(approvalDetails.id(), approvalPageContext?.id)
                    }

                    // The request uses the version captured at bind time. On Result.Ok the stored
                    // approval is updated. For certified content, the waiting count is refreshed
                    // only when the fragment is a CertificationListFragment whose parent is a
                    // CertificationsWaitingOnYouFragment; any other nesting skips the refresh. Any
                    // other result restores the row to the list it was removed from and shows a
                    // long snackbar.
                    when(val result = ApprovalUtil.executeActionOnApproval(actionType, approvalDetails.id(), null, null, null, null, null, approvalDetails.version(), acknowledged = acknowledged)) {
                        is Result.Ok -> {
                            ApprovalUtil.updateApproval(result)
                            if (isCertifiedContent) {
                                (fragment as? CertificationListFragment)
                                    ?.parentFragment
                                    ?.let { it as? CertificationsWaitingOnYouFragment }
                                    ?.requestCertificationsWaitingCount()
                            }
                        }
                        else -> {
                            if (isCertifiedContent) {
                                ApprovalUtil.putBackCertification(approvalDetails)
                            } else {
                                ApprovalUtil.putBackOnPage(approvalDetails.id(), approvalPageContext?.id)
                            }
                            Snackbar.make(baseActivity.findViewById(android.R.id.content), R.string.failed_to_save_approval_request, Snackbar.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }

        /**
         * Releasing below the threshold leaves the layout to settle on its own. Above it, the
         * acknowledgment gate decides which acknowledged flag the long swipe carries.
         */
        override fun onHandRelease(layout: SwipeActionLayout?, xvel: Float, yvel: Float) {
            if(!beyondThreshold) {
                return
            }

            if (FeatureService.isFeatureEnabled("approvalcenter-acknowledge") && !isCertifiedContent && approvalDetails.hasAcknowledgment()) {
                approvalDetails.showAcknowledgmentDialog(swipeContainer.context) {
                    doLongSwipe(acknowledged = true)
                }
            } else {
                doLongSwipe(acknowledged = false)
            }
        }

        override fun onOpen(layout: SwipeActionLayout?) { }

        override fun onStartClose(layout: SwipeActionLayout?) {}

        override fun onStartOpen(layout: SwipeActionLayout?) {}

        /**
         * The threshold is 65% of the measured width, checked on the absolute offset, so either
         * direction counts. For example, with a width of 1000 px the offset must go past 650 px.
         * Haptic feedback and the show or hide animation fire only when the state flips, not on
         * every frame.
         */
        override fun onUpdate(layout: SwipeActionLayout?, leftOffset: Int, topOffset: Int) {
            val previousStatus = beyondThreshold
            beyondThreshold = abs(leftOffset) > swipeContainer.measuredWidth.times(0.65)
            if(beyondThreshold != previousStatus) {
                swipeContainer.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                if(beyondThreshold) {
                    val slideInAnimation = AnimationUtils.loadAnimation(swipeContainer.context, R.anim.slide_in_left_fast)
                    // The colour is set back to successContrast because an earlier long-swipe flow
                    // may have left the label in the success colour.
                    instantApprove.setTextColor(swipeContainer.context.getColor(R.color.successContrast))
                    instantApprove.startAnimation(slideInAnimation)
                    instantApprove.show()
                } else {
                    val slideOutAnimation = AnimationUtils.loadAnimation(swipeContainer.context, R.anim.slide_out_right_fast)
                    instantApprove.startAnimation(slideOutAnimation)
                    instantApprove.hide()
                }
            }
            // Keeps the label attached to the row's right edge while the drag continues past the
            // threshold.
            if(beyondThreshold) {
                instantApprove.left = requestRowClickCatcher.right
                instantApprove.right = instantApprove.left + instantApprove.measuredWidth
            }
        }
    }
}
