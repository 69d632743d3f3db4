/*
 * A FrameLayout measured as a square whose size comes from the width constraint alone; the
 * parent's height constraint is ignored.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // Height follows the width spec to keep the layout square
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width of 300, the layout is measured with an exact height of 300 as well.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
