/*
 * Declares the release application-level injection graph. Its module list matches the debug
 * component except that the API module is the release variant, so both expose the same
 * ApplicationComponent bindings but differ in which module supplies the HTTP clients and endpoint.
 * ReleaseDaggerGraphManager supplies the build step that DaggerGraphManager runs lazily and
 * caches.
 */
package com.selsavan.taka.injection.components;

import com.selsavan.taka.injection.modules.ApiModuleRelease;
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
@Component(modules = {ApplicationModule.class, ApiModuleRelease.class, ServiceModule.class, SystemServicesModule.class,
        ContentProviderModule.class, UtilsModule.class, OttoModule.class, DomoComModule.class, ThreadExecutorModule.class,
        RoomModule.class  })
public interface ApplicationComponentRelease extends ApplicationComponent {
    final class ReleaseDaggerGraphManager extends DaggerGraphManager {
        public ReleaseDaggerGraphManager() {
            super(0);
        }

        @Override
        public final ApplicationComponent initHelper() {
            // Each call returns a new component whose singleton bindings are separate from any
            // earlier one, which is why DaggerGraphManager caches the result instead of calling
            // this repeatedly.
            return new DaggerApplicationComponentRelease.Builder(0)
                    .applicationModule(new ApplicationModule(0))
                    .apiModuleRelease(new ApiModuleRelease())
                    .build();
        }

        public ReleaseDaggerGraphManager(int i) {
            super(0);
        }
    }
}
