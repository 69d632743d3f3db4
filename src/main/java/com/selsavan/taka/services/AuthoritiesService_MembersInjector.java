/*
 * Injects an AuthoritiesService with a request cache, a context, the Authorities API and an
 * AuthManager. injectMembers reads each provider once and writes the four fields in the order the
 * providers reached the constructor. The static injectAuthManager and injectAuthoritiesApi each
 * overwrite one field with a caller's value and leave the others untouched. create simply forwards
 * its four providers to the constructor.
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
public final class AuthoritiesService_MembersInjector implements MembersInjector<AuthoritiesService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Authorities> authoritiesApiProvider;

  /**
   * The only provider among this package's injectors that supplies an AuthManager rather than an
   * API, a cache or a context.
   */
  private final Provider<AuthManager> authManagerProvider;

  public AuthoritiesService_MembersInjector(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.Authorities> authoritiesApiProvider,
      Provider<AuthManager> authManagerProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.authoritiesApiProvider = authoritiesApiProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<AuthoritiesService> create(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.Authorities> authoritiesApiProvider,
      Provider<AuthManager> authManagerProvider) {
    return new AuthoritiesService_MembersInjector(
        mRequestCacheProvider, mContextProvider, authoritiesApiProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(AuthoritiesService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    instance.authoritiesApi = authoritiesApiProvider.get();
    // The AuthManager is looked up again on every injection; whether services share one instance
    // depends on the scope of its binding.
    instance.authManager = authManagerProvider.get();
  }

  @InjectedFieldSignature("com.selsavan.taka.services.AuthoritiesService.authManager")
  public static void injectAuthManager(
      AuthoritiesService instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.AuthoritiesService.authoritiesApi")
  public static void injectAuthoritiesApi(
      AuthoritiesService instance, Api.Authorities authoritiesApi) {
    instance.authoritiesApi = authoritiesApi;
  }
}
