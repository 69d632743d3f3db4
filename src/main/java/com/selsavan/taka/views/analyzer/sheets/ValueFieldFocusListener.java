/*
 * Reports focus gain and loss on value fields to the controller, passing along the view and the
 * new focus state unchanged.
 */
package com.selsavan.taka.views.analyzer.sheets;

import android.view.View;

/**
 * Focus-change listener for {@link AnalyzerNewEditFilterSheet} value fields; delegates to
 * {@link AnalyzerNewEditFilterSheet.ValueFieldController}, chosen by {@code kind}.
 */
public final class ValueFieldFocusListener implements View.OnFocusChangeListener {

    /**
     * Kind 0 goes to the start-focus handler, and any other value goes to the end-focus handler.
     */
    public final int kind;
    public final AnalyzerNewEditFilterSheet.ValueFieldController controller;

    public ValueFieldFocusListener(AnalyzerNewEditFilterSheet.ValueFieldController controller, int kind) {
        this.kind       = kind;
        this.controller = controller;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                AnalyzerNewEditFilterSheet.ValueFieldController.onStartFocusChanged(controller, view, hasFocus);
                break;
            default:
                AnalyzerNewEditFilterSheet.ValueFieldController.onEndFocusChanged(controller, view, hasFocus);
                break;
        }
    }
}
