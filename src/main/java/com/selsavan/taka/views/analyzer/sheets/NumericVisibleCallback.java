/*
 * Defers one of two numeric value-binding calls on a value-field controller, passing the captured
 * filter, sheet and controller, in that order, to either helper. Unlike its sibling classes, kind
 * is never passed in: it is fixed by which constructor is used, and both constructors take the
 * same three types in different orders.
 */
package com.selsavan.taka.views.analyzer.sheets;

import com.selsavan.taka.model.contracts.ColumnDataFilter;

/**
 * Runnable for {@link AnalyzerNewEditFilterSheet} value field setup; the constructor
 * used selects which {@link AnalyzerNewEditFilterSheet.ValueFieldController} method runs.
 */
public final class NumericVisibleCallback implements Runnable {

    public final int kind;
    public final AnalyzerNewEditFilterSheet.ValueFieldController controller;
    public final ColumnDataFilter filter;
    public final AnalyzerNewEditFilterSheet sheet;

    /**
     * The parameter order controller, filter, sheet sets kind to 0, so run calls
     * handleNumericValueBinding.
     */
    public NumericVisibleCallback(AnalyzerNewEditFilterSheet.ValueFieldController controller,
                                    ColumnDataFilter filter,
                                    AnalyzerNewEditFilterSheet sheet) {
        this.kind       = 0;
        this.controller = controller;
        this.filter     = filter;
        this.sheet      = sheet;
    }

    /**
     * The parameter order filter, sheet, controller sets kind to 1, so run calls
     * bindNumericValueForFilter. Swapping arguments at a call site therefore changes which helper
     * runs.
     */
    public NumericVisibleCallback(ColumnDataFilter filter,
                                    AnalyzerNewEditFilterSheet sheet,
                                    AnalyzerNewEditFilterSheet.ValueFieldController controller) {
        this.kind       = 1;
        this.controller = controller;
        this.filter     = filter;
        this.sheet      = sheet;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AnalyzerNewEditFilterSheet.ValueFieldController
                        .handleNumericValueBinding(filter, sheet, controller);
                break;
            default:
                AnalyzerNewEditFilterSheet.ValueFieldController
                        .bindNumericValueForFilter(filter, sheet, controller);
                break;
        }
    }
}
