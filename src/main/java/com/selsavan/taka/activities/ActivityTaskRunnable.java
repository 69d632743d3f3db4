/*
 * Defers one of five static calls until run is invoked, with classId choosing the call and the two
 * stored objects becoming its arguments after casting. Argument order is not uniform across cases.
 * In case 1 the first object is a String and the second the HomeActivity, while every other case
 * takes the activity or ActivityManager first.
 */
package com.selsavan.taka.activities;

import android.app.ActivityManager;

public final class ActivityTaskRunnable implements Runnable {
    public final int classId;

    public ActivityTaskRunnable(Object first, Object second, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    public final Object first;
    public final Object second;

    @Override // java.lang.Runnable
    public final void run() {
        int id = this.classId;
        Object secondArg = this.second;
        Object firstArg = this.first;
        // Ids above 3, and negative ids, reach the reset-password default, which needs a Runnable
        // as its second object.
        switch (id) {
            case 0:
                DeviceSecurityChallengeActivity.bringTaskToFront((ActivityManager) firstArg, (ActivityManager.RunningTaskInfo) secondArg);
                return;
            case 1:
                HomeActivity.launchNextActivity((String) firstArg, (HomeActivity) secondArg);
                return;
            case 2:
                LogOutActivity$finishTasks$1.launchActivity((LogOutActivity) firstArg, (Class) secondArg);
                return;
            case 3:
                PeriodOverPeriodActivity.PeriodRowViewHolder.runInitCommand((PeriodOverPeriodActivity) firstArg, (PeriodOverPeriodActivity.PeriodRowViewHolder) secondArg);
                return;
            default:
                ResetPasswordActivity.loginAfterLoadHomeTiles((ResetPasswordActivity) firstArg, (Runnable) secondArg);
                return;
        }
    }
}
