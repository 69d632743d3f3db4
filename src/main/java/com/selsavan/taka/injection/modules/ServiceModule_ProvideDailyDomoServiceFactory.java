/*
 * Builds DailyDomoService objects for Dagger by calling ServiceModule.provideDailyDomoService with
 * the DomoApplication taken from the stored provider. create() and the constructor only store
 * their arguments. get() and the static helper do the work, and the helper adds a null check.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.DailyDomoService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope metadata names Singleton. The class still calls the module on every get(), because it
 * stores no result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ServiceModule_ProvideDailyDomoServiceFactory implements Factory<DailyDomoService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideDailyDomoServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public DailyDomoService get() {
    // The application is obtained lazily from the provider at each call.
    return provideDailyDomoService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideDailyDomoServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideDailyDomoServiceFactory(module, domoApplicationProvider);
  }

  public static DailyDomoService provideDailyDomoService(ServiceModule instance,
      DomoApplication domoApplication) {
    // A null return from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDailyDomoService(domoApplication));
  }
}
