package com.selsavan.taka.util;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selsavan.domoutils.Action1;
import com.selsavan.taka.model.contracts.FilterView;
import com.selsavan.taka.views.analyzer.pageanalyzer.PageAnalyzerViewController;

import kotlin.jvm.functions.Function1;

/**
 * Dialog callback over two captured values; {@code kind} selects which body {@code invoke()} executes.
 */
public final class DispatchFunction1 implements Function1 {
    public final int kind;

    public final Object target;

    public final Object argument;

    /**
     * Order is target, then argument, then kind. Kind 0 needs an EditText and an Action1. Any
     * other kind needs a PageAnalyzerViewController and a FilterView.
     */
    public DispatchFunction1(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
        case 0:
            return ProjectUtils.submitEditedName((EditText) target, (Action1) argument, (MaterialDialog) arg);
        // arg is still cast, so a non-dialog throws ClassCastException. The controller does not
        // use the dialog.
        default:
            final PageAnalyzerViewController controller = (PageAnalyzerViewController) target;
            final FilterView view = (FilterView) argument;
            final MaterialDialog dialog = (MaterialDialog) arg;
            return controller.onFilterViewConfirmed(view, dialog);
        }
    }
}
