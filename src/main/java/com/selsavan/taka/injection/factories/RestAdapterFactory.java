/*
 * Turns an API endpoint into a Retrofit instance that shares the one injected OkHttpClient and
 * Gson. Each create call builds a new Retrofit whose base URL comes from the endpoint and whose
 * JSON conversion uses the stored Gson.
 */
package com.selsavan.taka.injection.factories;

import com.selsavan.taka.model.ApiEndpoint;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RestAdapterFactory {

    private final OkHttpClient mClientProvider;
    private final Gson mGsonProvider;

    public RestAdapterFactory(OkHttpClient clientProvider, Gson gsonProvider) {
        this.mClientProvider = clientProvider;
        this.mGsonProvider = gsonProvider;
    }

    public final Retrofit create(ApiEndpoint endpoint) {
        return new Retrofit.Builder()
                .baseUrl(endpoint.getUrl())
                .addConverterFactory(GsonConverterFactory.create(this.mGsonProvider))
                .client(this.mClientProvider)
                .build();
    }
}
