/*
 * Dagger module that binds one ApiEndpoint under the name "domocom" with singleton scope.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.model.ApiEndpoint;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public final class DomoComModule {

    public DomoComModule() {
    }

    @Provides
    @Named("domocom")
    @Singleton
    public final ApiEndpoint provideDomoComEndpoint() {
        // An anonymous ApiEndpoint whose getUrl returns a fixed base URL; consumers need
        // @Named("domocom") to receive it.
        return new ApiEndpoint() {
            @Override
            public final String getUrl() {
                return "https://www.selsavan.com";
            }
        };
    }

    public DomoComModule(int i) {
    }
}
