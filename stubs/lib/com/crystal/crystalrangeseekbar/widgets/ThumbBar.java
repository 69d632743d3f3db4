/*
 * Stand-in for crystalrangeseekbar (com.crystal.crystalrangeseekbar), which no registry serves: the
 * part its two seek bars share, written from the app's callers. A horizontal bar between a minimum
 * and a maximum value; thumbs are dragged along it and snap to the step; the part of the bar the
 * thumbs select is drawn in the highlight colour.
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

abstract class ThumbBar extends View {
    float minValue = 0f;
    float maxValue = 100f;
    float steps = 0f;
    int dataType = 3;
    int barColor = Color.LTGRAY;
    int barHighlightColor = Color.DKGRAY;
    int thumbColor = Color.DKGRAY;
    int thumbHighlightColor = Color.BLACK;
    /** The thumb being dragged: 0 the lower, 1 the upper, -1 none. */
    int pressedThumb = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ThumbBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The thumbs' values, lowest first. */
    abstract float[] thumbValues();

    abstract void moveThumb(int thumb, float value);

    abstract void notifyChanged();

    abstract void notifyFinal();

    /**
     * These setters return nothing; in the library they return the bar, so that calls can be
     * chained before apply().
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setSteps(float steps) {
        this.steps = steps;
    }

    public void setBarColor(int color) {
        this.barColor = color;
    }

    public void setBarHighlightColor(int color) {
        this.barHighlightColor = color;
    }

    public void setThumbColor(int color) {
        this.thumbColor = color;
    }

    public void setThumbHighlightColor(int color) {
        this.thumbHighlightColor = color;
    }

    /** Redraws with the values set and reports them. */
    public void apply() {
        invalidate();
        notifyChanged();
        notifyFinal();
    }

    /** A value as the data type set asks for: 3 a Float, otherwise a Double. */
    Number typed(float value) {
        // The library gives each of its data types its own Number class, such as an Integer or a
        // Long, but this stub gives a Double for every type except 3.
        return dataType == 3 ? (Number) value : (Number) (double) value;
    }

    float clampAndSnap(float value) {
        float v = Math.max(minValue, Math.min(maxValue, value));
        if (steps > 0) {
            v = minValue + Math.round((v - minValue) / steps) * steps;
            v = Math.min(maxValue, v);
        }
        return v;
    }

    private float radius() {
        return getHeight() / 2f;
    }

    private float xOf(float value) {
        float range = maxValue - minValue;
        float fraction = range == 0 ? 0 : (value - minValue) / range;
        return radius() + fraction * (getWidth() - 2 * radius());
    }

    private float valueAt(float x) {
        float width = getWidth() - 2 * radius();
        float fraction = width <= 0 ? 0 : (x - radius()) / width;
        return minValue + fraction * (maxValue - minValue);
    }

    public void touchDown(float x, float y) {
        float[] values = thumbValues();
        int nearest = 0;
        for (int i = 1; i < values.length; i++) {
            if (Math.abs(xOf(values[i]) - x) < Math.abs(xOf(values[nearest]) - x)) {
                nearest = i;
            }
        }
        pressedThumb = nearest;
        moveThumb(nearest, clampAndSnap(valueAt(x)));
        notifyChanged();
        invalidate();
    }

    public void touchMove(float x, float y) {
        if (pressedThumb >= 0) {
            moveThumb(pressedThumb, clampAndSnap(valueAt(x)));
            notifyChanged();
            invalidate();
        }
    }

    public void touchUp(float x, float y) {
        if (pressedThumb >= 0) {
            moveThumb(pressedThumb, clampAndSnap(valueAt(x)));
            pressedThumb = -1;
            notifyFinal();
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                touchDown(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                touchMove(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchUp(event.getX(), event.getY());
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float r = radius();
        float[] values = thumbValues();
        paint.setStrokeWidth(r / 2);
        paint.setColor(barColor);
        canvas.drawLine(r, cy, getWidth() - r, cy, paint);
        paint.setColor(barHighlightColor);
        float from = values.length > 1 ? xOf(values[0]) : r;
        canvas.drawLine(from, cy, xOf(values[values.length - 1]), cy, paint);
        for (int i = 0; i < values.length; i++) {
            paint.setColor(i == pressedThumb ? thumbHighlightColor : thumbColor);
            canvas.drawCircle(xOf(values[i]), cy, r, paint);
        }
    }
}
