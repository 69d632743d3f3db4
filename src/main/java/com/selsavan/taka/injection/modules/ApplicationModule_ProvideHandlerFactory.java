/*
 * Wraps ApplicationModule's Handler binding in Dagger's Factory interface: the instance stores the
 * module passed to it, and get() delegates to the static provideHandler helper, which calls the
 * module method and throws if it returns null.
 */
package com.selsavan.taka.injection.modules;

import android.os.Handler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideHandlerFactory implements Factory<Handler> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideHandlerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    // Keeps no instance, so each call asks the module anew.
    return provideHandler(module);
  }

  public static ApplicationModule_ProvideHandlerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideHandlerFactory(module);
  }

  public static Handler provideHandler(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHandler());
  }
}
