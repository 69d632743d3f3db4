package com.selsavan.taka.views.analyzer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import app.core.main.views.analyzer.FilterListener;

import butterknife.Unbinder;

import com.selsavan.android.R;
import com.google.android.material.tabs.TabLayout;

import r1.b.b_2;
import r1.b.c;

/**
 * Binds the analyzer's flipper, tabs, pager, header and PDP container, and wires the close button.
 */
public class AnalyzerViewController_ViewBinding implements Unbinder {
    public AnalyzerViewController_ViewBinding(final AnalyzerViewController target, View source) {
        View view;
        target.mViewSwitcher = c.b(c.c(source, R.id.analyzer_flipper, "field 'mViewSwitcher'"), R.id.analyzer_flipper, "field 'mViewSwitcher'", ViewFlipper.class);
        target.mTabs = c.b(c.c(source, R.id.analyzer_tabs, "field 'mTabs'"), R.id.analyzer_tabs, "field 'mTabs'", TabLayout.class);
        target.mSupportPager = c.b(c.c(source, R.id.analyzer_pager, "field 'mSupportPager'"), R.id.analyzer_pager, "field 'mSupportPager'", ViewPager.class);
        target.mHeaderContainer = c.b(c.c(source, R.id.analyzer_header, "field 'mHeaderContainer'"), R.id.analyzer_header, "field 'mHeaderContainer'", ViewGroup.class);
        target.mHeaderText = c.b(c.c(source, R.id.analyzer_header_text, "field 'mHeaderText'"), R.id.analyzer_header_text, "field 'mHeaderText'", TextView.class);
        target.mPdpContainer = c.b(c.c(source, R.id.pdp_container, "field 'mPdpContainer'"), R.id.pdp_container, "field 'mPdpContainer'", ViewGroup.class);
        view = c.c(source, R.id.analyzer_close, "method 'analyzerClose'");
        view.setOnClickListener(new b_2()
        {
            public void doClick(View view) {
                // The listener is read once, so the null check and the call use the same instance.
                // With no listener set, the close tap does nothing.
                FilterListener closeListener = target.closeListener;
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }
}
