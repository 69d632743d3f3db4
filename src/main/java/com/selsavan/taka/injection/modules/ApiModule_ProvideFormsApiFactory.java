/*
 * Supplies the Api.Forms service. get() takes a Retrofit from restAdapterProvider and forwards it
 * to the static provideFormsApi, which calls ApiModule.provideFormsApi and refuses a null result.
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

/**
 * The scope is recorded as Singleton, yet get() itself caches nothing; each call goes back to the
 * module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiModule_ProvideFormsApiFactory implements Factory<Api.Forms> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideFormsApiFactory(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.Forms get() {
    return provideFormsApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideFormsApiFactory create(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideFormsApiFactory(module, restAdapterProvider);
  }

  public static Api.Forms provideFormsApi(ApiModule module, Retrofit retrofit) {
    // Dagger's checkNotNullFromProvides turns a null return into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(module.provideFormsApi(retrofit));
  }
}
