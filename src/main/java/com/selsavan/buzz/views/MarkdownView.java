/*
 * Shows text in a monospace TextView inside a horizontal scroller, so long lines scroll sideways
 * instead of wrapping. Every constructor runs setup, which applies theme colors, hides the scroll
 * bar and adds the single child. setText only forwards to that child.
 */
package com.selsavan.buzz.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.selsavan.buzz.R;

public final class MarkdownView extends HorizontalScrollView {
	public static final String TAG = "markdownView";

	private TextView mTextView;

	public MarkdownView(Context context) {
		super(context);
		setup(context);
	}
	public MarkdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}
	public MarkdownView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setup(context);
	}

	private void setup(Context ctx) {
		setBackgroundColor(ctx.getColor(R.color.background));
		setHorizontalScrollBarEnabled(false);

		mTextView = new TextView(ctx);
		mTextView.setSingleLine(false);
		// Together with setSingleLine(false), this keeps line breaks but stops wrapping, so the
		// TextView can grow wider than the scroller.
		mTextView.setHorizontallyScrolling(true);
		mTextView.setTypeface(Typeface.MONOSPACE);
		mTextView.setTextColor(ctx.getColor(R.color.text));
		addView(mTextView);
	}

	public void setText(CharSequence text) {
		mTextView.setText(text);
	}
}
