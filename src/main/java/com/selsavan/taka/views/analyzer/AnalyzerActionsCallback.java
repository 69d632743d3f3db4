/*
 * Callbacks an analyzer view uses to report filter, slicer, segment and policy changes, to store
 * and read per-variable chart state, and to close, resize or go full screen.
 */
package com.selsavan.taka.views.analyzer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.SegmentGroup;
import com.selsavan.taka.model.contracts.ColumnDataFilter;
import com.selsavan.taka.model.contracts.FilterView;

public interface AnalyzerActionsCallback {
    void onFilterChanged(ColumnDataFilter filter, boolean batch);

    void onSlicerChanged(ColumnDataFilter filter, boolean batch);

    void onFilterRemoved(ColumnDataFilter filter);

    void onSegmentApplied(SegmentGroup segmentGroup);

    void onPdpPoliciesChanged(String newPolicies);

    void onFilterViewSelected(FilterView filterView);

    void saveVariableChartState(@NonNull Long varId, @Nullable String state);

    /**
     * Returns null when nothing is stored for the id.
     */
    @Nullable
    String getVariableChartState(Long id);

    void close();

    void reAdjustSize();

    void expandSheetFullScreen();
}
