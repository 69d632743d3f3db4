/*
 * Shows a one-off tooltip bubble over an activity's content view, with text, layout and placement
 * chosen by an integer tooltip type. The constructor inflates the layout, fills in text and layout
 * type through setUpTooltip, and starts a Timer that after one second posts show to the main
 * thread. show positions the bubble, plays a grow animation and starts a second Timer that calls
 * hide five seconds later. hide also posts to the main thread and either removes the bubble at
 * once or shrinks it first. Position and animation pivot come from a reference view's screen
 * location or, when there is none, from fractions of the display size.
 */
package com.selsavan.taka.views;

import android.animation.Animator;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.selsavan.domoutils.extensions.ViewExtensions;
import com.selsavan.taka.R;
import com.selsavan.taka.approvals.screens.approvalhome.ApprovalHomeTooltips;
import com.selsavan.taka.extensions.DisplayExtensions;
import com.selsavan.taka.util.DisplayUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Timer;
import java.util.TimerTask;

public final class TooltipView extends LinearLayout {
    /**
     * Milliseconds the bubble stays up before the second Timer calls hide(false).
     */
    public static final long DURATION = 5000;
    /**
     * Milliseconds between construction and the first show attempt, which runs from a Timer
     * thread.
     */
    public static final long WAIT_FOR_ACTIVITY = 1000;
    /**
     * Divisors for setPixels, chosen by the current orientation.
     */
    public static final float LANDSCAPE_PIXEL_LOCATION = .58f;
    public static final float PORTRAIT_PIXEL_LOCATION = .8f;

    public static final String PREFERENCE_TOOLTIP_SEE_PAGE_FILTERS_DONE = "show_page_filters_tip";
    public static final String PREFERENCE_TOOLTIP_SEE_PAGE_FILTERS_VIEWS = PREFERENCE_TOOLTIP_SEE_PAGE_FILTERS_DONE + "_views";

    public static final String PREFERENCE_TOOLTIP_AT_MENTION = "show_at_mention_tip_views";

    public static final String PREFERENCE_TOOLTIP_START_CONVERSATION_LAST_DONE = "start_conversation_last_seen";
    public static final String PREFERENCE_TOOLTIP_START_CONVERSATION_VIEWS = "start_conversation_views";
    public static final String PREFERENCE_TOOLTIP_REARRANGE_TILE_LAST_DONE = "rearrange_tiles_tooltip_last_seen";
    public static final String PREFERENCE_TOOLTIP_REARRANGE_TILE_VIEWS = "rearrange_tiles_tooltip_views";

    public static final String PREFERENCE_TOOLTIP_APPROVAL_HOME_VISITS = "approval_home_visits_tooltip";

    /**
     * Display-size fractions for the pivot when no reference view is given; TOP_RIGHT_CORNER on a
     * 1080 by 1920 display puts it near x 1069, y 134.
     */
    private static final float BOTTOM_LEFT_X = .25f;
    private static final float BOTTOM_LEFT_Y = .9f;
    private static final float TOP_RIGHT_CORNER_X = .99f;
    private static final float TOP_RIGHT_CORNER_Y = .07f;

    public static final String PREFERENCE_TOOLTIP_WAITING_ON_YOU = "show_waiting_on_you_tooltip";

    // used to map off pixel location to position on view

    public static final int TOOLTIP_UP_RIGHT = 2;
    public static final int TOOLTIP_UP_LEFT = 3;
    public static final int TOOLTIP_DOWN_RIGHT = 4;
    public static final int TOOLTIP_DOWN_LEFT = 5;
    public static final int TOOLTIP_UP = 6;
    public static final int TOOLTIP_DOWN = 7;
    /**
     * Values 8 to 10 name fixed placements that setRenderPosition computes from the display width
     * and dp offsets, replacing any reference-view location.
     */
    public static final int TOOLTTIP_POSITION_APPROVALS_WAITING_ON_YOU = 8;

    public static final int TOOLTTIP_MID_BELOW_POSITION_2 = 9;
    public static final int TOOLTIP_ABOVE_LEFT = 10;

    /**
     * Tooltip types taken by the constructor; they select layout, text and placement, and are a
     * separate range from the layout-type values above although the numbers overlap.
     */
    public static final int TOOLTIP_TYPE_REARRANGE_TILES = 0;
    public static final int TOOLTIP_TYPE_START_CONVERSATION = 1;
    public static final int TOOLTIP_TYPE_SHOW_PAGE_FILTERS_HINT = 2;
    public static final int TOOLTIP_AT_MENTION = 3;
    public static final int TOOLTIP_APPROVAL_HOME = 4;
    public static final int TOOLTIP_WAITING_ON_YOU = 5;

    private final int mType;
    /**
     * mViewReference may be null, and then the pivot falls back to the display fractions; mTooltip
     * is the tooltip_guide child of the inflated layout.
     */
    private View mViewReference, mTooltip;
    /**
     * Holds the show timer first and then the auto-hide timer; the show timer is cancelled before
     * it is replaced.
     */
    private Timer mTimer;
    /**
     * Starts at 0, which matches no layout case, so until setUpTooltip assigns a value both
     * placement switches take their defaults.
     */
    private int mTooltipLayoutType = TOOLTIP_TYPE_REARRANGE_TILES;
    /**
     * Left at 0 for the approval home and waiting-on-you types, which setUpTooltip does not
     * assign.
     */
    private float mPivotPercentX;
    private float mPivotPercentY;

    public TooltipView(Activity activity,
                       @TooltipType int type,
                       View viewReference) {
        super(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The inflated layout, not this LinearLayout, is what gets added as a child of the
        // activity's content view.
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        // With attachToRoot false, inflate returns the new layout itself, so the next lookup
        // searches only that layout.
        View view = inflater.inflate(getLayout(type), rootView, false);
        rootView.addView(view);
        mViewReference = viewReference;
        mTooltip = view.findViewById(R.id.tooltip_guide);
        // mType must be set before setUpTooltip, which switches on it.
        mType = type;
        setUpTooltip();
        // Timer tasks run on the Timer's own thread, so the task only calls show, which posts the
        // view work to the main looper.
        mTimer = new Timer();
        mTimer.schedule(
            new TimerTask() {
                @Override
                public void run() {
                    TooltipView.this.show();
                }
            }, WAIT_FOR_ACTIVITY);
    }

    /**
     * Builds a 575 ms pop-in: alpha 0 to 1 and scale 0 to 1.08 over the first 350 ms, then 1.08 to
     * .95 until 500 ms, then .95 to 1 until 575 ms. The screen pivot becomes a point in the
     * tooltip's own coordinates by subtracting its position.
     */
    private Animation getAnimationGrow() {
        float pivotX = getPivotPointX() - mTooltip.getX();
        float pivotY = getPivotPointY() - mTooltip.getY();
        final ScaleAnimation growScaleAnimationBase = new ScaleAnimation(
            0, 1.08f,
            0, 1.08f,
            pivotX, pivotY);

        growScaleAnimationBase.setDuration(350);

        final ScaleAnimation relux1ScaleAnimation = new ScaleAnimation(
            1.08f, .95f,
            1.08f, .95f,
            pivotX, pivotY);
        relux1ScaleAnimation.setDuration(150);
        relux1ScaleAnimation.setStartOffset(350 /*after first scale*/);
        final ScaleAnimation relux2ScaleAnimation = new ScaleAnimation(
            .95f, 1f,
            .95f, 1f,
            pivotX, pivotY);

        relux2ScaleAnimation.setDuration(75);
        relux2ScaleAnimation.setStartOffset(500 /*after second scale*/);

        final AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(350);

        // false lets each child keep its own interpolator; fill-after holds the final scale and
        // alpha of 1 once the set ends.
        final AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(growScaleAnimationBase);
        animationSet.addAnimation(relux1ScaleAnimation);
        animationSet.addAnimation(relux2ScaleAnimation);
        animationSet.setFillAfter(true);
        return animationSet;
    }

    /**
     * Collapses toward the same pivot as the grow animation while fading out, both over 300 ms.
     */
    private Animation getAnimationShrink() {
        float pivotX = getPivotPointX() - mTooltip.getX();
        float pivotY = getPivotPointY() - mTooltip.getY();
        final ScaleAnimation shrinkScaleAnimation = new ScaleAnimation(
            1, 0,
            1, 0,
            pivotX, pivotY);

        shrinkScaleAnimation.setDuration(300);

        final AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(shrinkScaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * Returns the reference view's left edge in screen pixels, or the X fraction of display width
     * shifted by pivotPercentXSubType; width 1080 and fraction .99 give 1069.2, then 20 dp less
     * for TOOLTIP_UP_RIGHT.
     */
    private float getPivotPointX() {
        if (mViewReference != null) {
            final int[] pos = new int[2];
            mViewReference.getLocationOnScreen(pos);
            return pos[0];
        }
        final Display display = ViewExtensions.activityOrNull(TooltipView.this).getWindowManager().getDefaultDisplay();
        final Point point = new Point();
        display.getSize(point);
        return pivotPercentXSubType(mPivotPercentX * point.x, mTooltipLayoutType);
    }

    // shifts the horizontal pivot towards the caret of the given layout type
    private float pivotPercentXSubType(float v, int TooltipView) {
        switch (TooltipView) {
            case TOOLTIP_UP_LEFT:
                return v + DisplayUtils.dpToPx(20);
            case TOOLTIP_DOWN_RIGHT:
            case TOOLTIP_UP_RIGHT:
                return v - DisplayUtils.dpToPx(20);
            case TOOLTIP_DOWN_LEFT:
                return v + DisplayUtils.dpToPx(20);
            default:
                return v;
        }
    }

    /**
     * Vertical counterpart of getPivotPointX, with no caret shift: the reference view's top on
     * screen, or the Y fraction of display height.
     */
    private float getPivotPointY() {
        if (mViewReference != null) {
            final int[] pos = new int[2];
            mViewReference.getLocationOnScreen(pos);
            return pos[1];
        }
        Display display = ViewExtensions.activityOrNull(TooltipView.this).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return mPivotPercentY * point.y;
    }

    /**
     * From API 30 reads the real metrics through Activity.getDisplay, otherwise the default
     * display's metrics; both paths cast the context to Activity.
     */
    private DisplayMetrics getScreenMetrics() {
        final DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ((Activity) getContext()).getDisplay().getRealMetrics(metrics);
        } else {
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

        return metrics;
    }

    @LayoutRes
    private int getLayout(@TooltipType int type) {
        switch (type) {
            case TOOLTIP_AT_MENTION:
                return R.layout.tooltip_guide_up;
            case TOOLTIP_APPROVAL_HOME:

                int visitCount = ApprovalHomeTooltips.Companion.getApprovalsHomeVisitCount();
                if (visitCount == 0) {
                    return R.layout.tooltip_guide_up;
                } else if (visitCount == 1) {
                    return R.layout.tooltip_guide_down_right;
                } else if (visitCount == 2) {
                    return R.layout.tooltip_guide_down_left;
                }

                return R.layout.tooltip_guide_up_right;

            case TOOLTIP_WAITING_ON_YOU:
                return R.layout.tooltip_guide_up;

            default:
                return R.layout.tooltip_guide_up_right;
        }
    }

    /**
     * Detaches only the tooltip_guide view; a second call finds no parent and does nothing.
     */
    private void removeTooltipFromParent() {
        final ViewGroup viewGroup = (ViewGroup) mTooltip.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mTooltip);
        }
    }

    /**
     * Guards posted work so views are touched only while the activity is found, not destroyed and
     * not finishing.
     */
    private boolean validActivity() {
        final Activity activity = ViewExtensions.activityOrNull(this);

        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * Sets placement fractions, layout type and text for mType. Approval home reaches a text only
     * for visit counts 0 to 2; from 3 on, like an unknown type, it returns before setting any
     * text.
     */
    private void setUpTooltip() {
        @StringRes final int text;
        switch (mType) {
            case TOOLTIP_TYPE_SHOW_PAGE_FILTERS_HINT:
                mPivotPercentX = TOP_RIGHT_CORNER_X;
                mPivotPercentY = TOP_RIGHT_CORNER_Y;
                mTooltipLayoutType = TOOLTIP_UP_RIGHT;
                text = R.string.tooltip_tap_here_for_page_filters;
                break;
            case TOOLTIP_TYPE_START_CONVERSATION:
                mPivotPercentX = TOP_RIGHT_CORNER_X;
                mPivotPercentY = TOP_RIGHT_CORNER_Y;
                mTooltipLayoutType = TOOLTIP_UP_RIGHT;
                text = R.string.tooltip_start_conversation;
                break;
            case TOOLTIP_AT_MENTION:
                mPivotPercentX = BOTTOM_LEFT_X;
                mPivotPercentY = BOTTOM_LEFT_Y;
                mTooltipLayoutType = TOOLTIP_DOWN_LEFT;
                text = R.string.tooltip_at_mention;
                break;
            // Pivot fractions stay 0 here: placements 9 and 10 ignore them, and TOOLTIP_DOWN_RIGHT
            // starts from the reference view's location when there is one.
            case TOOLTIP_APPROVAL_HOME:

                int visits = ApprovalHomeTooltips.Companion.getApprovalsHomeVisitCount();
                if (visits == 0) {
                    mTooltipLayoutType = TOOLTTIP_MID_BELOW_POSITION_2;
                    text = R.string.approvals_waiting_for_you;
                } else if (visits == 1) {
                    mTooltipLayoutType = TOOLTIP_DOWN_RIGHT;
                    text = R.string.approvals_new_request;
                } else if (visits == 2) {
                    mTooltipLayoutType = TOOLTIP_ABOVE_LEFT;
                    text = R.string.approvals_relevant_to_you;
                } else {
                    return;
                }


                break;
            case TOOLTIP_WAITING_ON_YOU:
                mTooltipLayoutType = TOOLTTIP_POSITION_APPROVALS_WAITING_ON_YOU;
                text = R.string.waiting_on_you;
                break;
            case TOOLTIP_TYPE_REARRANGE_TILES:
                mPivotPercentX = TOP_RIGHT_CORNER_X;
                mPivotPercentY = TOP_RIGHT_CORNER_Y;
                mTooltipLayoutType = TOOLTIP_UP_RIGHT;
                text = R.string.tooltip_rearrange_tiles;
                break;
            default:
                return;
        }
        ((TextView) mTooltip.findViewById(R.id.tooltip_text)).setText(text);
    }

    /**
     * Called from the Timer thread, so the work is handed to the main looper.
     */
    private void show() {
        new Handler(Looper.getMainLooper()).post(this::onStartAnimationGrowInCaller);
    }

    private void onStartAnimationGrowInCaller() {
        // Cancels the already-fired show timer so its thread ends before a new timer is made for
        // auto-hide.
        mTimer.cancel();
        if (!validActivity()) {
            return;
        }
        // setRenderPosition reads the bubble's width and height, so it depends on the bubble
        // having been measured by now.
        setRenderPosition();
        mTooltip.setVisibility(VISIBLE);
        mTooltip.setAnimation(getAnimationGrow());
        mTooltip.animate();
        // After DURATION the auto-hide timer calls hide(false) from its own thread, and hide posts
        // back to the main looper.
        mTimer = new Timer();
        mTimer.schedule(
            new TimerTask() {
                @Override
                public void run() {
                    hide(false);
                }
            }, DURATION);
    }

    /**
     * Computes the bubble's top-left corner from the display fractions or, if present, the
     * reference view's screen location, then shifts it by layout type so the caret lands on that
     * point.
     */
    private void setRenderPosition() {
        final Display display = ViewExtensions.activityOrNull(TooltipView.this).getWindowManager().getDefaultDisplay();
        final Point point = new Point();
        display.getSize(point);
        float pivotX = mPivotPercentX * point.x;
        float pivotY = mPivotPercentY * point.y;

        if (mViewReference != null) {
            final int[] pos = new int[2];
            mViewReference.getLocationOnScreen(pos);
            pivotX = pos[0];
            pivotY = pos[1];
        }

        switch (mTooltipLayoutType) {
            case TOOLTTIP_POSITION_APPROVALS_WAITING_ON_YOU:
                // Centres horizontally: a 1080 px display and a 400 px bubble give x 340.
                pivotX = (point.x - mTooltip.getWidth()) / 2f;
                pivotY = DisplayUtils.dpToPx(265, getContext());
                break;
            case TOOLTTIP_MID_BELOW_POSITION_2:
                pivotX = (point.x - mTooltip.getWidth()) / 2f;
                pivotY = DisplayUtils.dpToPx(220, getContext());
                break;
            case TOOLTIP_ABOVE_LEFT:
                pivotX = DisplayUtils.dpToPx(15, getContext());
                pivotY = DisplayUtils.dpToPx(265, getContext());
                break;

            // Centres over the pivot and lifts the bubble by its full height; integer division
            // drops half a pixel on odd widths.
            case TOOLTIP_DOWN:
                pivotX -= mTooltip.getWidth() / 2;
                pivotY -= mTooltip.getHeight();
                break;

            case TOOLTIP_UP:
                pivotX -= mTooltip.getWidth() / 2;
                break;

            // Sits above the pivot and, with a reference view, also clears its height: a 120 px
            // bubble over a 60 px view at y 1000 lands at y 820.
            case TOOLTIP_DOWN_LEFT:
                pivotY -= mTooltip.getHeight();
                if (mViewReference != null) {
                    pivotY -= mViewReference.getHeight();
                }
                break;

            // Lines the caret up with the reference view's centre: a 400 px bubble, caret offset
            // 40 and a 100 px view at x 900 give x = 900 - (400 - 40 - 50) = 590. Without a
            // reference view x stays at the pivot.
            case TOOLTIP_DOWN_RIGHT:
                if (mViewReference != null) {
                    pivotX -= mTooltip.getWidth() - (getResources().getDimensionPixelSize(R.dimen.tooltip_guide_down_right_caret_offset)) - (mViewReference.getWidth() / 2.0);
                }
                pivotY -= mTooltip.getHeight();
                break;
            // x is replaced by the setPixels result converted to dp, and y moves up by twice the
            // bubble's height.
            case TOOLTIP_UP_LEFT:
                pivotX = DisplayExtensions.pxToDp(setPixels(), getContext());
                pivotY -= mTooltip.getHeight() * 2;
                break;
            // Right-aligns the bubble with the reference view, or with the pivot if there is none:
            // a 100 px view at x 900 and a 400 px bubble give x 600.
            case TOOLTIP_UP_RIGHT:
                if (mViewReference != null) {
                    pivotX += mViewReference.getWidth();
                }
                pivotX -= mTooltip.getWidth();
                break;

            default:
                break;
        }

        // Every case falls through to default, so each layout type gets the computed x and y.
        switch (mTooltipLayoutType) {
            case TOOLTIP_UP_RIGHT:
            case TOOLTIP_UP:
            case TOOLTIP_UP_LEFT:
            case TOOLTIP_DOWN_RIGHT:
            case TOOLTIP_DOWN_LEFT:
            case TOOLTTIP_POSITION_APPROVALS_WAITING_ON_YOU:
            case TOOLTTIP_MID_BELOW_POSITION_2:
            default:
                mTooltip.setX(pivotX);
                mTooltip.setY(pivotY);
        }
    }

    /**
     * Divides the screen width in pixels by the orientation's fraction and truncates: 1080 px in
     * portrait gives 1080 / .8 = 1350.
     */
    private int setPixels() {
        final DisplayMetrics metrics = getScreenMetrics();

        float fraction;
        final int layout = getResources().getConfiguration().orientation;

        if (layout == Configuration.ORIENTATION_PORTRAIT) {
            fraction = PORTRAIT_PIXEL_LOCATION;
        } else {
            fraction = LANDSCAPE_PIXEL_LOCATION;
        }

        return (int) (metrics.widthPixels / fraction);
    }

    /**
     * Returns early if the bubble is gone or invisible. true removes it at once; false shrinks it
     * and removes it when the animator ends. Cancelling the timer stops a pending auto-hide, or
     * the pending show if hide runs first.
     */
    public void hide(boolean hideImmediately) {
        if (mTooltip.getVisibility() == GONE || mTooltip.getVisibility() == INVISIBLE) {
            return;
        }
        // at this point task has been scheduled to run
        mTimer.cancel();
        // Posted because hide can run on the auto-hide Timer thread, and views must be changed on
        // the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!validActivity()) {
                return;
            }
            if (hideImmediately) {
                removeTooltipFromParent();
                return;
            }
            mTooltip.setAnimation(getAnimationShrink());
            // Removal happens only in onAnimationEnd; start, cancel and repeat are ignored.
            mTooltip.animate().setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animation) {

                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    removeTooltipFromParent();
                }

                @Override
                public void onAnimationCancel(final Animator animation) {

                }

                @Override
                public void onAnimationRepeat(final Animator animation) {

                }
            }).start();
        });
    }

    /**
     * Source-only, so lint checks constructor type arguments against the six tooltip type
     * constants and nothing remains at runtime.
     */
    @IntDef({TOOLTIP_TYPE_REARRANGE_TILES, TOOLTIP_TYPE_START_CONVERSATION, TOOLTIP_TYPE_SHOW_PAGE_FILTERS_HINT, TOOLTIP_AT_MENTION, TOOLTIP_APPROVAL_HOME, TOOLTIP_WAITING_ON_YOU})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TooltipType {
    }
}
