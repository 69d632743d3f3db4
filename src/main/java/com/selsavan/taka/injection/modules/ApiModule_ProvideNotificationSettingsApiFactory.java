/*
 * Supplies the Api.NotificationSettings service. get() pulls a Retrofit from restAdapterProvider
 * and forwards it to the static provideNotificationSettingsApi, which calls
 * ApiModule.provideNotificationSettingsApi and throws on a null result.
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
 * Scope is recorded as Singleton, but this class has no field for a built service, so each get()
 * calls the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiModule_ProvideNotificationSettingsApiFactory
    implements Factory<Api.NotificationSettings> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideNotificationSettingsApiFactory(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.NotificationSettings get() {
    return provideNotificationSettingsApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideNotificationSettingsApiFactory create(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideNotificationSettingsApiFactory(module, restAdapterProvider);
  }

  public static Api.NotificationSettings provideNotificationSettingsApi(
      ApiModule module, Retrofit retrofit) {
    // A null from the module method surfaces here as NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideNotificationSettingsApi(retrofit));
  }
}
