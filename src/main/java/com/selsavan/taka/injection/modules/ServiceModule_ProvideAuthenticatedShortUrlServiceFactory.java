/*
 * Builds AuthenticatedShortUrlService objects for Dagger. It takes the application from its
 * provider and hands it, with the held ServiceModule, to provideAuthenticatedShortUrlService. The
 * static create and provide methods let callers build the factory or the service without calling
 * the constructor or get() themselves.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.AuthenticatedShortUrlService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton value is scope metadata only. Nothing in this factory stores the result between
 * calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvideAuthenticatedShortUrlServiceFactory implements Factory<AuthenticatedShortUrlService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideAuthenticatedShortUrlServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public AuthenticatedShortUrlService get() {
    // The provider is resolved lazily, at each request, so the application need not exist when the
    // factory is created.
    return provideAuthenticatedShortUrlService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideAuthenticatedShortUrlServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideAuthenticatedShortUrlServiceFactory(module, domoApplicationProvider);
  }

  public static AuthenticatedShortUrlService provideAuthenticatedShortUrlService(ServiceModule instance,
      DomoApplication domoApplication) {
    // Rejects a null result from the module by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticatedShortUrlService(domoApplication));
  }
}
