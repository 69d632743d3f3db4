/*
 * Binds the active-filters sheet. The recycler goes in through the sheet's setDataSetRecycler
 * setter, while the page-filters container is assigned directly. The sheet's root gets a click
 * listener that does nothing; setting it makes the root clickable, so taps on the sheet are
 * consumed there and do not reach views behind it.
 */
package com.selsavan.taka.views.analyzer.sheets;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selsavan.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AnalyzerActiveFiltersSheet_ViewBinding implements Unbinder {
    public AnalyzerActiveFiltersSheet_ViewBinding(final AnalyzerActiveFiltersSheet target, View source) {
        View view;
        target.setDataSetRecycler(Utils.castView(Utils.findRequiredView(source, R.id.active_filters_recycler, "field 'dataSetRecycler'"), R.id.active_filters_recycler, "field 'dataSetRecycler'", RecyclerView.class));
        target.mPageFiltersContainer = Utils.castView(Utils.findRequiredView(source, R.id.active_filters_container, "field 'mPageFiltersContainer'"), R.id.active_filters_container, "field 'mPageFiltersContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.active_filters_analyzer_sheet, "method 'parentClickCatcher'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view) {
                // Only catches the click.
            }
        });
    }

    // Bindings are not cleared.
    @Override
    public void unbind() {
    }
}
