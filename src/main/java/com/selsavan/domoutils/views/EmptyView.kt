/*
 * Shows an empty-state placeholder. With no message it shows only the image; otherwise it shows
 * the message text with an optional drawable above it and hides the image.
 */
package com.selsavan.domoutils.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.DrawableRes

import com.selsavan.domoutils.R
import com.selsavan.domoutils.databinding.EmptyViewBinding

import kotlin.jvm.JvmOverloads

/**
 * The context is forced non-null, so passing null fails with a NullPointerException despite the
 * nullable parameter type.
 */
class EmptyView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr) {
    private val binding: EmptyViewBinding = EmptyViewBinding.inflate(LayoutInflater.from(context), this);

    fun setMessage(message: String?) {
        // A drawable id of zero means no drawable is drawn above the text.
        setMessage(message, 0)
    }

    fun setMessage(message: String?, @DrawableRes drawableId: Int) {
        // Null and empty strings both count as having no message.
        if(TextUtils.isEmpty(message)) {
            binding.emptyImageView.visibility = VISIBLE
            binding.emptyMessageView.visibility = GONE
        } else {
            binding.emptyImageView.visibility = GONE
            binding.emptyMessageView.visibility = VISIBLE
            binding.emptyMessageView.text = message
            binding.emptyMessageView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                drawableId,
                0,
                0
            )
            // The gap between the drawable and the text comes from the margin_small dimension,
            // truncated to whole pixels.
            binding.emptyMessageView.compoundDrawablePadding =
                resources.getDimension(R.dimen.margin_small).toInt()
        }
    }

    fun setTextColor(color : Int) {
        binding.emptyMessageView.setTextColor(color)
    }
}
