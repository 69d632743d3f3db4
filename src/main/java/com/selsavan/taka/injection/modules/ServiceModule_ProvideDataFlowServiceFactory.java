/*
 * Builds DataFlowService objects for Dagger by handing the DomoApplication from the provider to
 * ServiceModule.provideDataFlowService. The static provide method is the only place that calls the
 * module. get() reaches the module through it, so both paths share the null check.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.DataFlowService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Marks the binding as Singleton-scoped in metadata. No caching takes place in this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ServiceModule_ProvideDataFlowServiceFactory implements Factory<DataFlowService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideDataFlowServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public DataFlowService get() {
    // The provider is read at each call, so the application is never held in a field of its own.
    return provideDataFlowService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideDataFlowServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideDataFlowServiceFactory(module, domoApplicationProvider);
  }

  public static DataFlowService provideDataFlowService(ServiceModule instance,
      DomoApplication domoApplication) {
    // Throws NullPointerException if provideDataFlowService yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideDataFlowService(domoApplication));
  }
}
