/*
 * A ScrollView whose measured height is capped at a pixel value taken from the maximumHeight
 * layout attribute or set in code. onMeasure replaces the parent's height constraint with AT_MOST
 * that cap. Content shorter than the cap wraps to its own height, and taller content scrolls.
 */
package com.selsavan.buzz.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.selsavan.buzz.R;

/**
 * An implementation of {@link ScrollView} which is limited to a maximum height.
 */
public class MaxHeightScrollView extends ScrollView {
	private static final int DEFAULT_MAX_HEIGHT = 100;

	/**
	 * Pixel cap; the single-argument constructor leaves it at 0 until setMaxHeight(int) is called.
	 */
	private int mMaxHeight;

	public MaxHeightScrollView(Context context) {
		super(context);
	}

	private void setMaxHeight(AttributeSet attrs) {
		Context ctx = getContext();
		TypedArray a = ctx.obtainStyledAttributes(
				attrs, R.styleable.MaxHeightScrollView
		);
		// Falls back to 100 px when the attribute is absent; getDimensionPixelOffset truncates, so
		// 120.7px becomes 120.
		mMaxHeight = a.getDimensionPixelOffset(
				R.styleable.MaxHeightScrollView_maximumHeight,
				DEFAULT_MAX_HEIGHT
		);
		a.recycle();
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMaxHeight(attrs);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setMaxHeight(attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		setMaxHeight(attrs);
	}

	public void setMaxHeight(int newMaxHeight) {
		mMaxHeight = newMaxHeight;
		// The new cap only takes effect on the next measure pass, which requestLayout schedules.
		requestLayout();
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height spec is discarded: a 500px EXACTLY slot with a 300px cap still
		// measures to at most 300.
		int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
				mMaxHeight,
				MeasureSpec.AT_MOST
		);

		super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
	}
}
