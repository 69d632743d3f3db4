/*
 * Adds two hooks to the crystal single-value seekbar: a drag listener notified after touch-down
 * and touch-up are handled, and a Runnable fired when the view turns visible. The hooks live in
 * fields set through their setters and are skipped while null.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.selsavan.taka.model.SeekbarDragListener;

public class Seekbar extends CrystalSeekbar {
    public Seekbar(Context context) {
        super(context);
    }

    public Seekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Seekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    SeekbarDragListener mSeekbarDragListener;
    public SeekbarDragListener getSeekbarDragListener() {
        return mSeekbarDragListener;
    }

    Runnable mVisibilityChangedCallback = null;
    /**
     * Fires on every VISIBLE report, including repeats, before passing the change to the
     * superclass.
     */
    @Override public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (visibility == VISIBLE && mVisibilityChangedCallback != null) {
            mVisibilityChangedCallback.run();
        }

        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Setting a callback runs it immediately if this view's own visibility is already VISIBLE;
     * passing null clears it.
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
        // onDragStart is called only after the superclass has processed the touch.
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
