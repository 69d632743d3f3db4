/*
 * Bridges ServiceModule's AppConfigurationService provider to Dagger's Factory interface, pairing
 * the module with a provider for the DomoApplication argument. get() resolves that argument and
 * delegates to the static helper, which invokes the module method and applies Dagger's null check
 * to what it returns.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.AppConfigurationService;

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
public final class ServiceModule_ProvideAppConfigurationServiceFactory implements Factory<AppConfigurationService> {
    private final ServiceModule module;

    // Resolved on each get(), not at construction, so building the factory does not require the
    // application yet.
    private final Provider<DomoApplication> domoApplicationProvider;

    public ServiceModule_ProvideAppConfigurationServiceFactory(ServiceModule module, Provider<DomoApplication> domoApplicationProvider) {
        this.module = module;
        this.domoApplicationProvider = domoApplicationProvider;
    }

    @Override
    public AppConfigurationService get() {
        return provideAppConfigurationService(this.module, this.domoApplicationProvider.get());
    }

    public static ServiceModule_ProvideAppConfigurationServiceFactory create(ServiceModule module, Provider<DomoApplication> domoApplicationProvider) {
        return new ServiceModule_ProvideAppConfigurationServiceFactory(module, domoApplicationProvider);
    }

    public static AppConfigurationService provideAppConfigurationService(ServiceModule instance, DomoApplication domoApplication) {
        // This static entry point skips the factory object when the caller already has the module
        // and the application in hand.
        return Preconditions.checkNotNullFromProvides(instance.provideAppConfigurationService(domoApplication));
    }
}
