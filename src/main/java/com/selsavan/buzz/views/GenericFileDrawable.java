/*
 * Draws a file icon with a short label derived from a MIME type, centering the icon as the largest
 * square that fits the bounds and writing the label across its middle. The constructor settles the
 * label once. draw() reads the stored label, color and background on every pass, and all instances
 * share one Paint.
 */
package com.selsavan.buzz.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.selsavan.buzz.R;
import com.selsavan.domoutils.FilePicker;

import unnamed.TextMathUtils;

public final class GenericFileDrawable extends Drawable {
	/**
	 * Created lazily by getTextPaint and shared by all instances; draw() resets color, size and
	 * alignment on each call before using it.
	 */
	private static Paint sTextPaint;
	/**
	 * Text size as a fraction of bounds height: a 200px-tall bounds gives a 30px label.
	 */
	private static final float TEXT_HEIGHT_RATIO = 0.15f;
	private static final float TEXT_HEIGHT_OFFSET = 0.15f;
	private final Drawable mBackground;
	/**
	 * Stays empty, so no label is drawn, when the constructor receives a null or empty MIME
	 * string.
	 */
	private String mText = "";
	private int mTextColor;

	public GenericFileDrawable(Context ctx, String mimeText) {
		mTextColor = ctx.getColor(R.color.content);
		mBackground = ctx.getDrawable(R.drawable.ic_file);

		if(!TextUtils.isEmpty(mimeText)) {
			mText = mimeText;
			String knownExtension = getKnownFormat(mimeText);
			String newExtension = MimeTypeMap.getSingleton()
											 .getExtensionFromMimeType(mimeText);

			// The hard-coded table wins over MimeTypeMap. If neither knows the type, a non-empty
			// FilePicker.getExtension result is used as is. Otherwise the full MIME string stays
			// as the label.
			if(!TextUtils.isEmpty(knownExtension)) {
				mText = TextMathUtils.concatTwo(".", knownExtension);
			} else if(!TextUtils.isEmpty(newExtension)) {
				mText = TextMathUtils.concatTwo(".", newExtension);
			} else {
				String simpleExtension = FilePicker.getExtension(mimeText);
				if(!TextUtils.isEmpty(simpleExtension)) {
					mText = simpleExtension;
				}
			}
		}
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter filter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	private String getKnownFormat(String mimeType) {
		if("audio/mp3".equals(mimeType)) {
			return "mp3";
		}
		return null;
	}

	private Paint getTextPaint() {
		if(sTextPaint == null) {
			sTextPaint = new Paint();
			sTextPaint.setStyle(Paint.Style.FILL);
			sTextPaint.setTextAlign(Paint.Align.CENTER);
			sTextPaint.setAntiAlias(true);
			sTextPaint.setFakeBoldText(true);
		}
		return sTextPaint;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		// Example: bounds of 300x200 give squareDim 200 and a left offset of (300 - 200) / 2 = 50.
		int squareDim = Math.min(bounds.width(), bounds.height());

		int centeredLeftStart = 0;
		int centeredTopStart = 0;

		// Center a square background within the bounds
		if(bounds.width() > bounds.height()) {
			centeredLeftStart = (bounds.width() - bounds.height()) / 2;
		} else {
			centeredTopStart = (bounds.height() - bounds.width()) / 2;
		}

		mBackground.setBounds(
				centeredLeftStart,
				centeredTopStart,
				centeredLeftStart + squareDim,
				centeredTopStart + squareDim
		);
		mBackground.draw(canvas);

		if(!TextUtils.isEmpty(mText)) {
			// With a height of 200, textSize is 30 and the baseline is (30 - 4.5 + 200) / 2 =
			// 112.75, slightly below centre so the glyphs sit roughly mid-icon.
			float textSize = bounds.height() * TEXT_HEIGHT_RATIO;
			Paint textPaint = getTextPaint();
			textPaint.setColor(mTextColor);
			textPaint.setTextSize(textSize);
			textPaint.setTextAlign(Paint.Align.CENTER);
			// Baseline placed near the vertical middle
			float textY = (
								  textSize -
										  (TEXT_HEIGHT_OFFSET * textSize) +
										  bounds.height()
						  ) / 2f;
			canvas.drawText(mText, bounds.width() / 2, textY, textPaint);
		}
	}
}
