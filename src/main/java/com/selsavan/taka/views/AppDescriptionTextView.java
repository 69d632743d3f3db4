/*
 * Shows a description collapsed to a fixed number of lines with a tappable hint at the end, and
 * expands it to full length on tap. The constructor reads the line limit and two hint strings from
 * XML attributes. After every layout, onLayout calls appendText, which rewrites the displayed text
 * once per setText. In the collapsed state it cuts the last visible line short to make room for
 * the hint; in the expanded state it appends the second hint. originalText keeps the full text
 * apart from what is displayed, and mPostfixAppended stops a rewrite from repeating after its own
 * relayout.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.selsavan.taka.R;

public class AppDescriptionTextView extends AppCompatTextView {
    /**
     * Default visible line count when the maxLines attribute is absent.
     */
    private static final int MAX_LINES = 4;
    private static final String ELLIPSIZE_STRING = "… ";

    private int mMaxLines = MAX_LINES;
    /**
     * Pixel width of mEllipsizeHint, measured on the first truncation; 0 means not yet measured
     * and stays 0 when no hint is configured, so truncation then reserves no room.
     */
    private int mEllipsizeHintSize;

    private SpannableString mEllipsizeHint = null;

    /**
     * Full text as last given to setText or from XML; truncation and expansion both start from it,
     * since the displayed text may carry an appended hint.
     */
    private String originalText;
    /**
     * Set once appendText has rewritten the displayed text for the current originalText; setText
     * and collapsing clear it so the next layout can rewrite again.
     */
    private boolean mPostfixAppended;

    private boolean isExpanded = false;
    private SpannableString mExpandedHintText = null;

    public AppDescriptionTextView(Context context) {
        this(context, null);
    }

    public AppDescriptionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppDescriptionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final Resources.Theme theme = context.getTheme();
        final TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.AppDescriptionTextView, 0, 0);

        // Captured before the attributes are read so that text set in XML becomes the source for
        // truncation.
        originalText = String.valueOf(getText());

        try {
            mMaxLines = typedArray.getInt(R.styleable.AppDescriptionTextView_maxLines, MAX_LINES);

            int ellipsizeHintId = typedArray.getResourceId(R.styleable.AppDescriptionTextView_ellipsizeHint, 0);
            if (ellipsizeHintId != 0) {
                String ellipsizeHint = context.getString(ellipsizeHintId);
                if (mEllipsizeHint == null) {
                    // Spaces become non-breaking spaces so line breaking keeps the hint together;
                    // a hint "more" becomes " more… " with a leading separator before the cut
                    // text.
                    mEllipsizeHint = (SpannableString) Spannable.Factory.getInstance().newSpannable((" " + ellipsizeHint + ELLIPSIZE_STRING).replace(' ', '\u00A0'));
                    mEllipsizeHint.setSpan(new TypefaceSpan(getResources().getString(R.string.font_fontFamily_medium)), 0, mEllipsizeHint.length(), 0);
                    mEllipsizeHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link, null)), 0, mEllipsizeHint.length(), 0);
                }
            }
            // Built like the ellipsize hint but without the ellipsis; it is appended after the
            // full text while expanded.
            int collapsedHintTextId = typedArray.getResourceId(R.styleable.AppDescriptionTextView_expandedHint, 0);
            if (collapsedHintTextId != 0) {
                String expandedHint = context.getString(collapsedHintTextId);
                if (mExpandedHintText == null) {
                    mExpandedHintText = (SpannableString) Spannable.Factory.getInstance().newSpannable((" " + expandedHint).replace(' ', '\u00A0'));
                    mExpandedHintText.setSpan(new TypefaceSpan(getResources().getString(R.string.font_fontFamily_medium)), 0, mExpandedHintText.length(), 0);
                    mExpandedHintText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link, null)), 0, mExpandedHintText.length(), 0);
                }
            }
        } finally {
            typedArray.recycle();
        }

        setOnClickListener(view -> {
            if (isExpanded) {
                AppDescriptionTextView textView = (AppDescriptionTextView) view;
                textView.setMaxLines(mMaxLines);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                isExpanded = false;
                // The expanded hint may have left mPostfixAppended set, so it is cleared before
                // truncating again.
                mPostfixAppended = false;
                // Collapsing rewrites directly as well as on the next layout, since the flag was
                // just cleared.
                appendText();
            } else {
                ((AppDescriptionTextView) view).setMaxLines(Integer.MAX_VALUE);
                isExpanded = true;
                // Goes through the overriding setText, which clears mPostfixAppended so the
                // expanded hint can be appended after relayout.
                setText(originalText, BufferType.SPANNABLE);
            }
        });
    }

    private void appendText() {
        String text;

        text = originalText;

        TextPaint textPaint = null;

        Layout layout = getLayout();
        if (layout != null) {
            textPaint = layout.getPaint();
        } else {
            // Without a layout there is nothing to measure yet; onLayout calls again once one
            // exists.
            return;
        }

        int ellipsizeHintStart;

        // Text within the line limit is left as is, also while expanded, so short text never shows
        // either hint.
        if (layout.getLineCount() > mMaxLines && !mPostfixAppended) {
            if (!isExpanded) {
                if (mEllipsizeHintSize == 0 && mEllipsizeHint != null) {
                    // Laid out 10000 pixels wide so the hint stays on one line and getLineWidth(0)
                    // gives its whole width.
                    mEllipsizeHintSize = (int) new StaticLayout(mEllipsizeHint, textPaint, 10000, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getLineWidth(0);
                }
                int w = layout.getWidth();
                // Offsets come from the layout of the current text, which equals originalText here
                // because mPostfixAppended is false.
                int lineStart = layout.getLineStart(mMaxLines - 1);
                int lineEnd = layout.getLineEnd(mMaxLines - 1);
                // A trailing newline on the last visible line is excluded so it is neither
                // measured nor kept before the hint.
                if (text.charAt(lineEnd - 1) == '\n') {
                    lineEnd--;
                }

                // Shorten the last visible line until it fits together with the hint
                while ((textPaint.measureText(text, lineStart, lineEnd)) + mEllipsizeHintSize > w && lineEnd > lineStart) {
                    // With w = 300 and a hint of 80 pixels, characters are dropped until the line
                    // measures 220 or less; the loop stops at an empty line if the hint alone is
                    // too wide.
                    lineEnd--;
                }

                ellipsizeHintStart = lineEnd;
                // super.setText skips the override, so originalText stays the full text and the
                // flag is not reset; the relayout this causes finds the flag set and stops.
                super.setText(TextUtils.concat(text.substring(0, ellipsizeHintStart), mEllipsizeHint != null ? mEllipsizeHint : ""), BufferType.SPANNABLE);
                mPostfixAppended = true;
            } else {
                if (mExpandedHintText != null) {
                    // Appended only when an expanded hint is configured; otherwise the flag stays
                    // false and each layout checks again.
                    super.setText(TextUtils.concat(text, " ", mExpandedHintText), BufferType.SPANNABLE);
                    mPostfixAppended = true;
                }
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after every layout because truncation needs measured line positions and the view
        // width.
        appendText();
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Any outside text change replaces the truncation source and allows a new rewrite; stored
        // as a String, so spans are dropped.
        originalText = String.valueOf(text);
        mPostfixAppended = false;
    }
}
