/*
 * Hosts a bottom sheet inside a full-size FrameLayout by changing the sheet's layout height rather
 * than its position. After inflation it adds a dimming overlay and a sheet inflated from
 * R.layout.bottom_sheet. Programmatic show and hide run through animateViewTo, which animates the
 * height. Finger drags run through ViewDragHelper, whose callbacks turn the dragged top edge back
 * into a height. Both paths read mVerticalRange, which onSizeChanged sets, and the minimum height
 * and top margin read from XML. Open state is kept in mIsOpen and reported by
 * VisibilityChangeListener, so sizes and content calls only work after inflation and the first
 * layout.
 */
package com.selsavan.domoutils.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.AttrRes;
import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.viewpager.widget.ViewPager;

import com.selsavan.domoutils.KeyboardUtils;
import com.selsavan.domoutils.R;
import com.selsavan.domoutils.extensions.ContextExtensions;
import com.selsavan.domoutils.extensions.ViewExtensions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BottomSheetParentLayout extends FrameLayout {

    public static final int SIZE_FIT_TO_CONTENT = 0;
    public static final int SIZE_HALF_SCREEN = 1;
    public static final int SIZE_THREE_QUARTERS_SCREEN = 2;
    public static final int SIZE_FULL_SCREEN = 3;

    /**
     * Duration in milliseconds of every height animation started by animateViewTo.
     */
    private static final long BOTTOM_SHEET_ANIMATION_DURATION = (long)350;
    /**
     * Compared against ViewDragHelper release velocities, which are in pixels per second; positive
     * values point downward.
     */
    private static final double AUTO_CLOSE_SPEED_LIMIT = 800;

    /**
     * Changed only through changeVisibility, so the visibility listener fires once per real
     * change.
     */
    private boolean mIsOpen = false;

    private LinearLayout mBottomSheet;
    private FrameLayout mBottomSheetContentContainer;
    private ValueAnimator mHeightAnimator;

    private VisibilityChangeListener mVisibilityChangeListener;
    private FrameLayout mTouchBackground;

    private ExpandedChangeListener mExpandedChangeListener;

    /**
     * Full height of this layout, set in onSizeChanged; stays 0 until the first size change, so
     * size strategies give 0 before layout.
     */
    private int mVerticalRange;

    private ViewDragHelper mDragHelper;
    /**
     * Starts at 0, which is ViewDragHelper.STATE_IDLE.
     */
    private int mDraggingState = 0;
    /**
     * Top edge of the sheet in this layout's coordinates, updated only by drag callbacks and not
     * by animateViewTo.
     */
    private int mDraggingBorder;
    private View mDragHandle;

    private int mMarginTop;
    private int mMinimumHeight;

    private boolean mCloseOnTapOutside = true;
    private boolean mIsPinned = false;
    private boolean mHideDragHandle;

    public BottomSheetParentLayout(@NonNull Context context) {
        super(context);
        this.init(null, 0);
    }

    public BottomSheetParentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(attrs, 0);
    }

    public BottomSheetParentLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(attrs, defStyleAttr);
    }

    //---------PUBLIC-------------------------------------------------------------------------

    public interface VisibilityChangeListener {
        void onChange(boolean isShown);
    }

    public void setVisibilityChangeListener(VisibilityChangeListener visibilityChangeListener) {
        mVisibilityChangeListener = visibilityChangeListener;
    }

    public interface ExpandedChangeListener {
        void onChange(boolean isExpanded, int newHeight);
    }

    public void setExpandedChangeListener(ExpandedChangeListener expandedChangeListener) {
        mExpandedChangeListener = expandedChangeListener;
    }

    public interface BottomSheetAnimationCallback {
        void onAnimationEnd();
    }

    /**
     * Lint restricts the size argument to these four constants; showBottomSheet still sends
     * anything else to the default branch.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SIZE_FIT_TO_CONTENT, SIZE_HALF_SCREEN, SIZE_THREE_QUARTERS_SCREEN, SIZE_FULL_SCREEN})
    public @interface BottomSheetSizeStrategy {}


    public final void showBottomSheet(@BottomSheetSizeStrategy int size) {
        showBottomSheet(size, null);
    }


    /**
     * Example with a height of 1600 and no minimum: half gives 800, three quarters gives 1200, and
     * full with a 100 px top margin gives 1500. Only full screen ignores the minimum height.
     */
    public final void showBottomSheet(@BottomSheetSizeStrategy int size, BottomSheetAnimationCallback callback) {
        switch(size) {
            case SIZE_HALF_SCREEN:
                setBottomSheetHeight(Math.max(mMinimumHeight, mVerticalRange / 2), callback);
                break;
            case SIZE_THREE_QUARTERS_SCREEN:
                setBottomSheetHeight(Math.max(mMinimumHeight, (int)(mVerticalRange * 0.75)), callback);
                break;
            case SIZE_FULL_SCREEN:
                setBottomSheetHeight(mVerticalRange - mMarginTop, callback);
                break;
            case SIZE_FIT_TO_CONTENT:
                // True means the fit-to-content path dealt with the call, including the
                // empty-container case where nothing changes. False falls back to half screen.
                if (showBottomSheetFitToContent(callback)) {
                    return;
                }
                setBottomSheetHeight(Math.max(mMinimumHeight, mVerticalRange / 2), callback);
                break;
            default:
                setBottomSheetHeight(Math.max(mMinimumHeight, mVerticalRange / 2), callback);
        }

        // setBottomSheetHeight has already opened the sheet for non-zero heights; this repeats it
        // so the overlay shows even at the minimum height.
        changeVisibility(true);
        showTapOutside();
        invalidate();
    }

    public final void hideBottomSheet() {
        hideBottomSheet(null);
    }

    public final void hideBottomSheet(BottomSheetAnimationCallback callback) {
        // With a minimum height the sheet only drops to its peek height and counts as still open.
        // The closed state is only reported when it shrinks to nothing.
        boolean wasClosed = mMinimumHeight == 0;
        animateViewTo(mMinimumHeight, () -> invokeHideCallback(this, wasClosed, callback));
    }

    public void setBottomSheetHeight(int height) {
        setBottomSheetHeight(height, null);
    }

    public final void setBottomSheetHeight(int height, BottomSheetAnimationCallback callback) {

        // A zero height is treated as a hide request, so it reports closed and hides the overlay
        // and keyboard only after the animation ends.
        if (height == 0) {
            hideBottomSheet(callback);

        } else {
            changeVisibility(true);

            // A sheet at or below its minimum (peek) height leaves the overlay as it is, so the
            // content behind stays usable.
            if (height > mMinimumHeight) {
                showTapOutside();
            }

            invalidate();

            animateViewTo(height, callback);
        }
    }

    public void setBottomSheetContentView(View view) {
        // The container holds one content view at a time; fit-to-content sizing relies on that
        // single child.
        mBottomSheetContentContainer.removeAllViews();
        if (view != null) {
            mBottomSheetContentContainer.addView(view,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
        }
    }

    public void setBottomSheetContentView(@LayoutRes int layout) {
        mBottomSheetContentContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(
                layout,
                mBottomSheetContentContainer,
                true
        );
    }

    /**
     * Returns the first child of the container, or null when no content has been set.
     */
    @Nullable
    public View getBottomSheetContentView() {
        if (mBottomSheetContentContainer.getChildCount() == 0) {
            return null;
        }

        return mBottomSheetContentContainer.getChildAt(0);
    }

    public ViewGroup getBottomSheetContentContainer() {
        return mBottomSheetContentContainer;
    }

    /**
     * mDragHandle is found in onFinishInflate, so this must be called after inflation. init only
     * stores the XML value, which onFinishInflate applies.
     */
    public void setHideDragHandle(boolean hideDragHandle) {
        mHideDragHandle = hideDragHandle;
        mDragHandle.setVisibility(hideDragHandle ? View.GONE : View.VISIBLE);
    }

    public void setIsPinned(boolean isPinned) {
        mIsPinned = isPinned;
    }

    public void setBottomSheetMinimumHeight(int minimumHeight) {
        mMinimumHeight = minimumHeight;
    }

    public void setCloseOnTapOutside(boolean closeOnTapOutside) {
        mCloseOnTapOutside = closeOnTapOutside;
    }

    public final boolean isBottomSheetOpen() {
        return mIsOpen;
    }

    /**
     * Example with range 1600 and minimum 200: true once the last dragged top edge is at 1400 or
     * lower. Only drag callbacks move mDraggingBorder.
     */
    public final boolean isSetToMinimumHeight() {
        return (mDraggingBorder >= (mVerticalRange - mMinimumHeight));
    }


    //-------OVERRIDES---------------------------------------------------------------------------------

    @Override
    public final void onFinishInflate() {

        // The overlay is added first, so the sheet added next draws above it; tapping the overlay
        // hides the sheet.
        mTouchBackground = new FrameLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        mTouchBackground.setBackgroundColor(getResources().getColor(R.color.gray_40, null));
        mTouchBackground.setVisibility(View.GONE);
        mTouchBackground.setOnClickListener(v -> hideBottomSheet());
        addView(mTouchBackground, layoutParams);

        mBottomSheet = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.bottom_sheet, this, false);
        // The sheet starts with zero height pinned to the bottom; every later open or drag changes
        // only this height.
        layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                0,
                Gravity.BOTTOM
        );
        addView(mBottomSheet, layoutParams);

        mBottomSheetContentContainer = mBottomSheet.findViewById(R.id.bottomsheet_content);
        //an empty click listener consumes clicks on the content area
        if (mBottomSheetContentContainer != null) {
            mBottomSheetContentContainer.setOnClickListener(v -> {});
        }

        // mHideDragHandle may already be set from XML in init, and is applied here once the handle
        // exists.
        mDragHandle = mBottomSheet.findViewById(R.id.draghandle);
        if (mHideDragHandle) {
            mDragHandle.setVisibility(View.GONE);
        }

        //Create drag helper
        mDragHelper = ViewDragHelper.create(BottomSheetParentLayout.this, 1f, new DragHelperCallback());

        super.onFinishInflate();

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stores the full height, which bounds every size strategy and the drag clamp.
        mVerticalRange = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //keep the sheet no taller than this layout
        if (mBottomSheet.getHeight() > getMeasuredHeight()) {
            ViewGroup.LayoutParams params = mBottomSheet.getLayoutParams();
            params.height = getMeasuredHeight();
            mBottomSheet.setLayoutParams(params);
            // A second measure pass is needed so the reduced layout height takes effect in this
            // layout pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {

        // The drag helper sees the gesture only when it starts in the band over the drag handle,
        // so touches on the content reach the children.
        if ((isDragHandleTarget(ev)) && mDragHelper.shouldInterceptTouchEvent(ev)) {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Once a drag or settle is running, events keep going to the helper even after the finger
        // leaves the handle band.
        if (isDragHandleTarget(event) || isMoving()) {

            mDragHelper.processTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }


    @Override
    public final void computeScroll() {
        // Drives the settle animation started by settleCapturedViewAt one frame at a time until
        // the sheet rests.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }


    //-------PRIVATE UTILITY METHODS----------------------------------------------------------

    private int getSizeOfHeader() {
        // A 48 dp band below the handle, converted to pixels; at density 2 this is 96 px.
        return (int) ViewExtensions.dpToPx(48f, getContext());
    }

    private void changeVisibility(boolean isOpen) {

        //if we're going to close the sheet manually, hide the keyboard
        if (!isOpen) {
            // The keyboard is hidden on every close request, even when the sheet was already
            // closed.
            hideKeyboard();
        }

        if (isOpen != mIsOpen) {
            mIsOpen = isOpen;

            if (mVisibilityChangeListener != null) {
                mVisibilityChangeListener.onChange(isOpen);
            }
        }

    }

    private void showTapOutside() {

        // With tap-outside closing turned off, the overlay is kept hidden so it never blocks or
        // dims the screen.
        if (!mCloseOnTapOutside) {
            hideTapOutside();
            return;
        }

        mTouchBackground.setVisibility(View.VISIBLE);
    }

    private void hideTapOutside() {
        // Tolerates a call before onFinishInflate has created the overlay.
        if (mTouchBackground != null && mTouchBackground.getVisibility() != View.GONE) {
            mTouchBackground.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard() {
        KeyboardUtils.hideSoftKeyboard(ContextExtensions.getActivity(getContext()));
    }

    private boolean isDragHandleTarget(MotionEvent ev) {
        int[] location = new int[2];
        mDragHandle.getLocationOnScreen(location);
        // Screen coordinates are used on both sides because getRawY is screen-based. Example:
        // handle top 1000, height 24, header 96 gives a band where 1000 < y < 1120.
        int topHeightLimit = location[1] + mDragHandle.getMeasuredHeight() + getSizeOfHeader();
        int bottomHeightLimit = location[1];

        int y = (int) ev.getRawY();

        return y > bottomHeightLimit && y < topHeightLimit;
    }

    private boolean isMoving() {
        return mDraggingState == ViewDragHelper.STATE_DRAGGING || mDraggingState == ViewDragHelper.STATE_SETTLING;
    }

    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray bottomSheetAttributes = getContext().obtainStyledAttributes(
                attrs, R.styleable.BottomSheet, defStyle, 0);

        try {
            mHideDragHandle = bottomSheetAttributes.getBoolean(R.styleable.BottomSheet_hideDragHandle, false);
            // Dimensions are truncated to whole pixels; both default to 0, meaning no peek height
            // and no top gap.
            mMinimumHeight = (int)bottomSheetAttributes.getDimension(R.styleable.BottomSheet_minimumHeight, 0);
            mMarginTop = (int)bottomSheetAttributes.getDimension(R.styleable.BottomSheet_marginTop, 0);

        } finally {
            // recycle runs in finally so the TypedArray is returned even when reading an attribute
            // throws.
            bottomSheetAttributes.recycle();
        }

    }

    private int getHeightOfChildren(View view) {

        int heightOfChildren = 0;

        //measure root view if needed
        if (view.getMeasuredHeight() == 0) {
            // measure(0, 0) passes UNSPECIFIED specs, so the view takes its wanted size without a
            // parent limit.
            view.measure(0, 0);
        }

        // Only direct children that are a ViewPager or a FrameLayout add to the sum; a ViewPager
        // counts only its focused page. Other child types add nothing beyond the root's own
        // measured height.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;

            int children = vg.getChildCount();
            for (int i = 0; i < children; i++) {

                View v = vg.getChildAt(i);
                if (v instanceof ViewPager) {
                    //for a view pager, measure the focused page instead of the pager itself
                    v = ((ViewPager)v).getFocusedChild();
                    if (v == null) {
                        continue;
                    }

                    if (v.getMeasuredHeight() == 0) {
                        v.measure(0, 0);
                    }

                    heightOfChildren += v.getMeasuredHeight();
                } else if (v instanceof FrameLayout) {

                    if (v.getMeasuredHeight() == 0) {
                        v.measure(0, 0);
                    }

                    heightOfChildren += v.getMeasuredHeight();
                }

            }
        }

        // The result is the root's measured height plus the counted children's heights.
        return view.getMeasuredHeight() + heightOfChildren;
    }

    private boolean showBottomSheetFitToContent(BottomSheetAnimationCallback callback) {

        if (mBottomSheetContentContainer == null || mBottomSheetContentContainer.getChildCount() == 0) {
            return true;
        }

        // More than one child gives no single root to measure, so the caller falls back to half
        // screen.
        if (mBottomSheetContentContainer.getChildCount() != 1) {
            return false;
        }

        View rootView = mBottomSheetContentContainer.getChildAt(0);

        if (rootView == null) {
            return false;
        }

        if (rootView instanceof ViewFlipper) {
            // For a ViewFlipper only the page now shown is measured.
            rootView = ((ViewFlipper) rootView).getChildAt(((ViewFlipper) rootView).getDisplayedChild());
        }

        int elementHeight = getHeightOfChildren(rootView);
        // A zero height usually means the content has not been laid out; the layout request lets a
        // later call measure it while this one uses half screen.
        if (elementHeight <= 0) {
            //the view may not be measured yet, request a layout
            rootView.requestLayout();
            return false;
        }

        if (mDragHandle.getVisibility() == View.VISIBLE) {
            elementHeight += (int)getContext().getResources().getDimension(R.dimen.bottom_sheet_drag_handle_size);
        }

        //cap the height at the vertical range divided by 1.2
        int desiredHeight = (int)Math.min(elementHeight, mVerticalRange / 1.2);
        desiredHeight = Math.max(desiredHeight, mMinimumHeight);

        //an open sheet that is already taller than the desired height is left as it is
        if (mIsOpen && mBottomSheet != null && mBottomSheet.getY() > 0 &&
                desiredHeight < mBottomSheet.getHeight()) {
            return true;
        }

        setBottomSheetHeight(desiredHeight, callback);
        rootView.requestLayout();

        return true;
    }

    private void animateViewTo(int height, BottomSheetAnimationCallback callback) {
        // Listeners are removed before cancel because cancel still calls onAnimationEnd. Otherwise
        // the previous callback, such as a hide, would run after a newer request.
        if (mHeightAnimator != null) {
            mHeightAnimator.removeAllListeners();
            mHeightAnimator.cancel();
        }
        // Starts from the current laid-out height, so an animation broken off midway continues
        // smoothly from where it stopped.
        ValueAnimator animator = ValueAnimator.ofInt(mBottomSheet.getHeight(), height);
        mHeightAnimator = animator;

        animator.addUpdateListener(animation -> applyAnimatedHeight(this, animation));

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });

        animator.setDuration(BOTTOM_SHEET_ANIMATION_DURATION);
        animator.start();
    }


    //---------ANIMATION CALLBACKS---------

    private static void invokeHideCallback(BottomSheetParentLayout parent, boolean shouldChangeVisibility, BottomSheetAnimationCallback callback) {
        //skip when the activity is gone or going away
        Activity activity = ContextExtensions.getActivity(parent.getContext());

        // Skips closing work when the activity cannot be found or is finishing or destroyed, since
        // the animation may end after teardown.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        parent.hideTapOutside();

        // Only true when the minimum height is 0, so a sheet resting at its peek height stays
        // reported as open.
        if (shouldChangeVisibility) {
            parent.changeVisibility(false);
            parent.invalidate();
        }

        parent.hideKeyboard();

        if (callback != null) {
            callback.onAnimationEnd();
        }
    }

    static void applyAnimatedHeight(BottomSheetParentLayout parent, ValueAnimator animator) {
        ViewGroup.LayoutParams layoutParams = parent.mBottomSheet.getLayoutParams();
        // Each animation frame sets the layout height and re-lays out the sheet, so it grows and
        // shrinks from the bottom.
        layoutParams.height = (Integer) animator.getAnimatedValue();
        parent.mBottomSheet.setLayoutParams(layoutParams);
    }


    //-----DRAG HELPER CALLBACK CLASS----------------------------------------
    public final class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only a child with id R.id.bottomsheet can be dragged; the overlay is never captured.
            return child.getId() == R.id.bottomsheet;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            final int topBound = getPaddingTop() + mMarginTop;
            final int bottomBound = mVerticalRange;

            // Example with padding 0, margin 100 and range 1600: top -50 becomes 100 and 1700
            // becomes 1600, so the sheet never passes the top margin or leaves the screen.
            return Math.min(Math.max(top, topBound), bottomBound);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return mVerticalRange;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == mDraggingState) {
                return;
            }

            // The sheet is reported closed only when a drag or settle ends exactly at the bottom,
            // with zero height; stopping at a peek height keeps it open.
            if ((mDraggingState == ViewDragHelper.STATE_DRAGGING || mDraggingState == ViewDragHelper.STATE_SETTLING) && state == ViewDragHelper.STATE_IDLE) {
                //a drag or settle that ended at the bottom leaves the sheet closed

                if (mDraggingBorder == mVerticalRange) {
                    changeVisibility(false);
                }

            }

            mDraggingState = state;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBottomSheet.getLayoutParams();
            // Turns the dragged top edge into a height. Example: height 1600, no padding and top
            // 1000 give a 600 px sheet.
            layoutParams.height = getHeight()
                    - getPaddingBottom() - top;

            mBottomSheet.requestLayout();

            mDraggingBorder = top;

            if (mExpandedChangeListener != null) {

                // At or below the minimum height the sheet counts as collapsed.
                if (layoutParams.height <= mMinimumHeight) {
                    mExpandedChangeListener.onChange(false, layoutParams.height);
                } else {
                    mExpandedChangeListener.onChange(true, layoutParams.height);

                    // This sits inside the listener check, so the overlay is only shown during an
                    // active finger drag when an expanded listener is set, and never while
                    // settling.
                    if (mDraggingState == ViewDragHelper.STATE_DRAGGING) {
                        showTapOutside();
                    }
                }
            }

        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int finalTop;

            boolean smallEnough = mDraggingBorder >= (mVerticalRange - mMinimumHeight);

            //check for a close command when the height is set so low that we're already at the bottom
            if (smallEnough && mMinimumHeight == 0) {
               hideTapOutside();
               changeVisibility(false);
               return;
            }

            //decide from the release speed and position whether the sheet should go down
            //to its minimum height; a fast downward release always does
            boolean wantToClose = smallEnough;
            boolean flungUp = false;

            // Checks run in order. Example with range 1600, not pinned: a release at 1500 closes
            // because it is past 1440, while one at 1000 with slow velocity matches none.
            if (yvel > AUTO_CLOSE_SPEED_LIMIT) {
                wantToClose = true;
            } else if (mIsPinned && yvel < AUTO_CLOSE_SPEED_LIMIT * -1) {
                flungUp = true;
            } else if (mDraggingBorder > (mVerticalRange * .9)) {
                wantToClose = true;
            } else if (mIsPinned && mDraggingBorder > (mVerticalRange * .5)) {
                wantToClose = true;
            }

            // Settles at the minimum height. With a minimum of 0 this reaches the bottom, and
            // onViewDragStateChanged then reports the sheet closed.
            if (wantToClose == true) {
                finalTop = mVerticalRange - mMinimumHeight;
                if (mDragHelper.settleCapturedViewAt(0, finalTop)) {
                    ViewCompat.postInvalidateOnAnimation(BottomSheetParentLayout.this);
                }

                hideTapOutside();

            //if we're in pinned mode or the sheet was dragged above the top margin, settle it at the top margin
            } else if (mIsPinned ||
                    mDraggingBorder < mMarginTop ||
                    flungUp) {
                finalTop = mMarginTop;
                if (mDragHelper.settleCapturedViewAt(0, finalTop)) {
                    ViewCompat.postInvalidateOnAnimation(BottomSheetParentLayout.this);
                }
            }
        }
    }

}
