/*
 * Runs one of ten service actions against a single Object target. Kind decides both the action and
 * the type the target is cast to, so one Runnable class covers many small deferred calls.
 */
package com.selsavan.taka.services;

import kotlin.jvm.functions.Function1;

public final class ServiceActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The target is not checked against kind here. A non-null mismatch appears as a
     * ClassCastException when run() casts it.
     */
    public ServiceActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0 to 8 each expect a specific target type, for example a String for 7 and a plain
        // Runnable for 6. Any other value, not only 9, casts the target to Function1.
        switch (kind) {
            case 0:
                CardAnalyzerColumnValuesRequester.ColumnValuesRequestTask.runFetch(
                        (CardAnalyzerColumnValuesRequester.ColumnValuesRequestTask) target);
                return;
            case 1:
                PageAnalyzerColumnValuesRequester.ColumnValuesRequestTask.runLoadTask(
                        (PageAnalyzerColumnValuesRequester.ColumnValuesRequestTask) target);
                return;
            case 2:
                ProjectService.UpdateTasksPriorityTask.runExecute((ProjectService.UpdateTasksPriorityTask) target);
                return;
            case 3:
                AlertService.notifySmartAlertsSaved((AlertService) target);
                return;
            case 4:
                AlertService.AlertForEntityCallback.notifyEntityAlertsSaved((AlertService.AlertForEntityCallback) target);
                return;
            case 5:
                BaseService.executeWithCurrentUserTask((BaseService.UserRunnable) target);
                return;
            case 6:
                BaseService.executeSafely((Runnable) target);
                return;
            case 7:
                CardService.Companion.runUpdateCardLoadAndSyncState((String) target);
                return;
            case 8:
                ((DocumentService.DownloadDocumentCallback) target).onError();
                return;
            default:
                PageService$loadCardExtraParts$1.notifyCallback((Function1) target);
                return;
        }
    }
}
