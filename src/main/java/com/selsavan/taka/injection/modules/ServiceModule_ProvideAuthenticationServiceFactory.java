/*
 * Builds AuthenticationService objects for Dagger by calling
 * ServiceModule.provideAuthenticationService with the DomoApplication that the provider supplies.
 * Construction only stores the module and the provider. The work happens in get(), which delegates
 * to the static provide method.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unlike the other service factories in this package, the scope metadata here names no scope.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ServiceModule_ProvideAuthenticationServiceFactory implements Factory<AuthenticationService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideAuthenticationServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public AuthenticationService get() {
    // Each call fetches the application and asks the module for a new result, with no reuse
    // between calls.
    return provideAuthenticationService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideAuthenticationServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideAuthenticationServiceFactory(module, domoApplicationProvider);
  }

  public static AuthenticationService provideAuthenticationService(ServiceModule instance,
      DomoApplication domoApplication) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationService(domoApplication));
  }
}
