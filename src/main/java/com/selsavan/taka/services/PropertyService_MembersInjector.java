/*
 * Fills the injected fields of a PropertyService from four Dagger providers: the request cache,
 * the context, the properties API and the auth manager. The injector only holds the providers.
 * Each injectMembers call asks every provider for a value once, in that order. The static setters
 * let code outside this class assign one field at a time.
 */
package com.selsavan.taka.services;

import android.content.Context;

import com.selsavan.domoutils.RequestCache;
import com.selsavan.taka.network.Api;
import com.selsavan.taka.network.authentication.AuthManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PropertyService_MembersInjector implements MembersInjector<PropertyService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Properties> mPropertiesApiProvider;

  private final Provider<AuthManager> mAuthManagerProvider;

  public PropertyService_MembersInjector(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider,
      Provider<Api.Properties> mPropertiesApiProvider,
      Provider<AuthManager> mAuthManagerProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.mPropertiesApiProvider = mPropertiesApiProvider;
    this.mAuthManagerProvider = mAuthManagerProvider;
  }

  // Factory with the same arguments as the constructor. No provider is queried here, so nothing is
  // resolved until injectMembers runs.
  public static MembersInjector<PropertyService> create(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider,
      Provider<Api.Properties> mPropertiesApiProvider,
      Provider<AuthManager> mAuthManagerProvider) {
    return new PropertyService_MembersInjector(mRequestCacheProvider, mContextProvider, mPropertiesApiProvider, mAuthManagerProvider);
  }

  @Override
  public final void injectMembers(PropertyService instance) {
    // The request cache and context are written straight into the instance and have no static
    // setter of their own here.
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    // The properties API and auth manager go through the static setters below. The setters do the
    // same assignment and can also be called alone.
    injectMPropertiesApi(instance, mPropertiesApiProvider.get());
    injectMAuthManager(instance, mAuthManagerProvider.get());
  }

  // The annotation names the field this setter fills. Passing null stores null.
  @InjectedFieldSignature("com.selsavan.taka.services.PropertyService.mPropertiesApi")
  public static void injectMPropertiesApi(PropertyService instance,
      Api.Properties mPropertiesApi) {
    instance.mPropertiesApi = mPropertiesApi;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.PropertyService.mAuthManager")
  public static void injectMAuthManager(PropertyService instance, AuthManager mAuthManager) {
    instance.mAuthManager = mAuthManager;
  }
}
