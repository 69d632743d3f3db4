/*
 * Wraps ServiceModule's AppStoreService provider as a Dagger Factory. It keeps the module plus a
 * Provider<DomoApplication>, resolves the application on every get(), and routes both through a
 * static helper that calls provideAppStoreService and throws if the result is null. Each call
 * therefore runs the module's construct-then-inject sequence again, and the Singleton annotation
 * here is metadata only.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.AppStoreService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ServiceModule_ProvideAppStoreServiceFactory implements Factory<AppStoreService> {
    private final ServiceModule module;

    // Fetched on each call; the module method receives the application, though it injects through
    // the static component accessor.
    private final Provider<DomoApplication> domoApplicationProvider;

    public ServiceModule_ProvideAppStoreServiceFactory(ServiceModule module, Provider<DomoApplication> domoApplicationProvider) {
        this.module = module;
        this.domoApplicationProvider = domoApplicationProvider;
    }

    @Override
    public AppStoreService get() {
        return provideAppStoreService(this.module, this.domoApplicationProvider.get());
    }

    public static ServiceModule_ProvideAppStoreServiceFactory create(ServiceModule module, Provider<DomoApplication> domoApplicationProvider) {
        return new ServiceModule_ProvideAppStoreServiceFactory(module, domoApplicationProvider);
    }

    public static AppStoreService provideAppStoreService(ServiceModule instance, DomoApplication domoApplication) {
        return Preconditions.checkNotNullFromProvides(instance.provideAppStoreService(domoApplication));
    }
}
