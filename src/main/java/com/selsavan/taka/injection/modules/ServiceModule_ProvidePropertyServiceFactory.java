/*
 * Hands out PropertyService instances by forwarding to ServiceModule.providePropertyService with
 * the application obtained from a DomoApplication provider. The static helper holds the single
 * real step, so it can be called without a factory instance; get() just feeds it the stored module
 * and a freshly resolved application.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.PropertyService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ServiceModule_ProvidePropertyServiceFactory implements Factory<PropertyService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvidePropertyServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    // Both references are kept as given; a null module only surfaces later, when get() tries to
    // call through it.
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public PropertyService get() {
    return providePropertyService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvidePropertyServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvidePropertyServiceFactory(module, domoApplicationProvider);
  }

  public static PropertyService providePropertyService(ServiceModule instance,
      DomoApplication domoApplication) {
    return Preconditions.checkNotNullFromProvides(instance.providePropertyService(domoApplication));
  }
}
