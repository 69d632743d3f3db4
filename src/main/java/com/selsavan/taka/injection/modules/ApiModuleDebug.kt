package com.selsavan.taka.injection.modules

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.ApiEndpoint
import com.selsavan.taka.network.OkHttpClientUtil
import com.selsavan.taka.network.authentication.AuthManager

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

@Suppress("unused")
@Module(includes = [
    ApiModule::class
])
/**
 * Provides the same named bindings as ApiModuleRelease, so a component should include only one of
 * them or Dagger reports duplicate bindings.
 */
class ApiModuleDebug {
    @Singleton
    @Named("domo.client")
    @Provides
    fun provideClient(
        application: DomoApplication,
        authManager: AuthManager
    ): OkHttpClient {
        val clientBuilder = OkHttpClientUtil.createClient(application.cacheDir, authManager)
        return clientBuilder.build()
    }

    /**
     * The endpoint URL is read from [AuthManager] each time it is requested.
     */
    @Provides
    @Named("domo")
    @Singleton
    fun provideEndpoint(authManager: AuthManager): ApiEndpoint {
        // The lambda rereads the server on each call, so a server change takes effect without
        // rebuilding this singleton.
        return ApiEndpoint { "https://" + authManager.server }
    }

    /**
     * An OkHttpClient for federated APIs, with a read timeout of five minutes.
     */
    @Singleton
    @Named("federated.domo.client")
    @Provides
    fun provideFederatedClient(application: DomoApplication, authManager: AuthManager): OkHttpClient {
        // The five-minute read timeout is set here only, and the result is a separate singleton
        // from the one named "domo.client".
        return OkHttpClientUtil.createClient(application.cacheDir, authManager).readTimeout(5, TimeUnit.MINUTES)
            .build()
    }

    /**
     * An OkHttpClient for use in endpoints which do _not_ get API auth headers added to the requests.
     */
    @Singleton
    @Named("domo.nonblock.client")
    @Provides
    fun provideNonBlockingAuthClient(application: DomoApplication): OkHttpClient {
        return OkHttpClientUtil.createNonAuthedClient(application.cacheDir).build()
    }

    /**
     * An OkHttpClient for use in endpoints which do _not_ get API auth headers added to the requests,
     * and should not follow redirects!
     */
    @Singleton
    @Named("domo.nonblock.client.noredirect")
    @Provides
    fun provideNonBlockingAuthClientNoRedirects(application: DomoApplication): OkHttpClient {
        return OkHttpClientUtil.createNonAuthedClientWithoutRedirects(application.cacheDir).build()
    }
}
