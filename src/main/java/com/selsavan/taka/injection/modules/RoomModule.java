/*
 * Builds a single AppStoreRepository per component from the application object that Dagger
 * supplies.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.data.room.repository.AppStoreRepository;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module that provides the AppStoreRepository.
 */
@dagger.Module
public final class RoomModule {

    public RoomModule() {
    }

    @Singleton
    @Provides
    public final AppStoreRepository provideAppStoreRepository(DomoApplication domoApplication) {
        // The application instance goes to the repository constructor, so Dagger must be able to
        // provide DomoApplication for this binding to resolve.
        return new AppStoreRepository(domoApplication);
    }

    public RoomModule(int i) {
    }
}
