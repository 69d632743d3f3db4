package com.selsavan.domoutils;

import android.os.Looper;

import timber.log.Timber;

/** Class that will help us identify threading methods into nice buckets */
public final class ThreadUtils {

  /** Logs an {@link IllegalStateException} if not on the UI thread. */
  public static void assertOnUiThread() {
    // This only logs and never throws, so the caller keeps running on the wrong thread.
    if (Looper.getMainLooper() != Looper.myLooper()) {
      Timber.e(
          new IllegalStateException("It looks like this was called from the wrong thread!"),
          "Wrong thread in RecyclerView");
    }
  }
}
