/*
 * Wraps one of two AnalyzerViewController actions as a Runnable so it can be handed to anything
 * that takes one: kind 0 readjusts the sheet size now, and any other kind expands the sheet to
 * full screen.
 */
package com.selsavan.taka.views.analyzer;

public final class AnalyzerViewControllerRunnable implements Runnable {
    public final int kind;
    public final AnalyzerViewController controller;

    public AnalyzerViewControllerRunnable(AnalyzerViewController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.controller.readjustSheetSizeNow();
                return;
            default:
                this.controller.expandSheetFullScreenNow();
                return;
        }
    }
}
