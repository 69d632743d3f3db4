/*
 * One listener class is shared by several sheets: the target is stored as a plain Object and cast
 * in onClick to the type its kind expects. The cast is checked only when a click arrives, so a
 * target paired with the wrong kind raises ClassCastException at that point, not at construction.
 */
package com.selsavan.taka.views.analyzer.sheets;

import android.view.View;

/**
 * Click-dispatch listener for {@link AnalyzerDateSlicerSheet},
 * {@link AnalyzerNumericSlicerSheet}, {@link AnalyzerPdpChooserSheet},
 * {@link AnalyzerNewEditFilterSheet}, and related sheet controllers.
 * The {@code target} type depends on {@code kind}.
 */
public final class SheetClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * The target must match kind: 0 needs a PdpSearchResultViewHolder, 1 an
     * AnalyzerDateSlicerSheet, 2 a ColumnFieldController, 3 an OperatorPickerViewHolder, and any
     * other value an AnalyzerNumericSlicerSheet.
     */
    public final Object target;

    public SheetClickListener(Object target, int kind) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((AnalyzerPdpChooserSheet.PdpSearchResultViewHolder) target).pdpRowClicked();
                break;
            case 1:
                AnalyzerDateSlicerSheet.onCloseClicked((AnalyzerDateSlicerSheet) target, view);
                break;
            case 2:
                AnalyzerNewEditFilterSheet.ColumnFieldController.onContainerClick(
                        (AnalyzerNewEditFilterSheet.ColumnFieldController) target, view);
                break;
            case 3:
                AnalyzerNewEditFilterSheet.OperatorPickerViewHolder
                        .handleOperatorContainerClick(
                                (AnalyzerNewEditFilterSheet.OperatorPickerViewHolder) target, view);
                break;
            default:
                AnalyzerNumericSlicerSheet.onCloseClicked((AnalyzerNumericSlicerSheet) target, view);
                break;
        }
    }
}
