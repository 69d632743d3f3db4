/*
 * Supplies UserService instances from a ServiceModule and a provider of DomoApplication. get()
 * resolves the application and delegates to the static provideUserService, which invokes the
 * module and turns a null return into a NullPointerException.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.UserService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ServiceModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideUserServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public UserService get() {
    // Nothing is cached: two get() calls produce two module invocations, and whether those return
    // the same UserService depends on the module.
    return provideUserService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideUserServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideUserServiceFactory(module, domoApplicationProvider);
  }

  public static UserService provideUserService(ServiceModule instance,
      DomoApplication domoApplication) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserService(domoApplication));
  }
}
