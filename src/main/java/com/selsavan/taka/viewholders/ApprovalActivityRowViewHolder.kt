/*
 * Renders one row of an approval activity feed. A domain row is first turned into display values:
 * a localized action, a template title in brand color and a medium-style date and time. Those
 * values go to the general bind, which sets each view, the avatar and a stack of up to three cards
 * whose number reflects how many activities are rolled into the row. Tapping a rolled-up row opens
 * another activity list for the same approval, filtered by the myActivity flag given at
 * construction, while a single entry opens the approval's details.
 */
package com.selsavan.taka.viewholders

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.showOrHide
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ApprovalActivityRowBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.fragments.ApprovalActivityFragment
import com.selsavan.taka.fragments.ApprovalDetailsFragment
import com.selsavan.taka.model.contracts.ApprovalYourActivity
import com.selsavan.taka.util.DisplayUtils
import java.text.DateFormat
import org.joda.time.DateTime

/**
 * View holder for a ApprovalActivityRow - a row in the approval activity list
 */
class ApprovalActivityRowViewHolder(
    private val itemBinding: ApprovalActivityRowBinding,
    private val myActivity: Boolean
) : RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * Converts a domain row into display values. A missing rollup count is treated as 1, so such a
     * row shows one card and opens details when tapped.
     */
    fun bind(row: ApprovalYourActivity) {
        val approvalIdLoc = row.approvalId()
        val actionText = formatActionText(row.action())
        val stackCount = row.rollupCount() ?: 1
        bind(
            avatarId = row.actorId(),
            avatarType = row.actorType(),
            title = combineTitle(row.actorName(), actionText),
            text = combineAndFormatText(row.templateTitle(), row.requestTitle()),
            time = formatTimestamp(row.time()),
            comment = row.comment(),
            viewed = row.viewed(),
            rollupCount = stackCount,
        ) {
            // A row standing for more than one activity opens the list for that approval rather
            // than one detail page; for example, a rollup count of 3 goes to the list.
            if (stackCount > 1) {
                goToMoreApprovalActivity(approvalIdLoc)
            } else {
                goToApprovalDetails(itemView, approvalIdLoc)
            }
        }
    }

    /**
     * Sets each view in the row from plain values on every call, so a recycled holder shows no
     * leftover state from an earlier row.
     */
    fun bind(
        avatarId: String?,
        avatarType: String?,
        title: CharSequence?,
        text: CharSequence?,
        time: CharSequence?,
        comment: String?,
        viewed: Boolean?,
        rollupCount: Int,
        onClick: () -> Unit
    ) {
        bindBackground()
        // A null viewed value counts as unread, since only true hides the red dot.
        itemBinding.redDot.showOrHide(viewed != true)
        bindAvatar(avatarId, avatarType)
        itemBinding.tileTitle.showOrHide(title)
        itemBinding.tileText.showOrHide(text)
        itemBinding.messageText.showOrHide(comment)
        // The comment bubble's background, tint and text color are set on every bind, whether or
        // not the comment is shown.
        itemBinding.messageText.background =
            itemBinding.messageText.context.getDrawable(R.drawable.buzz_easy_mode_background_blue)
        itemBinding.messageText.backgroundTintList =
            this@ApprovalActivityRowViewHolder.itemView.context.getColorStateList(R.color.brand)
        itemBinding.messageText.setTextColor(itemBinding.messageText.context.getColor(R.color.brandContrast))
        itemBinding.tileTime.showOrHide(time)
        bindStackingCount(rollupCount)
        // The click handler is replaced on each bind, so the lambda from the latest row is the one
        // that runs.
        itemBinding.root.onClick {
            onClick()
        }
    }

    /**
     * Only the actor types PERSON and GROUP get an avatar. A missing id or type, or any other
     * type, hides it.
     */
    private fun bindAvatar(avatarId: String?, avatarType: String?) {
        if (avatarId == null || avatarType == null) {
            itemBinding.tileAvatar.hide()
        } else if (avatarType == "PERSON") {
            itemBinding.tileAvatar.setUser(avatarId)
            itemBinding.tileAvatar.show()
        } else if (avatarType == "GROUP") {
            itemBinding.tileAvatar.setGroup(avatarId)
            itemBinding.tileAvatar.show()
        } else {
            itemBinding.tileAvatar.hide()
        }
    }

    /**
     * All three cards get the content color, even those that bindStackingCount, which runs later
     * in bind, then hides.
     */
    private fun bindBackground() {
        val bgColor = this.itemView.context.getColor(R.color.content)
        itemBinding.item1Background.setBackgroundColor(bgColor)
        itemBinding.item2Background.setBackgroundColor(bgColor)
        itemBinding.item3Background.setBackgroundColor(bgColor)
    }

    /**
     * Draws the row as a pile of cards: 0 or 1 shows one card, 2 shows two, and anything larger
     * shows all three. Elevation drops by 1 dp per card from the top; for example, a count of 5
     * gives 5, 4 and 3 dp, so the first card sits above the ones behind it.
     */
    private fun bindStackingCount(rollupCount: Int) {
        when (rollupCount) {
            0, 1 -> {
                itemBinding.item1Background.cardElevation =
                    DisplayUtils.dpToPx(3f)
                itemBinding.item2Background.hide()
                itemBinding.item3Background.hide()
            }

            2 -> {
                itemBinding.item1Background.cardElevation =
                    DisplayUtils.dpToPx(4f)
                itemBinding.item2Background.cardElevation =
                    DisplayUtils.dpToPx(3f)
                itemBinding.item2Background.show()
                itemBinding.item3Background.hide()
            }

            else -> {
                itemBinding.item1Background.cardElevation =
                    DisplayUtils.dpToPx(5f)
                itemBinding.item2Background.cardElevation =
                    DisplayUtils.dpToPx(4f)
                itemBinding.item3Background.cardElevation =
                    DisplayUtils.dpToPx(3f)
                itemBinding.item2Background.show()
                itemBinding.item3Background.show()
            }
        }
    }

    /**
     * combine the 2 text, making the one specified brand colored.
     */
    private fun combineAndFormatText(
        blueText: String?,
        normalText: String?
    ): CharSequence? {
        if (blueText == null && normalText == null) {
            return null
        }

        // When only the brand-colored part is missing, the other text is returned plain, with no
        // span.
        if (blueText == null) {
            return normalText
        }

        // Example: "Travel" and "Trip" give "Travel Trip", and the span below covers indices 0 to
        // 6, which is just the first word.
        val combinedText = if (normalText == null) {
            blueText
        } else {
            "$blueText $normalText"
        }
        val spannable = SpannableString(combinedText)
        val ctx = this.itemView.context
        ctx?.let {
            spannable.setSpan(
                ForegroundColorSpan(ctx.getColor(R.color.brandVivid)),
                0,
                blueText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * combine the 2 text. if both are null, return null; if one is null, return the other.
     */
    private fun combineTitle(
        normalText: String?,
        text2: String?
    ): CharSequence? {
        if (normalText == null && text2 == null) {
            return null
        }
        if (normalText == null) {
            return text2
        }
        if (text2 == null) {
            return normalText
        }
        // A single space joins the actor name and the localized action text.
        return "$normalText $text2"
    }

    /**
     * Maps the server action code to a localized string resource. An unknown or null code gives
     * null, and combineTitle then shows the actor name alone.
     */
    private fun formatActionText(action: String?): String? {
        val actionStringResId: Int? = when (action) {
            "APPROVED" -> R.string.approval_chain_step_approved_request
            "COMMENTED" -> R.string.commented
            "SUBMITTED" -> R.string.submitted
            "DENIED" -> R.string.approval_chain_step_denied_request
            "CANCELED" -> R.string.canceled_request
            "SENTBACK" -> R.string.requested_change
            "RESUBMITTED" -> R.string.resubmitted_request
            "EDITED" -> R.string.edited
            "DELEGATED" -> R.string.approval_chain_step_delegated_request
            else -> null
        }
        return actionStringResId?.let {
            this.itemView.resources.getString(it)
        }
    }

    /**
     * Parses the timestamp with Joda-Time's default parser and formats it in the device locale
     * with medium date and time styles. Null input or any parse failure returns null, which bind
     * passes on to showOrHide for the time view.
     */
    private fun formatTimestamp(timestamp: String?): CharSequence? {
        if (timestamp == null) {
            return null
        }
        return try {
            val date = DateTime.parse(timestamp).toDate()
            val formatter =
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM)
            formatter.format(date)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Opens the details screen through the view's navigate extension. The first bundle argument is
     * always 0 here.
     */
    fun goToApprovalDetails(view: View, approvalId: String) {
        view.navigate(
            R.id.approvalDetailsAction,
            ApprovalDetailsFragment.getBundle(0, approvalId)
        )
    }

    /**
     * Opens a further activity list for this approval, keeping the same myActivity flag this
     * holder was built with.
     */
    fun goToMoreApprovalActivity(approvalId: String?) {
        val bundle = ApprovalActivityFragment.getBundle(myActivity, approvalId)
        Navigation.findNavController(this.itemView).navigate(R.id.approvalActivityAction, bundle)
    }
}
