/*
 * Styles a text range as monospace, with foreground and background theme colors read once at
 * construction and applied on every draw-state update. writeToParcel appends both colors after the
 * parent's data.
 */
package com.selsavan.buzz.views;

import android.content.Context;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.selsavan.buzz.R;

public final class MarkdownSpan extends TypefaceSpan {
	private int mBackgroundColor, mTextColor;

	public MarkdownSpan(Context cntxt) {
		super("monospace");
		mTextColor = cntxt.getColor(R.color.important);
		mBackgroundColor = cntxt.getColor(R.color.background);
	}

	@Override public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.bgColor = mBackgroundColor;
		ds.setColor(mTextColor);
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(mBackgroundColor);
		dest.writeInt(mTextColor);
	}
}
