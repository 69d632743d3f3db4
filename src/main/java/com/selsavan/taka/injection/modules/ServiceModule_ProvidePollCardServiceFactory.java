/*
 * Builds PollCardService values for the dependency graph from a ServiceModule and a
 * DomoApplication provider. The instance method get() defers to the static providePollCardService,
 * which calls the module's method with the resolved application and refuses a null return.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.PollCardService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ServiceModule_ProvidePollCardServiceFactory implements Factory<PollCardService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvidePollCardServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public PollCardService get() {
    // The application is fetched on each get(), not in the constructor, and the module method runs
    // again every time; no instance is kept by this factory.
    return providePollCardService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvidePollCardServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvidePollCardServiceFactory(module, domoApplicationProvider);
  }

  public static PollCardService providePollCardService(ServiceModule instance,
      DomoApplication domoApplication) {
    return Preconditions.checkNotNullFromProvides(instance.providePollCardService(domoApplication));
  }
}
