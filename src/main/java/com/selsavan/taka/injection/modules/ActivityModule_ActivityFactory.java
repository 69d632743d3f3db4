/*
 * Adapts ActivityModule.activity() to Dagger's Factory interface: get and the static activity
 * helper both call the module and reject a null result, and create is how components obtain the
 * factory. The factory itself does not cache; the per-activity scope is applied by the component
 * that wraps it.
 */
package com.selsavan.taka.injection.modules;

import android.app.Activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata("com.selsavan.taka.injection.PerActivity")
@QualifierMetadata
public final class ActivityModule_ActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public final Activity get() {
    return activity(module);
  }

  public static Activity activity(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.activity());
  }

  public static ActivityModule_ActivityFactory create(ActivityModule module) {
    return new ActivityModule_ActivityFactory(module);
  }
}
