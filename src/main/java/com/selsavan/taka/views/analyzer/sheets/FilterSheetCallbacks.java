/*
 * Routes close and drill-filter callbacks to static handlers on the sheet classes. close uses
 * kind: 0 goes to the date slicer handler and any other value to the numeric one, casting the
 * sheet to match, so a sheet of another type throws ClassCastException. selected ignores kind and
 * always forwards to the column field controller.
 */
package com.selsavan.taka.views.analyzer.sheets;

import com.selsavan.taka.adapters.GroupedColumnByDatasetAdapter;
import com.selsavan.taka.model.ColumnFilter;

public final class FilterSheetCallbacks implements AnalyzerSheet.OnCloseListener, GroupedColumnByDatasetAdapter.OnDrillFilterSelectedCallback {
    public final AnalyzerNewEditFilterSheet sheet;

    public final int kind;

    public FilterSheetCallbacks(AnalyzerNewEditFilterSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void close() {
        switch (kind) {
            case 0: AnalyzerDateSlicerSheet.onCloseRequested((AnalyzerDateSlicerSheet)sheet); return;
            default: AnalyzerNumericSlicerSheet.onCloseRequested((AnalyzerNumericSlicerSheet)sheet); return;
        }
    }

    @Override
    public final void selected(ColumnFilter columnFilter, String string) {
        AnalyzerNewEditFilterSheet.ColumnFieldController.onColumnFilterChosen(sheet, columnFilter, string);
    }
}
