/*
 * Supplies AuthenticationUtils to the object graph by calling provideAuthenticationUtils on the
 * UtilsModule it was built with. The factory holds no state apart from that module.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.util.AuthenticationUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope metadata means the graph keeps one instance rather than calling get each
 * time.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class UtilsModule_ProvideAuthenticationUtilsFactory implements Factory<AuthenticationUtils> {
  private final UtilsModule module;

  public UtilsModule_ProvideAuthenticationUtilsFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationUtils get() {
    return provideAuthenticationUtils(module);
  }

  public static UtilsModule_ProvideAuthenticationUtilsFactory create(UtilsModule module) {
    return new UtilsModule_ProvideAuthenticationUtilsFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so a null never reaches the
   * graph.
   */
  public static AuthenticationUtils provideAuthenticationUtils(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationUtils());
  }
}
