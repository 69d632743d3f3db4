/*
 * Draws a file placeholder: a tinted file icon squared and centered in the bounds, with a short
 * type label on top. The constructor picks the label from a MIME type in this order: a built-in
 * mapping, then the platform MimeTypeMap extension, then FilePicker.getExtension, and otherwise
 * keeps the raw input. One static bold Paint is shared by all instances.
 */
package com.selsavan.taka.views;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.res.ResourcesCompat;

import com.selsavan.domoutils.FilePicker;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;

public final class GenericFileDrawable extends Drawable {
	private static final float TEXT_HEIGHT_RATIO = .15f;
	private static final float TEXT_HEIGHT_OFFSET = .15f;
	private static Paint sTextPaint;

	private String mText = "";
	private int mTextColor;

	private final Drawable mBackground;

	public GenericFileDrawable(String fileType) {
		mTextColor = DomoApplication.get().getResources().getColor(R.color.white, null);

		Resources res = DomoApplication.get().getResources();
		Drawable background = ResourcesCompat.getDrawable(res, R.drawable.ic_phosphor_file, null);
		// getDrawable can return null, so the tint is applied only when an icon was loaded.
		if(background != null)
			background.setTintList(DomoApplication.get().getColorStateList(R.color.icon));
		mBackground = background;

		if(!TextUtils.isEmpty(fileType)) {
			// The raw type string stays as the label when none of the lookups below produce text.
			mText = fileType;
			String known = getKnownFormat(fileType);
			// Example: "image/png" gives "png" from the platform map, so the label is ".png". The
			// third branch uses its result without adding a dot.
			String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType);

			if(!TextUtils.isEmpty(known)) {
				mText = "." + known;
			} else if(!TextUtils.isEmpty(extension)) {
				mText = "." + extension;
			} else {
				String fileExtension = FilePicker.getExtension(fileType);
				if(!TextUtils.isEmpty(fileExtension)) {
					mText = fileExtension;
				}
			}
		}
	}

	private String getKnownFormat(String mime) {
		String text = null;
		// Only "audio/mp3" is mapped here; every other type returns null.
		if("audio/mp3".equals(mime)) {
			text = "mp3";
		}
		return text;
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
	public final void draw(Canvas canvas) {
		Rect bounds = getBounds();

		// Use the minimum of the bounds dimensions as the diameter for our file icon so it doesn't overextend vertically or horizontally
		int diameter = Math.min(bounds.width(), bounds.height());
		int x = 0, y = 0;
		if(bounds.width() > bounds.height()) {
			// Example: 200×100 bounds give x = 50 and a diameter of 100, so the icon covers (50,
			// 0) to (150, 100). Offsets are measured from the canvas origin.
			x = (bounds.width() - bounds.height()) / 2;
		} else {
			y = (bounds.height() - bounds.width()) / 2;
		}

		mBackground.setBounds(x, y, x + diameter, y + diameter);
		mBackground.draw(canvas);

		// Text
		if(!TextUtils.isEmpty(mText)) {
			float textSize = bounds.height() * TEXT_HEIGHT_RATIO;
			Paint textPaint = getTextPaint();
			textPaint.setColor(mTextColor);
			textPaint.setTextSize(textSize);
			textPaint.setTextAlign(Paint.Align.CENTER);
			float textX = bounds.width() / 2;
			// Example: a height of 100 gives size 15 and a baseline of (15 − 2.25 + 100) / 2 =
			// 56.375.
			float textY = (textSize - (textSize * TEXT_HEIGHT_OFFSET) + bounds.height()) / 2;
			canvas.drawText(mText, textX, textY, textPaint);
		}
	}

	@Override
	public final void setAlpha(int i) {}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {}

	@Override
	public final int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
