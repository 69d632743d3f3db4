/*
 * Binds the analyzer controller's layout: the flipper, tabs, pager, header container, header text
 * and pdp container are found by id, cast, and stored on the controller, and the close control
 * forwards taps to analyzerClose. Every lookup is required, so a layout that lacks any of these
 * ids, or holds a view of another type, fails while this constructor runs rather than later when a
 * field is used.
 */
package com.selsavan.taka.views.analyzer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.selsavan.android.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AnalyzerViewController_ViewBinding implements Unbinder {
    public AnalyzerViewController_ViewBinding(final AnalyzerViewController target, View source) {
        View view;
        target.mViewSwitcher = Utils.castView(Utils.findRequiredView(source, R.id.analyzer_flipper, "field 'mViewSwitcher'"), R.id.analyzer_flipper, "field 'mViewSwitcher'", ViewFlipper.class);
        target.mTabs = Utils.castView(Utils.findRequiredView(source, R.id.analyzer_tabs, "field 'mTabs'"), R.id.analyzer_tabs, "field 'mTabs'", TabLayout.class);
        target.mSupportPager = Utils.castView(Utils.findRequiredView(source, R.id.analyzer_pager, "field 'mSupportPager'"), R.id.analyzer_pager, "field 'mSupportPager'", ViewPager.class);
        target.mHeaderContainer = Utils.castView(Utils.findRequiredView(source, R.id.analyzer_header, "field 'mHeaderContainer'"), R.id.analyzer_header, "field 'mHeaderContainer'", ViewGroup.class);
        target.mHeaderText = Utils.castView(Utils.findRequiredView(source, R.id.analyzer_header_text, "field 'mHeaderText'"), R.id.analyzer_header_text, "field 'mHeaderText'", TextView.class);
        target.mPdpContainer = Utils.castView(Utils.findRequiredView(source, R.id.pdp_container, "field 'mPdpContainer'"), R.id.pdp_container, "field 'mPdpContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.analyzer_close, "method 'analyzerClose'");
        // DebouncingOnClickListener drops clicks that arrive before the main thread has handled
        // the previous one, so quick repeated taps on close reach analyzerClose once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view) {
                target.analyzerClose(view);
            }
        });
    }

    // Bindings are not cleared.
    @Override
    public void unbind() {
    }
}
