package com.selsavan.taka.services;

import android.content.Context;

import com.selsavan.domoutils.RequestCache;
import com.selsavan.taka.network.Api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets mRequestCache, mContext and shortUrlApi on a ShortUrlService. Each provider is called once
 * per injectMembers call.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShortUrlService_MembersInjector implements MembersInjector<ShortUrlService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.ShortUrl> shortUrlApiProvider;

  public ShortUrlService_MembersInjector(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.ShortUrl> shortUrlApiProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.shortUrlApiProvider = shortUrlApiProvider;
  }

  // Static factory that gives the same result as the constructor with the same three providers.
  public static MembersInjector<ShortUrlService> create(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider,
      Provider<Api.ShortUrl> shortUrlApiProvider) {
    return new ShortUrlService_MembersInjector(mRequestCacheProvider, mContextProvider, shortUrlApiProvider);
  }

  @Override
  public final void injectMembers(ShortUrlService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    injectShortUrlApi(instance, shortUrlApiProvider.get());
  }

  // Writes only shortUrlApi. The signature string must match that field's fully qualified name.
  @InjectedFieldSignature("com.selsavan.taka.services.ShortUrlService.shortUrlApi")
  public static void injectShortUrlApi(ShortUrlService instance, Api.ShortUrl shortUrlApi) {
    instance.shortUrlApi = shortUrlApi;
  }
}
