/*
 * Shows a description collapsed to MAX_LINES lines, with a toggle that animates maxLines between
 * that limit and the full line count. bind resets the collapsed state only when the text changes.
 * It then sets the toggle's visibility once the view has a layout, either at once or from a layout
 * listener that runs only once. isShowMore says whether the next click expands the text.
 * isNotAnimating stops visibility updates while an ObjectAnimator is running.
 */
package com.selsavan.taka.viewholders

import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ApprovalDescriptionRowBinding

class TemplateDescriptionViewHolder(
    val binding: ApprovalDescriptionRowBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * True while collapsed, so the next click expands; every click flips it after starting its
     * animation.
     */
    var isShowMore = true
    /**
     * Cleared when a click starts an animation and set again in doOnEnd; while it is false, bind
     * leaves the toggle's current visibility alone.
     */
    var isNotAnimating = true

    fun bind(text: String?) {
        // A different description starts collapsed; the same one rebound keeps its state.
        if (binding.templateDescription.text.toString() != (text ?: "")) {
            isShowMore = true
            binding.templateDescription.maxLines = MAX_LINES
            binding.showMore.setText(R.string.show_more)
        }
        binding.templateDescription.setText(text ?: "", TextView.BufferType.SPANNABLE)
        // The line count is only known once the text view has been laid out
        if (!binding.templateDescription.isLaidOut || binding.templateDescription.isLayoutRequested) {
            binding.templateDescription.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the listener runs once per bind rather than on every later
                    // layout pass.
                    view.removeOnLayoutChangeListener(this)
                    if (isNotAnimating) {
                        // Hidden only when collapsed text fits, e.g. 3 lines against MAX_LINES 2
                        // keeps the toggle; when expanded it stays visible so the text can be
                        // collapsed again.
                        if (isShowMore && !isTextTruncated) {
                            binding.showMore.hide()
                        } else {
                            binding.showMore.show()
                        }
                    }
                }
            })
        } else if (isNotAnimating) {
            if (isShowMore && !isTextTruncated) {
                binding.showMore.hide()
            } else {
                binding.showMore.show()
            }
        }
        binding.showMore.onClick {
            isNotAnimating = false
            if (isShowMore) {
                // Drives the maxLines setter from its current value to the full count, e.g. 2 up
                // to 7 over ANIMATION_DURATION milliseconds.
                ObjectAnimator.ofInt(binding.templateDescription, "maxLines", lineCount).apply {
                    duration = ANIMATION_DURATION
                    doOnEnd { isNotAnimating = true }
                    start()
                }
                binding.showMore.setText(R.string.show_less)
            } else {
                ObjectAnimator.ofInt(binding.templateDescription, "maxLines", MAX_LINES).apply {
                    duration = ANIMATION_DURATION
                    doOnEnd { isNotAnimating = true }
                    start()
                }
                binding.showMore.setText(R.string.show_more)
            }
            // Flipped last, so the label just set names the action of the next click.
            isShowMore = !isShowMore
        }
    }

    /**
     * Reads the TextView's Layout, which is null before the first layout pass, so bind reads it
     * only after checking isLaidOut and isLayoutRequested.
     */
    val lineCount: Int
        get() = binding.templateDescription.layout.lineCount

    /**
     * True when the text needs more lines than the collapsed limit, e.g. 3 > 2.
     */
    val isTextTruncated: Boolean
        get() = lineCount > MAX_LINES

    companion object {
        private const val MAX_LINES = 2
        private const val ANIMATION_DURATION = 400L
    }
}
