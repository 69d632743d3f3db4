/*
 * Wraps one of ten activity or fragment actions in a Runnable. The case number given at
 * construction selects which static helper run calls. The stored target is cast to that helper's
 * type only when run executes, so a mismatched pair fails with ClassCastException at that point
 * rather than at construction.
 */
package com.selsavan.taka.activities;

public final class ActivityRunnableDispatcher implements Runnable {
    public final int caseIndex;
    public final Object target;

    public ActivityRunnableDispatcher(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseIndex;
        Object obj = this.target;
        switch (i) {
            case 0:
                CertificationTemplateActivity.applySearchHint((CertificationTemplateActivity) obj);
                return;
            case 1:
                ChangePasswordActivity$changePassword$1.onChangePassword((ChangePasswordActivity) obj);
                return;
            case 2:
                DeepLinkManagerActivity.handleDeepLink((DeepLinkManagerActivity) obj);
                return;
            case 3:
                DepartmentFragment.showGuideSpotlight((DepartmentFragment) obj);
                return;
            case 4:
                ForgotPasswordPromptActivity.runPromptAction((ForgotPasswordPromptActivity) obj);
                return;
            case 5:
                PhotoViewerActivity.runShareImage((PhotoViewerActivity) obj);
                return;
            case 6:
                ProjectEditActivity.onTeamMembersTapped((ProjectEditActivity) obj);
                return;
            case 7:
                TemplateSelectionActivity.applySearchText((TemplateSelectionActivity) obj);
                return;
            case 8:
                TwoFactorActivity.showKeyboardNow((TwoFactorActivity) obj);
                return;
            // Any value other than 0 to 8 lands here, so 9 and any out-of-range number call the
            // WelcomeActivity setup callback.
            default:
                WelcomeActivity.onSetupActivityCallback((WelcomeActivity) obj);
                return;
        }
    }
}
