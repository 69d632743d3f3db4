package com.selsavan.taka.views.analyzer;

import com.selsavan.taka.adapters.FilterPillsAdapter;
import com.selsavan.taka.model.AnalyzerVariable;
import com.selsavan.taka.model.ColumnFilter;

/**
 * What a tap on the analyzer's filter pills does: removing a pill deletes its filter, switching one
 * on or off changes the filter, and any other tap opens the analyzer.
 */
public final class PillRemovalListener implements FilterPillsAdapter.PillClickedCallback {
    private final Analyzer analyzer;

    public PillRemovalListener(Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void pillClicked(ColumnFilter columnFilter) {
        analyzer.editFilter(columnFilter);
    }

    @Override
    public void pillRemoved(ColumnFilter columnFilter) {
        // The controller, built on first use, deletes the filter and reports the removal.
        analyzer.setupAnalyzerViewController();
        analyzer.mAnalyzerViewController.deleteFilter(columnFilter);
    }

    @Override
    public void enableToggled(ColumnFilter columnFilter, boolean enabled) {
        analyzer.setupAnalyzerViewController();
        analyzer.mAnalyzerViewController.onFilterChanged(columnFilter, enabled);
    }

    @Override
    public void iconClicked() {
        analyzer.showAnalyzerInBottomSheet();
    }

    @Override
    public void filterGroupClicked(String dataSourceId) {
        analyzer.showAnalyzerInBottomSheet();
    }

    @Override
    public void variableClicked(AnalyzerVariable variable) {
        analyzer.showAnalyzerInBottomSheet();
    }

    @Override
    public void variableReset(AnalyzerVariable variable) {
        analyzer.showAnalyzerInBottomSheet();
    }
}
