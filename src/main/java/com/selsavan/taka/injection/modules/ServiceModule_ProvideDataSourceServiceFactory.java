/*
 * Builds DataSourceService objects for Dagger. It combines the held ServiceModule with a
 * DomoApplication fetched at request time and calls provideDataSourceService. The constructor only
 * stores the module and the provider, and any call to get() may happen long after construction.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.DataSourceService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton value is recorded as scope metadata. This class returns a newly requested module
 * result on each get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ServiceModule_ProvideDataSourceServiceFactory implements Factory<DataSourceService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideDataSourceServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public DataSourceService get() {
    // Resolves the application from the provider on each call instead of at construction.
    return provideDataSourceService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideDataSourceServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideDataSourceServiceFactory(module, domoApplicationProvider);
  }

  public static DataSourceService provideDataSourceService(ServiceModule instance,
      DomoApplication domoApplication) {
    // A null from the module is rejected with NullPointerException, so DataSourceService consumers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDataSourceService(domoApplication));
  }
}
