/*
 * Supplies AccountAuthenticator objects by passing a provider-resolved DomoApplication to
 * SystemServicesModule.provideAccountAuthenticator. That module method builds the authenticator
 * and member-injects it through the application component, so calling get() requires the component
 * to be obtainable; a null result from the module is rejected.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.network.authentication.AccountAuthenticator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SystemServicesModule_ProvideAccountAuthenticatorFactory implements Factory<AccountAuthenticator> {
  private final SystemServicesModule module;

  private final Provider<DomoApplication> applicationProvider;

  public SystemServicesModule_ProvideAccountAuthenticatorFactory(SystemServicesModule module,
      Provider<DomoApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccountAuthenticator get() {
    // Each get() runs the module method again, building and injecting another authenticator; reuse
    // of one instance has to come from whoever holds this factory.
    return provideAccountAuthenticator(module, applicationProvider.get());
  }

  public static SystemServicesModule_ProvideAccountAuthenticatorFactory create(
      SystemServicesModule module, Provider<DomoApplication> applicationProvider) {
    return new SystemServicesModule_ProvideAccountAuthenticatorFactory(module, applicationProvider);
  }

  public static AccountAuthenticator provideAccountAuthenticator(SystemServicesModule instance,
      DomoApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountAuthenticator(application));
  }
}
