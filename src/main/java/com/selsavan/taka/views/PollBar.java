/*
 * Draws a horizontal bar from the left edge of the canvas clip, across a fraction of its width,
 * using the poll_progress drawable. The drawable is loaded once and kept in a static field shared
 * by every PollBar, and its bounds are reset on each draw.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.selsavan.taka.R;

public class PollBar extends View {
    public PollBar(Context context) { this(context, null); }
    public PollBar(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public PollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static Drawable sBarDrawable;
    private static Drawable getBarDrawable(Context context) {
        if (sBarDrawable == null) {
            sBarDrawable = context.getResources().getDrawable(R.drawable.poll_progress);
        }

        return sBarDrawable;
    }

    private float mPercent = 0.5f;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getBarDrawable(getContext());

        // Determine bounds
        Rect clipBounds = canvas.getClipBounds();
        // For a clip that starts at 0 and is 200 wide, with mPercent 0.5, the right edge becomes
        // 100; the cast truncates toward zero.
        clipBounds.right = (int)(clipBounds.left + (clipBounds.width() * mPercent));
        drawable.setBounds(clipBounds);

        drawable.draw(canvas);
    }

    public void setPercent(float percent) {
        mPercent = percent;
    }
}
