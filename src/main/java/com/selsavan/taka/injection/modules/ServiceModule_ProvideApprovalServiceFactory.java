/*
 * Builds ApprovalService objects for Dagger by taking a DomoApplication from its provider and
 * passing it, with the held ServiceModule, to provideApprovalService. Both get() and the static
 * helper go through that one helper, so the null check applies either way.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.ApprovalService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records javax.inject.Singleton as the binding's scope. This class keeps no instance itself, so
 * each get() asks the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ServiceModule_ProvideApprovalServiceFactory implements Factory<ApprovalService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideApprovalServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public ApprovalService get() {
    // The application is read from its provider on each call, not once in the constructor.
    return provideApprovalService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideApprovalServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideApprovalServiceFactory(module, domoApplicationProvider);
  }

  public static ApprovalService provideApprovalService(ServiceModule instance,
      DomoApplication domoApplication) {
    // A null from the module becomes a NullPointerException here instead of entering the object
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.provideApprovalService(domoApplication));
  }
}
