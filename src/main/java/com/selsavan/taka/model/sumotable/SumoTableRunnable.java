/*
 * Defers one of two table calls to a Runnable: mode 0 queues a cursor-changed reload on a
 * DynamicTableCursorLoader target, and any other mode starts the loader on a SumoTable target.
 */
package com.selsavan.taka.model.sumotable;

import android.app.Activity;

public final class SumoTableRunnable implements Runnable {
  public final int mode;
  public final Object target;
  public final Activity activity;

  public SumoTableRunnable(final Object target, final int mode, final Activity activity) {
    this.mode = mode;
    this.target = target;
    this.activity = activity;
  }

  @Override
  public void run() {
    // The target is cast according to the mode, so its type must match the mode passed in.
    switch (mode) {
      case 0:
        ((SumoTable.DynamicTableCursorLoader) target).queueCursorChangedReload(activity);
        break;
      default:
        ((SumoTable) target).initLoaderOn(activity);
    }
  }
}
