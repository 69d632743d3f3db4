/*
 * Builds AuthoritiesService objects for Dagger. get() pulls the DomoApplication from its provider
 * and passes it to ServiceModule.provideAuthoritiesService through the static helper. Only that
 * helper holds the null check, so callers that bypass get() still get it.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.AuthoritiesService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records a Singleton scope for this binding. Any reuse of one instance has to happen outside this
 * class, since get() does not cache.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvideAuthoritiesServiceFactory implements Factory<AuthoritiesService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideAuthoritiesServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public AuthoritiesService get() {
    // The application is fetched here on every call rather than being stored at construction.
    return provideAuthoritiesService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideAuthoritiesServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideAuthoritiesServiceFactory(module, domoApplicationProvider);
  }

  public static AuthoritiesService provideAuthoritiesService(ServiceModule instance,
      DomoApplication domoApplication) {
    // A null from provideAuthoritiesService is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthoritiesService(domoApplication));
  }
}
