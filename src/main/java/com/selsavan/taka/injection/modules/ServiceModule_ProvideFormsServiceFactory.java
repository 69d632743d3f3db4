/*
 * Builds FormsService objects for Dagger. It passes a DomoApplication fetched from its provider,
 * along with the held ServiceModule, to provideFormsService. Construction and create() only store
 * those two references. The module call happens later, inside get() or the static helper.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.FormsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records a Singleton scope. This class keeps no instance between calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvideFormsServiceFactory implements Factory<FormsService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideFormsServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public FormsService get() {
    // The application is fetched from the provider anew on every call.
    return provideFormsService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideFormsServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideFormsServiceFactory(module, domoApplicationProvider);
  }

  public static FormsService provideFormsService(ServiceModule instance,
      DomoApplication domoApplication) {
    // A null from the module raises NullPointerException, which keeps null FormsService values out
    // of the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideFormsService(domoApplication));
  }
}
