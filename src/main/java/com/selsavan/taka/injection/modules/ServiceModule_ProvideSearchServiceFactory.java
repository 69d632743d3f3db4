/*
 * Supplies SearchService objects for injection, backed by a ServiceModule and a DomoApplication
 * provider. get() resolves the application, then the static provideSearchService asks the module
 * for the service and throws NullPointerException if the module returned null.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.SearchService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ServiceModule_ProvideSearchServiceFactory implements Factory<SearchService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideSearchServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public SearchService get() {
    // A new module call happens on every get(); the Singleton scope noted on the class does not
    // make this factory reuse earlier results.
    return provideSearchService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideSearchServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideSearchServiceFactory(module, domoApplicationProvider);
  }

  public static SearchService provideSearchService(ServiceModule instance,
      DomoApplication domoApplication) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchService(domoApplication));
  }
}
