/*
 * Supplies a Context for ApplicationModule's provideApplicationContext binding. get() calls the
 * static method, which takes DomoApplication.get() directly rather than invoking the module. It
 * rejects a null result with a NullPointerException. The Singleton scope is only metadata here.
 */
package com.selsavan.taka.injection.modules;

import android.content.Context;

import com.selsavan.taka.DomoApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public final Context get() {
    return provideApplicationContext(module);
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(DomoApplication.get());
  }
}
