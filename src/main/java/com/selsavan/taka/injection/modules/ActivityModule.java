package com.selsavan.taka.injection.modules;

import android.app.Activity;

import com.selsavan.taka.injection.PerActivity;

import dagger.Provides;

/**
 * A module to wrap the Activity state and expose it to the graph.
 */
@dagger.Module
public final class ActivityModule {
  /**
   * Held for the module's lifetime and handed out unchanged to the graph.
   */
  private final Activity mActivity;
  private String deletedMe;

  public ActivityModule(Activity activity) {
    mActivity = activity;
  }

  /**
   * Expose the activity to dependents in the graph.
   */
  @Provides @PerActivity public final Activity activity() {
    return mActivity;
  }
}
