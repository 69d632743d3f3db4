/*
 * Lets a Dagger component obtain AnnotationService through the Factory interface. The module and a
 * DomoApplication provider are captured at construction. Each get() first pulls the application
 * from that provider, then the static helper runs the module method, which constructs the service
 * and injects it through the application component.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.AnnotationService;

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
public final class ServiceModule_ProvideAnnotationServiceFactory implements Factory<AnnotationService> {
    private final ServiceModule module;

    private final Provider<DomoApplication> domoApplicationProvider;

    public ServiceModule_ProvideAnnotationServiceFactory(ServiceModule module, Provider<DomoApplication> domoApplicationProvider) {
        this.module = module;
        this.domoApplicationProvider = domoApplicationProvider;
    }

    @Override
    public AnnotationService get() {
        // There is no caching here: repeated get() calls build separate services, so any sharing
        // under the recorded Singleton scope has to happen outside this class.
        return provideAnnotationService(this.module, this.domoApplicationProvider.get());
    }

    public static ServiceModule_ProvideAnnotationServiceFactory create(ServiceModule module, Provider<DomoApplication> domoApplicationProvider) {
        return new ServiceModule_ProvideAnnotationServiceFactory(module, domoApplicationProvider);
    }

    public static AnnotationService provideAnnotationService(ServiceModule instance, DomoApplication domoApplication) {
        return Preconditions.checkNotNullFromProvides(instance.provideAnnotationService(domoApplication));
    }
}
