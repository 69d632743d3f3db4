/*
 * Builds LandingsService objects for Dagger. It takes the DomoApplication from the stored provider
 * and passes it, with the held ServiceModule, to provideLandingsService. The static helper is the
 * single point where the module is called, and get() reaches it the same way as any outside
 * caller.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.LandingsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records javax.inject.Singleton as the scope. This factory itself calls the module on each get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvideLandingsServiceFactory implements Factory<LandingsService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideLandingsServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public LandingsService get() {
    // The application is fetched lazily at every request.
    return provideLandingsService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideLandingsServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideLandingsServiceFactory(module, domoApplicationProvider);
  }

  public static LandingsService provideLandingsService(ServiceModule instance,
      DomoApplication domoApplication) {
    // Throws NullPointerException if provideLandingsService returns null, so no null
    // LandingsService is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLandingsService(domoApplication));
  }
}
