/*
 * An image view from the GIF library that is always measured as a square, using the smaller of the
 * two spec sizes as its side.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import pl.droidsonroids.gif.GifImageView;

public final class SquareImageView extends GifImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first, then its result is overwritten. The sizes are taken from
        // the specs whatever their mode, so specs of 400 by 250 make the view 250 by 250.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        widthSize = Math.min(widthSize, heightSize);

        setMeasuredDimension(widthSize, widthSize);
    }
}
