/*
 * Builds InboxService objects for Dagger by calling ServiceModule.provideInboxService with the
 * DomoApplication that the provider returns. The constructor stores only the module and the
 * provider. get() resolves the application and delegates to the static helper, which performs the
 * module call and the null check.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.InboxService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is named only as scope metadata, since nothing in this class stores a result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ServiceModule_ProvideInboxServiceFactory implements Factory<InboxService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideInboxServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public InboxService get() {
    // Each call looks the application up again through the provider.
    return provideInboxService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideInboxServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideInboxServiceFactory(module, domoApplicationProvider);
  }

  public static InboxService provideInboxService(ServiceModule instance,
      DomoApplication domoApplication) {
    // A null from the module results in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxService(domoApplication));
  }
}
