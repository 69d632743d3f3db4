/*
 * Builds DomoAppService objects for Dagger by calling ServiceModule.provideDomoAppService with a
 * DomoApplication taken from the stored provider. The factory stores the module and the provider
 * only. get() and the static helper then perform the lookup and the call.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.DomoAppService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope appears only as metadata. This factory builds anew through the module
 * whenever get() is called.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ServiceModule_ProvideDomoAppServiceFactory implements Factory<DomoAppService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideDomoAppServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public DomoAppService get() {
    // The application is looked up at call time, so it does not have to exist when the factory is
    // created.
    return provideDomoAppService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideDomoAppServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideDomoAppServiceFactory(module, domoApplicationProvider);
  }

  public static DomoAppService provideDomoAppService(ServiceModule instance,
      DomoApplication domoApplication) {
    // A null result from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDomoAppService(domoApplication));
  }
}
