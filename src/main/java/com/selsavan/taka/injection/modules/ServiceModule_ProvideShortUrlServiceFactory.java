/*
 * Provides ShortUrlService objects by delegating to a ServiceModule, supplying the DomoApplication
 * from a stored provider. Construction only records the module and provider; each get() resolves
 * the application and goes through the static provideShortUrlService, which throws if the module
 * hands back null.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.ShortUrlService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ServiceModule_ProvideShortUrlServiceFactory implements Factory<ShortUrlService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideShortUrlServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public ShortUrlService get() {
    return provideShortUrlService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideShortUrlServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideShortUrlServiceFactory(module, domoApplicationProvider);
  }

  /**
   * Given a module whose provideShortUrlService returns null, this throws instead of returning, so
   * callers never receive null from here.
   */
  public static ShortUrlService provideShortUrlService(ServiceModule instance,
      DomoApplication domoApplication) {
    return Preconditions.checkNotNullFromProvides(instance.provideShortUrlService(domoApplication));
  }
}
