/*
 * Adapts ServiceModule's AlertService provider to Dagger's Factory interface. It stores the module
 * and a Provider<DomoApplication>; get() resolves the application and passes both to the static
 * helper, which calls provideAlertService and rejects a null result. The Singleton scope is only
 * recorded as metadata here, since the factory keeps no instance and builds and injects a new
 * service on each get().
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.AlertService;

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
public final class ServiceModule_ProvideAlertServiceFactory implements Factory<AlertService> {
    private final ServiceModule module;

    private final Provider<DomoApplication> domoApplicationProvider;

    public ServiceModule_ProvideAlertServiceFactory(ServiceModule module, Provider<DomoApplication> domoApplicationProvider) {
        this.module = module;
        this.domoApplicationProvider = domoApplicationProvider;
    }

    @Override
    public AlertService get() {
        return provideAlertService(this.module, this.domoApplicationProvider.get());
    }

    public static ServiceModule_ProvideAlertServiceFactory create(ServiceModule module, Provider<DomoApplication> domoApplicationProvider) {
        return new ServiceModule_ProvideAlertServiceFactory(module, domoApplicationProvider);
    }

    public static AlertService provideAlertService(ServiceModule instance, DomoApplication application) {
        // Throws NullPointerException on a null return; the shown module method always returns the
        // service it just created.
        return Preconditions.checkNotNullFromProvides(instance.provideAlertService(application));
    }
}
