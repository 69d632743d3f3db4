/*
 * Fills an AuthenticatedShortUrlService for Dagger. On each injectMembers call, the request cache
 * and context come from the first two providers and the AuthenticatedShortUrl API from the third.
 * injectShortUrlApi is the static way to set only the API field, and its InjectedFieldSignature
 * names the exact field it writes.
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
public final class AuthenticatedShortUrlService_MembersInjector
    implements MembersInjector<AuthenticatedShortUrlService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  /**
   * QualifierMetadata lists no qualifiers, so this binding is matched by its type alone.
   */
  private final Provider<Api.AuthenticatedShortUrl> shortUrlApiProvider;

  public AuthenticatedShortUrlService_MembersInjector(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.AuthenticatedShortUrl> shortUrlApiProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.shortUrlApiProvider = shortUrlApiProvider;
  }

  public static MembersInjector<AuthenticatedShortUrlService> create(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.AuthenticatedShortUrl> shortUrlApiProvider) {
    return new AuthenticatedShortUrlService_MembersInjector(
        mRequestCacheProvider, mContextProvider, shortUrlApiProvider);
  }

  @Override
  public void injectMembers(AuthenticatedShortUrlService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    instance.shortUrlApi = shortUrlApiProvider.get();
  }

  @InjectedFieldSignature(
      "com.selsavan.taka.services.AuthenticatedShortUrlService.shortUrlApi")
  public static void injectShortUrlApi(
      AuthenticatedShortUrlService instance, Api.AuthenticatedShortUrl shortUrlApi) {
    // Nothing here checks the argument, so passing null leaves shortUrlApi null.
    instance.shortUrlApi = shortUrlApi;
  }
}
