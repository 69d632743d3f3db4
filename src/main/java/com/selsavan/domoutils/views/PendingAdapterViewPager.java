package com.selsavan.domoutils.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the adapter itself and sets it on the pager only while attached.
 */
public class PendingAdapterViewPager extends ViewPager {

    PagerAdapter mPagerAdapter;
    private TabLayout mTabs;

    public PendingAdapterViewPager(Context context) {
        super(context);
    }

    public PendingAdapterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        //release the adapter while detached
        super.setAdapter(null);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        //can be null on initial creation
        if (mPagerAdapter != null) {
            super.setAdapter(mPagerAdapter);

            //when the adapter is attached, set up the tab strip
            mTabs.setupWithViewPager(this);
        }
    }

    /**
     * Takes effect on the next attach. Calling it while attached sets nothing now.
     */
    public final void storeAdapter(PagerAdapter adapter) {
        mPagerAdapter = adapter;
    }


    @Override
    public void setAdapter(PagerAdapter adapter) {
        //ignored; the adapter is given through storeAdapter and set when attached
    }

    public void setTabs(TabLayout tabs) {
        mTabs = tabs;
    }

}
