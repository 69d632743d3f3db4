/*
 * Fills a SearchService's injected fields from three Dagger providers: the request cache, the
 * context and the search API. Each injectMembers call asks every provider for a value once, in
 * that order. Only the search API has a static setter, usable on its own to set that one field.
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
    "rawtypes"
})
public final class SearchService_MembersInjector implements MembersInjector<SearchService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Search> searchApiProvider;

  public SearchService_MembersInjector(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Search> searchApiProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.searchApiProvider = searchApiProvider;
  }

  // Factory with the same providers as the constructor. No provider is queried until injectMembers
  // runs.
  public static MembersInjector<SearchService> create(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider,
      Provider<Api.Search> searchApiProvider) {
    return new SearchService_MembersInjector(mRequestCacheProvider, mContextProvider, searchApiProvider);
  }

  @Override
  public final void injectMembers(SearchService instance) {
    // The request cache and context are assigned directly, while the search API goes through
    // injectSearchApi.
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    injectSearchApi(instance, searchApiProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.services.SearchService.searchApi")
  public static void injectSearchApi(SearchService instance, Api.Search searchApi) {
    instance.searchApi = searchApi;
  }
}
