/*
 * Forwards clicks on value-field controls to one of three static helpers, each given the stored
 * controller and the clicked view. The listener keeps no other state.
 */
package com.selsavan.taka.views.analyzer.sheets;

import android.view.View;

/**
 * Click listener for {@link AnalyzerNewEditFilterSheet} value input fields; delegates to
 * {@link AnalyzerNewEditFilterSheet.ValueFieldController}, chosen by {@code kind}.
 */
public final class ValueFieldClickListener implements View.OnClickListener {

    /**
     * Kind 0 runs the setup-listener click handler and 1 the clear-button handler. Any other value
     * runs the calendar handler, so the default branch is not a no-op.
     */
    public final int kind;
    public final AnalyzerNewEditFilterSheet.ValueFieldController controller;

    public ValueFieldClickListener(AnalyzerNewEditFilterSheet.ValueFieldController controller, int kind) {
        this.kind       = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AnalyzerNewEditFilterSheet.ValueFieldController
                        .handleSetupListenerClick(controller, view);
                break;
            case 1:
                AnalyzerNewEditFilterSheet.ValueFieldController
                        .onClearButtonClicked(controller, view);
                break;
            default:
                AnalyzerNewEditFilterSheet.ValueFieldController
                        .onCalendarClicked(controller, view);
                break;
        }
    }
}
