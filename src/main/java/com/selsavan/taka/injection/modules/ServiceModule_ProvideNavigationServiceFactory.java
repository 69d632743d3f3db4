/*
 * Builds PageService objects for Dagger through ServiceModule.provideNavigationService, which
 * receives the DomoApplication that get() fetches from the stored provider. The bound type is
 * PageService, even though the module method and this class use the Navigation name.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.PageService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope metadata names Singleton. No PageService is cached here, so every get() calls the module
 * again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ServiceModule_ProvideNavigationServiceFactory implements Factory<PageService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideNavigationServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public PageService get() {
    // The provider is resolved on each call rather than at construction.
    return provideNavigationService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideNavigationServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideNavigationServiceFactory(module, domoApplicationProvider);
  }

  public static PageService provideNavigationService(ServiceModule instance,
      DomoApplication domoApplication) {
    // A null return from provideNavigationService is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationService(domoApplication));
  }
}
