/*
 * Builds an Api.Alerts by handing a Retrofit from its provider to ApiModule.provideAlertsApi on
 * every get() call. The metadata records a singleton scope and a Named qualifier, but nothing is
 * cached here.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.network.Api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideAlertsApiFactory implements Factory<Api.Alerts> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideAlertsApiFactory(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public Api.Alerts get() {
    // The Retrofit is taken fresh from its provider on each call, so the result is built from
    // whatever adapter that provider yields at that moment.
    return provideAlertsApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideAlertsApiFactory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideAlertsApiFactory(module, restAdapterProvider);
  }

  public static Api.Alerts provideAlertsApi(ApiModule instance, Retrofit restAdapter) {
    // A null returned by the module is raised as a NullPointerException instead of being passed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.provideAlertsApi(restAdapter));
  }
}
