/*
 * A finger-drawing view that keeps committed strokes in an offscreen bitmap sized to the view and
 * shows the stroke in progress on top. Touch-down starts a path, moves extend it with smoothed
 * curves, and touch-up paints it into the bitmap, sets the drawn flag and notifies the listener.
 * The bitmap exists only after a positive size change, so committing and erasing do nothing before
 * then. trimWhiteSpace crops that bitmap to its non-transparent area.
 */
package com.selsavan.taka.views.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.WorkerThread;

import com.selsavan.taka.R;

import timber.log.Timber;

public class DrawingView extends View {

    /**
     * This is the minimum movement in pixels on either axis before a move adds a segment. Smaller
     * jitters are skipped and the anchor point stays where it was.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private Paint mPaint;
    private float mX, mY;
    private Path mPath;
    private Paint mBitmapPaint;
    private int mPaintColor;
    Context context;
    private Paint circlePaint;
    private Path circlePath;
    private Bitmap mBitmap;
    /**
     * This canvas draws into mBitmap. It stays null until the first positive size, and commit and
     * erase both check it.
     */
    private Canvas mCanvas;
    private boolean mHasBeenDrawnOn;
    private OnDrawingCompleteListener mDrawingCompleteListener;
    public int width;
    public int height;

    public DrawingView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        init(c);
    }

    public DrawingView(Context c, AttributeSet attrs) {
        super(c, attrs);
        init(c);
    }

    public DrawingView(Context c) {
        super(c);
        init(c);
    }

    private void init(Context c) {
        context = c;
        mPath        = new Path();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        circlePaint  = new Paint();
        circlePath   = new Path();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.BLUE);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeJoin(Paint.Join.MITER);
        circlePaint.setStrokeWidth(4f);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        int color = c.getResources().getColor(R.color.domo_blue, null);
        mPaintColor = color;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(18);
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // With a tolerance of 4, a move from (10,10) to (12,13) is ignored, since neither delta
        // reaches 4.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The curve ends at the midpoint between the anchor and the new point, with the anchor
            // as control point. For example, anchor (10,10) and touch (20,14) add a curve to
            // (15,12), then (20,14) becomes the anchor.
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
            circlePath.reset();
            circlePath.addCircle(mX, mY, 30f, Path.Direction.CW);
        }
    }

    private void touch_start(float x, float y) {
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    private void touch_up() {
        // Without a canvas the stroke is not committed: the drawn flag stays false and no listener
        // fires.
        if (mCanvas == null) {
            return;
        }
        // This closes the gap from the last curve midpoint to the final accepted point.
        mPath.lineTo(mX, mY);
        circlePath.reset();
        // The path is reset after drawing it into the bitmap, so onDraw does not paint the stroke
        // a second time.
        mCanvas.drawPath(mPath, mPaint);
        mPath.reset();
        mHasBeenDrawnOn = true;
        if (mDrawingCompleteListener != null) {
            mDrawingCompleteListener.onDrawingComplete();
        }
    }

    public final void erase() {
        if (mCanvas != null) {
            // CLEAR mode zeroes every pixel, alpha included. mHasBeenDrawnOn is not reset.
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }

    public int getPaintColor() {
        return mPaintColor;
    }

    public final boolean hasBeenDrawnOn() {
        return mHasBeenDrawnOn;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the bitmap exists. Layers are painted in order: committed
        // strokes, the current path, then the position circle.
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
            canvas.drawPath(mPath, mPaint);
            canvas.drawPath(circlePath, circlePaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each positive resize replaces the bitmap with a new, empty one, so earlier strokes are
        // not carried over. A zero size keeps the old bitmap.
        if (w > 0 && h > 0) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false so the touch is not consumed. An enabled view consumes
        // every event, including actions not handled below.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                invalidate();
                break;
        }
        return true;
    }

    public final void recycleBitmap() {
        mBitmap.recycle();
    }

    public final void registerDrawingCompleteListener(OnDrawingCompleteListener listener) {
        mDrawingCompleteListener = listener;
    }

    public void setPaintColor(int paintColor) {
        mPaintColor = paintColor;
        mPaint.setColor(paintColor);
    }

    /**
     * Finds the bounding box of pixels with nonzero alpha by scanning every pixel, then copies
     * that box into a new bitmap. For example, visible pixels only at (3,5) and (7,9) give offsets
     * 3,5 and a 5 by 5 size. Returns null when every pixel is fully transparent or when memory
     * runs out.
     */
    @WorkerThread
    public final TrimmedBitmap trimBitmap(Bitmap bitmap) {
        int height = bitmap.getHeight();
        int width  = bitmap.getWidth();

        // Minima start past the far edge and maxima at -1, so any visible pixel pulls them inward.
        // If none is found, largeX stays below smallX.
        int smallX = width;
        int smallY = height;
        int largeX = -1;
        int largeY = -1;
        try {
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // Shifting right by 24 and masking with 0xFF extracts the alpha byte of the
                    // ARGB pixel.
                    if ((bitmap.getPixel(j, i) >> 24 & 0xFF) > 0) {
                        if (j < smallX) smallX = j;
                        if (j > largeX) largeX = j;
                        if (i < smallY) smallY = i;
                        if (i > largeY) largeY = i;
                    }
                }
            }

            if (largeX < smallX || largeY < smallY) {
                return null;
            }

            // Plus one, because both bounds are inclusive pixel indexes.
            width  = largeX - smallX + 1;
            height = largeY - smallY + 1;

            bitmap = Bitmap.createBitmap(bitmap, smallX, smallY, width, height);
            return new TrimmedBitmap(bitmap, smallX, smallY, width, height);

        } catch (OutOfMemoryError e) {
            // Running out of memory is logged and becomes a null result rather than being
            // propagated.
            System.gc();
            Timber.wtf(e, "failed to trim the bitmap!");
        }
        return null;
    }

    @WorkerThread
    public final TrimmedBitmap trimWhiteSpace() {
        return trimBitmap(mBitmap);
    }

    public interface OnDrawingCompleteListener {
        void onDrawingComplete();
    }

    /**
     * Holds the cropped image with its left and top offsets, so a caller can place it back at the
     * same spot in the view's coordinates.
     */
    public final class TrimmedBitmap {
        private final Bitmap mBitmap;
        private final int mHeight;
        private final int mLeftOffset;
        private final int mTopOffset;
        private final int mWidth;

        public TrimmedBitmap(Bitmap bitmap, int leftOffset, int topOffset, int width, int height) {
            mBitmap     = bitmap;
            mLeftOffset = leftOffset;
            mTopOffset  = topOffset;
            mWidth      = width;
            mHeight     = height;
        }

        public final Bitmap getBitmap() {
            return mBitmap;
        }

        public final int getHeight() {
            return mHeight;
        }

        public final int getLeftOffset() {
            return mLeftOffset;
        }

        public final int getTopOffset() {
            return mTopOffset;
        }

        public final int getWidth() {
            return mWidth;
        }
    }
}
