/*
 * Binds one category pill on the approvals home screen. The category name is shown with each
 * occurrence of the current search text on a translucent blue background, next to its count.
 * Tapping the pill builds a category-filter page on top of the page passed to bind. It then starts
 * ApprovalPageActivity through the launcher the owner supplied, so the result goes to that
 * launcher's callback.
 */
package com.selsavan.taka.viewholders

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.taka.R
import com.selsavan.taka.activities.ApprovalPageActivity
import com.selsavan.taka.databinding.ApprovalHomeCategoryListRowBinding
import com.selsavan.taka.extensions.color
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.model.contracts.ApprovalCategory
import com.selsavan.taka.util.ViewUtils

class ApprovalCategoryViewHolder(
    private val itemBinding: ApprovalHomeCategoryListRowBinding,
    private val approvalsActionLauncher: ActivityResultLauncher<Intent>,
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Resolved once per holder and reused for every highlight span.
     */
    private val blueHighlight = (itemView.context.color(R.color.text_transparent_blue))

    /**
     * Highlights each non-overlapping occurrence of searchKey, case-sensitive as indexOf is by
     * default. Example: "aaa" with key "aa" highlights 0..2 only, since the next search starts at
     * 2 and finds nothing. A null input gives an empty string, and a null or empty key leaves the
     * text unhighlighted.
     */
    private fun getSearchHighlightedString(
        inputValue: String?,
        searchKey: String?
    ): SpannableString {
        if (inputValue == null) {
            return SpannableString("")
        }
        val outputString = SpannableString(inputValue)
        if (searchKey != null && !TextUtils.isEmpty(searchKey)) {
            var startPos = inputValue.indexOf(searchKey, 0)
            var endPos = 0
            // The loop ends when no further match is found or when the last match reaches the end
            // of the text.
            while (startPos != -1 && endPos < inputValue.length) {
                endPos = startPos + searchKey.length
                outputString.setSpan(
                    BackgroundColorSpan(blueHighlight),
                    startPos,
                    endPos,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                startPos = inputValue.indexOf(searchKey, endPos)
            }
        }
        return outputString
    }

    fun bind(
        category: ApprovalCategory,
        approvalPage: ApprovalPage,
        relevantTileApiId: String?,
        searchBy: String?,
    ) {
        val name = category.name()
        itemBinding.categoryPill.text = getSearchHighlightedString(name, searchBy)
        // The count is shown as a whole number. When it is null, the text is cleared.
        category.count()?.let {
            itemBinding.categoryCount.text = it.toInt().toString()
        } ?: run { itemBinding.categoryCount.text = "" }
        itemBinding.categoryContainer.setOnClickListener {
            // Nothing happens when no activity can be found for the view.
            val activity = itemView.activityOrNull()
            if (activity != null) {
                val categoryPage = ApprovalPage.CategoryFilter(
                    category.categoryId(),
                    category.name(),
                    approvalPage
                )
                val intent = ApprovalPageActivity.newIntent(
                    activity,
                    categoryPage,
                    false,
                    relevantTileApiId,
                )
                // Launching through the registered launcher delivers the result to its callback.
                // The transition helper is then called with the same activity.
                approvalsActionLauncher.launch(intent)
                ViewUtils.defaultEnterTransition(activity)
            }
        }
    }
}
