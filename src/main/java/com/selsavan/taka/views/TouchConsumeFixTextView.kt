/*
 * A text view that reports a touch as consumed only when a clickable span sits under the finger,
 * so taps on plain text can reach the views behind it. The nested movement method maps each down
 * or up event to a text offset, selects the span's range on down, runs its click on up and sets
 * the view's linkHit flag. The view clears that flag, lets the superclass run the movement method,
 * then returns the flag. linkHit only becomes true when LocalLinkMovementMethod is the view's
 * movement method, since nothing else sets it.
 */
package com.selsavan.taka.views

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class TouchConsumeFixTextView

/**
 * A TextView that only consumes touches when linkHit is true
 */
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Class to detect if a link was hit
     */
    class LocalLinkMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(
            widget: TextView,
            buffer: Spannable,
            event: MotionEvent
        ): Boolean {
            val action = event.action

            // Only down and up are mapped to text; move and cancel go straight to Touch below.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                var x = event.x
                var y = event.y

                // Turn view coordinates into layout coordinates by removing padding and adding
                // scroll, e.g. x 50, left padding 16, scrollX 0 gives 34.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y.toInt())
                val off = layout.getOffsetForHorizontal(line, x)

                // A zero-width range returns every clickable span covering the offset; when spans
                // overlap, only the first is used.
                val spans = buffer.getSpans(off, off, ClickableSpan::class.java)
                return if (spans.isNotEmpty()) {
                    if ((action == MotionEvent.ACTION_UP)) {
                        spans[0].onClick(widget)
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(
                            buffer, buffer.getSpanStart(
                                spans[0]
                            ), buffer.getSpanEnd(spans[0])
                        )
                    }
                    // Other TextViews using this method get the return value but have no flag to
                    // set.
                    if (widget is TouchConsumeFixTextView) {
                        widget.linkHit = true
                    }
                    true
                } else {
                    // On a miss the selection is cleared and Touch may still scroll, but false is
                    // returned either way.
                    Selection.removeSelection(buffer)
                    Touch.onTouchEvent(widget, buffer, event)
                    false
                }
            }
            return Touch.onTouchEvent(widget, buffer, event)
        }

        companion object {
            /**
             * The getter creates one instance on first access and returns that same instance
             * afterwards.
             */
            private var cachedInstance: LocalLinkMovementMethod? = null

            val instance: LocalLinkMovementMethod
                get() {
                    if (cachedInstance == null) {
                        cachedInstance = LocalLinkMovementMethod()
                    }
                    return cachedInstance!!
                }
        }
    }

    // Set during super.onTouchEvent by the movement method; read straight after it.
    var linkHit = false
    // When false, the superclass result is returned and plain-text touches count as consumed
    // again.
    var dontConsumeNonUrlClicks = true

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Reset first so a hit from an earlier event cannot leak into this one.
        linkHit = false
        val superResult = super.onTouchEvent(event)

        return if (dontConsumeNonUrlClicks)
            linkHit
        else
            superResult
    }
}
