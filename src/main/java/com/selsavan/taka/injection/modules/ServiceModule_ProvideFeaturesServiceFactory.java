/*
 * Builds FeatureService objects for Dagger through ServiceModule.provideFeaturesService. That
 * module method receives the DomoApplication that get() pulls from the stored provider. get()
 * reaches the module only through the static helper, so the null check covers both entry points.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.FeatureService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope metadata names Singleton. No instance is kept here, so each get() asks the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvideFeaturesServiceFactory implements Factory<FeatureService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideFeaturesServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public FeatureService get() {
    // The provider is resolved on each request rather than once.
    return provideFeaturesService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideFeaturesServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideFeaturesServiceFactory(module, domoApplicationProvider);
  }

  public static FeatureService provideFeaturesService(ServiceModule instance,
      DomoApplication domoApplication) {
    // Throws NullPointerException if provideFeaturesService returns null instead of a
    // FeatureService.
    return Preconditions.checkNotNullFromProvides(instance.provideFeaturesService(domoApplication));
  }
}
