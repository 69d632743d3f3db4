/*
 * Binds one approval summary row: an avatar chosen as user or group, an optional title whose
 * vertical placement against the avatar is switched at run time through ConstraintSet, submitter
 * texts, a flow of category pills, a subtitle, an unread dot and a row click. bind is the single
 * entry point and resets every part on each call, since a recycled holder still carries the
 * previous row's views, pills and constraints.
 */
package com.selsavan.taka.viewholders

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.showOrHide
import com.selsavan.taka.R
import com.selsavan.taka.data.room.entity.approval.TemplateCategory
import com.selsavan.taka.databinding.ApprovalCategoryPillBinding
import com.selsavan.taka.databinding.ApprovalSummaryBinding
import com.selsavan.taka.views.AvatarImageView
import org.apmem.tools.layouts.FlowLayout

class ApprovalSummaryViewHolder(
    private val binding: ApprovalSummaryBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private fun addAll(
        flowLayout: FlowLayout,
        categories: Array<TemplateCategory>,
    ) {
        val inflater = LayoutInflater.from(itemView.context)
        categories.forEach {
            // Attaching to flowLayout adds each pill directly; this local binding is the pill's
            // and shadows the holder's binding.
            val binding = ApprovalCategoryPillBinding.inflate(
                inflater,
                flowLayout,
                true
            )
            binding.root.text = it.name
        }
    }

    private fun alignTopTo(viewId: Int, anchorId: Int) {
        val set = ConstraintSet()
        // Cloning from the live layout keeps every other constraint, so only viewId's links are
        // changed.
        set.clone(binding.root)
        set.connect(viewId, ConstraintSet.TOP, anchorId, ConstraintSet.TOP, 0)
        // Removing the bottom link undoes an earlier centerVerticallyTo on a recycled holder;
        // otherwise the view would stay centred.
        set.clear(viewId, ConstraintSet.BOTTOM)
        set.applyTo(binding.root)
    }

    /**
     * Only the exact string GROUP selects the group avatar; null, lowercase or any other type
     * falls back to a user avatar, and avatarName is then unused.
     */
    private fun bindUserOrGroup(
        view: AvatarImageView,
        avatarType: String? = null,
        avatarId: String? = null,
        avatarName: String? = null,
    ) = when (avatarType) {
        "GROUP" -> view.setGroup(avatarName, avatarId)
        else -> view.setUser(avatarId)
    }

    private fun centerVerticallyTo(viewId: Int, anchorId: Int) {
        val set = ConstraintSet()
        set.clone(binding.root)
        set.connect(viewId, ConstraintSet.TOP, anchorId, ConstraintSet.TOP, 0)
        // With both top and bottom tied to the anchor, the view is centred on it.
        set.connect(viewId, ConstraintSet.BOTTOM, anchorId, ConstraintSet.BOTTOM, 0)
        set.applyTo(binding.root)
    }

    /**
     * Any value other than 0, such as 1 or 7, gives top alignment.
     */
    private fun positionTitle(titlePosition: Int) = when (titlePosition) {
        TITLE_POSITION_CENTERED_VERTICALLY_ON_AVATAR -> centerVerticallyTo(
            binding.title.id,
            R.id.approvalAvatar
        )
        else -> alignTopTo(
            binding.title.id,
            R.id.approvalAvatar
        )
    }

    private fun showOrHide(
        flowLayout: FlowLayout,
        categories: Array<TemplateCategory>?,
    ) = when {
        categories.isNullOrEmpty() -> flowLayout.hide()
        else -> {
            // Clearing first stops pills from an earlier row piling up when the holder is reused.
            flowLayout.removeAllViews()
            addAll(flowLayout, categories)
            flowLayout.show()
        }
    }

    fun bind(
        avatarType: String? = null,
        avatarId: String? = null,
        avatarName: String? = null,
        title: CharSequence? = null,
        titleMaxLines: Int? = null,
        titlePosition: Int = TITLE_POSITION_TOP_ALIGNED_TO_TOP_OF_AVATAR,
        submittedByText: CharSequence? = null,
        submittedByTitle: CharSequence? = null,
        categories: Array<TemplateCategory>? = null,
        subtitle: CharSequence? = null,
        showUnreadDot: Boolean? = null,
        clickListener: (() -> Unit)? = null
    ) {
        bindUserOrGroup(
            binding.approvalAvatar,
            avatarType,
            avatarId,
            avatarName
        )
        binding.title.showOrHide(title)
        // Null means no line limit, which also undoes a limit set for a previous row.
        binding.title.maxLines = titleMaxLines ?: Int.MAX_VALUE
        positionTitle(titlePosition)
        binding.submittedByText.showOrHide(submittedByText)
        binding.submittedByTitle.showOrHide(submittedByTitle)
        showOrHide(binding.categories, categories)
        binding.subtitle.showOrHide(subtitle)
        binding.unreadIndicator.showOrHide(showUnreadDot)
        binding.root.onClick { clickListener?.invoke() }
    }

    companion object {
        const val TITLE_POSITION_CENTERED_VERTICALLY_ON_AVATAR = 0
        const val TITLE_POSITION_TOP_ALIGNED_TO_TOP_OF_AVATAR = 1
    }
}
