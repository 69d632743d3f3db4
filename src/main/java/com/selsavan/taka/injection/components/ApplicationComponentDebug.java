/*
 * Declares the debug application-level injection graph: a singleton-scoped component that combines
 * the shared modules with the debug API module. It also holds a graph manager subclass that builds
 * the component on demand. DaggerGraphManager.get calls initHelper only while no component is
 * cached, so each call here produces one fresh graph.
 */
package com.selsavan.taka.injection.components;

import com.selsavan.taka.injection.modules.ApiModuleDebug;
import com.selsavan.taka.injection.modules.ApplicationModule;
import com.selsavan.taka.injection.modules.ContentProviderModule;
import com.selsavan.taka.injection.modules.DomoComModule;
import com.selsavan.taka.injection.modules.OttoModule;
import com.selsavan.taka.injection.modules.RoomModule;
import com.selsavan.taka.injection.modules.ServiceModule;
import com.selsavan.taka.injection.modules.SystemServicesModule;
import com.selsavan.taka.injection.modules.ThreadExecutorModule;
import com.selsavan.taka.injection.modules.UtilsModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, ApiModuleDebug.class, ServiceModule.class, SystemServicesModule.class,
        ContentProviderModule.class, UtilsModule.class, OttoModule.class, DomoComModule.class, ThreadExecutorModule.class,
        RoomModule.class })
public interface ApplicationComponentDebug extends ApplicationComponent {

    final class DebugDaggerGraphManager extends DaggerGraphManager {
        public DebugDaggerGraphManager() {
            super(0);
        }

        @Override
        public final ApplicationComponent initHelper() {
            // Only the application and debug API modules are passed explicitly. Modules not passed
            // here are left for the component builder to create itself, which Dagger allows for
            // modules it can instantiate without arguments.
            return DaggerApplicationComponentDebug.builder()
                    .applicationModule(new ApplicationModule(0))
                    .apiModuleDebug(new ApiModuleDebug())
                    .build();
        }
    }
}
