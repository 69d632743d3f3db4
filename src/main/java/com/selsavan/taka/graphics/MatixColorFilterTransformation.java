/*
 * A Picasso Transformation that recolours an image. It draws the source onto a new ARGB_8888
 * bitmap with mColor filling behind it, then masks that bitmap with a ColorFilterTransformation
 * copy of the source.
 */
package com.selsavan.taka.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;

import com.squareup.picasso.Transformation;

import jp.wasabeef.picasso.transformations.ColorFilterTransformation;

import unnamed.TextMathUtils;

public final class MatixColorFilterTransformation implements Transformation {
    public MatixColorFilterTransformation(int color) {
        mColor = color;
    }

    @Override
    public String key() {
        // Built from mColor so that each colour yields its own cache key for Picasso.
        return TextMathUtils.appendIntToString(new StringBuilder("MatixColorFilterTransformation(color="), mColor, ")"); // NON-NLS
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // DST_OVER puts the filter colour behind each pixel, so transparent source areas become
        // mColor while opaque pixels keep their colour.
        paint.setColorFilter(new PorterDuffColorFilter(mColor, PorterDuff.Mode.DST_OVER));
        canvas.drawBitmap(source, 0f, 0f, paint);

        ColorFilterTransformation cft = new ColorFilterTransformation(mColor);
        Bitmap tinted = cft.transform(source);
        // The source is only released once the tinted copy has been made from it.
        source.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        // DST_IN keeps what result already holds only where the tinted copy has alpha, which trims
        // the fill back to that shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(tinted, 0f, 0f, paint);
        // Both inputs are now recycled, so only result may be used afterwards.
        tinted.recycle();

        return result;
    }

    private int mColor;
}
