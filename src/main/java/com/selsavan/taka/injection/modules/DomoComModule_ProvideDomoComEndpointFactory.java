/*
 * Exposes DomoComModule's named ApiEndpoint through Dagger's Factory interface. The metadata
 * annotations record the @Named qualifier and the Singleton scope, but the factory itself caches
 * nothing, so each get() calls the module and yields a new anonymous endpoint.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.model.ApiEndpoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DomoComModule_ProvideDomoComEndpointFactory implements Factory<ApiEndpoint> {
    private final DomoComModule module;

    public DomoComModule_ProvideDomoComEndpointFactory(DomoComModule module) {
        this.module = module;
    }

    @Override
    public ApiEndpoint get() {
        return provideDomoComEndpoint(this.module);
    }

    public static DomoComModule_ProvideDomoComEndpointFactory create(DomoComModule module) {
        return new DomoComModule_ProvideDomoComEndpointFactory(module);
    }

    public static ApiEndpoint provideDomoComEndpoint(DomoComModule instance) {
        // Throws NullPointerException if the module method returns null; the shown module body
        // returns a fresh object on each call.
        return Preconditions.checkNotNullFromProvides(instance.provideDomoComEndpoint());
    }
}
