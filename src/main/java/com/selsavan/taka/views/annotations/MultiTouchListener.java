/*
 * Turns raw touch events on a view into moves, scales and turns of that view. onTouch first hands
 * each event to the optional GestureDetector, then keeps per-gesture state: the last screen
 * position of the dragging finger, and the last vector between the first two pointers for pinches.
 * ACTION_DOWN resets that state and opens a tracked gesture, ACTION_POINTER_UP hands the drag over
 * to the finger left behind, and ACTION_UP or ACTION_CANCEL closes the gesture. Every event is
 * consumed.
 */
package com.selsavan.taka.views.annotations;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Moves an annotation with one finger, and scales and turns it with two. Every event also goes to
 * the gesture listener, when one is given; the tracker hears when a gesture starts, each move (in
 * pixels) and when it ends.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /** What a gesture did; each callback is optional. */
    public interface MovementTrackerCallback {
        default void onStart() {}

        default void onFinish() {}

        /**
         * onTouch ignores the value returned here.
         */
        default boolean onDown(float x, float y) {
            return true;
        }

        default void onUpOrCancel(float x, float y) {}

        default void onMove(float x, float y, float xMoved, float yMoved) {}
    }

    /** Off, one-finger drags do not move the view (scaling and turning still apply). */
    protected boolean isTranslateEnabled = true;

    @Nullable private final GestureDetector gestureDetector;
    @Nullable private final MovementTrackerCallback movementTrackerCallback;
    /**
     * Screen (raw) coordinates, because the view moves under the finger and its own coordinates
     * would shift with it.
     */
    private float previousX;
    private float previousY;
    /**
     * Null means there is no pinch baseline. A two-pointer move with no baseline falls through to
     * the drag branch.
     */
    private Vector2D previousSpan;

    public MultiTouchListener(@Nullable Context context, @Nullable GestureDetector.OnGestureListener gestureListener,
                              @Nullable MovementTrackerCallback movementTrackerCallback) {
        // A GestureDetector needs a Context, so if either argument is null the gesture listener is
        // dropped.
        this.gestureDetector = context != null && gestureListener != null ? new GestureDetector(context, gestureListener) : null;
        this.movementTrackerCallback = movementTrackerCallback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                previousX = event.getRawX();
                previousY = event.getRawY();
                // Clears any pinch baseline left over from an earlier gesture.
                previousSpan = null;
                if (movementTrackerCallback != null) {
                    movementTrackerCallback.onStart();
                    // The tracker gets view-local coordinates, while the drag itself works in
                    // screen coordinates.
                    movementTrackerCallback.onDown(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                previousSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 && previousSpan != null) {
                    Vector2D span = span(event);
                    float previousLength = previousSpan.length();
                    // Fingers at the same point give a zero length, so scaling is skipped, but the
                    // turn still applies. Example: a span growing from 100 to 150 px multiplies a
                    // scale of 2 by 1.5, giving 3.
                    if (previousLength > 0) {
                        float scale = span.length() / previousLength;
                        view.setScaleX(view.getScaleX() * scale);
                        view.setScaleY(view.getScaleY() * scale);
                    }
                    view.setRotation(view.getRotation() + Vector2D.getAngle(new Vector2D(previousSpan.x, previousSpan.y), new Vector2D(span.x, span.y)));
                    // The new span becomes the baseline, so each move applies only its own change
                    // on top of the earlier ones.
                    previousSpan = span;
                } else if (isTranslateEnabled) {
                    // Example: a raw x going from 200 to 212 moves the view 12 px right.
                    float xMoved = event.getRawX() - previousX;
                    float yMoved = event.getRawY() - previousY;
                    view.setX(view.getX() + xMoved);
                    view.setY(view.getY() + yMoved);
                    previousX = event.getRawX();
                    previousY = event.getRawY();
                    if (movementTrackerCallback != null) {
                        movementTrackerCallback.onMove(event.getX(), event.getY(), xMoved, yMoved);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left behind continues the drag from where it is.
                previousSpan = null;
                // Only pointers 0 and 1 are considered. Lifting index 0 keeps 1; lifting any other
                // index keeps 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // getRawX minus getX is the offset between view and screen coordinates for the
                // primary pointer. Adding it to the remaining pointer's local position gives that
                // pointer's screen position, so the next move does not jump.
                previousX = event.getX(remaining) + event.getRawX() - event.getX();
                previousY = event.getY(remaining) + event.getRawY() - event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (movementTrackerCallback != null) {
                    movementTrackerCallback.onUpOrCancel(event.getX(), event.getY());
                    movementTrackerCallback.onFinish();
                }
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this listener.
        return true;
    }

    private static Vector2D span(MotionEvent event) {
        // The vector from pointer 0 to pointer 1. It needs at least two pointers.
        return new Vector2D(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }
}
