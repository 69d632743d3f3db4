/*
 * Supplies NotificationSettingsService objects by calling
 * ServiceModule.provideSubscriptionService, with the DomoApplication resolved from a stored
 * provider on each get(). The method names say Subscription while the produced type is
 * NotificationSettingsService, so look under both names when tracing this binding; a null result
 * from the module is rejected.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.NotificationSettingsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ServiceModule_ProvideSubscriptionServiceFactory implements Factory<NotificationSettingsService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideSubscriptionServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public NotificationSettingsService get() {
    // Each call re-resolves the application and re-runs the module method; this factory holds no
    // instance of its own.
    return provideSubscriptionService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideSubscriptionServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideSubscriptionServiceFactory(module, domoApplicationProvider);
  }

  public static NotificationSettingsService provideSubscriptionService(ServiceModule instance,
      DomoApplication domoApplication) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionService(domoApplication));
  }
}
