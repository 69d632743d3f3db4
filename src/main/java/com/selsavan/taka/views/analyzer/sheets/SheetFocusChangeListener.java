/*
 * Forwards search-field focus changes to one of three sheets, downcasting the stored AnalyzerSheet
 * to the subclass its kind requires.
 */
package com.selsavan.taka.views.analyzer.sheets;

import android.view.View;

/**
 * Focus-change listener that delegates to a method on its target sheet,
 * chosen by {@code kind}.
 */
public final class SheetFocusChangeListener implements View.OnFocusChangeListener {

    public final int kind;
    /**
     * The sheet must match kind: 0 needs an AnalyzerNewEditFilterSheet, 1 an
     * AnalyzerPdpChooserSheet, and any other value an AnalyzerStringsSlicerSheet. A mismatch
     * throws ClassCastException on the first focus change.
     */
    public final AnalyzerSheet sheet;

    public SheetFocusChangeListener(AnalyzerSheet sheet, int kind) {
        this.kind  = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                AnalyzerNewEditFilterSheet.onSearchFocusChanged((AnalyzerNewEditFilterSheet) sheet, view, hasFocus);
                break;
            case 1:
                ((AnalyzerPdpChooserSheet) sheet).searchFocusedChanged(hasFocus);
                break;
            default:
                AnalyzerStringsSlicerSheet.onSearchFocusEvent((AnalyzerStringsSlicerSheet) sheet, view, hasFocus);
                break;
        }
    }
}
