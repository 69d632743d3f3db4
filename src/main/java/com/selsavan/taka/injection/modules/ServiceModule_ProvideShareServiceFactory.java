/*
 * Creates ShareService instances for the injection graph. It keeps a ServiceModule and a
 * DomoApplication provider; get() resolves the application and passes both to the static
 * provideShareService, which calls the module's provideShareService and rejects a null result.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.ShareService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ServiceModule_ProvideShareServiceFactory implements Factory<ShareService> {
  private final ServiceModule module;

  /**
   * Held as a provider rather than a DomoApplication, so the application is resolved at each
   * get(), not when the factory is built.
   */
  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideShareServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public ShareService get() {
    return provideShareService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideShareServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideShareServiceFactory(module, domoApplicationProvider);
  }

  public static ShareService provideShareService(ServiceModule instance,
      DomoApplication domoApplication) {
    return Preconditions.checkNotNullFromProvides(instance.provideShareService(domoApplication));
  }
}
