/*
 * Keeps a pager adapter in a public field and applies it only while the view is attached, linking
 * the tab layout each time it is applied; detaching removes the adapter again.
 */
package com.selsavan.buzz.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class PendingAdapterViewPager extends ViewPager {

    public PagerAdapter adapter;
    public TabLayout tabLayout;

    public PendingAdapterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Ignored; the adapter held in the field is applied when the view is attached.
    @Override
    public void setAdapter(PagerAdapter adapter) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A non-null adapter needs setTabs to have been called first, because tabLayout is used
        // right after the adapter is set.
        if (adapter != null) {
            super.setAdapter(adapter);
            tabLayout.setupWithViewPager(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // super is called directly here and in onAttachedToWindow because this class's own
        // setAdapter does nothing.
        super.setAdapter(null);
    }

    public void setTabs(TabLayout tabs) {
        this.tabLayout = tabs;
    }
}
