/*
 * Answers long clicks through one of two static checks chosen at construction; the returned
 * boolean is the listener's consumed flag.
 */
package com.selsavan.taka.activities;

import android.view.View;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int caseIndex;

    public LongClickDispatcher(int i) {
        this.caseIndex = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.caseIndex) {
            case 0:
                return SmartAlertWebviewActivity.isExportRestricted(view);
            // Any nonzero number uses the WebActivity check.
            default:
                return WebActivity.shouldBlockLongClick(view);
        }
    }
}
