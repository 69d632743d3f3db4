/*
 * A ConstraintLayout that inflates a status banner layout into itself and, for a given approval,
 * shows at most one banner or hides itself. Calling bind runs selectStatusBanner, which picks
 * snooze, approved, denied or canceled content. showOrHideStatusBanner then either reveals the
 * root and copies that content into the binding, or hides the root when nothing applies.
 */
package com.selsavan.taka.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.showOrHide
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ApprovalDetailsStatusBannerBinding
import com.selsavan.taka.extensions.isCoupa
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.DateFormatUtils
import com.squareup.phrase.Phrase
import java.util.Date

class ApprovalDetailsStatusBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Immutable banner content; both colors are packed ARGB ints, and the icon defaults to null,
     * so the status banners carry no icon.
     */
    class ApprovalDetailsStatusBanner(
        val text: CharSequence,
        @ColorInt val textColor: Int,
        @ColorInt val stripColor: Int,
        val icon: Drawable? = null
    )

    private val binding: ApprovalDetailsStatusBannerBinding

    init {
        binding = ApprovalDetailsStatusBannerBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Call again whenever the approval changes: the banner is recomputed each time, so an approval
     * with no banner hides one shown for an earlier approval.
     */
    fun bind(approval: ApprovalDetails) {
        val banner = selectStatusBanner(approval)
        showOrHideStatusBanner(banner)
    }

    private fun bindStatusBanner(banner: ApprovalDetailsStatusBanner) {
        binding.statusText.text = banner.text
        binding.statusText.setTextColor(banner.textColor)
        binding.statusColor.setBackgroundColor(banner.stripColor)
        binding.statusIcon.showOrHide(banner.icon)
    }

    /**
     * Returns null when isCoupa() is true, or when no branch matches. Snooze is checked first, so
     * a snoozed request with status "APPROVED" gets the snooze banner. Status checks are exact,
     * case-sensitive matches, so "approved" yields null.
     */
    private fun selectStatusBanner(approvalDetails: ApprovalDetails): ApprovalDetailsStatusBanner? {
        var banner: ApprovalDetailsStatusBanner? = null

        if (!approvalDetails.isCoupa()) {
            // Both the feature flag and the snoozed state are required; comparing with == true
            // also counts a null result as not snoozed.
            if (FeatureService.isFeatureEnabled("approvalcenter-snooze") &&
                approvalDetails.snoozed() == true
            ) {
                // The value is read as epoch milliseconds; toLong widens whatever numeric type
                // snoozeTimeMillis returns.
                val snoozeUntilDate = Date(approvalDetails.snoozeTimeMillis().toLong())
                val formattedDate = DateFormatUtils.getLocalizedMediumDate(snoozeUntilDate, true)
                // Phrase fills the date_and_time placeholder in the resource string, and put
                // throws if the string lacks that key.
                val text = Phrase.from(resources.getString(R.string.snoozed_until))
                    .put("date_and_time", formattedDate)
                    .format()
                banner = ApprovalDetailsStatusBanner(
                    text = text,
                    textColor = context.getColor(R.color.text),
                    stripColor = context.getColor(R.color.brandAction),
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_phosphor_alarm)
                )
            } else if (approvalDetails.requestStatus() == "APPROVED") {
                // Each status banner uses a single color for both the text and the strip.
                @ColorInt val color = resources.getColor(R.color.green_4, null)
                banner = ApprovalDetailsStatusBanner(
                    text = resources.getString(R.string.approved),
                    textColor = color,
                    stripColor = color
                )
            } else if (approvalDetails.requestStatus() == "DENIED") {
                @ColorInt val color = resources.getColor(R.color.red_5, null)
                banner = ApprovalDetailsStatusBanner(
                    text = resources.getString(R.string.approval_chain_step_denied_request),
                    textColor = color,
                    stripColor = color
                )
            } else if (approvalDetails.requestStatus() == "CANCELED") {
                @ColorInt val color = resources.getColor(R.color.gray_4, null)
                banner = ApprovalDetailsStatusBanner(
                    text = resources.getString(R.string.canceled_request),
                    textColor = color,
                    stripColor = color
                )
            }
        }

        return banner
    }

    private fun showOrHideStatusBanner(banner: ApprovalDetailsStatusBanner?) {
        // A null banner means none applies, so the root is hidden rather than left showing earlier
        // text.
        if (banner != null) {
            binding.root.show()
            bindStatusBanner(banner)
        } else {
            binding.root.hide()
        }
    }
}
