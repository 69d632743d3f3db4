package com.selsavan.taka.services;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.selsavan.domoutils.RequestCache;
import com.selsavan.taka.DomoApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Collects service calls queued within the delay period and runs them together through one
 * callback, skipping keys that the request cache does not allow.
 */
public final class DelayedServiceCaller<T> extends Handler {
  private static final int SERVICE_CALL = 1337;

  @NonNull
  private final HashMap<String, T> mKeyBuilder = new HashMap<>();
  private final long mDelayPeriod;

  RequestCache mRequestCache;
  @NonNull
  private final String mMasterCacheName;

  /**
   * Constructs a DelayedServiceCaller using masterCacheName as the prefix of every cache entry,
   * so the cache key for a queued call is masterCacheName followed by its sub cache name.
   *
   * @param masterCacheName Key into the cache so that we know if we should query the service.
   * @param delayMillis Time in milliseconds after the last queued call before the calls run.
   */
  public DelayedServiceCaller(@NonNull String masterCacheName, long delayMillis) {
    super(Looper.getMainLooper());
    mMasterCacheName = masterCacheName;
    mDelayPeriod = delayMillis;
    mRequestCache = DomoApplication.getApplicationComponent().getRequestCache();
  }

  private void checkThread() {
    if (Looper.getMainLooper() != Looper.myLooper()) {
      throw new IllegalStateException("Must be called from UI thread");
    }
  }

  /**
   * Call this from onStop / onPause if you want to cancel the running calls that were backed up.
   */
  public final void cancelAllPendingCalls() {
    checkThread();
    // The queued keys stay in mKeyBuilder, so they run with the next batch if another call is
    // queued.
    removeMessages(SERVICE_CALL);
  }

  /**
   * Runs the callback with all queued keys and objects, then clears them.
   * @param msg messages to handle
   */
  @Override
  public final void handleMessage(Message msg) {
    if (msg.what == SERVICE_CALL) {
      // Nothing to run when no keys are queued.
      if (mKeyBuilder.size() > 0) {
        // Both lists come from the same unmodified HashMap, so the key at index i pairs with the
        // object at index i. Their order is otherwise unspecified.
        ArrayList<String> requestList = new ArrayList<>(mKeyBuilder.keySet());
        ArrayList<T> objectList = new ArrayList<>(mKeyBuilder.values());
        // Only the callback from the last queued call is used, because earlier messages were
        // removed.
        RunServiceCallback cb = (RunServiceCallback) msg.obj;
        cb.runDelayedQueuedServiceCalls(requestList.toArray(new String[requestList.size()]),
            objectList);
        // Runs only after the callback returns. If the callback throws, the keys remain for the
        // next batch.
        mKeyBuilder.clear();
      }
    }
  }

  /**
   * Call this from some method that wants to do an 'update'. First check the cache, if it needs
   * updating then queue up the request.
   * @param subCacheName subcachename to key in
   * @param obj object to track
   * @param updateTimeoutSeconds timeout passed to the request cache for this key
   * @param cb Callback that runs the queued calls once the delay has passed.
   */
  public final void queueServiceCall(String subCacheName, T obj, int updateTimeoutSeconds,
      @NonNull RunServiceCallback cb) {
    checkThread();

    // The cache key joins the two names directly: "flows" and "42" give "flows42".
    if (mRequestCache.allowRequest(mMasterCacheName + subCacheName, updateTimeoutSeconds)) {
      mKeyBuilder.put(subCacheName, obj);
    }

    // Restart the delay so the queued calls run only once no new call arrives for the period.
    removeMessages(SERVICE_CALL);
    Message msg = Message.obtain(this, SERVICE_CALL, cb);
    // With a 500 ms delay and calls at 0, 300 and 600 ms, the batch runs at 1100 ms.
    sendMessageDelayed(msg, mDelayPeriod);
  }

  /**
   * Callback that receives the calls queued through queueServiceCall.
   */
  public interface RunServiceCallback<T> {
    void runDelayedQueuedServiceCalls(String[] keys, List<T> values);
  }
}
