/*
 * Renders a Coupa approval summary row in a RecyclerView. The public bind turns ApprovalDetails
 * into display text, and the private bind writes that text into views, hiding each view whose text
 * is null or blank. Items are parsed from JSON, and only the first two are shown; the rest are
 * summed into a "more items" line. The total is formatted with its currency, and the first match
 * of the search text is highlighted in the title, justification, item fields and total. The click
 * handler is set again on every bind, so a recycled row calls the current listener.
 */
package com.selsavan.taka.viewholders

import android.icu.text.MessageFormat
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selsavan.domoutils.NumberFormatUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.databinding.CoupaSummaryBinding
import com.selsavan.taka.extensions.highlightFirstOcurrenceOf
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.util.ApprovalUtil
import com.squareup.phrase.Phrase

class CoupaSummaryViewHolder(
    private val binding: CoupaSummaryBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        approval: ApprovalDetails,
        searchBy: String? = null,
        clickListener: (() -> Unit)? = null
    ) {
        val coupaItemsList = ApprovalUtil.fromCoupaItemsJson(approval.coupaItemsJson())
        // Example: 5 items gives moreCount 3 and a "more items" string with count 3. With 2 or
        // fewer items the value is 0 or negative, so moreString stays null and its view is hidden.
        val moreCount = coupaItemsList.count() - 2 // up to 2 items are shown, the rest count towards the total in the text
        val moreString = if (moreCount > 0) {
            MessageFormat.format(
                itemView.resources.getString(R.string.plus_more_items),
                mapOf("count" to (moreCount))
            )
        } else {
            null
        }
        // A missing total is passed on as an empty string instead of null.
        val formattedCurrency = NumberFormatUtils.getFormattedCurrency(
            approval.coupaTotal() ?: "",
            approval.coupaCurrency()
        )
        // Phrase fills the amount placeholder in the label resource with the formatted currency.
        val totalStr = Phrase.from(itemView.resources.getString(R.string.coupa_total_label))
            .put("amount", formattedCurrency)
            .format()
        // getOrNull passes null when there are fewer than two items, so those views hide instead
        // of throwing. The submitter name is the only text not highlighted.
        bind(
            approval.requestTitle().highlightFirstOcurrenceOf(searchBy, true),
            approval.submittedByName(),
            approval.coupaJustification().highlightFirstOcurrenceOf(searchBy, true),
            coupaItemsList.getOrNull(0)?.data?.highlightFirstOcurrenceOf(searchBy, true),
            coupaItemsList.getOrNull(0)?.supplier?.highlightFirstOcurrenceOf(searchBy, true),
            coupaItemsList.getOrNull(1)?.data?.highlightFirstOcurrenceOf(searchBy, true),
            coupaItemsList.getOrNull(1)?.supplier?.highlightFirstOcurrenceOf(searchBy, true),
            moreString,
            totalStr.highlightFirstOcurrenceOf(searchBy, true),
            clickListener
        )
    }

    private fun bind(
        title: CharSequence?,
        submitterName: CharSequence?,
        justificationText: CharSequence?,
        item1Text: CharSequence?,
        item1Subtext: CharSequence?,
        item2Text: CharSequence?,
        item2Subtext: CharSequence?,
        moreItemText: CharSequence?,
        total: CharSequence?,
        clickListener: (() -> Unit)?
    ) {
        binding.title.showOrHideText(title)
        binding.submitter.showOrHideText(submitterName)
        // The justification label appears only when there is justification text to go under it.
        binding.justificationLabel.showIfAnyHaveText(justificationText)
        binding.justificationText.showOrHideText(justificationText)

        // One label heads both items, so it shows if any of the four item fields has text.
        binding.itemsLabel.showIfAnyHaveText(item1Text, item1Subtext, item2Text, item2Subtext)
        binding.item1Text.showOrHideText(item1Text)
        binding.item1Subtext.showOrHideText(item1Subtext)
        binding.item2Text.showOrHideText(item2Text)
        binding.item2Subtext.showOrHideText(item2Subtext)
        binding.moreItemText.showOrHideText(moreItemText)
        binding.total.showOrHideText(total)

        // A click handler is always set; when clickListener is null, a click does nothing.
        binding.root.onClick {
            clickListener?.invoke()
        }
    }

    /**
     * If any of the values in params aren't empty, then the view is shown, otherwise it's hidden.
     */
    private fun TextView.showIfAnyHaveText(vararg texts: CharSequence?) {
        // Returns on the first non-blank value. Whitespace-only strings count as empty, matching
        // showOrHideText.
        for (text in texts) {
            if(!text.isNullOrBlank()) {
                this.show()
                return
            }
        }
        this.hide()
    }

    private fun TextView.showOrHideText(textToShow: CharSequence?) {
        // Hiding leaves the old text in place, so a recycled row keeps stale text while it is
        // hidden.
        if (textToShow.isNullOrBlank()) {
            this.hide()
        } else {
            this.text = textToShow
            this.show()
        }
    }
}
