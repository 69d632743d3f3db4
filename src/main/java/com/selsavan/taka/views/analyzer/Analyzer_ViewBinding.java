package com.selsavan.taka.views.analyzer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selsavan.android.R;
import com.selsavan.domoutils.views.BottomSheetParentLayout;

import r1.b.c;

/**
 * The pills list and bottom sheet are looked up with findViewById directly on the source view.
 */
public class Analyzer_ViewBinding implements Unbinder {
    public Analyzer_ViewBinding(Analyzer analyzer, View source) {
        // The value read here is not used.
        int ignored = c.a_4;
        analyzer.mFilterPills = c.b(source.findViewById(R.id.filterPills), R.id.filterPills, "field 'mFilterPills'", RecyclerView.class);
        analyzer.mBottomSheetLayoutActivity = c.b(source.findViewById(R.id.bottom_sheet_layout), R.id.bottom_sheet_layout, "field 'mBottomSheetLayoutActivity'", BottomSheetParentLayout.class);
    }
}
