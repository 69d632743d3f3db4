/*
 * Builds GuideService objects for Dagger by handing the DomoApplication from the stored provider
 * to ServiceModule.provideGuideService. The static create and provide methods let other code build
 * the factory, or obtain the service, without the constructor or the provider.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.GuideService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope is recorded as javax.inject.Singleton. The factory holds no built GuideService, so
 * each get() calls the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ServiceModule_ProvideGuideServiceFactory implements Factory<GuideService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideGuideServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public GuideService get() {
    // The provider is read on each call.
    return provideGuideService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideGuideServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideGuideServiceFactory(module, domoApplicationProvider);
  }

  public static GuideService provideGuideService(ServiceModule instance,
      DomoApplication domoApplication) {
    // Throws NullPointerException when provideGuideService returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGuideService(domoApplication));
  }
}
