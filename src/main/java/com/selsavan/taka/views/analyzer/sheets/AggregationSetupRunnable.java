/*
 * Captures a controller, a sheet and a selector at construction, so that a later run call forwards
 * that same pair to one of two static helpers. The fields never change after construction.
 */
package com.selsavan.taka.views.analyzer.sheets;

/**
 * Runnable that delegates to the aggregation recycler setup of
 * {@link AnalyzerNewEditFilterSheet.AggregationController}, chosen by {@code kind}.
 */
public final class AggregationSetupRunnable implements Runnable {

    /**
     * Only 0 picks the fade-out helper. Every other value, negative ones included, falls through
     * to the hide-and-validate helper.
     */
    public final int kind;
    public final AnalyzerNewEditFilterSheet.AggregationController controller;
    public final AnalyzerNewEditFilterSheet sheet;

    public AggregationSetupRunnable(AnalyzerNewEditFilterSheet.AggregationController controller,
                                        AnalyzerNewEditFilterSheet sheet,
                                        int kind) {
        this.kind       = kind;
        this.controller = controller;
        this.sheet      = sheet;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AnalyzerNewEditFilterSheet$AggregationController$setupAggregationRecycler$2
                        .fadeOutAggregationRecycler(controller, sheet);
                break;
            default:
                AnalyzerNewEditFilterSheet$AggregationController$setupAggregationRecycler$2
                        .hideAndValidateAggregationFilter(controller, sheet);
                break;
        }
    }
}
