/*
 * Produces ProjectService objects from a ServiceModule plus a provider of DomoApplication.
 * create() and the constructor only store the two collaborators; the work happens in get(), which
 * resolves the application and routes through the static provideProjectService to the module,
 * failing on a null result.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.ProjectService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ServiceModule_ProvideProjectServiceFactory implements Factory<ProjectService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideProjectServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public ProjectService get() {
    return provideProjectService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideProjectServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideProjectServiceFactory(module, domoApplicationProvider);
  }

  public static ProjectService provideProjectService(ServiceModule instance,
      DomoApplication domoApplication) {
    // checkNotNullFromProvides hands back its argument unchanged when it is non-null, so the
    // module's object reaches the caller as is.
    return Preconditions.checkNotNullFromProvides(instance.provideProjectService(domoApplication));
  }
}
