/*
 * Forwards a click to one of two static operator-button helpers, passing the stored controller
 * together with the clicked view, so one class can serve as two different listeners.
 */
package com.selsavan.taka.views.analyzer.sheets;

import android.view.View;

/**
 * Click listener for {@link AnalyzerNewEditFilterSheet} operator UI; delegates to
 * {@link AnalyzerNewEditFilterSheet.OperatorButtonController}, chosen by {@code kind}.
 */
public final class OperatorButtonClickListener implements View.OnClickListener {

    public final int kind;
    public final AnalyzerNewEditFilterSheet.OperatorButtonController controller;

    /**
     * Kind 0 routes to the text-operator handler, and any other value routes to the container
     * handler.
     */
    public OperatorButtonClickListener(AnalyzerNewEditFilterSheet.OperatorButtonController controller, int kind) {
        this.kind       = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AnalyzerNewEditFilterSheet.OperatorButtonController
                        .handleTextOperatorClick(controller, view);
                break;
            default:
                AnalyzerNewEditFilterSheet.OperatorButtonController
                        .handleOperatorContainerClick(controller, view);
                break;
        }
    }
}
