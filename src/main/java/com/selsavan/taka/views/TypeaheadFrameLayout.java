/*
 * Measures itself at the full given width and at the given height minus a fixed 112 dp, both as
 * exact sizes.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selsavan.taka.util.DisplayUtils;

public final class TypeaheadFrameLayout extends FrameLayout {
    private static final int TYPEAHEAD_OFFSET = (int) DisplayUtils.dpToPx(112);

    public TypeaheadFrameLayout(final Context context) {
        super(context);
    }

    public TypeaheadFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeaheadFrameLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Clamped at 0: with a 300 px offset, 800 px becomes 500 and 200 px becomes 0. Any
        // incoming mode is replaced by EXACTLY.
        int availableHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - TYPEAHEAD_OFFSET);
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY));
    }
}
