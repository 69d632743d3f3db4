/*
 * Routes a click to the strings slicer's back or save helper, passing both the sheet and the
 * clicked view.
 */
package com.selsavan.taka.views.analyzer.sheets;

import android.view.View;

/**
 * Click listener for {@link AnalyzerStringsSlicerSheet}, chosen by {@code kind}.
 */
public final class StringsSlicerClickListener implements View.OnClickListener {

    /**
     * Kind 0 means back and every other value means save, so an unexpected value saves rather than
     * doing nothing.
     */
    public final int kind;
    public final AnalyzerStringsSlicerSheet sheet;

    public StringsSlicerClickListener(AnalyzerStringsSlicerSheet sheet, int kind) {
        this.kind  = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AnalyzerStringsSlicerSheet.onBackClicked(sheet, view);
                break;
            default:
                AnalyzerStringsSlicerSheet.onSaveClicked(sheet, view);
                break;
        }
    }
}
