/*
 * Supplies PageLayoutService objects by pairing a ServiceModule with a provider of
 * DomoApplication. get() resolves the application through the provider and passes both to the
 * static providePageLayoutService, which delegates to the module and throws if the module returns
 * null.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.PageLayoutService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ServiceModule_ProvidePageLayoutServiceFactory implements Factory<PageLayoutService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvidePageLayoutServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public PageLayoutService get() {
    // Every call asks the provider again and re-runs the module method; nothing is cached here, so
    // the Singleton value recorded on the class is metadata, not behavior of this class.
    return providePageLayoutService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvidePageLayoutServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvidePageLayoutServiceFactory(module, domoApplicationProvider);
  }

  public static PageLayoutService providePageLayoutService(ServiceModule instance,
      DomoApplication domoApplication) {
    return Preconditions.checkNotNullFromProvides(instance.providePageLayoutService(domoApplication));
  }
}
