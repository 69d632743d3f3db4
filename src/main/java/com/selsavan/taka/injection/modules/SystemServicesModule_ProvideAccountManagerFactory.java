/*
 * Supplies the Android AccountManager by giving a provider-resolved DomoApplication to
 * SystemServicesModule.provideAccountManager, which calls AccountManager.get on it. get()
 * delegates to the static helper, which throws if the result is null.
 */
package com.selsavan.taka.injection.modules;

import android.accounts.AccountManager;

import com.selsavan.taka.DomoApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata matches the module method, which carries no Singleton annotation, so
 * this binding is unscoped, unlike the AccountAuthenticator and AuthManager factories.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SystemServicesModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final SystemServicesModule module;

  private final Provider<DomoApplication> applicationProvider;

  public SystemServicesModule_ProvideAccountManagerFactory(SystemServicesModule module,
      Provider<DomoApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module, applicationProvider.get());
  }

  public static SystemServicesModule_ProvideAccountManagerFactory create(
      SystemServicesModule module, Provider<DomoApplication> applicationProvider) {
    return new SystemServicesModule_ProvideAccountManagerFactory(module, applicationProvider);
  }

  public static AccountManager provideAccountManager(SystemServicesModule instance,
      DomoApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager(application));
  }
}
