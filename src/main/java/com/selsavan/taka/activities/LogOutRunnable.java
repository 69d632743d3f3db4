/*
 * Runs one of two steps on the stored LogOutActivity when executed: id 0 calls onFinish on the
 * post-execute helper, and any other id calls finishLogOut. Neither step receives further
 * arguments.
 */
package com.selsavan.taka.activities;

public final class LogOutRunnable implements Runnable {
    public final int classId;

    public LogOutRunnable(LogOutActivity logOutActivity, int classId) {
        this.classId = classId;
        this.activity = logOutActivity;
    }

    public final LogOutActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                LogOutActivity$finishTasks$1$onPostExecute$1.onFinish(this.activity);
                return;
            default:
                LogOutActivity.finishLogOut(this.activity);
                return;
        }
    }
}
