package com.selsavan.domoutils;

import androidx.annotation.NonNull;

import java.util.TreeMap;

import org.joda.time.DateTime;

/**
 * Our request cache class to help us make requests without issuing too many
 * of the same actions to the servers
 */
public final class RequestCache {
  // Request cache times
  public static final int CACHE_LENGTH_THIRTY_MINUTES = 30 * 60 * 1000;
  public static final int CACHE_LENGTH_TEN_MINUTES = 10 * 60 * 1000;
  public static final int CACHE_DEFAULT_TIME_THREE_MIN = 3 * 60 * 1000;
  public static final int CACHE_LENGTH_ONE_MIN = 60 * 1000;
  public static final int CACHE_LENGTH_THIRTY_SECONDS = 30 * 1000;
  public static final int CACHE_LENGTH_TEN_SECONDS = 10 * 1000;
  public static final int CACHE_LENGTH_FIVE_SECONDS = 5 * 1000;
  public static final int CACHE_LENGTH_ONE_SECOND = 1 * 1000;


  // Information we need in order to do request caching
  private final TreeMap<String, DateTime> mCache = new TreeMap<>();

  // Some things need to be attempted on a single thread, this is needed for safety
  private final Object lock = new Object[0];

  /**
   * Get the future expiration date for a request that represents How long the request
   * cache will last
   */
  @NonNull
  private DateTime getExpiration(int cacheMilliseconds) {
    // For example, the default 3 minutes adds 180,000 ms to now.
    return DateTime.now().plusMillis(cacheMilliseconds);
  }

  /**
   * Clears the request cache
   */
  public final void clearAll() {
    // After clearing, the next request for every key is allowed.
    synchronized (lock) {
      mCache.clear();
    }
  }

  /**
   * Removes a certain cached item from request cache (resets it)
   *
   * @param action The action to clear
   */
  public final void removeCachedItem(@NonNull String action) {
    synchronized (lock) {
      mCache.remove(action);
    }
  }

  /**
   * Before every call check with the request cache if the last call was made
   * within the cache period
   *
   * @return true if allowed
   */
  public final boolean allowRequest(@NonNull String key, int cacheMilliseconds) {
    synchronized (lock) {
      // The first request for a key is always allowed and starts its window.
      if (!mCache.containsKey(key)) {
        final DateTime expiration = getExpiration(cacheMilliseconds);
        mCache.put(key, expiration);
        return true;
      } else {
        final DateTime expiration = mCache.get(key);
        // If we got here it means we are allowed to make the request and can refresh expiration date
        if (expiration.isBeforeNow()) {
          mCache.put(key, getExpiration(cacheMilliseconds));
          return true;
        }
      }
    }
    return false;
  }
}
