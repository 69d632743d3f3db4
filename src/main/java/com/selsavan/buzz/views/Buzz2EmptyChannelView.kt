/*
 * A centered vertical layout that shows two lines of text, taken from string resources passed to
 * setData through an EmptyViewData.
 */
package com.selsavan.buzz.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.selsavan.buzz.databinding.Buzz2EmptyChannelViewBinding
import com.selsavan.buzz.extensions.dpToPx

class Buzz2EmptyChannelView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both values are string resource ids, passed straight to setText.
     */
    interface EmptyViewData {
        @get:StringRes
        val firstLine: Int
        @get:StringRes
        val secondLine: Int
    }

    private val binding: Buzz2EmptyChannelViewBinding =
        Buzz2EmptyChannelViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The negative 40 dp top padding shifts the centered content upward, and the view is never
     * measured shorter than 150 dp.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setPadding(0, -40f.dpToPx().toInt(), 0, 0)
        minimumHeight = 150f.dpToPx().toInt()
    }

    fun setData(data: EmptyViewData) {
        binding.firstLine.setText(data.firstLine)
        binding.secondLine.setText(data.secondLine)
    }

}
