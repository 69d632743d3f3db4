/*
 * Draws a circular placeholder avatar: a filled circle with one or two letters centered on it. The
 * user constructor uses the first letters of the first and last space-separated words of an
 * uppercased name. The single-string constructor, also used for groups, takes the first character
 * of the title and swaps the two gray colors. Every instance shares one static Paint, whose color
 * and text size are reset on each draw.
 */
package com.selsavan.taka.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.model.contracts.Group;
import com.selsavan.taka.model.contracts.User;

public final class GenericAvatarDrawable extends Drawable {
	private static final float TEXT_HEIGHT_RATIO = .35f;
	private static final float TEXT_HEIGHT_OFFSET = .25f;

	private static Paint sPaint;

	private String mText = "";
	private int mBackgroundColor;
	private int mTextColor;

	public GenericAvatarDrawable(User user, String defaultName) {
		mBackgroundColor = DomoApplication.get().getResources().getColor(R.color.gray_3, null);
		mTextColor = DomoApplication.get().getResources().getColor(R.color.gray_4, null);

		String name = defaultName;

		// The user's display name is read only when defaultName is null, so a given defaultName
		// always wins.
		if (name == null && user != null)
			name = user.displayName();

		if (name != null) {
			// Examples: "ana maria lopez" gives "AL" and "ana" gives "A". With " bo" the split
			// gives an empty first word, which is skipped, and "B" comes from the last word.
			String[] splits = name.toUpperCase().split(" ");

			if (splits.length > 0) {
				if (splits[0].length() > 0) {
					mText += splits[0].charAt(0);
				}
				if (splits.length > 1 && splits[splits.length - 1].length() > 0) {
					mText += splits[splits.length - 1].charAt(0);
				}
			}
		}
	}

	public GenericAvatarDrawable(Group group) {
		// A group is shown by the first character of its name, with the title colors.
		this(group.name());
	}

	public GenericAvatarDrawable(String title) {
		mBackgroundColor = DomoApplication.get().getResources().getColor(R.color.gray_4, null);
		mTextColor = DomoApplication.get().getResources().getColor(R.color.gray_3, null);

		if(!TextUtils.isEmpty(title)) {
			// Unlike the user constructor, this does not uppercase the character.
			mText = title.substring(0, 1);
		}
	}

	private Paint getPaint() {
		if(sPaint == null) {
			sPaint = new Paint();
			sPaint.setStyle(Paint.Style.FILL);
			sPaint.setAntiAlias(true);
			sPaint.setTextAlign(Paint.Align.CENTER);
		}
		return sPaint;
	}

	@Override
	public final void draw(Canvas canvas) {
		Rect bounds = getBounds();

		// Use the minimum of the bounds dimensions as the diameter for our circle.
		int diameter = Math.min(bounds.width(), bounds.height());

		Paint paint = getPaint();

		// Circle fill
		paint.setColor(mBackgroundColor);
		// The radius is an integer half of the smaller side, so the circle stays inside non-square
		// bounds.
		canvas.drawCircle(bounds.centerX(), bounds.centerY(), (diameter / 2), paint);

		// Initials text
		if(!TextUtils.isEmpty(mText)) {
			float textSize = bounds.height() * TEXT_HEIGHT_RATIO;
			paint.setColor(mTextColor);
			paint.setTextSize(textSize);
			float textX = bounds.centerX();

			// The text size follows the bounds height, not the diameter. Example: a height of 100
			// gives size 35 and a baseline of (35 − 8.75 + 100) / 2 = 63.125 below the top.
			float textY = bounds.top + (textSize - (textSize * TEXT_HEIGHT_OFFSET) + bounds.height()) / 2;
			canvas.drawText(mText, textX, textY, paint);
		}
	}

	@Override
	public final void setAlpha(int i) {

	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {

	}

	@Override
	public final int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
