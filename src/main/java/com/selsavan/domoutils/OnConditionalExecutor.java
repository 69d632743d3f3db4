package com.selsavan.domoutils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import timber.log.Timber;

/**
 * Runs a check on the main thread and retries every 10 ms until it returns true. onGiveUp is
 * called after NUMBER_OF_TIMES_TO_TRY failed runs.
 */
public final class OnConditionalExecutor {

  private static final int CHECK_DELAY_PERIOD = 10;
  public static final int NUMBER_OF_TIMES_TO_TRY = 10;
  private String mName;

  /**
   * Recursively run the check function
   */
  public static void runRecursive(OnConditionalExecutor recursiveCheck, RecursiveRunner checkFunc, int numTimesRun) {
    // Called directly, the first attempt runs on the caller's thread, and only the retries are
    // posted to the main thread.
    recursiveCheck.runHelper(checkFunc, numTimesRun);
  }

  /**
   * Run the check, retrying after a delay until it succeeds or we run out of tries
   */
  private void runHelper(RecursiveRunner checkFunc, int numTimesRun) {
    // Counting starts at 1, so the check runs at most 10 times, and the 11th call calls onGiveUp
    // once instead.
    if(numTimesRun > NUMBER_OF_TIMES_TO_TRY) {
      Timber.e("BoundedRecursiveCheck - failed " + mName);
      checkFunc.onGiveUp();
      return;
    }

    // Run it once then check it, if we need to check again set a postDelay
    final boolean success = checkFunc.run();

    if(success) {
      return;
    }

    Handler h = new Handler(Looper.getMainLooper());
    h.postDelayed(new Runnable(){
      @Override
      public void run(){
        runRecursive(OnConditionalExecutor.this, checkFunc, numTimesRun + 1);
      }
    }, CHECK_DELAY_PERIOD);
  }

  /**
   * Pass in the recursive function you want to run
   * @param name Give a name to this function in order to help debugging
   */
  public final void run(@NonNull final String name, @NonNull final RecursiveRunner checkFunc) {
    // The name is per instance, so a second run() on the same executor changes the name that
    // earlier runs log.
    mName = name;

    Handler h = new Handler(Looper.getMainLooper());
    // The first check is posted rather than run inline, so run() returns before any check runs,
    // even on the main thread.
    h.post(new Runnable(){
      @Override
      public void run() {
        runRecursive(OnConditionalExecutor.this, checkFunc, 1);
      }
    });
  }

  /**
   * Interface for setting up runnable for recursive conditional execution
   */
  public interface RecursiveRunner {

    /**
     * Put the content of the check call into the implementation here
     * @return Whether or not this call finished whatever it was checking for.
     */
    boolean run();

    /**
     * Called when we give up
     */
    void onGiveUp();
  }
}
