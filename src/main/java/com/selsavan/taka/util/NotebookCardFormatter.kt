/*
 * Turns a notebook markup (plain text plus a list of typed tags with start, length and value) into
 * styled text for a TextView, then sets the view's gravity and text. The format method walks the
 * tags once, setting style, link, list, alignment, size and color spans in place, and sets aside
 * the summary-number tags. Once all spans are set, it replaces each summary-number range with its
 * fetched value and marks it with the two nested span classes. One nested span draws a dashed
 * underline, and the other shows the tag's label in a dialog when tapped.
 */
package com.selsavan.taka.util

import com.selsavan.taka.extensions.dpToPx
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.ReplacementSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.extensions.parseNotebookColor
import com.selsavan.taka.model.NotebookTagMarkup
import com.selsavan.taka.model.networkresponse.NotebookResponse
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.lang.ref.WeakReference
import timber.log.Timber

object NotebookCardFormatter {

    /**
     * Tag ranges index into notebookMarkup.text, so every setSpan call uses start to start +
     * length in the original text; only the summary pass at the end changes the text itself.
     */
    fun format(
        activity: Activity?,
        textView: TextView,
        notebookMarkup: NotebookTagMarkup,
        summaries: Map<String, NotebookResponse.NotebookSummary>?
    ) {

        // The link spans live on in the TextView's text, so they reach the activity only through
        // this weak reference and skip the click once it has been collected.
        val activityRef = WeakReference(activity)
        val spannable = SpannableStringBuilder(notebookMarkup.text)

        // set align via gravity (align and valign can each be set individually and each has a default value,
        // which is top for vertical alignment and start for horizontal alignment)


        var gravity = when (notebookMarkup.horizontalAlignment) {
            "end" -> Gravity.END
            "middle" -> Gravity.CENTER_HORIZONTAL
            // Default when it's start, OR not set
            else -> Gravity.START
        }
        // Example: horizontal "middle" with vertical "end" gives CENTER_HORIZONTAL or BOTTOM; any
        // unknown or missing value falls back to START and TOP.
        gravity = gravity or when (notebookMarkup.verticalAlignment) {
            "end" -> Gravity.BOTTOM
            "middle" -> Gravity.CENTER_VERTICAL
            // Default when it's start, OR not set
            else -> Gravity.TOP
        }

        textView.gravity = gravity

        // Summary tags are collected and handled after the loop, because replacing their text
        // would shift the indexes of the tags still waiting in the loop.
        val summaryInfos = ArrayList<NotebookTagMarkup.NotebookTag>()

        notebookMarkup.tags.forEach { tag ->
            when (tag.type) {
                "summaryNumber" -> {
                    summaryInfos.add(tag)
                }
                "textStyle" -> {
                    // A textStyle tag with a null or unrecognized value adds no span.
                    tag.value?.let {
                        when (it) {
                            "bold" -> {
                                spannable.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    tag.start,
                                    tag.start + tag.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            "italic" -> {
                                spannable.setSpan(
                                    StyleSpan(Typeface.ITALIC),
                                    tag.start,
                                    tag.start + tag.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            "strikethrough" -> {
                                spannable.setSpan(
                                    StrikethroughSpan(),
                                    tag.start,
                                    tag.start + tag.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            "underline" -> {
                                spannable.setSpan(
                                    UnderlineSpan(),
                                    tag.start,
                                    tag.start + tag.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            else -> {
                                // DO NOTHING
                            }
                        }
                    }
                }
                "link" -> {
                    // Each link tag gets its own anonymous span that captures the tag, so the
                    // click opens that tag's value through CardUtils.openLink.
                    val span = object : DomoLinkSpan() {
                        override fun onClick(widget: View) {
                            // Open the link from the hosting activity, if it is still around
                            tag.value?.let {
                                activityRef.get()?.let { activity ->
                                    CardUtils.openLink(activity, it, true, widget)
                                }
                            }
                        }
                    }

                    spannable.setSpan(span, tag.start, tag.start + tag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                "uListItem" -> {

                    tag.value?.let { ulStepValue ->
                        ulStepValue.toIntOrNull()?.let {

                            // The margin grows by one 16f.dpToPx() step per level, starting from
                            // one step at level 0; if that step is 32, a value of "1" gives (1 +
                            // 1) * 32 = 64. A value that does not parse as an Int adds none of the
                            // three list spans.
                            val indentationLevel = (1 + it) * 16f.dpToPx().toInt()
                            // Keep list items aligned to the start regardless of the view's gravity
                            spannable.setSpan(
                                AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL),
                                tag.start,
                                tag.start + tag.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            spannable.setSpan(
                                LeadingMarginSpan.Standard(indentationLevel),
                                tag.start,
                                tag.start + tag.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // Bullet color and radius can only be set from API 28
                            spannable.setSpan(
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    BulletSpan(
                                        16f.dpToPx().toInt(),
                                        textView.currentTextColor,
                                        3f.dpToPx().toInt()
                                    )
                                } else {
                                    BulletSpan(16f.dpToPx().toInt())
                                },
                                tag.start,
                                tag.start + tag.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                "alignment" -> {

                    // ALIGN_NORMAL and ALIGN_OPPOSITE follow the paragraph's text direction, so
                    // "end" lands on the right for left-to-right text and on the left for
                    // right-to-left text.
                    val align = when (tag.value) {
                        "end" -> Layout.Alignment.ALIGN_OPPOSITE
                        "middle" -> Layout.Alignment.ALIGN_CENTER
                        // Default when it's start, OR not set
                        else -> Layout.Alignment.ALIGN_NORMAL
                    }
                    spannable.setSpan(
                        AlignmentSpan.Standard(align),
                        tag.start,
                        tag.start + tag.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                "textSize" -> {
                    // init a default text size
                    val defaultTaskSubtitleFontSize = 14f.dpToPx()

                    // get the value of the text size
                    val value = when (tag.value) {
                        "title" ->
                            defaultTaskSubtitleFontSize * 1.7f
                        "subtitle" ->
                            defaultTaskSubtitleFontSize * 1.3f
                        "header" ->
                            defaultTaskSubtitleFontSize * 2.3f
                        else -> 0f
                    }
                    // Unknown size names map to 0 and are skipped. Example: if 14f.dpToPx() is 28,
                    // "title" gives 28 * 1.7 = 47.6, which becomes an AbsoluteSizeSpan of 47.
                    if (value > 0) {
                        // add the textSizeSpan to the spannable
                        spannable.setSpan(
                            AbsoluteSizeSpan(value.toInt()),
                            tag.start,
                            tag.start + tag.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                "textColor" -> {
                    try {
                        // get color from string
                        // set text color on the spannable
                        val color = tag.value.parseNotebookColor(textView.context)
                        // Unlike the other spans, the color span is inclusive at both ends, so
                        // text inserted at either edge of the range also takes the color.
                        spannable.setSpan(
                            ForegroundColorSpan(color),
                            tag.start,
                            tag.start + tag.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    } catch (ignore: IllegalArgumentException) {
                        // The failure is logged only when a Timber tree is planted; either way
                        // this tag adds no span, and the loop goes on to the next tag.
                        if (Timber.treeCount > 0) {
                            Timber.wtf(ignore, "Unrecognized color value: ${tag.value}")
                        }
                    }
                }
                else -> {
                    // DO NOTHING
                }
            }
        }

        // Replacing text shifts the indexes after it,
        // so the summaries are replaced from the end to keep the earlier indexes valid
        if (summaries != null) {
            // Example: summary tags at 5 and 20 are handled as 20 then 5, so the text change at 20
            // leaves index 5 where it was.
            summaryInfos.sortedByDescending { it.start }.forEach { tag ->
                val summary = summaries[tag.value]
                // A tag whose key has no entry in the map, or whose status is anything other than
                // "success", keeps its original text and gets no summary spans.
                if (summary != null && summary.status == "success") {
                    spannable.replace(tag.start, tag.start + tag.length, summary.value)
                    // The summary spans cover the new value's length from tag.start, not the tag's
                    // original length, because the replacement can be shorter or longer.
                    spannable.setSpan(
                        SummaryNumberUnderlineSpan(),
                        tag.start,
                        tag.start + (summary.value?.length ?: 0),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Both summary spans share the same range, so the dashed underline and the tap
                    // handler apply to exactly the replaced value.
                    spannable.setSpan(
                        SummaryNumberLabelSpan(
                            textView.context, tag.label
                        ),
                        tag.start,
                        tag.start + (summary.value?.length ?: 0),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        // Any movement method or link handling the clickable spans need is left to the caller.
        textView.text = spannable
    }

    /**
     * Shows the tag's label in a dialog when the summary value is tapped, and holds the context
     * only weakly so the text does not keep it alive.
     */
    class SummaryNumberLabelSpan(context: Context, val label: String?) : ClickableSpan() {

        private val contextRef = WeakReference(context)

        /**
         * Not calling super skips ClickableSpan's default link color and underline, so the dashed
         * line from the other span is the only marking.
         */
        override fun updateDrawState(ds: TextPaint) {
            // Prevents normal underline
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            label?.let {
                // Nothing is shown for a blank label or once the context has been collected.
                if (!label.isNullOrBlank()) {
                    contextRef.get()?.let {
                        MaterialAlertDialogBuilder(it)
                            .setMessage(label)
                            .show()
                    }
                }
            }
        }
    }

    class SummaryNumberUnderlineSpan : ReplacementSpan() {
        /**
         * The paint is built on first draw from the application's resources rather than a view
         * context, with a dash of 3f.dpToPx() and a gap of 2f.dpToPx().
         */
        private val underlinePaint by lazy {
            val paint = Paint()
            paint.color = DomoApplication.get().resources.getColor(R.color.summary_number_underline, null)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 1f.dpToPx().toFloat()

            val dash = 3f.dpToPx()
            val gap = 2f.dpToPx()

            paint.pathEffect = DashPathEffect(floatArrayOf(dash.toFloat(), gap.toFloat()), 0f)
            paint
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            // The line is as wide as the measured text, and it is drawn with the span's own paint
            // instead of the text paint passed in.
            val textWidth = paint.measureText(text, start, end)
            val y1 = y + 4f.dpToPx().toFloat()
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
            canvas.drawLine(x, y1, x + textWidth, y1, underlinePaint)
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // The width is truncated to an Int, and fm is left unchanged, so the line height comes
            // from the surrounding text rather than from this span.
            return paint.measureText(text, start, end).toInt()
        }
    }
}
