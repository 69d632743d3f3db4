/*
 * Draws a draggable handle, with an optional text bubble, beside a RecyclerView and keeps the two
 * in step both ways. A drag goes through onTouchEvent, which places the handle and bubble at the
 * touch Y and then scrolls the list to the item at the same fraction of this view's height. List
 * scrolling goes the other way: ScrollListener turns the first visible position into a fraction
 * and moves the handle, except while the handle is selected. Both paths share the height field set
 * in onSizeChanged, which stays zero until the first layout.
 */
package com.selsavan.taka.views.FastScroller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.domoutils.Action1;
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter;
import com.selsavan.taka.R;

public class FastScroller extends LinearLayout {
    private static final int BUBBLE_ANIMATION_DURATION = 100;
    /**
     * Pixels from the bottom within which the handle counts as at the end, so the last item is
     * reached without an exact drag.
     */
    private static final int TRACK_SNAP_RANGE = 5;

    private TextView bubble;
    private RecyclerView recyclerView;
    private ImageView handle;
    private int height;
    private final ScrollListener scrollListener = new ScrollListener();

    private boolean bubbleEnabled;
    /**
     * The running fade, kept so a new fade can cancel it; the fade-out clears it when it ends or
     * is cancelled, the fade-in does not.
     */
    private ObjectAnimator currentAnimator;
    /**
     * Told true while a drag is in progress and false when it ends; may be null.
     */
    private Action1<Boolean> mMotionCallback;

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bubbleEnabled = false;
        currentAnimator = null;
        initialise(context);
    }

    public FastScroller(Context context) {
        super(context);
        bubbleEnabled = false;
        currentAnimator = null;
        initialise(context);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubbleEnabled = false;
        currentAnimator = null;
        initialise(context);
    }

    /**
     * Clamps value into [min, max]: 0, 10, 15 gives max 15 then min 10, and a value of -3 gives 0.
     */
    private int getValueInRange(int min, int max, int value) {
        int minimum = Math.max(min, value);
        return Math.min(minimum, max);
    }

    private void hideBubble() {
        if (!bubbleEnabled) {
            return;
        }

        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        currentAnimator = ObjectAnimator.ofFloat(bubble, "alpha", 1f, 0f).setDuration(BUBBLE_ANIMATION_DURATION);
        // End and cancel both hide the bubble and drop the reference, so a fade-out cut short
        // still leaves it invisible.
        currentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                bubble.setVisibility(INVISIBLE);
                currentAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bubble.setVisibility(INVISIBLE);
                currentAnimator = null;
            }
        });
        currentAnimator.start();
    }

    private void initialise(Context context) {
        setOrientation(HORIZONTAL);
        setClipChildren(false);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated layout must hold the bubble and handle ids looked up next.
        inflater.inflate(R.layout.fastscroller, this, true);
        bubble = findViewById(R.id.fastscroller_bubble);
        bubble.getBackground().setTint(context.getColor(R.color.brand));
        handle = findViewById(R.id.fastscroller_handle);
        setHandleColor(R.color.brand4Contrast);

        // Starts hidden so the first press sees INVISIBLE and fades the bubble in.
        bubble.setVisibility(INVISIBLE);
    }

    /**
     * Centres the handle on y and sets the bubble's bottom at y, each clamped to the view: with
     * height 1000, handle 40 and bubble 60, y 500 gives handle top 480 (range 0..960) and bubble
     * top 440 (range 0..920).
     */
    private void setBubbleAndHandlePosition(float y) {
        int bubbleHeight = bubble.getHeight();
        int handleHeight = handle.getHeight();
        int trackLength = height - handleHeight;

        int handleX = getValueInRange(0, trackLength, (int) (y - handleHeight / 2));
        handle.setY(handleX);

        int bubbleX = getValueInRange(0, height - bubbleHeight - handleHeight / 2, (int) (y - bubbleHeight));
        bubble.setY(bubbleX);
    }

    private void setHandleColor(@ColorRes int id) {
        Drawable d = handle.getDrawable();
        d.setTint(handle.getContext().getColor(id));
    }

    /**
     * Reads handle.getY(), so setBubbleAndHandlePosition must run first for the same y. With
     * height 1000, y 250 and 200 items the fraction is 0.25 and the target 50; a handle at the top
     * forces 0, one near the bottom forces 1, whose 200 is clamped to 199.
     */
    private void setRecyclerViewPosition(float y) {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            int itemCount = recyclerView.getAdapter().getItemCount();
            float proportion;
            if (handle.getY() == 0) {
                proportion = 0f;
            } else if (handle.getY() + handle.getHeight() >= height - TRACK_SNAP_RANGE) {
                proportion = 1f;
            } else {
                proportion = y / (float) height;
            }

            int targetPosition = getValueInRange(0, itemCount - 1, (int) (proportion * (float) itemCount));
            if (recyclerView.getLayoutManager() != null) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(targetPosition, 0);
            }
            // With the bubble on, the adapter, or the one a HeaderRecyclerViewAdapter wraps, must
            // implement BubbleTextGetter or the cast fails.
            if (bubbleEnabled) {
                BubbleTextGetter bubbleTextGetter;
                if (recyclerView.getAdapter() instanceof HeaderRecyclerViewAdapter) {
                    bubbleTextGetter = (BubbleTextGetter) ((HeaderRecyclerViewAdapter) recyclerView.getAdapter()).getWrappedAdapter();
                } else {
                    bubbleTextGetter = (BubbleTextGetter) recyclerView.getAdapter();
                }
                String bubbleText = bubbleTextGetter.getTextToShowInBubble(targetPosition);
                bubble.setText(bubbleText);
            }
        }
    }

    private void showBubble() {
        if (!bubbleEnabled) {
            return;
        }

        bubble.setVisibility(VISIBLE);
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        currentAnimator = ObjectAnimator.ofFloat(bubble, "alpha", 0f, 1f).setDuration(BUBBLE_ANIMATION_DURATION);
        currentAnimator.start();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Presses left of the handle are refused, so this view gets no more events for
                // that gesture.
                if (event.getX() < handle.getX()) return false;
                // Cancelling a fade-out runs its cancel listener, which sets INVISIBLE, so the
                // check below fades the bubble back in.
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }
                if (bubble.getVisibility() == INVISIBLE) {
                    showBubble();
                }

                setHandleColor(R.color.brand);
                handle.setSelected(true);
                if (mMotionCallback != null) {
                    mMotionCallback.run(true);
                }
            // DOWN falls through, so the press itself moves the handle and list, and the callback
            // hears true twice.
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                setBubbleAndHandlePosition(y);
                setRecyclerViewPosition(y);
                if (mMotionCallback != null) {
                    mMotionCallback.run(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Deselecting the handle lets ScrollListener drive it again.
                handle.setSelected(false);
                setHandleColor(R.color.brand4Contrast);
                hideBubble();
                if (mMotionCallback != null) {
                    mMotionCallback.run(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setBubbleEnabled(boolean bubbleEnabled) {
        this.bubbleEnabled = bubbleEnabled;
    }

    public void setMotionCallback(Action1<Boolean> motionCallback) {
        this.mMotionCallback = motionCallback;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setOnScrollListener(scrollListener);
    }

    private final class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dX, int dY) {
            // Skipped during a drag so the scrolls it causes do not pull the handle from the
            // finger.
            if (handle.isSelected() || FastScroller.this.recyclerView.getAdapter() == null) {
                return;
            }
            View firstVisibleView = FastScroller.this.recyclerView.getChildAt(0);
            int firstVisiblePosition = FastScroller.this.recyclerView.getChildPosition(firstVisibleView);
            int visibleItemCount = FastScroller.this.recyclerView.getChildCount();
            int lastVisiblePosition = firstVisiblePosition + visibleItemCount;
            int itemCount = FastScroller.this.recyclerView.getAdapter().getItemCount();
            int position;
            // Top gives 0 and a visible last item gives the full count; otherwise 100 items, first
            // 30 and 10 visible give 30/90, position 33, fraction 0.33.
            if (firstVisiblePosition == 0) {
                position = 0;
            } else if (lastVisiblePosition == itemCount) {
                position = itemCount;
            } else {
                int itemHeight = itemCount;
                float currentPosition = (float) firstVisiblePosition / (float) (itemHeight - visibleItemCount);
                position = (int) ((float) itemHeight * currentPosition);
            }

            float proportion = (float) position / (float) itemCount;
            // At fraction 1 the clamp in setBubbleAndHandlePosition holds the handle at the
            // bottom.
            setBubbleAndHandlePosition(height * proportion);
        }
    }
}
