/*
 * A ConstraintLayout that renders the action bar for one approval: two text buttons, a slider and
 * a more-menu button. bind() stores the approval, the action callback and the refresh listener,
 * then picks a toolbar variant from the approval's state. bindToolbar() fills each slot from that
 * variant and hides the slots that are null. The variants are inner classes that read this view's
 * fields while they are constructed, so those fields must be assigned before a variant is created.
 * Every tap, slide and menu pick reaches the caller through the stored onActionSelected, and two
 * suspend functions swap the controls for a Lottie animation.
 */
package com.selsavan.taka.views

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ApprovalToolbarViewBinding
import com.selsavan.taka.extensions.currentUserIsGroupObserver
import com.selsavan.taka.extensions.currentUserIsObserver
import com.selsavan.taka.extensions.isCertifiedContent
import com.selsavan.taka.extensions.isCompleted
import com.selsavan.taka.extensions.isCoupa
import com.selsavan.taka.extensions.isNonOwnerRequest
import com.selsavan.taka.extensions.isPending
import com.selsavan.taka.extensions.isSentBack
import com.selsavan.taka.extensions.isSubmittedByYou
import com.selsavan.taka.extensions.isWaitingOnOthers
import com.selsavan.taka.fragments.BottomSheet
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.ApprovalUtil
import org.joda.time.DateTime
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ApprovalDetailsToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated once in init against this view as parent, and it holds every slot that bindToolbar
     * and the animation functions show or hide.
     */
    private val binding: ApprovalToolbarViewBinding

    /**
     * Read by the inner toolbar classes while they initialize, so it must be set before any of
     * them is constructed.
     */
    private var approval: ApprovalDetails? = null
    /**
     * The click, slide and sheet lambdas read this field when they fire, not when they are
     * created, so a later bind redirects earlier listeners too.
     */
    private var onActionSelected: ((ApprovalAction) -> Unit)? = null
    /**
     * Handed to the approve and stop-observing actions when a toolbar is built, and only bind()
     * updates it.
     */
    private var refreshListener: RefreshListener? = null

    init {
        binding = ApprovalToolbarViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * The three fields are assigned first because getDetailsToolbar() builds inner classes whose
     * property initializers read approval and refreshListener.
     */
    fun bind(approval: ApprovalDetails, onActionSelected: (ApprovalAction) -> Unit, refreshListener: RefreshListener) {
        this.approval = approval
        this.onActionSelected = onActionSelected
        this.refreshListener = refreshListener

        // A new variant is built on every bind, so its menu items and reminder check reflect the
        // approval passed here.
        approval.getDetailsToolbar().also { toolbar ->
            bindToolbar(toolbar)
        }
    }

    /**
     * A null action hides the button. Otherwise its text, text color and background tint come from
     * the action's resource ids.
     */
    private fun bind(button: Button, action: TextButtonApprovalAction?) {
        if (action != null) {
            button.text = button.resources.getString(action.buttonText)
            button.setTextColor(button.context.getColor(action.buttonTextColor))
            button.backgroundTintList = ColorStateList.valueOf(button.context.getColor(action.buttonColor))
            button.onClick {
                onActionSelected?.invoke(action)
            }
            button.show()
        } else {
            button.hide()
        }
    }

    /**
     * A null action hides the slider. Otherwise its track and thumb text and colors come from the
     * action's resource ids.
     */
    private fun bind(button: DomoSliderButton, action: SliderButtonApprovalAction?) {
        if (action != null) {
            button.setSliderTrackText(button.resources.getString(action.sliderTrackText))
            button.setSliderTrackTextColor(button.context.getColor(action.sliderTrackTextColor))
            button.setSliderColor(button.context.getColor(action.sliderColor))
            button.setSliderText(button.resources.getString(action.sliderText))
            button.setSliderTextColor(button.context.getColor(action.sliderTextColor))
            button.onSlide {
                onActionSelected?.invoke(action)
                // After a slide fires, the slider is disabled so it cannot fire again until
                // resetSlider() re-enables it.
                button.isEnabled = false
            }
            button.show()
        } else {
            button.hide()
        }
    }

    /**
     * Null colors fall back to R.color.icon for the image and R.color.content2 for the background.
     * A null menu hides the button.
     */
    private fun bindMenu(menu: MoreMenuApprovalActions?) {
        if (menu != null) {
            binding.menu.tintDrawable(context.getColor(menu.buttonImageColor ?: R.color.icon))
            binding.menu.backgroundTintList = ColorStateList.valueOf(context.getColor(menu.buttonColor ?: R.color.content2))

            binding.menu.onClick {
                // A menu with null or empty items is still shown, but tapping it then does
                // nothing.
                if (!menu.menuItems.isNullOrEmpty()) {
                    createBottomSheet(menu.menuItems).also { bottomSheet ->
                        bottomSheet.show(activityOrNull()?.supportFragmentManager)
                    }
                }
            }

            binding.menu.show()
        } else {
            binding.menu.hide()
        }
    }

    /**
     * Every slot is rebound and the animation is hidden, which restores the controls after
     * playAnimation or playAnimationForSendReminder left them hidden.
     */
    private fun bindToolbar(toolbar: ApprovalDetailsToolbar) {
        bind(binding.first, toolbar.first)
        bind(binding.second, toolbar.second)
        bind(binding.slider, toolbar.slider)
        bindMenu(toolbar.menu)
        binding.lottieAnimation.hide()

        // A variant whose four slots are all null hides the whole view, as
        // EmptyApprovalDetailsToolbar does.
        if (toolbar.isEmpty()) {
            hide()
        } else {
            show()
        }
    }

    /**
     * Each menu item becomes one sheet row with id 0, its icon and its text, built in list order.
     */
    private fun createBottomSheet(menuItems: List<MenuItemApprovalAction>): BottomSheet {
        return BottomSheet.BottomSheetBuilder().also { builder ->
            menuItems.forEach { menuItem ->
                builder.sheet(
                    BottomSheet.Sheet(
                        0,
                        menuItem.menuItemIcon,
                        resources.getString(menuItem.menuItemText)
                    ) {
                        // The row handler forwards the item itself as the selected action and
                        // returns true.
                        onActionSelected?.invoke(menuItem)
                        true
                    }
                )
            }
        }.build()
    }

    /**
     * The branches are tested in order and the first match wins. For example, a Coupa approval
     * always gets the Coupa toolbar, and a completed request that is also waiting on others gets
     * the completed toolbar.
     */
    private fun ApprovalDetails.getDetailsToolbar(): ApprovalDetailsToolbar {
        return when {
            isCoupa() -> CoupaApproverApprovalDetailsToolbar()

            // Completed and waiting-on-others are tested before the ownership and status checks,
            // so they win over non-owner, sent-back and pending.
            isCompleted -> CompletedRequestApprovalDetailsToolbar()
            isWaitingOnOthers -> WaitingOnOthersApprovalDetailsToolbar()

            isNonOwnerRequest -> NonOwnerRequestApprovalDetailsToolbar()
            isSentBack -> SentBackRequestApprovalDetailsToolbar()
            isPending -> ApproverApprovalDetailsToolbar()

            else -> EmptyApprovalDetailsToolbar()
        }
    }

    /**
     * The Coupa menu is a fixed pair of items with no conditions.
     */
    private fun getCoupaMenuItems(): List<MenuItemApprovalAction> {
        // Actions get a WeakReference to the view's context rather than the context itself.
        val context = WeakReference(context)

        return arrayListOf<MenuItemApprovalAction>(
            CoupaViewApprovalAction(context),
            CoupaRejectApprovalAction(context)
        )
    }

    /**
     * Builds every candidate action, keeps only those whose condition is true when this runs, and
     * keeps the list order.
     */
    private fun ApprovalDetails.getStandardMenuItems(): List<MenuItemApprovalAction> {
        val context = WeakReference(context)

        // isWaitingOnSubmitter is true when the focus position over the chain that includes the
        // submitter is 0. That one flag removes delegate, send back, deny and approve.
        val focusPosition = ApprovalUtil.getFocusPosition(ApprovalUtil.getChainWithSubmitter(this))
        val isWaitingOnSubmitter = focusPosition == 0

        // Each action is paired with the condition under which it is offered
        return listOf<Pair<MenuItemApprovalAction, () -> Boolean>>(
            UltimateApproveApprovalAction(context) to {
                // currentUserIsApprover() is compared with true, so a null result counts as not an
                // approver.
                isCertifiedContent().not() && FeatureService.isFeatureEnabled("approvalcenter-ultimate-approve")
            },

            EditApprovalAction(context) to {
                // Editing needs uncertified content and either an approver or the submitter.
                isCertifiedContent().not() && (currentUserIsApprover() == true || isSubmittedByYou)
            },

            EditObserversApprovalAction(context) to {
                isCertifiedContent().not()
            },

            StopObservingApprovalAction(context, refreshListener) to {
                // Group observers are excluded even when currentUserIsObserver() is true.
                isCertifiedContent().not() && currentUserIsObserver() && currentUserIsGroupObserver().not()
            },

            DelegateApprovalAction(context) to {
                // Example: an approver on a pending request whose focus position is 2 gets this
                // item. The same approver gets nothing here when the position is 0.
                currentUserIsApprover() == true && (isPending || isSentBack) && isWaitingOnSubmitter.not()
            },

            SendBackApprovalAction(context) to {
                currentUserIsApprover() == true && (isPending || isSentBack) && isWaitingOnSubmitter.not()
            },

            DenyApprovalAction(context) to {
                // Deny does not check pending or sent-back, but it is withheld on non-owner
                // requests.
                currentUserIsApprover() == true && isWaitingOnSubmitter.not() && isNonOwnerRequest.not()
            },

            CancelApprovalAction(context) to {
                // Cancel needs no approver check: the submitter or an approvalcenter.admin
                // authority is enough.
                isSubmittedByYou || AuthoritiesService.hasAuthority("approvalcenter.admin")
            },

            ShareLinkApprovalAction(context) to {
                // Share link is shown unless the mobile-restrict-export feature is enabled.
                FeatureService.isFeatureEnabled("mobile-restrict-export").not()
            },

            SnoozeApprovalAction(context) to {
                isCertifiedContent().not() && FeatureService.isFeatureEnabled("approvalcenter-snooze") && currentUserIsApprover() == true && (isPending || isSentBack)
            },

            ApproveApprovalAction(context, true, refreshListener = refreshListener) to {
                // This approve action is built with true, while the slider's approve action in
                // ApproverApprovalDetailsToolbar is built with false.
                isCertifiedContent().not() && currentUserIsApprover() == true && (isPending || isSentBack) && isWaitingOnSubmitter.not()
            }
        ).filter { (_, enabled) -> enabled() }.map { it.first }
    }

    /**
     * Suspends until the named Lottie file ends or is cancelled. All four controls are hidden and
     * stay hidden after it resumes, until a later bindToolbar call.
     */
    private suspend fun playAnimation(fileName: String) {
        suspendCoroutine<Unit> { continuation ->
            binding.first.hide()
            binding.second.hide()
            binding.slider.hide()
            binding.menu.hide()

            ConstraintSet().also { constraints ->
                constraints.clone(this)
                // The animation's end edge is tied to the parent's end, because the menu it may
                // otherwise attach to is hidden too.
                constraints.connect(binding.lottieAnimation.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraints.applyTo(this)
            }

            binding.lottieAnimation.show()
            binding.lottieAnimation.setAnimation(fileName)
            binding.lottieAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                // Lets the continuation resume only once, because end and cancel can both fire and
                // a second resume would throw.
                private var alreadyResumed = false

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    resumeIfNecessary()
                }

                override fun onAnimationCancel(animation: Animator) {
                    resumeIfNecessary()
                }

                private fun resumeIfNecessary() {
                    if (alreadyResumed.not()) {
                        alreadyResumed = true
                        // The listener is removed so it does not stay attached to the shared
                        // animation view for later plays.
                        binding.lottieAnimation.removeAnimatorListener(this)
                        continuation.resume(Unit)
                    }
                }
            })
            binding.lottieAnimation.playAnimation()
        }
    }

    /**
     * Works like playAnimation but keeps the menu visible and plays the fixed reminder file.
     */
    private suspend fun playAnimationForSendReminder() {
        suspendCoroutine<Unit> { continuation ->
            binding.first.hide()
            binding.second.hide()
            binding.slider.hide()

            ConstraintSet().also { constraints ->
                constraints.clone(this)
                // The animation ends at the menu's start edge so it does not overlap the
                // still-visible menu button.
                constraints.connect(binding.lottieAnimation.id, ConstraintSet.END, binding.menu.id, ConstraintSet.START)
                constraints.applyTo(this)
            }

            binding.lottieAnimation.show()
            binding.lottieAnimation.setAnimation("approvalReminded.json")
            binding.lottieAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                private var alreadyResumed = false

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    resumeIfNecessary()
                }

                override fun onAnimationCancel(animation: Animator) {
                    resumeIfNecessary()
                }

                private fun resumeIfNecessary() {
                    if (alreadyResumed.not()) {
                        alreadyResumed = true
                        binding.lottieAnimation.removeAnimatorListener(this)
                        continuation.resume(Unit)
                    }
                }
            })
            binding.lottieAnimation.playAnimation()
        }
    }

    /**
     * Does not touch refreshListener, so the slider built here takes whatever listener the last
     * bind() stored, or null if none.
     */
    fun bindApproveDeniedToolbar(approval: ApprovalDetails, onActionSelected: (ApprovalAction) -> Unit) {
        this.approval = approval
        this.onActionSelected = onActionSelected
        ApproveDeniedToolbar().also { toolbar ->
            bindToolbar(toolbar)
        }
    }

    /**
     * Undoes the disable from the slide handler. Callers use it when the slid action did not go
     * through.
     */
    fun resetSlider() {
        binding.slider.isEnabled = true
        binding.slider.goBackHome()
    }

    /**
     * Each slot is nullable, and a null slot is hidden by bindToolbar.
     */
    sealed class ApprovalDetailsToolbar {
        abstract val first: TextButtonApprovalAction?
        abstract val second: TextButtonApprovalAction?
        abstract val slider: SliderButtonApprovalAction?
        abstract val menu: MoreMenuApprovalActions?

        fun isEmpty(): Boolean {
            // True only when all four slots are null, which makes bindToolbar hide the whole view.
            return first == null && second == null && slider == null && menu == null
        }
    }

    /**
     * The slider gets playAnimation as a function reference. Properties initialize in declaration
     * order, so slider already exists when menu reads its colors.
     */
    open inner class ApproverApprovalDetailsToolbar : ApprovalDetailsToolbar() {
        final override val first: Nothing? = null
        final override val second: Nothing? = null
        final override val slider: ApproveApprovalAction = ApproveApprovalAction(WeakReference(context), false, ::playAnimation, refreshListener)
        /**
         * The menu takes the slider's colors. If approval is null its items are null, so the menu
         * shows but a tap does nothing.
         */
        override val menu: MoreMenuApprovalActions? = MoreMenuApprovalActions(
            slider.sliderColor,
            slider.sliderTextColor,
            approval?.getStandardMenuItems()
        )
    }

    /**
     * The base class's menu initializer still runs and builds the standard items, but this
     * override makes menu null, so the menu is hidden.
     */
    inner class ApproveDeniedToolbar : ApproverApprovalDetailsToolbar() {
        override val menu: MoreMenuApprovalActions? = null
    }

    /**
     * The base slider is already initialized when this override reads its colors, and the menu
     * holds only the two Coupa items.
     */
    inner class CoupaApproverApprovalDetailsToolbar : ApproverApprovalDetailsToolbar() {
        override val menu: MoreMenuApprovalActions = MoreMenuApprovalActions(
            slider.sliderColor,
            slider.sliderTextColor,
            getCoupaMenuItems()
        )
    }

    /**
     * Shows deny and start buttons with no slider, and the menu takes the start button's colors.
     */
    inner class NonOwnerRequestApprovalDetailsToolbar : ApprovalDetailsToolbar() {
        override val first: DenyApprovalAction = DenyApprovalAction(WeakReference(context))
        override val second: StartApprovalAction = StartApprovalAction(WeakReference(context))
        override val slider: Nothing? = null
        override val menu: MoreMenuApprovalActions = MoreMenuApprovalActions(
            second.buttonColor,
            second.buttonTextColor,
            approval?.getStandardMenuItems()
        )
    }

    /**
     * Shows a resubmit button, and the menu takes that button's colors.
     */
    inner class SentBackRequestApprovalDetailsToolbar : ApprovalDetailsToolbar() {
        override val first: ResubmitApprovalAction = ResubmitApprovalAction(WeakReference(context))
        override val second: Nothing? = null
        override val slider: Nothing? = null
        override val menu: MoreMenuApprovalActions = MoreMenuApprovalActions(
            first.buttonColor,
            first.buttonTextColor,
            approval?.getStandardMenuItems()
        )
    }

    /**
     * Shows only share link with no menu. Unlike the standard menu, this path does not check
     * mobile-restrict-export.
     */
    inner class CompletedRequestApprovalDetailsToolbar : ApprovalDetailsToolbar() {
        override val first: ShareLinkApprovalAction = ShareLinkApprovalAction(WeakReference(context))
        override val second: Nothing? = null
        override val slider: Nothing? = null
        override val menu: Nothing? = null
    }

    /**
     * The reminder button is omitted while recentlyReminded() is true. The menu colors then fall
     * back to R.color.content2 and R.color.icon.
     */
    inner class WaitingOnOthersApprovalDetailsToolbar : ApprovalDetailsToolbar() {
        override val first: SendReminderApprovalAction? = if (recentlyReminded().not()) SendReminderApprovalAction(::playAnimationForSendReminder) else null
        override val second: Nothing? = null
        override val slider: Nothing? = null
        override val menu: MoreMenuApprovalActions = MoreMenuApprovalActions(
            first?.buttonColor ?: R.color.content2,
            first?.buttonTextColor ?: R.color.icon,
            approval?.getStandardMenuItems()
        )

        // True while less than three seconds have passed since the last reminder
        private fun recentlyReminded(): Boolean {
            // No approval or no reminder time yields false, so the reminder button is shown.
            // Example: reminded at 10.0 s and bound at 11.5 s, so now is before 13.0 s, the result
            // is true and the button is hidden.
            return approval?.lastRemindedTimeMillis()?.let { lastRemindedTime ->
                val adjustedRemindedTime = DateTime(lastRemindedTime).plusSeconds(3)
                val now = DateTime(System.currentTimeMillis())

                now.isBefore(adjustedRemindedTime)
            } ?: false
        }
    }

    /**
     * All four slots are null, so bindToolbar hides the whole view.
     */
    inner class EmptyApprovalDetailsToolbar : ApprovalDetailsToolbar() {
        override val first: Nothing? = null
        override val second: Nothing? = null
        override val slider: Nothing? = null
        override val menu: Nothing? = null
    }

    /**
     * Color ids are resource ids, and a null id takes bindMenu's fallback. Null or empty menuItems
     * leave the menu button inert.
     */
    data class MoreMenuApprovalActions(
        @ColorRes val buttonColor: Int?,
        @ColorRes val buttonImageColor: Int?,
        val menuItems: List<MenuItemApprovalAction>?
    )
}
