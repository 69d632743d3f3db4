/*
 * Stand-in for crystalrangeseekbar (com.crystal.crystalrangeseekbar), which no registry serves: the
 * two-thumb seek bar, written from the app's callers (the analyzer's "between" slider). The thumbs
 * cannot pass each other.
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends ThumbBar {
    private float lower;
    private float upper = Float.MAX_VALUE;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The start-value setters here return nothing; the library's return the bar, so that calls can
     * be chained ahead of apply().
     */
    public void setMinStartValue(float value) {
        this.lower = value;
    }

    public void setMaxStartValue(float value) {
        this.upper = value;
        this.maxValue = Math.max(maxValue, value);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        this.finalValueListener = listener;
    }

    @Override
    float[] thumbValues() {
        return new float[] {clampAndSnap(lower), clampAndSnap(upper)};
    }

    @Override
    void moveThumb(int thumb, float value) {
        if (thumb == 0) {
            lower = Math.min(value, clampAndSnap(upper));
        } else {
            upper = Math.max(value, clampAndSnap(lower));
        }
    }

    @Override
    void notifyChanged() {
        if (changeListener != null) {
            float[] v = thumbValues();
            changeListener.valueChanged(typed(v[0]), typed(v[1]));
        }
    }

    @Override
    void notifyFinal() {
        if (finalValueListener != null) {
            float[] v = thumbValues();
            finalValueListener.finalValue(typed(v[0]), typed(v[1]));
        }
    }
}
