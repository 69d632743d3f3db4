/*
 * Extends the crystal range seekbar with two hooks: a drag listener told when a touch starts and
 * ends, and a Runnable run whenever the view becomes visible. Both are held in fields set by their
 * setters, and either hook is skipped while its field is null.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.selsavan.taka.model.SeekbarDragListener;

public class RangeSeekbar extends CrystalRangeSeekbar {
    public RangeSeekbar(Context context) {
        super(context);
    }

    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    SeekbarDragListener mSeekbarDragListener;
    public SeekbarDragListener getSeekbarDragListener() {
        return mSeekbarDragListener;
    }

    Runnable mVisibilityChangedCallback = null;
    /**
     * The callback runs before the superclass handles the change, each time this view or an
     * ancestor reports VISIBLE, including repeated reports.
     */
    @Override public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (visibility == VISIBLE && mVisibilityChangedCallback != null) {
            mVisibilityChangedCallback.run();
        }

        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Runs the callback at once if this view's own visibility is already VISIBLE, so a caller that
     * attaches it late still gets one call; later calls come from onVisibilityChanged.
     */
    public void setOnVisibleCallback(Runnable visibilityChangedCallback) {
        mVisibilityChangedCallback = visibilityChangedCallback;

        if (this.getVisibility() == VISIBLE && mVisibilityChangedCallback != null) {
            mVisibilityChangedCallback.run();
        }
    }

    public void setSeekbarDragListener(SeekbarDragListener listener) {
        mSeekbarDragListener = listener;
    }

    @Override
    public final void touchDown(float x, float y) {
        super.touchDown(x, y);

        if (mSeekbarDragListener != null) {
            mSeekbarDragListener.onDragStart();
        }
    }

    @Override
    public final void touchUp(float x, float y) {
        super.touchUp(x, y);

        if (mSeekbarDragListener != null) {
            mSeekbarDragListener.onDragEnd();
        }
    }
}
