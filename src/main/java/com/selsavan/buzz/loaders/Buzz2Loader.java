package com.selsavan.buzz.loaders;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import java.lang.ref.WeakReference;

/**
 * Custom Loader to use with LoaderManager API.
 *
 * @param <T> The data served by the loader
 */
public final class Buzz2Loader<T> extends AsyncTaskLoader<T> {
  /**
   * Last loaded result; it is cleared on cancel and on reset, and a null value makes the next
   * start reload.
   */
  private T mData;

  /**
   * Held weakly so the loader does not keep the data source alive; once it is gone, loads return
   * the last cached result.
   */
  private WeakReference<Buzz2DataSource<T>> mDataSource;

  public Buzz2Loader(@NonNull Context context, @NonNull Buzz2DataSource<T> dataSource) {
    super(context);
    mDataSource = new WeakReference<>(dataSource);
  }

  @Override
  public final void deliverResult(T data) {
    if (isReset()) {
      mData = null;
    }

    mData = data;

    if (isStarted()) {
      super.deliverResult(mData);
    }
  }

  @Override
  public final T loadInBackground() {
    final Buzz2Loader.Buzz2DataSource<T> dataSource = mDataSource.get();
    if (dataSource != null) {
      mData = dataSource.loadData(dataSource.getParameter());
    }
    return mData;
  }

  @Override
  public final void onCanceled(T data) {
    super.onCanceled(data);

    mData = null;
  }

  @Override
  public final void onReset() {
    super.onReset();

    mData = null;
  }

  // Handles a request to start the Loader.
  @Override
  public final void onStartLoading() {
    // A cached result is delivered at once on start, so the caller sees data before any reload
    // finishes.
    if (mData != null) {
      deliverResult(mData);
    }

    // Reloads when content changed since the last load or when nothing is cached yet.
    if (takeContentChanged() || mData == null) {
      forceLoad();
    }
  }

  /**
   * Implemented by the parent to provide data to the loader.
   *
   * @param <T> Parent defined type that the loader will serve
   */
  public interface Buzz2DataSource<T> {
    /**
     * Supply parameters for the data load.
     *
     * @return the data load parameter
     */
    String getParameter();

    /**
     * Trigger the data load for a given parameter.
     *
     * @param dataLoadParameter The parameter for the data load.
     *
     * @return the loaded data
     */
    T loadData(String dataLoadParameter);
  }
}
