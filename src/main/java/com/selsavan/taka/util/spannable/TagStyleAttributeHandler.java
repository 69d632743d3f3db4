/*
 * Turns an HTML tag's inline style attribute into Android text spans over the tag's range in the
 * builder. It reads the color, font-size, font-weight, font-style and text-decoration declarations
 * into local values, then adds one combined span at the end. When built around another tag
 * handler, it adds its own spans first and then passes the same node and range on, and it also
 * forwards the spanner to that handler.
 */
package com.selsavan.taka.util.spannable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;

import com.selsavan.taka.R;
import com.selsavan.taka.extensions.GraphicsExtensions;
import com.selsavan.taka.util.DisplayUtils;

import java.util.StringTokenizer;

import net.nightwhistler.htmlspanner.HtmlSpanner;
import net.nightwhistler.htmlspanner.TagNodeHandler;

import org.htmlcleaner.TagNode;

import timber.log.Timber;

public final class TagStyleAttributeHandler extends TagNodeHandler
{
    /**
     * Null when built with the context-only constructor, in which case only the style spans are
     * applied.
     */
    private TagNodeHandler wrappedHandler;
    private Context context;

    public TagStyleAttributeHandler(Context context)
    {
        this.context = context;
    }

    public TagStyleAttributeHandler(TagNodeHandler wrapped, Context context)
    {
        this.wrappedHandler = wrapped;
        this.context = context;
    }

    @Override
    public final void handleTagNode(TagNode node, SpannableStringBuilder spannableStringBuilder, int start, int end)
    {
        // Tags without a style attribute skip straight to the wrapped handler.
        String styleString = node.getAttributeByName("style");
        if (styleString != null)
        {
            try
            {
                StringTokenizer st = new StringTokenizer(styleString, ";");
                int fontStyle = 0;
                // Baseline size in pixels; comparing against it later decides whether a size
                // change needs a span at all.
                int defaultFontSize = (int) DisplayUtils.dpToPx(14f);
                int fontSize = defaultFontSize;
                // Defaults used when the style sets no color; fontHint becomes the span's link
                // color.
                ColorStateList textColor = ColorStateList.valueOf(context.getColor(R.color.text3));
                ColorStateList fontHint = ColorStateList.valueOf(context.getColor(R.color.brand));
                // Cleared only by a color declaration, so a color-only style can still get a plain
                // color span.
                boolean setFormattingSpan = true;

                while (st.hasMoreElements())
                {
                    String property = st.nextToken();
                    // Only the part before the first colon and the part after it are read;
                    // declarations without a colon are ignored.
                    String[] styles = property.split(":");
                    if (styles.length > 1)
                    {
                        // Keys match only exactly, so a key with surrounding spaces or different
                        // case is skipped.
                        switch (styles[0])
                        {
                            case "color":
                                // A color that cannot be parsed falls back to R.color.text rather
                                // than the text3 default.
                                textColor = ColorStateList.valueOf(GraphicsExtensions.parseColorWithDefault(styles[1], context, R.color.text));
                                fontHint = textColor;
                                setFormattingSpan = false;
                                break;

                            // Keyword sizes map to fixed dp values converted to pixels, for
                            // example "large" gives dpToPx(13.5f).
                            case "font-size":
                                switch (styles[1]) {
                                    case "xx-small":
                                        fontSize = (int) DisplayUtils.dpToPx(6f);
                                        break;
                                    case "x-small":
                                        fontSize = (int) DisplayUtils.dpToPx(7.5f);
                                        break;
                                    case "small":
                                        fontSize = (int) DisplayUtils.dpToPx(10f);
                                        break;
                                    case "medium":
                                        fontSize = (int) DisplayUtils.dpToPx(12f);
                                        break;
                                    case "large":
                                        fontSize = (int) DisplayUtils.dpToPx(13.5f);
                                        break;
                                    case "x-large":
                                        fontSize = (int) DisplayUtils.dpToPx(18f);
                                        break;
                                    case "xx-large":
                                        fontSize = (int) DisplayUtils.dpToPx(24f);
                                        break;
                                    case "xxx-large":
                                        fontSize = (int) DisplayUtils.dpToPx(36f);
                                        break;
                                    default:
                                        try {
                                            // pt, dp and sp all go through the same dp conversion;
                                            // px and unitless values are used as raw pixels and
                                            // must be integers.
                                            if (styles[1].endsWith("pt") || styles[1].endsWith("dp") || styles[1].endsWith("sp"))
                                                fontSize = (int) DisplayUtils.dpToPx(Float.parseFloat(styles[1].substring(0, styles[1].length() - 2)));
                                            else if (styles[1].endsWith("px"))
                                                fontSize = Integer.parseInt(styles[1].substring(0, styles[1].length() - 2));
                                            else
                                                fontSize = Integer.parseInt(styles[1]);
                                        } catch (NumberFormatException ex) {
                                            // A bad value such as "12.5px" is logged and the
                                            // previous fontSize is kept.
                                            Timber.wtf(ex, "Exception parsing font-size: %s", styles[1]);
                                        }
                                        break;
                                }
                                // falls through to the line-through check
                            case "text-decoration":
                                // The strikethrough is added at once and does not depend on the
                                // combined span built below.
                                if (styles[1].equalsIgnoreCase("line-through"))
                                    spannableStringBuilder.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                break;
                            case "font-weight":
                                switch (styles[1]) {
                                    case "medium":
                                    case "normal":
                                    case "lighter":
                                    case "initial":
                                    case "inherit":
                                        break;
                                    case "bold":
                                    case "bolder":
                                        // Bold is merged with an earlier italic, so
                                        // "font-style:italic;font-weight:bold" ends as
                                        // BOLD_ITALIC.
                                        if (fontStyle != Typeface.ITALIC)
                                            fontStyle = Typeface.BOLD;
                                        else
                                            fontStyle = Typeface.BOLD_ITALIC;
                                        break;
                                    default:
                                        try {
                                            // Numeric weights of 600 or more count as bold, so
                                            // "700" is bold and "500" changes nothing.
                                            if (Integer.parseInt(styles[1]) >= 600)
                                                if (fontStyle != Typeface.ITALIC)
                                                    fontStyle = Typeface.BOLD;
                                                else
                                                    fontStyle = Typeface.BOLD_ITALIC;
                                        } catch (NumberFormatException ex) {
                                            Timber.wtf(ex, "Exception parsing font-weight: %s", styles[1]);
                                        }
                                        break;
                                }
                                break;
                            case "font-style":
                                // Works in either order: "font-weight:bold;font-style:italic"
                                // gives BOLD then BOLD_ITALIC.
                                if (styles[1].equalsIgnoreCase("italic"))
                                    if (fontStyle != Typeface.BOLD)
                                        fontStyle = Typeface.ITALIC;
                                    else
                                        fontStyle = Typeface.BOLD_ITALIC;
                                break;
                        }
                    }
                }

                // A span is added when the style or size differs from the baseline, for example
                // "font-size:12px" gives 12 versus dpToPx(14). A size that equals the baseline,
                // such as "14dp", adds nothing here.
                if (!(fontStyle == 0 && fontSize == defaultFontSize)) {
                    spannableStringBuilder.setSpan(new TextAppearanceSpan(null, fontStyle, fontSize, textColor, fontHint), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else if (!setFormattingSpan) {
                    // Color-only styles get a foreground span using the color's default state.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(textColor.getDefaultColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            catch (Throwable ex)
            {
                // Any failure while reading the style only logs, so no combined span is added but
                // the wrapped handler still runs.
                Timber.wtf(ex, "Got an exception parsing style: %s", styleString);
            }
        }
        // Runs after the style spans whether or not a style was present or parsed.
        if (this.wrappedHandler != null)
            this.wrappedHandler.handleTagNode(node, spannableStringBuilder, start, end);
    }

    @Override
    public final void setSpanner(HtmlSpanner spanner)
    {
        // Passed on so the wrapped handler works with the same spanner as this one.
        super.setSpanner(spanner);
        if (this.wrappedHandler != null)
            this.wrappedHandler.setSpanner(spanner);
    }
}
