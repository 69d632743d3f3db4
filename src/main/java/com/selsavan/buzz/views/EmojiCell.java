/*
 * A square text cell whose height is taken from the width measure spec. Its text size is half its
 * laid-out height and is recomputed whenever the layout bounds change.
 */
package com.selsavan.buzz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiCell extends AppCompatTextView {
    public EmojiCell(Context context) {
        super(context);
    }

    public EmojiCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (changed) {
            // Example: a 96 px tall cell gets 48 px text; sizing before super.onLayout applies it
            // in this same pass.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, (bottom - top) * 0.5F);
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
        // square cell: height follows width
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
