/*
 * Fills the fields of an AppConfigurationService. injectMembers reads the request cache, context
 * and AppConfiguration API from their providers in that order and writes them straight onto the
 * instance. The static injectAppConfiguration assigns only the API field, from a value the caller
 * supplies. QualifierMetadata lists no qualifiers, so each dependency is matched by type alone.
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
public final class AppConfigurationService_MembersInjector
    implements MembersInjector<AppConfigurationService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.AppConfiguration> appConfigurationProvider;

  public AppConfigurationService_MembersInjector(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.AppConfiguration> appConfigurationProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static MembersInjector<AppConfigurationService> create(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.AppConfiguration> appConfigurationProvider) {
    return new AppConfigurationService_MembersInjector(
        mRequestCacheProvider, mContextProvider, appConfigurationProvider);
  }

  @Override
  public void injectMembers(AppConfigurationService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    // Replaces whatever appConfiguration held before, so injecting twice leaves only the second
    // set of objects.
    instance.appConfiguration = appConfigurationProvider.get();
  }

  @InjectedFieldSignature(
      "com.selsavan.taka.services.AppConfigurationService.appConfiguration")
  public static void injectAppConfiguration(
      AppConfigurationService instance, Api.AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }
}
