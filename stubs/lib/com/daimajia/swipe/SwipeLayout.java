/*
 * Stand-in for daimajia's AndroidSwipeLayout (com.daimajia.swipe), which no registry serves. Written from the
 * app's callers: a row whose last child (the surface) slides sideways over the children below it (the bottom
 * views) when it is dragged; a right swipe (the drag edge on the right) opens it by dragging the surface to
 * the left. It keeps the show mode, whether right swipes are on, and reports whether it is open, closed or
 * in between.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode { LayDown, PullOut }

    public enum Status { Middle, Open, Close }

    private ShowMode showMode = ShowMode.PullOut;
    private boolean rightSwipeEnabled = true;
    private final int touchSlop;
    private float downX;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        layoutBottom(surfaceOffset());
    }

    public boolean isRightSwipeEnabled() {
        return rightSwipeEnabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
        if (!enabled) close();
    }

    public Status getOpenStatus() {
        float offset = surfaceOffset();
        if (offset == 0f) return Status.Close;
        return -offset >= bottomWidth() ? Status.Open : Status.Middle;
    }

    private void open() {
        moveSurface(-bottomWidth());
    }

    private void close() {
        moveSurface(0f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!rightSwipeEnabled || getChildCount() < 2) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = surfaceOffset();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(ev.getX() - downX) > touchSlop;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!rightSwipeEnabled || getChildCount() < 2) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = surfaceOffset();
                return true;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                moveSurface(Math.max(-bottomWidth(), Math.min(0f, startOffset + ev.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (-surfaceOffset() > bottomWidth() / 2f) open(); else close();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private float surfaceOffset() {
        return getChildCount() == 0 ? 0f : surface().getTranslationX();
    }

    private float bottomWidth() {
        float width = 0f;
        for (int i = 0; i < getChildCount() - 1; i++) width = Math.max(width, getChildAt(i).getWidth());
        return width;
    }

    private void moveSurface(float offset) {
        if (getChildCount() < 2) return;
        surface().setTranslationX(offset);
        layoutBottom(offset);
    }

    /** LayDown: the bottom views stay in place under the surface; PullOut: they follow its edge. */
    private void layoutBottom(float offset) {
        for (int i = 0; i < getChildCount() - 1; i++) {
            View bottom = getChildAt(i);
            bottom.setTranslationX(showMode == ShowMode.PullOut ? bottom.getWidth() + offset : 0f);
        }
    }
}
