/*
 * Shows text with an icon after its last character, cutting the text back with an ellipsis when
 * the icon would pass the line limit. The setText override keeps the plain text in originalText.
 * Each measure pass runs shortenTitle, which uses the current layout to pick how much text fits
 * and hands it to appendDrawable. Once the icon is in, drawableAppended makes later passes do
 * nothing until a setDrawable call clears it.
 */
package com.selsavan.taka.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R

/**
 * Dynamically appends Drawable to TextView if it would display past the number of maxLines
 */
class AppendedDrawableTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
        : AppCompatTextView(context, attrs, defStyleAttr) {
    private var drawable : Drawable? = null
    private var originalText : String? = null
    private var drawableAppended : Boolean = false
    /**
     * The default Int.MAX_VALUE means lineCount never reaches the limit, so the icon always
     * follows the full text.
     */
    private var maxLinesInTitle = MAX_LINES

    init {
        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AppDescriptionTextView,
                0, 0)
        maxLinesInTitle = a.getInt(R.styleable.AppDescriptionTextView_max_lines, MAX_LINES)
        a.recycle()
    }

    /**
     * Passing -1 removes the drawable; a resource that can't be loaded does the same
     */
    fun setDrawable(@DrawableRes resId: Int) {
        if (resId == -1) {
            drawable = null
            // This goes through setText, so originalText keeps its value; shortenTitle then
            // returns because drawable is null.
            if (drawableAppended) text = originalText
            drawableAppended = false
            shortenTitle()
        } else {
            DomoApplication.get().getDrawable(resId)?.let { setDrawable(it) } ?: setDrawable(-1)
        }
    }
    fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
        drawableAppended = false
        shortenTitle()
    }

    private fun appendDrawable(viewableText: String?, drawableObject: Drawable) {
        // Scales the icon to the text height while keeping its shape: a 40x20 drawable at textSize
        // 30 becomes 60x30.
        val aspectRatio = drawableObject.intrinsicWidth.toFloat() / drawableObject.intrinsicHeight
        drawableObject.setBounds(0, 0, (textSize * aspectRatio).toInt(), textSize.toInt())
        if (viewableText != null) {
            val ssb = SpannableStringBuilder(TextUtils.concat(viewableText, "\u00a0\u00a0"))
            // The span covers only the second non-breaking space, so the first stays as a gap; for
            // "Hi" it spans 3..4.
            ssb.setSpan(ImageSpan(drawableObject, ImageSpan.ALIGN_BASELINE), viewableText.length + 1, viewableText.length + 2, 0)
            drawableAppended = true
            // This goes through setText below, so originalText is restored afterwards to keep the
            // text without the two spaces.
            val textBeforeAppend = originalText
            text = ssb
            originalText = textBeforeAppend
        }
    }


    private fun shortenTitle() {
        val currentDrawable = drawable
        if (currentDrawable != null && layout != null) {
            if (layout.lineCount >= maxLinesInTitle && !drawableAppended) {
                val paint = layout.paint
                val space = paint.measureText(" ")
                val layoutWidth = layout.width
                val firstChar = layout.getLineStart(maxLinesInTitle - 1)
                val lastChar = layout.getLineEnd(maxLinesInTitle - 1)
                var shorten = false
                var endChar = lastChar
                while (true) {
                    // Steps the end of the last allowed line back one character at a time until
                    // the line, plus textSize and one space, fits the width, or until the line is
                    // empty.
                    if (!(textSize + paint.measureText(originalText, firstChar, endChar) + space > layoutWidth) || endChar <= firstChar) {
                        break
                    }
                    endChar--
                    shorten = true
                }
                when {
                    //this will decorate the end of the string
                    endChar < (originalText?.length ?: 0) && endChar > 0 -> {
                        if (shorten) {
                            // PADDING extra characters make room for the ellipsis: with endChar
                            // 50, characters 0..46 are kept, followed by "… " and the icon.
                            val stringWordRemoved = originalText?.substring(0, (endChar - PADDING).coerceAtLeast(0))
                            appendDrawable(TextUtils.concat(stringWordRemoved, ELLIPSIZE_STRING).toString(), currentDrawable)
                        } else {
                            appendDrawable(originalText, currentDrawable)
                        }
                    }
                    else -> {
                        // Reached when the last allowed line ends the text, or when nothing fits
                        // and endChar is 0.
                        appendDrawable(originalText, currentDrawable)
                    }
                }
            } else if (!drawableAppended){
                appendDrawable(originalText, currentDrawable)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Setting text here triggers another measure pass, which drawableAppended turns into a
        // no-op.
        shortenTitle()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        super.setText(text, type)
        // This also runs for the icon text from appendDrawable, which is why that method puts the
        // previous value back.
        originalText = text?.toString()
    }

    companion object {
        private val ELLIPSIZE_STRING = "\u2026 " // "Ellipsize space"
        private val PADDING = 3

        private val MAX_LINES = Int.MAX_VALUE
    }

}
