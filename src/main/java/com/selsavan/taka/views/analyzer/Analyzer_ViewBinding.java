/*
 * Fills the analyzer's filter-pill list and bottom-sheet layout fields. Unlike the other bindings
 * here, it uses plain findViewById, so a missing id leaves the field null instead of failing;
 * castView then checks the type only when a view exists.
 */
package com.selsavan.taka.views.analyzer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selsavan.android.R;
import com.selsavan.domoutils.views.BottomSheetParentLayout;

import butterknife.internal.Utils;

public class Analyzer_ViewBinding implements Unbinder {
    public Analyzer_ViewBinding(Analyzer analyzer, View source) {
        analyzer.mFilterPills = Utils.castView(source.findViewById(R.id.filterPills), R.id.filterPills, "field 'mFilterPills'", RecyclerView.class);
        analyzer.mBottomSheetLayoutActivity = Utils.castView(source.findViewById(R.id.bottom_sheet_layout), R.id.bottom_sheet_layout, "field 'mBottomSheetLayoutActivity'", BottomSheetParentLayout.class);
    }

    // Bindings are not cleared.
    @Override
    public void unbind() {
    }
}
