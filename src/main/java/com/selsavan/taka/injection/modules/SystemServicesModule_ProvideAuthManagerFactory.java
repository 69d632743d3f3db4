/*
 * Supplies AuthManager objects from SystemServicesModule, whose provider takes no other
 * dependency, so this factory holds only the module. get() calls the static provideAuthManager,
 * which has the module build and member-inject an AuthManager and throws if the result is null.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.network.authentication.AuthManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SystemServicesModule_ProvideAuthManagerFactory implements Factory<AuthManager> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvideAuthManagerFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public AuthManager get() {
    // Every call creates another AuthManager through the module.
    return provideAuthManager(module);
  }

  public static SystemServicesModule_ProvideAuthManagerFactory create(SystemServicesModule module) {
    return new SystemServicesModule_ProvideAuthManagerFactory(module);
  }

  public static AuthManager provideAuthManager(SystemServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthManager());
  }
}
