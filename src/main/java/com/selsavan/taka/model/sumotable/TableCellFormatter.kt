/*
 * Turns raw table cell strings into display text and styled spans. applyFormatting takes a cell
 * value with its decorations and reformats dates or numbers according to the table format. When a
 * TextView is given, it also sets the view's gravity and typeface from the table style. HtmlParser
 * walks a Jsoup tree of a cell's HTML and appends text to one shared SpannableStringBuilder,
 * wrapping each tag's appended range in a span and noting the first text-align it records and
 * whether links or images were found. setWidth and setHeight should be called before parse,
 * because image loads read the cell size while parsing.
 */
package com.selsavan.taka.model.sumotable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.extensions.parseColorWithDefault
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.DomoLinkSpan

import java.lang.ref.WeakReference
import java.math.RoundingMode
import java.text.DecimalFormat

import kotlin.math.log10
import kotlin.math.pow

import org.apache.commons.lang3.math.NumberUtils
import org.joda.time.base.AbstractDateTime
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

import timber.log.Timber

/**
 * Formats table cell values and applies the cell styles given by the cell decorations.
 */
object TableCellFormatter
{
    // Constant names are lower case so they read like the CSS text-align values that applyStyle
    // maps onto them.
    enum class Alignment { left, center, right }

    // True when the format's type is number, percent or currency, ignoring case; a null type
    // matches none of them and gives false.
    internal fun isNumberType(format: TableFormat): Boolean {
        val type = format.mType
        return (
            "number".equals(type, ignoreCase = true) ||
                "percent".equals(type, ignoreCase = true) ||
                "currency".equals(type, ignoreCase = true)
            )
    }

    // Returns the reformatted text; null decorations or empty text come back untouched. The type
    // argument steers only the date branch, while the percent and currency checks read the
    // format's own mType.
    @JvmStatic
    @SuppressLint("NewApi")
    fun applyFormatting(text: String, decorations: SumoTable.Decorations?, textView: TextView?, type: String?) : String {

        // Shadows the parameter so each step below can replace the text in place.
        var text = text

        // no decorations? Return string as is ...
        if(decorations == null || TextUtils.isEmpty(text)) {
            return text
        }

        // Make format changes dependent on the datatype.
        try {
            val tf = decorations.mTableFormat
            val type2 = tf?.mType

            // Dates and date times.
            if (type == "date" || type == "datetime" || tf?.mDateFormat != null) {
                var dateFormat = decorations.mTableFormat?.mDateFormat
                // With no explicit format, a plain date is returned as it came, while datetime and
                // other types fall back to a full year-to-seconds pattern.
                if (dateFormat == null) {
                    dateFormat =
                        if (type == "date") null else "yyyy-MM-dd HH:mm:ss"
                }
                if (dateFormat != null) {
                    try {
                        var date: AbstractDateTime? = null
                        try {
                            date = DateFormatUtils.parseYMDDateTimeString(text)
                        } catch (e: Exception) {
                            // The second attempt handles strings with a T between date and time;
                            // if both attempts fail, date stays null and the text is returned as
                            // is.
                            try {
                                date = DateFormatUtils.parseYMDDateTimeString(
                                    text,
                                    "yyyy-MM-dd'T'HH:mm:ss",
                                    false
                                )  // Fallback to this format if the default parse fails.
                            } catch (ee: Exception) {
                                Timber.e(ee, "Failed to parse date")
                            }
                        }

                        if (date == null) {
                            return text
                        }
                        // The pattern goes through the moment shorthand table, so L prints as
                        // MM/dd/yyyy, and any other string is used directly as a Joda pattern.
                        text = date.toString(getFormatFromMomentJSShorthand(dateFormat))
                    } catch (e: Exception) {
                        if (Timber.treeCount > 0) {
                            Timber.e(
                                e,
                                "Failed to reformat date: " + text +
                                    " using formats: yyyy-MM-dd or yyyy-MM-dd'T'HH:mm:ss, to outputFormat: " +
                                    dateFormat
                            )
                        }
                    }
                } else {
                    return text
                }
            }
            // Numbers.
            else if (tf != null) {

                var formatStr = tf.mFormat ?: "#,###.##"
                // Non-numeric text skips everything below and is returned unchanged.
                if (NumberUtils.isCreatable(text)) {
                    var value: Double = text.toDouble()
                    if ("percent".equals(type2, ignoreCase = true)) {
                        // A fraction is scaled only when mPercentMultiplied is true: 0.125 becomes
                        // 12.5 and is later shown as 12.5%.
                        if (tf.mPercentMultiplied == true)
                            value *= 100
                    }

                    var formatter: DecimalFormat
                    try {
                        formatter = DecimalFormat(formatStr)
                    } catch (e: IllegalArgumentException) {
                        // An unparsable pattern falls back to the default pattern rather than
                        // failing the cell.
                        formatter = DecimalFormat("#,###.##")
                    }


                    // HALF_UP rounds ties away from zero: 0.125 with #,###.## gives 0.13, where
                    // the DecimalFormat default of HALF_EVEN would give 0.12.
                    formatter.roundingMode = RoundingMode.HALF_UP
                    if (tf.mAbbreviate != true) {
                        text = formatter.format(value)
                    } else {
                        // The sign is removed first because log10 of a negative value is NaN; it
                        // is put back after the suffix is added.
                        var negative: Boolean = false
                        if
                            (value < 0) {
                            negative = true
                            value = Math.abs(value)
                        }

                        // Zero and values below one get no thousands suffix.
                        val idx = log10(value).toInt().coerceAtLeast(0)
                        // idx / 3 * 3 rounds the exponent down to a multiple of three. For
                        // example, 1234567 has idx 6, is divided by 10^6, formats as 1.23 and then
                        // takes the suffix character at index 2. A value under 1000 uses index 0,
                        // which is a space.
                        text = formatter.format((value / 10.0.pow((idx / 3 * 3).toDouble())))
                        text = text + " KMBT"[idx / 3]
                        if (negative)
                            text = "-$text"

                    }
                    try {
                        // The percent sign, parentheses and currency are applied in this order, so
                        // a negative currency value -5 with mParenthesizeNegatives becomes (5) and
                        // then $(5).
                        if ("percent".equals(type2, ignoreCase = true)) {
                            text += "%"
                        }
                        val pNeg =
                            if (tf.mParenthesizeNegatives == true) text.startsWith("-") else false
                        if (pNeg) {
                            text = text.replace("-", "(") + ")"
                        }

                        if ("currency".equals(type2, ignoreCase = true)) {
                            // An empty or null currency symbol defaults to a dollar sign.
                            if (TextUtils.isEmpty(tf.mCurrency))
                                text = "$$text"
                            else
                                text = tf.mCurrency + text

                        }
                    } catch (e: Throwable) {
                        // Keep the text formatted so far.
                    }
                }
            }
        }
        catch (e: Throwable) {
            // Formatting errors are ignored; the text formatted so far is kept.
        }

        // Text alignment and font style.
        if (textView != null) {
            // Styling runs even when number or date formatting failed, and it only touches the
            // view when a table style exists.
            try {
                val ts = decorations.mTableStyle
                if (ts != null) {
                    val align = ts.mTextAlign
                    if (align != null) {
                        // Alignment strings that match no branch leave the gravity unchanged; a
                        // null alignment resets it to start, vertically centred.
                        when (align) {
                            "left" -> textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            "center" -> textView.gravity = Gravity.CENTER
                            "right" -> textView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            "default" -> {
                                textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                                Exception("Unknown text alignment style : " + align)
                            }
                        }
                    }
                    else {
                        textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    }

                    val style = ts.mFontStyle
                    if (style != null) {
                        // Bold and italic keep the current typeface's family. Any other or missing
                        // style resets the typeface to normal, which also clears bold or italic
                        // set earlier on this view.
                        when (style) {
                            "bold" -> textView.setTypeface(textView.typeface, Typeface.BOLD)
                            "italic" -> textView.setTypeface(textView.typeface, Typeface.ITALIC)
                            "normal" -> textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))
                            else -> {
                                textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))
                                Exception("Unknown text font style! : " + style)
                            }
                        }
                    }
                    else {
                        textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))
                    }


                    // TODO: add other styles as needed.
                }
            }
            catch (e: Throwable) {
                // Styling errors are ignored.
            }
        }

        return text

    }
    // Converts a cell's limited HTML into one SpannableStringBuilder. Each tag handler records the
    // builder's length, parses its children, and spans the newly appended range, so inner spans
    // are set before outer ones. The parser and its link spans hold the context weakly; link taps
    // and image loads do nothing once it has been collected.
    class HtmlParser(context: Context, private val mContainer: TextView) {

        internal val contextRef: WeakReference<Context> = WeakReference(context)

        private val parsedText = SpannableStringBuilder()

        /**
         * Set from the first recognised text-align recorded during parsing; later ones are
         * ignored, and null means none was found.
         */
        var alignment: Alignment? = null
            private set

        /**
         * Width and height are passed to each image load started during parse, and are zero until
         * setWidth and setHeight are called.
         */
        private var cellHeight: Int = 0

        private var cellWidth: Int = 0

        private var hasImageTag = false

        private var hasLink = false

        /**
         * Placeholder handed to Html.fromHtml for an image; it draws nothing while drawable is
         * null.
         */
        inner class UrlDrawable : BitmapDrawable(DomoApplication.get().resources, null as Bitmap?) {

            var drawable: Drawable? = null

            override fun draw(canvas: Canvas) {
                if (drawable != null) {
                    drawable!!.draw(canvas)
                }
            }
        }

        /**
         * Returns the live builder rather than a copy; later parse calls keep appending to it.
         */
        fun getParsedText(): SpannableStringBuilder {
            return parsedText
        }

        fun hasImage(): Boolean {
            return hasImageTag
        }

        fun hasLink(): Boolean {
            return hasLink
        }

        private fun applyBold(element: Element) {
            val start = parsedText.length
            parseChildren(element)
            val end = parsedText.length
            // An element that appended nothing, such as an empty b tag, gets no span because there
            // is no range to style.
            if (end - start > 0) {
                val styleSpan = StyleSpan(Typeface.BOLD)

                parsedText.setSpan(styleSpan, start, end, 0)
            }
        }

        private fun applyFont(newElement: Element) {
            val start = parsedText.length
            parseChildren(newElement)
            val end = parsedText.length
            if (end - start > 0) {
                // The color goes through parseColorWithDefault with the app text color as
                // fallback; a color that throws while parsing leaves the range uncolored.
                val colorValue = newElement.attr("color")
                try {
                    val color = colorValue.trim { it <= ' ' }.parseColorWithDefault(
                        contextRef.get(),
                        R.color.text
                    )
                    val foregroundColorSpan = ForegroundColorSpan(color)
                    parsedText.setSpan(foregroundColorSpan, start, end, 0)
                } catch (e: IllegalArgumentException) {
                    // Invalid color; leave the text uncolored.
                } catch (e: StringIndexOutOfBoundsException) {
                    // Invalid color; leave the text uncolored.
                }

            }
        }

        private fun applyItalic(element: Element) {
            val start = parsedText.length
            parseChildren(element)
            val end = parsedText.length
            if (end - start > 0) {
                val styleSpan = StyleSpan(Typeface.ITALIC)
                parsedText.setSpan(styleSpan, start, end, 0)
            }
        }

        private fun applyLink(element: Element) {
            val start = parsedText.length
            parseChildren(element)
            val end = parsedText.length
            if (end - start > 0) {
                val link = object : DomoLinkSpan() {

                    override fun onClick(widget: View) {
                        // The href is read at tap time from the retained Jsoup element.
                        val url = element.attr("href")
                        val context = contextRef.get()
                        if (context != null) {
                            CardUtils.openLink(context, url, true, widget)
                        }
                        Timber.d("Link tapped: $url")
                    }
                }
                // Use the foreground color of the formatted text for the link span.
                val colorSpans = parsedText.getSpans(start, end, ForegroundColorSpan::class.java)
                // Child font and span colors are set before this point, so the first one found in
                // the range decides the link color; for example, an a wrapping a red font element
                // gets a red link.
                if (colorSpans.isNotEmpty()) {
                    link.color = colorSpans[0].foregroundColor
                }

                parsedText.setSpan(link, start, end, 0)
                hasLink = true
            }
        }

        private fun applyStyle(element: Element) {
            val start = parsedText.length
            parseChildren(element)
            val end = parsedText.length
            if (end - start > 0) {
                val style = element.attr("style")
                // Declarations are split on ';' and each one on ':'. For example, 'color: red;
                // text-align:center;' yields color and text-align, with the trailing empty piece
                // dropped. Only tokens[1] is read, so any further colon-separated parts are
                // ignored.
                for (attribute in style.split(";".toRegex()).dropLastWhile { it.isEmpty() }) {
                    val tokens =
                        attribute.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // A declaration without a value, such as a bare color, has one token and is
                    // skipped.
                    if (tokens.size > 1) {
                        var newSpan: CharacterStyle? = null
                        when (tokens[0].trim { it <= ' ' }) {
                            "color" -> try {
                                val color = tokens[1].trim { it <= ' ' }.parseColorWithDefault(
                                    contextRef.get(),
                                    R.color.text
                                )
                                newSpan = ForegroundColorSpan(color)
                            } catch (e: IllegalArgumentException) {
                                // Invalid color; no span.
                            } catch (e: StringIndexOutOfBoundsException) {
                                // Invalid color; no span.
                            }

                            "background-color" -> try {
                                val color = tokens[1].trim { it <= ' ' }.parseColorWithDefault(
                                    contextRef.get(),
                                    R.color.background
                                )
                                newSpan = BackgroundColorSpan(color)
                            } catch (e: IllegalArgumentException) {
                                // Invalid color; no span.
                            } catch (e: StringIndexOutOfBoundsException) {
                                // Invalid color; no span.
                            }

                            "text-align" -> {
                                val alignment: Alignment? = when (tokens[1].trim { it <= ' ' }) {
                                    "left" -> Alignment.left
                                    "center" -> Alignment.center
                                    "right" -> Alignment.right
                                    else -> null
                                }
                                // Children are parsed before this style is read, so a nested
                                // element's text-align is recorded first and wins over its
                                // parent's.
                                if (alignment != null && this@HtmlParser.alignment == null) {
                                    this@HtmlParser.alignment = alignment
                                }
                            }
                        }
                        if (newSpan != null) {
                            parsedText.setSpan(newSpan, start, end, 0)
                        }
                    }
                }
            }
        }

        fun setWidth(width: Int) {
            cellWidth = width
        }

        fun setHeight(height: Int) {
            cellHeight = height
        }

        /**
         * Dispatches each child by tag name. Elements with any other tag, such as p or table, are
         * dropped together with all the text inside them.
         */
        private fun parseChildren(parentNode: Node) {
            var hasImageSrc = false

            for (node in parentNode.childNodes()) {
                if (node is TextNode) {
                    // Once an img with a non-empty src has been seen among these siblings, later
                    // text siblings are not appended; text before it is kept.
                    if (!hasImageSrc) {
                        parsedText.append(node.text())
                    }
                } else if (node is Element) {
                    when (node.tagName()) {
                        "b" -> {
                            applyBold(node)
                        }
                        "i" -> {
                            applyItalic(node)
                        }
                        "a" -> {
                            applyLink(node)
                        }
                        "br" -> {
                            parsedText.append("\n")
                        }
                        "span", "div" -> {
                            applyStyle(node)
                        }
                        "font" -> {
                            applyFont(node)
                        }

                        "img" -> {
                            val src = node.attr("src")
                            if (!TextUtils.isEmpty(src)) {
                                hasImageSrc = true
                                hasImageTag = true
                                if (src.startsWith("http:")) {
                                    // Rewrites the src attribute on the element itself before it
                                    // is serialised below, so the image is requested over https.
                                    node.attr("src", "http:".toRegex().replaceFirst(src, "https:"))
                                }
                            }

                            // The single img is rendered through Html.fromHtml, which builds the
                            // image span. The getter runs during this call and returns an empty
                            // UrlDrawable, while ImageGetterAsyncTask receives that drawable along
                            // with the builder, the alt text and the cell size.
                            val span = Html.fromHtml(
                                node.toString(),
                                0,
                                Html.ImageGetter { source ->
                                    val urlDrawable = UrlDrawable()
                                    val context = contextRef.get()
                                    if (context != null) {
                                        val imageGetter = ImageGetterAsyncTask(
                                            context,
                                            mContainer,
                                            urlDrawable,
                                            parsedText,
                                            node.attr("alt"),
                                            cellWidth,
                                            cellHeight
                                        )
                                        imageGetter.execute(source)

                                    }
                                    urlDrawable
                                },
                                null
                            ) as SpannableStringBuilder
                            parsedText.append(span)
                        }
                    }
                }
            }
        }

        /**
         * Text without '<' is appended as plain text without parsing; otherwise only the body's
         * children are walked. Each call appends to the same builder, so one parser should handle
         * one cell.
         */
        fun parse(text: CharSequence) {
            if (!TextUtils.isEmpty(text) && TextUtils.indexOf(text, '<') != -1) {
                val parsed = Jsoup.parse(text.toString())
                val body = parsed.body()
                parseChildren(body)
            } else {
                parsedText.append(text)
            }
        }
    }

    // Maps moment.js locale shorthands to Joda patterns. Any other string is passed through and
    // must already be a valid Joda pattern; otherwise toString throws, and the caller logs the
    // error and keeps the raw text.
    private fun getFormatFromMomentJSShorthand(inFormatStr: String) : String {
        return when (inFormatStr) {
            "LT" -> "h:mm a"
            "LTS" -> "h:mm:ss a"
            "L" -> "MM/dd/yyyy"
            "LL" -> "MMMM d, yyyy"
            "LLL" -> "MMMM d, yyyy h:mm a"
            "LLLL" -> "EEEE MMMM d, yyyy h:mm a"
            "l" -> "M/d/yyyy"
            "ll" -> "MMM d, yyyy"
            "lll" -> "MMM d, yyyy h:mm a"
            "llll" -> "EEE MMM d, yyyy h:mm a"
            else -> inFormatStr
        }
    }
}
