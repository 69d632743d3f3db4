/*
 * Reports the last line's baseline as the view's baseline, so baseline alignment lines up with the
 * bottom line of multi-line text.
 */
package com.selsavan.taka.views

import android.content.Context
import android.util.AttributeSet

class BaselineLastLineTextView : androidx.appcompat.widget.AppCompatTextView {

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
    context,
    attrs,
    defStyle
  )

  override fun getBaseline(): Int {
    layout?.let {
      // For example, a super baseline of 40 with a first-line baseline of 30 gives an offset of
      // 10, and a last-line baseline of 90 returns 100.
      val firstLineOffset = super.getBaseline() - it.getLineBaseline(0)
      return firstLineOffset + it.getLineBaseline(it.lineCount - 1)
    }

    return super.getBaseline()
  }
}
