/*
 * Exposes OttoModule's Bus binding as a Dagger Factory. get() hands the stored module to the
 * static provideBus helper, which calls the module and throws if it returned null. The Singleton
 * scope is recorded in metadata, while this class itself builds a new Bus on each call.
 */
package com.selsavan.taka.injection.modules;

import com.squareup.otto.Bus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class OttoModule_ProvideBusFactory implements Factory<Bus> {
    private final OttoModule module;

    public OttoModule_ProvideBusFactory(OttoModule module) {
        this.module = module;
    }

    @Override
    public Bus get() {
        return provideBus(this.module);
    }

    public static OttoModule_ProvideBusFactory create(OttoModule module) {
        return new OttoModule_ProvideBusFactory(module);
    }

    public static Bus provideBus(OttoModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideBus());
    }
}
