/*
 * Produces an Api.DailyDomo by calling ApiModule.provideDailyDomoApi with the Retrofit from its
 * provider on each get(). The singleton scope and Named qualifier live only in the metadata, and
 * no built instance is kept between calls, so any reuse depends on the enclosing component.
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
public final class ApiModule_ProvideDailyDomoApiFactory implements Factory<Api.DailyDomo> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideDailyDomoApiFactory(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public Api.DailyDomo get() {
    // Resolves the adapter first, then delegates to the module, so repeated calls repeat both
    // steps.
    return provideDailyDomoApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideDailyDomoApiFactory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideDailyDomoApiFactory(module, restAdapterProvider);
  }

  public static Api.DailyDomo provideDailyDomoApi(ApiModule instance, Retrofit restAdapter) {
    // The result is null-checked, and a null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDailyDomoApi(restAdapter));
  }
}
