/*
 * Supplies the Api.Inbox service. get() fetches a Retrofit from restAdapterProvider and hands it
 * to the static provideInboxApi, which calls ApiModule.provideInboxApi and rejects a null result.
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
public final class ApiModule_ProvideInboxApiFactory implements Factory<Api.Inbox> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideInboxApiFactory(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.Inbox get() {
    return provideInboxApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideInboxApiFactory create(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideInboxApiFactory(module, restAdapterProvider);
  }

  public static Api.Inbox provideInboxApi(ApiModule module, Retrofit retrofit) {
    // NullPointerException is thrown here if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideInboxApi(retrofit));
  }
}
