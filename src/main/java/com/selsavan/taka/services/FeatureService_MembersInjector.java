/*
 * Fills the five injectable fields of a FeatureService. On each injectMembers call it takes one
 * value from each provider. The request cache and context are written straight to their fields.
 * The features API, auth manager and shared preferences are then set through static setters in
 * that order. The preferences setter carries the "instance.prefs" name qualifier, so the component
 * must bind that named SharedPreferences and not another one.
 */
package com.selsavan.taka.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsavan.domoutils.RequestCache;
import com.selsavan.taka.network.Api;
import com.selsavan.taka.network.authentication.AuthManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureService_MembersInjector implements MembersInjector<FeatureService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Features> featuresApiProvider;

  private final Provider<AuthManager> authManagerProvider;

  // Must supply the SharedPreferences bound under the name "instance.prefs".
  private final Provider<SharedPreferences> preferencesProvider;

  public FeatureService_MembersInjector(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Features> featuresApiProvider,
      Provider<AuthManager> authManagerProvider, Provider<SharedPreferences> preferencesProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.featuresApiProvider = featuresApiProvider;
    this.authManagerProvider = authManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<FeatureService> create(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider,
      Provider<Api.Features> featuresApiProvider, Provider<AuthManager> authManagerProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new FeatureService_MembersInjector(mRequestCacheProvider, mContextProvider, featuresApiProvider, authManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(FeatureService instance) {
    // These two fields are set directly, without static setters, unlike the three below.
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    injectFeaturesApi(instance, featuresApiProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.services.FeatureService.featuresApi")
  public static void injectFeaturesApi(FeatureService instance, Api.Features featuresApi) {
    instance.featuresApi = featuresApi;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.FeatureService.authManager")
  public static void injectAuthManager(FeatureService instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  // The qualifier mirrors the field's, so the value passed in is expected to be the preferences
  // bound as "instance.prefs".
  @Named("instance.prefs")
  @InjectedFieldSignature("com.selsavan.taka.services.FeatureService.preferences")
  public static void injectPreferences(FeatureService instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
