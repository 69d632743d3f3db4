/*
 * Sends a click to one of the sheet's static click handlers, chosen by kind, passing along the
 * sheet and the clicked view. Kinds 0 to 4 each have their own handler, and any other value, not
 * only 5, reaches onClearAllClick.
 */
package com.selsavan.taka.views.analyzer.sheets;

import android.view.View;

public final class FilterSheetClickListener implements View.OnClickListener {
    public final int kind;

    public final AnalyzerNewEditFilterSheet sheet;

    public FilterSheetClickListener(AnalyzerNewEditFilterSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: AnalyzerNewEditFilterSheet.onSetupClick0(sheet, view); return;
            case 1: AnalyzerNewEditFilterSheet.onNextClick(sheet, view); return;
            case 2: AnalyzerNewEditFilterSheet.onCloseButtonClick(sheet, view); return;
            case 3: AnalyzerNewEditFilterSheet.onDeleteFilterClick(sheet, view); return;
            case 4: AnalyzerNewEditFilterSheet.onSetupClick5(sheet, view); return;
            default: AnalyzerNewEditFilterSheet.onClearAllClick(sheet, view); return;
        }
    }
}
