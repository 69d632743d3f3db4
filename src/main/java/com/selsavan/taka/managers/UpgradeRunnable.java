/*
 * Carries an activity, a message and an action type so an upgrade prompt can run later as a
 * Runnable. run() sends type 0 to UpgradeManager's warning dialog and every other value to its
 * forced dialog.
 */
package com.selsavan.taka.managers;

import android.app.Activity;

public final class UpgradeRunnable implements Runnable {
    public final int actionType;
    public final Activity activity;
    public final String message;

    public UpgradeRunnable(Activity activity, int actionType, String message) {
        this.actionType = actionType;
        this.activity = activity;
        this.message = message;
    }

    @Override public final void run() {
        int type = this.actionType;
        String msg = this.message;
        Activity activity = this.activity;
        switch (type) {
            case 0:
                UpgradeManager.runWarnUpgradeDialog(activity, msg);
                break;
            default:
                UpgradeManager.runForceUpgradeDialog(activity, msg);
        }
    }
}
