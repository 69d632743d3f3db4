/*
 * Wraps ApplicationModule's persistent SharedPreferences binding, which carries a @Named
 * qualifier, in Dagger's Factory interface. get() passes the stored module to the static helper,
 * which calls providePersistentPrefs and rejects a null result.
 */
package com.selsavan.taka.injection.modules;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApplicationModule_ProvidePersistentPrefsFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePersistentPrefsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return providePersistentPrefs(module);
  }

  public static ApplicationModule_ProvidePersistentPrefsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePersistentPrefsFactory(module);
  }

  public static SharedPreferences providePersistentPrefs(ApplicationModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providePersistentPrefs());
  }
}
