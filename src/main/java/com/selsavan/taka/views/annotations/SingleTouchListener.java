/*
 * Turns one-finger touches on a view into a two-pointer gesture for the inherited multi-touch
 * handling. Down and move events are rebuilt with the real finger plus a fake second pointer at
 * the view centre, then passed to the superclass against the stored item view. Up and cancel pass
 * through unchanged, and a cancel after an up is dropped.
 */
package com.selsavan.taka.views.annotations;

import android.view.MotionEvent;
import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class SingleTouchListener extends MultiTouchListener {
    private final View mItemView;
    /**
     * Set once an up is forwarded and cleared on the next down; while set, cancel events are
     * swallowed.
     */
    private boolean mCanceled;
    /**
     * Built on each down from the real pointer's properties and reused by cloneEvent for every
     * later event of the gesture.
     */
    private MotionEvent.PointerProperties mFakePointerProperties;

    public SingleTouchListener(final View itemView, final MovementTrackerCallback movementTrackerCallback) {
        super(null, null, movementTrackerCallback);
        this.mItemView = itemView;
        // Turns off translation in the inherited handler, which then acts only on the rewritten
        // two-pointer input.
        isTranslateEnabled = false;
    }

    @Nullable
    private MotionEvent cloneEvent(final View v, final MotionEvent event, final int action) {
        // The real first pointer plus one fake pointer fixed at the view centre
        final MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        props[0] = new MotionEvent.PointerProperties();
        event.getPointerProperties(0, props[0]);

        final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[props.length];
        coords[0] = new MotionEvent.PointerCoords();
        event.getPointerCoords(0, coords[0]);
        // Move the real pointer into the parent's coordinate space
        coords[0].x += v.getLeft();
        coords[0].y += v.getTop();

        coords[1] = new MotionEvent.PointerCoords(coords[0]);
        // The fake pointer sits at the middle of the measured size, e.g. a 200x100 view puts it at
        // (100, 50); integer division drops the half pixel for odd sizes.
        coords[1].x = v.getMeasuredWidth() / 2;
        coords[1].y = v.getMeasuredHeight() / 2;

        props[1] = mFakePointerProperties;

        return MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                action, coords.length, props, coords, event.getMetaState(), event.getButtonState(), event.getXPrecision(),
                event.getYPrecision(), event.getDeviceId(), event.getEdgeFlags(), event.getSource(), event.getFlags());
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        final int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mCanceled = false;

                final MotionEvent.PointerCoords singlePointerCoords = new MotionEvent.PointerCoords();
                event.getPointerCoords(0, singlePointerCoords);

                // Obtain the fake pointer properties
                final MotionEvent.PointerProperties pointerProperties = new MotionEvent.PointerProperties();
                event.getPointerProperties(0, pointerProperties);
                mFakePointerProperties = new MotionEvent.PointerProperties(pointerProperties);
                // The fake pointer gets this fixed id, and its other properties, such as tool
                // type, are copied from the real finger.
                mFakePointerProperties.id = 1337;

                // Transform to MotionEvent.ACTION_POINTER_DOWN
                final MotionEvent downAction2 = cloneEvent(v, event, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                if (downAction2 != null) {
                    // The plain down goes first and the pointer-down second, so the handler sees
                    // the real finger at index 0 and then the fake one at index 1, as encoded in
                    // the action above.
                    final MotionEvent downAction = cloneEvent(v, event, MotionEvent.ACTION_DOWN);
                    super.onTouch(mItemView, downAction);
                    // Synthetic events come from the MotionEvent pool, so each is recycled right
                    // after the superclass has seen it.
                    downAction.recycle();
                    super.onTouch(mItemView, downAction2);
                    downAction2.recycle();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final MotionEvent moveAction = cloneEvent(v, event, MotionEvent.ACTION_MOVE);
                if (moveAction != null) {
                    super.onTouch(mItemView, moveAction);
                    moveAction.recycle();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!mCanceled) {
                    // Only forward a cancel when no up event was forwarded before it
                    super.onTouch(mItemView, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                super.onTouch(mItemView, event);
                mCanceled = true;
                break;
        }

        // Every event is consumed, including actions such as pointer up that match no case.
        return true;
    }
}
