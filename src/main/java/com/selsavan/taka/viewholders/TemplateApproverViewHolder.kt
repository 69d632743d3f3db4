/*
 * Binds one row of an approval-chain template list, with a layout chosen by the step's type:
 * add-approver action, person, submitter, placeholder or group. bind must run first because it
 * sets approverStep, which the click, delete, drag and color code all read. bind also stores the
 * approver id as a tag on the name view so that late async user or group loads can drop results
 * meant for an earlier binding of the recycled row. Taps open a single-select search through one
 * of two launchers, and delete goes to the callback. The drag highlight comes from isBeingDragged,
 * which is set by onItemSelected and cleared by onItemClear.
 */
package com.selsavan.taka.viewholders

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.icu.text.MessageFormat
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.ItemTouchHelper
import com.daimajia.swipe.SwipeLayout
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.OnClearCompleteCallback
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.viewholders.DragEnabledViewHolder
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.ShareSearchActivity
import com.selsavan.taka.activities.TemplateFieldsCallback
import com.selsavan.taka.databinding.ApprovalTemplateApprovalChainRowBinding
import com.selsavan.taka.model.jsonadapters.UserAdapter
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.util.ModelUtils
import com.squareup.phrase.Phrase
import kotlinx.coroutines.Dispatchers

/**
 * isApprovalChainLocked turns off swipe-to-delete, the rearrange handle and dragging, and allows
 * replacement only for placeholder steps.
 */
class TemplateApproverViewHolder(
    val binding: ApprovalTemplateApprovalChainRowBinding,
    private val isApprovalChainLocked: Boolean,
    val callback: TemplateFieldsCallback? = null,
    val additonalApproverLauncher: ActivityResultLauncher<Intent>,
    val placeholderApproverLauncher: ActivityResultLauncher<Intent>
) : DragEnabledViewHolder(binding.root, false) {

    /**
     * Assigned only in bind, so addApprover, canReplaceStep, deleteApprover and supportsDrag throw
     * if they are called before the first bind.
     */
    private lateinit var approverStep: ApprovalResponse.TemplateApproverStep
    /**
     * True from onItemSelected until onItemClear, and read by getBackgroundColor to pick the
     * highlight color.
     */
    private var isBeingDragged = false;

    init {
        // Applied once per holder because it does not depend on the bound entry.
        binding.swipeRowContainer.setShowMode(SwipeLayout.ShowMode.LayDown)
    }

    fun bind(entry: ApprovalResponse.TemplateEntry) {
        // The cast throws if the adapter passes any other TemplateEntry subtype.
        approverStep = entry as ApprovalResponse.TemplateApproverStep
        // This tag marks which approver the row currently shows, and bindUserProfile and the group
        // load both compare against it before writing.
        binding.approverFullName.tag = approverStep.approverId
        // Re-enabled on each bind because an earlier bind of this recycled row may have disabled
        // it.
        binding.swipeRowContainer.setRightSwipeEnabled(true)
        // With no live activity the bind stops here, so the remaining views keep whatever an
        // earlier bind left.
        val context = itemView.activityOrNull() ?: return
        if (context.isGone)
            return

        // For example, numberInChain 3 puts "3" into the count placeholder of the template string.
        val stepNumber =
            Phrase.from(DomoApplication.get().resources.getString(R.string.template_approver_count))
                .put("count", approverStep.numberInChain.toString())
                .format()

        // These views are reset to gone because each branch below turns on only the ones it uses.
        binding.warningRow.errorRequiredRequestField.visibility = View.GONE
        binding.placeholderIconAvatar.visibility = View.GONE
        binding.templateApproverSubtitle.visibility = View.GONE

        when (approverStep.type) {
            "ADD_APPROVER" -> {
                // The add-approver row is an action row, so it has no swipe, no handle and no step
                // number.
                binding.swipeRowContainer.setRightSwipeEnabled(false)
                binding.templateApproverRearrangeHandle.visibility = View.GONE
                binding.templateApprovalRequesterAvatar.visibility = View.INVISIBLE
                binding.templateApproverCount.visibility = View.GONE
                binding.addApproverToTemplate.visibility = View.VISIBLE
                binding.approvalChainLabelTopViewSeparator.show()
                binding.approverFullName.text =
                    DomoApplication.get().resources.getString(R.string.add_approver_step)
                binding.approverFullName.setTextColor(itemView.context.getColor(R.color.text2))
                if (approverStep.hasError) {
                    binding.warningRow.errorRequiredRequestField.show()
                } else {
                    binding.warningRow.errorRequiredRequestField.hide()
                }
            }
            "PERSON", "APPROVAL_SUBMITTER" -> {
                binding.templateApprovalRequesterAvatar.visibility = View.VISIBLE
                binding.templateApprovalRequesterAvatar.setUser(approverStep.approverId)
                binding.templateApproverCount.visibility = View.VISIBLE
                binding.approverFullName.setTextColor(itemView.context.getColor(R.color.text))
                // The submitter shows a label instead of a step number and cannot be moved or
                // swiped.
                if (approverStep.type == "APPROVAL_SUBMITTER") {
                    binding.templateApproverRearrangeHandle.visibility = View.GONE
                    binding.templateApproverCount.text = DomoApplication.get().getString(R.string.approval_edit_request_submitted_by)
                    binding.swipeRowContainer.setRightSwipeEnabled(false)
                } else {
                    binding.templateApproverRearrangeHandle.visibility = View.VISIBLE
                    binding.templateApproverCount.text = stepNumber
                }

                // A cached user fills the row at once; otherwise the name is blanked and the
                // profile loads asynchronously.
                val displayUser = ModelUtils.getAvatarUser(approverStep.approverId)
                if (displayUser != null) {
                    binding.approverFullName.text = displayUser.displayName()
                    if (displayUser.title() != null) {
                        binding.templateApproverSubtitle.text = displayUser.title()
                        binding.templateApproverSubtitle.show()
                    } else {
                        binding.templateApproverSubtitle.hide()
                    }
                } else {
                    binding.approverFullName.text = ""
                    val userService = DomoApplication.getApplicationComponent().userService
                    // The result may arrive after the row is rebound, which is why bindUserProfile
                    // checks the tag first.
                    userService.loadUserProfileAsync(
                        approverStep.approverId
                    ) { bindUserProfile(this, it) }
                }
            }
            "PLACEHOLDER" -> {
                binding.templateApproverCount.visibility = View.VISIBLE
                binding.templateApproverCount.text = stepNumber

                // A placeholder shows its text in the secondary color with the placeholder icon
                // instead of an avatar, and the warning appears only when hasError is set.
                binding.approverFullName.text = approverStep.placeHolderText
                binding.approverFullName.setTextColor(itemView.context.getColor(R.color.text2))
                    binding.templateApprovalRequesterAvatar.visibility = View.INVISIBLE
                    binding.placeholderIconAvatar.visibility = View.VISIBLE
                    if (approverStep.hasError) {
                        binding.warningRow.errorRequiredRequestField.visibility = View.VISIBLE
                    } else {
                        binding.warningRow.errorRequiredRequestField.visibility = View.GONE
                    }
            }
            "GROUP" -> {
                // Null when the group is not available locally, in which case it is fetched below.
                val group = ModelUtils.getGroup(approverStep.approverId)

                binding.templateApprovalRequesterAvatar.visibility = View.VISIBLE
                binding.templateApprovalRequesterAvatar.setGroup(group)
                binding.templateApproverCount.visibility = View.VISIBLE
                binding.templateApproverCount.text = stepNumber
                binding.approverFullName.setTextColor(itemView.context.getColor(R.color.text))
                if (group != null) {
                        binding.approverFullName.text = group.name()
                        binding.templateApproverSubtitle.visibility = View.VISIBLE
                        binding.templateApproverRearrangeHandle.visibility = View.VISIBLE
                        // The count goes in as a named ICU MessageFormat argument, and with no
                        // count the subtitle is hidden again right after being shown.
                        group.memberCount()?.let {
                            binding.templateApproverSubtitle.text =
                               MessageFormat.format(
                                    itemView.resources.getString(R.string.group_member_count),
                                    mapOf("count" to it)
                                )
                        } ?: run {
                            binding.templateApproverSubtitle.hide()
                        }
                    } else {
                        binding.approverFullName.text = ""
                        itemView.activityOrNull()?.let {
                                // The load runs on the IO dispatcher in the activity's scope, so
                                // nothing is fetched if the activity is gone.
                                with(DomoCoroutines) { it.activityCoroutineScope() }?.launch(Dispatchers.IO) {
                                    val loadedGroup = DomoApplication.getApplicationComponent()
                                        .approvalService.loadGroup(approverStep.approverId)

                                    // A null group leaves the name blank, and views are touched
                                    // only after switching back to the Main dispatcher.
                                    loadedGroup?.let { group ->
                                        itemView.activityOrNull()?.let {
                                            with(DomoCoroutines) { it.activityCoroutineScope() }?.launch(Dispatchers.Main) {
                                                // Skip if the row has been rebound to another approver meanwhile
                                                if (group.id() == binding.approverFullName.tag) {
                                                    binding.templateApprovalRequesterAvatar.setGroup(group)
                                                    binding.templateApproverSubtitle.visibility = View.VISIBLE
                                                    binding.templateApproverRearrangeHandle.visibility =
                                                        View.VISIBLE
                                                    binding.approverFullName.text = group.name()
                                                    group.memberCount()?.let {
                                                        binding.templateApproverSubtitle.text =
                                                            MessageFormat.format(
                                                                itemView.resources.getString(R.string.group_member_count),
                                                                mapOf("count" to it)
                                                            )
                                                    } ?: run {
                                                        binding.templateApproverSubtitle.hide()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                    }
            }
            else -> {

            }
        }
        // This runs after the type branches, so a locked chain or a non-editable step overrides
        // whatever they enabled.
        if (isApprovalChainLocked || !approverStep.isEditable) {
            binding.swipeRowContainer.setRightSwipeEnabled(false)
            binding.templateApproverRearrangeHandle.visibility = View.GONE
        }

        // Only the add-approver branch shows the separator and the add button, so every other type
        // hides them here.
        if (approverStep.type != "ADD_APPROVER") {
            binding.approvalChainLabelTopViewSeparator.hide()
            binding.addApproverToTemplate.visibility = View.GONE
        }
        // The listeners are set again on each bind, and all three tap targets go to addApprover,
        // which decides by type whether anything happens.
        binding.addApproverToTemplate.onClick {
            addApprover()
        }
        binding.approverNameContainer.onClick {
            addApprover()
        }
        binding.approverRowContainer.onClick {
            addApprover()
        }
        binding.deleteApprover.onClick {
            deleteApprover()
        }

    }

    /**
     * Add-approver rows open the search and return through additonalApproverLauncher. Replaceable
     * steps open the search with returnCallerId set to the step number and return through
     * placeholderApproverLauncher. Other rows ignore the tap. Groups are hidden in both cases.
     */
    private fun addApprover() {
        if (approverStep.type == "ADD_APPROVER") {
            val context = itemView.activityOrNull() ?: return
            val intent = ShareSearchActivity.newIntent(
                context,
                hideGroups = true,
                hideToHeader = true,
                singleSelect = true,
                title = itemView.resources.getString(R.string.add_approver_step)
            )
            additonalApproverLauncher.launch(intent)
        } else if(canReplaceStep()) {
            val context = itemView.activityOrNull() ?: return
            val intent = ShareSearchActivity.newIntent(
                context,
                hideGroups = true,
                hideToHeader = true,
                singleSelect = true,
                returnCallerId = approverStep.numberInChain.toString(),
                title = itemView.resources.getString(R.string.change_approver)
            )
            placeholderApproverLauncher.launch(intent)
        }
    }

    /**
     * Because && binds tighter than ||, the lock limits only the PERSON and GROUP clause. For
     * example, a locked but editable PLACEHOLDER returns true, while a locked editable PERSON
     * returns false. An editable APPROVAL_SUBMITTER returns true only when isEditablePlaceHolder
     * is set.
     */
    private fun canReplaceStep():Boolean {
        if (!approverStep.isEditable) return false
        if (approverStep.type == "PLACEHOLDER" ||
            approverStep.isEditablePlaceHolder ||
            (approverStep.type == "PERSON" || approverStep.type == "GROUP") &&
            !isApprovalChainLocked)
        {
            return true
        }
        return false
    }

    private fun deleteApprover() {
        // Passes numberInChain minus one, so step 2 is sent as index 1, and nothing happens when
        // no callback was given.
        callback?.deleteApprover(approverStep.numberInChain - 1)
    }

    /**
     * The checks run in order, so a locked chain refuses dragging before the step's own editable
     * flag is consulted.
     */
    override fun supportsDrag(): Boolean {
        return when {
            isApprovalChainLocked -> false
            approverStep.type == "APPROVAL_SUBMITTER" -> false
            approverStep.type == "ADD_APPROVER" -> false
            else -> approverStep.isEditable
        }
    }

    /**
     * The highlight is used only while the row is dragged and the action is not a swipe; a swipe
     * keeps the content color even when the flag is set.
     */
    private fun getBackgroundColor(dragState: Int): Int {
        return itemView.context.getColor(if(isBeingDragged && dragState != ItemTouchHelper.ACTION_STATE_SWIPE) R.color.brand2Contrast else R.color.content)
    }

    /**
     * The last target color lives in a view tag, defaulting to the content color. It is updated
     * before the animation runs, so the next call compares against the target. When nothing
     * changes, the list is empty rather than null.
     */
    override fun getColorTransition(dragState: Int): ArrayList<Animator>? {
        val animators = ArrayList<Animator>()
        val currentColor = binding.root.getTag(R.id.background_color) as? Int ?: itemView.context.getColor(
            R.color.content)
        val newColor = getBackgroundColor(dragState)
        if (currentColor != newColor) {
            binding.root.setTag(R.id.background_color, newColor)
            val animator = ValueAnimator.ofObject(
                ArgbEvaluator(),
                currentColor,
                newColor
            );
            animator.addUpdateListener {
                updateBackgroundColor(this, it)
            }
            animators.add(animator)
        }
        return animators
    }

    /**
     * Colors the row container, not the root, and ignores any animated value that is not an Int.
     */
    private fun updateBackgroundColor(holder: TemplateApproverViewHolder, valueAnimator: ValueAnimator) {
        (valueAnimator.animatedValue as? Int)?.let {
            holder.binding.approverRowContainer.setBackgroundColor(it)
        }
    }

    /**
     * Sets the flag after the superclass handling, so later getColorTransition calls pick the
     * highlight.
     */
    override fun onItemSelected(view: View?) {
        super.onItemSelected(view)
        isBeingDragged = true
    }

    /**
     * Clears the flag after the superclass handling, so later color transitions go back to the
     * content color.
     */
    override fun onItemClear(animators: ArrayList<Animator>?, completeCallback: OnClearCompleteCallback?) {
        super.onItemClear(animators, completeCallback)
        isBeingDragged = false
    }

    companion object {
        /**
         * Kept static and given the holder explicitly. A null user is ignored, and a user whose id
         * differs from the tag belongs to an earlier binding, so the recycled row is left alone.
         */
        private fun bindUserProfile(
            holder: TemplateApproverViewHolder,
            displayUser: UserAdapter?
        ) {
            displayUser?.also {
                if (it.id == holder.binding.approverFullName.tag) {
                     holder.binding.approverFullName.text = it.displayName
                    if (it.title != null) {
                        holder.binding.templateApproverSubtitle.text = it.title
                        holder.binding.templateApproverSubtitle.show()
                    } else {
                        holder.binding.templateApproverSubtitle.hide()
                    }
                }
            }
        }
    }
}
