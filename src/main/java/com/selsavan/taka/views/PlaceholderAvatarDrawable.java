/*
 * Draws a filled, anti-aliased circle centred in its bounds, in the gray_3 colour by default or
 * gray_4 when constructed with false. The colour is read once from the application resources at
 * construction. A single static Paint is shared by every instance and recoloured before each draw.
 */
package com.selsavan.taka.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;

public final class PlaceholderAvatarDrawable extends Drawable {
    private int mBackgroundColor;

    public PlaceholderAvatarDrawable() {
        this(true);
    }

    /**
     * true selects gray_3 and false selects gray_4; the no-argument constructor passes true.
     */
    public PlaceholderAvatarDrawable(boolean primary) {
        if (primary) {
            mBackgroundColor = DomoApplication.get().getResources().getColor(R.color.gray_3, null);
        } else {
            mBackgroundColor = DomoApplication.get().getResources().getColor(R.color.gray_4, null);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // The circle fits the shorter side and is centred in the bounds. For 100x60
        // bounds at the origin the centre is (50,30) and the radius is 30.
        final int diameter = Math.min(bounds.width(), bounds.height());
        Paint backgroundPaint = getBackgroundPaint();
        // The shared Paint keeps whatever colour was last set on it, so each draw must set its own
        // colour before drawing.
        backgroundPaint.setColor(mBackgroundColor);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), diameter / 2, backgroundPaint);
    }

    @Override
    public final void setAlpha(int i) {}
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {}
    @Override
    public final int getOpacity() {
        return 0;
    }

    private static Paint sBackgroundPaint;
    private Paint getBackgroundPaint() {
        if (sBackgroundPaint == null) {
            sBackgroundPaint = new Paint();
            sBackgroundPaint.setStyle(Paint.Style.FILL);
            sBackgroundPaint.setAntiAlias(true);
        }

        return sBackgroundPaint;
    }
}
