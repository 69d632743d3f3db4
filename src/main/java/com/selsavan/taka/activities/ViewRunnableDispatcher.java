/*
 * Defers one of three view animations or messages as a Runnable; the number chosen at construction
 * selects the static helper, which receives the held view.
 */
package com.selsavan.taka.activities;

import android.view.View;

public final class ViewRunnableDispatcher implements Runnable {
    public final int caseIndex;
    public final View view;

    public ViewRunnableDispatcher(View view, int i) {
        this.caseIndex = i;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseIndex;
        View view = this.view;
        switch (i) {
            case 0:
                WelcomeActivity.ApprovalsPagerAdapter.startPageAnimation(view);
                return;
            case 1:
                WelcomeActivity.WelcomePagerAdapter.startPageAnimation(view);
                return;
            // Any number besides 0 and 1 shows the additional-email snackbar for the view.
            default:
                ForgotPasswordConfirmActivity.showAdditionalEmailSnackbar(view);
                return;
        }
    }
}
