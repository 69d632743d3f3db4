/*
 * Dagger module that provides a single Otto event Bus.
 */
package com.selsavan.taka.injection.modules;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class OttoModule {

    public OttoModule() {
    }

    @Provides
    @Singleton
    public final Bus provideBus() {
        // ThreadEnforcer.ANY lets posting and registration happen on any thread, not only the main
        // one.
        return new Bus(ThreadEnforcer.ANY);
    }

    public OttoModule(int i) {
    }
}
