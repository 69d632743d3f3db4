/*
 * A fixed-height footer that shows either a logo or a loading indicator, both inflated from its
 * binding layout. Callers switch between them with setLoading, and measurement forces the parent's
 * offered width and a height of 88 dp whatever the content.
 */
package com.selsavan.taka.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.databinding.LogoFooterViewBinding
import com.selsavan.taka.util.DisplayUtils

class LogoFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LogoFooterViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both specs are made EXACTLY, so the offered width is kept even under AT_MOST or UNSPECIFIED,
     * and the children never influence the height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(DisplayUtils.dpToPx(HEIGHT.toFloat()).toInt(), MeasureSpec.EXACTLY)
        )
    }

    /**
     * Exactly one of the logo and the loading view is visible after each call.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.footerLogo.hide()
            binding.footerLoading.show()
        } else {
            binding.footerLogo.show()
            binding.footerLoading.hide()
        }
    }

    companion object {
        private const val HEIGHT = 88
    }

}
