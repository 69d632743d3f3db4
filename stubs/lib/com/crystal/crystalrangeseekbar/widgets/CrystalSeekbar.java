/*
 * Stand-in for crystalrangeseekbar (com.crystal.crystalrangeseekbar), which no registry serves: the
 * one-thumb seek bar, written from the app's callers (the analyzer's value slider).
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

public class CrystalSeekbar extends ThumbBar {
    private float value;
    private OnSeekbarChangeListener changeListener;
    private OnSeekbarFinalValueListener finalValueListener;

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getMinValue() {
        return minValue;
    }

    /**
     * This setter returns nothing here, while the library's returns the bar for chaining.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    /** Where the thumb stands until it is moved. */
    public void setMinStartValue(float value) {
        this.value = value;
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        this.changeListener = listener;
    }

    public void setOnSeekbarFinalValueListener(OnSeekbarFinalValueListener listener) {
        this.finalValueListener = listener;
    }

    @Override
    float[] thumbValues() {
        return new float[] {clampAndSnap(value)};
    }

    @Override
    void moveThumb(int thumb, float value) {
        this.value = value;
    }

    @Override
    void notifyChanged() {
        if (changeListener != null) {
            changeListener.valueChanged(typed(clampAndSnap(value)));
        }
    }

    @Override
    void notifyFinal() {
        if (finalValueListener != null) {
            finalValueListener.finalValue(typed(clampAndSnap(value)));
        }
    }
}
