/*
 * Supplies the request cache, context and notification settings API to an existing
 * NotificationSettingsService. The three providers are taken once, through the constructor or the
 * create factory, and held in final fields, so one injector can fill many services. Each
 * injectMembers call asks every provider for a value and writes the cache and context fields
 * directly. It routes the API value through the static injectApi.
 */
package com.selsavan.taka.services;

import android.content.Context;

import com.selsavan.domoutils.RequestCache;
import com.selsavan.taka.network.Api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationSettingsService_MembersInjector implements MembersInjector<NotificationSettingsService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.NotificationSettings> apiProvider;

  public NotificationSettingsService_MembersInjector(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider,
      Provider<Api.NotificationSettings> apiProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<NotificationSettingsService> create(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider,
      Provider<Api.NotificationSettings> apiProvider) {
    return new NotificationSettingsService_MembersInjector(mRequestCacheProvider, mContextProvider, apiProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    injectApi(instance, apiProvider.get());
  }

  // Public and static so the api field can be set by itself, and the annotation records the exact
  // field this setter writes.
  @InjectedFieldSignature("com.selsavan.taka.services.NotificationSettingsService.api")
  public static void injectApi(NotificationSettingsService instance, Api.NotificationSettings api) {
    instance.api = api;
  }
}
