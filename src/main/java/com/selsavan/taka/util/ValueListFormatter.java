package com.selsavan.taka.util;

import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ValueListFormatter {
    public static String formatList(@Nullable String[] values, final TextView view) {
        int viewWidth = view.getMeasuredWidth();
        // A view that has not been laid out reports width 0. Measuring with UNSPECIFIED gives its
        // unconstrained natural width instead.
        if (viewWidth == 0) {
            // if the view is zero width then try to pre-measure it
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            viewWidth = view.getMeasuredWidth();
        }

        return formatList(values, null, view, viewWidth);
    }

    public static String formatList(@Nullable final String[] values, final TextView view, final int viewWidth) {
        return formatList(values, null, view, viewWidth);
    }

    /**
     * Given a list of values shows the first n values.
     *
     * @return Returns the first n values then ends the string abbreviating it as such
     * - First, Second, Third
     * - First, Second, +2        (note the 2 refers to remaining names)
     * - First, Sec…, +3
     */
    public static String formatList(@Nullable final String[] values, @Nullable final String prefix, final TextView view, final int viewWidth) {
        // Returns null rather than an empty string for a null or empty array. Elements must be
        // non-null, because each one is trimmed.
        if (values == null || values.length == 0) {
            return null; // early out
        }

        StringBuilder builder = new StringBuilder();

        final TextPaint paint = view.getPaint();

        // The prefix is measured together with the values, so it uses up part of viewWidth.
        if (!TextUtils.isEmpty(prefix)) {
            builder.append(prefix);
        }

        final int valuesLength = values.length;
        for (int i = 0; i < valuesLength; i++) {
            final String value = values[i].trim();
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            builder.append(value);

            String result = shortStringIfTooLong(values, viewWidth, paint, i, builder.toString());
            if (result != null) {
                return result;
            }

            if (hasMoreToProcess(i, valuesLength) && findNextNonBlankValue(values, i + 1) != null) {
                builder.append(", ");

                final int nextIndex = i + 1;
                final String nextName = findNextNonBlankValue(values, nextIndex);
                // Check to see if adding the comma and next value to the string is okay,
                // if not, then add the remaining count here and be done.
                if (nextName != null && isOverMaxLength(viewWidth, paint, builder.toString() + nextName)) {
                    // The count covers every entry from nextIndex on, blank ones included. For
                    // example, with four values where "A, B" fits but "A, B, C" does not, the
                    // result is "A, B, +2".
                    return builder.append("+").append(String.valueOf(values.length - nextIndex)).toString();
                }
            }
        }
        return builder.toString();
    }

    @NonNull
    private static String addEllipsis(String builder) {
        return builder + "\u2026";
    }

    private static String findNextNonBlankValue(String[] values, int nextIndex) {
        // Returns null when no later entry is non-empty. Entries are trimmed, so whitespace-only
        // entries count as empty here.
        while (nextIndex < values.length) {
            if (!TextUtils.isEmpty(values[nextIndex].trim())) {
                return values[nextIndex].trim();
            }
            nextIndex++;
        }
        return null;
    }

    @NonNull
    private static String getAbbreviatedPlusRemainingCount(@NonNull String[] values, int i, String builder) {
        // For example, five values with i = 1 and builder "First, Sec" give "First, Sec…, +3".
        return new StringBuilder().append(builder).append("\u2026, +").append(String.valueOf(values.length - (i + 1))).toString();
    }

    /**
     * Generate rest of string naming N remaining values.  e.g. "First, +5"
     */
    @NonNull
    private static String getNamePlusRemaining(@NonNull String[] values, int i, String builder) {
        return new StringBuilder().append(builder).append(", +").append(String.valueOf(values.length - (i + 1))).toString();
    }

    private static boolean hasMoreToProcess(int i, int valuesLength) {
        return i + 1 < valuesLength;
    }

    /**
     * Width is compared in pixels as measured by the view's paint. Text exactly as wide as the
     * view still fits.
     */
    private static boolean isOverMaxLength(int viewWidth, TextPaint paint, String builder) {
        return paint.measureText(builder) > viewWidth;
    }

    /**
     * @return Returns the current string built up so far if it is too long to fit in view.
     */
    @Nullable
    private static String shortStringIfTooLong(@NonNull String[] values, int viewWidth, TextPaint paint, int i, String builder) {
        final int valuesLength = values.length;

        // If the text is over width on the last value, the ellipsis form is used. If it is over
        // width with values left, or fits only without the "+N" suffix, the "…, +N" form is used.
        // Each loop repeats until its candidate measures within viewWidth or the text is used up.
        if (isOverMaxLength(viewWidth, paint, builder)) {
            if (!hasMoreToProcess(i, valuesLength)) {
                // this is truncating UP TO the last possible value, then shows ellipsis
                while (!builder.isEmpty() && isOverMaxLength(viewWidth, paint, addEllipsis(builder))) {
                    builder = builder.substring(0, builder.length() - 1);
                }
                return addEllipsis(builder);
            }

            while (!builder.isEmpty() && isOverMaxLength(viewWidth, paint, getAbbreviatedPlusRemainingCount(values, i, builder))) {
                builder = builder.substring(0, builder.length() - 1);
            }
            return getAbbreviatedPlusRemainingCount(values, i, builder);
        } else if (hasMoreToProcess(i, valuesLength) && isOverMaxLength(viewWidth, paint, getNamePlusRemaining(values, i, builder))) {
            while (!builder.isEmpty() && isOverMaxLength(viewWidth, paint, getAbbreviatedPlusRemainingCount(values, i, builder))) {
                builder = builder.substring(0, builder.length() - 1);
            }
            return getAbbreviatedPlusRemainingCount(values, i, builder);
        }
        // null means the text and any "+N" suffix both fit, so the caller moves on to the next
        // value.
        return null;
    }
}
