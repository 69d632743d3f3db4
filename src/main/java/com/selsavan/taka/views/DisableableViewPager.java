/*
 * A ViewPager whose swipe paging can be switched off with setDisabled. While disabled, scroll
 * checks and both touch hooks return false without reaching ViewPager, so touches pass on instead
 * of paging. Any IllegalArgumentException thrown by ViewPager in these hooks is logged through
 * Timber.wtf and treated as "not handled" instead of crashing.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import timber.log.Timber;

public class DisableableViewPager extends ViewPager {

    /**
     * Only the three overridden touch and scroll hooks read this flag, so paging through
     * setCurrentItem still works while disabled.
     */
    private boolean mDisabled = false;

    public DisableableViewPager(Context context) {
        super(context);
    }

    public DisableableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean canScrollHorizontally(int direction) {
        try {
            // With && short-circuiting, super is not called at all while disabled, so ViewPager
            // never sees the event.
            return (!mDisabled && super.canScrollHorizontally(direction));
        } catch (IllegalArgumentException e) {
            Timber.wtf(e, "Possible bug in ViewPager");
            return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return (!mDisabled && super.onInterceptTouchEvent(event));
        } catch (IllegalArgumentException e) {
            Timber.wtf(e, "Possible bug in ViewPager");
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            return (!mDisabled && super.onTouchEvent(event));
        } catch (IllegalArgumentException e) {
            Timber.wtf(e, "Possible bug in ViewPager");
            return false;
        }
    }

    /**
     * Takes effect on the next touch or scroll query; a drag already in progress is not cancelled
     * here.
     */
    public void setDisabled(boolean flag) {
        mDisabled = flag;
    }
}
