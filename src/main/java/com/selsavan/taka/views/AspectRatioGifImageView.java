/*
 * Displays a GIF at a fixed 4:3 width-to-height ratio: GifImageView measures first, the resulting
 * width is kept and the height is replaced.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifImageView;

public class AspectRatioGifImageView extends GifImageView {

    public AspectRatioGifImageView(Context context) {
        super(context);
    }

    public AspectRatioGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AspectRatioGifImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // Integer arithmetic truncates: width 400 gives 300, and width 401 also gives 300 (1203 /
        // 4); the height spec is ignored.
        int height = 3 * width / 4;
        setMeasuredDimension(width, height);
    }
}
