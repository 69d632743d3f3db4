/*
 * Turns a view click into a call on the chooser sheet; the clicked view is ignored.
 */
package com.selsavan.taka.views.analyzer.sheets;

import android.view.View;

/**
 * Click listener for {@link AnalyzerPdpChooserSheet}, chosen by {@code kind}.
 */
public final class PdpChooserClickListener implements View.OnClickListener {

    /**
     * Kind 0 toggles all/clear and 1 goes back. Any other value makes the click do nothing.
     */
    public final int kind;
    public final AnalyzerPdpChooserSheet sheet;

    public PdpChooserClickListener(AnalyzerPdpChooserSheet sheet, int kind) {
        this.kind  = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                sheet.allClearToggle();
                break;
            case 1:
                sheet.backClicked();
                break;
            default:
                break;
        }
    }
}
