/*
 * Wraps four ResetPasswordActivity steps in a Runnable, selected by the number given at
 * construction; each step receives the held activity and nothing else.
 */
package com.selsavan.taka.activities;

public final class ResetPasswordRunnableDispatcher implements Runnable {
    public final int caseIndex;
    public final ResetPasswordActivity activity;

    public ResetPasswordRunnableDispatcher(ResetPasswordActivity resetPasswordActivity, int i) {
        this.caseIndex = i;
        this.activity = resetPasswordActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseIndex;
        ResetPasswordActivity resetPasswordActivity = this.activity;
        switch (i) {
            case 0:
                ResetPasswordActivity$updatePassword$1.onUpdatePassword(resetPasswordActivity);
                return;
            case 1:
                ResetPasswordActivity.startWelcomeActivity(resetPasswordActivity);
                return;
            // Case 2 and the default both use the verify callback helpers, one running the verify
            // step and the other finishing it.
            case 2:
                ResetPasswordActivity$verifyCallback$1.runVerifyStep(resetPasswordActivity);
                return;
            // Any number other than 0 to 2 finishes the verify step.
            default:
                ResetPasswordActivity$verifyCallback$1.finishVerifyStep(resetPasswordActivity);
                return;
        }
    }
}
