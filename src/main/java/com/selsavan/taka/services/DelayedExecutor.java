package com.selsavan.taka.services;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * Delays a callback call. Queuing a new callback replaces any one still waiting, so only the
 * last queued callback runs once the delay has passed.
 */
public final class DelayedExecutor {
  /**
   * Only messages with this code run a callback or are removed here.
   */
  private static final int SERVICE_CALL = 1338;

  Handler mHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      handlerHandleMessage(msg);
    }
  };

  private final long mDelayPeriod;

  /**
   * Holds the key from the latest queue call. It is read when the message fires, so a later queue
   * replaces both the key and the pending callback.
   */
  private String mKey;

  /**
   * Constructs an executor that runs queued callbacks after the given delay.
   *
   * @param delayMillis how long, in milliseconds, a queued callback waits before it runs
   */
  public DelayedExecutor(long delayMillis) {
    mDelayPeriod = delayMillis;
  }

  private void handlerHandleMessage(Message msg) {
    if (msg.what == SERVICE_CALL) {
      @SuppressWarnings("unchecked")
      RunAsyncCallback cb = (RunAsyncCallback) msg.obj;

      if (cb != null) {
        // Checks for null because Message.obj is untyped.
        cb.runDelayed(mKey);
      }
    }
  }

  private void checkThread() {
    // Keeping callers on the main thread, where mHandler also runs, means mKey and the pending
    // message need no locking.
    if (Looper.getMainLooper() != Looper.myLooper()) {
      throw new IllegalStateException("Must be called from UI thread");
    }
  }

  /**
   * Call this from onStop / onPause if you want to cancel a running call that was backed up.
   */
  public void cancel() {
    checkThread();
    mHandler.removeMessages(SERVICE_CALL);
  }

  /**
   * Queues the callback to run with the given key after the delay, replacing any pending one.
   */
  public void queue(String key, @NonNull RunAsyncCallback cb) {
    checkThread();

    mKey = key;
    // Leaves at most one pending message, so only the newest callback runs.
    mHandler.removeMessages(SERVICE_CALL);
    Message msg = Message.obtain(mHandler, SERVICE_CALL, cb);
    mHandler.sendMessageDelayed(msg, mDelayPeriod);
  }

  /**
   * Called once the delay of the queued call has passed.
   */
  public interface RunAsyncCallback<T> {
    void runDelayed(String key);
  }
}
