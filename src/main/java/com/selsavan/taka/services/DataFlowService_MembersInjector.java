/*
 * Fills the injectable fields of a DataFlowService from four providers. The constructor or create
 * stores the providers, and injectMembers asks each one for a value once per call and assigns it.
 * The request cache and context are written straight onto the instance. The two API clients go
 * through static setters, which can also be called on their own with a value already built.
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
public final class DataFlowService_MembersInjector implements MembersInjector<DataFlowService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Search> searchApiProvider;

  private final Provider<Api.DataFlow> dataFlowApiProvider;

  public DataFlowService_MembersInjector(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Search> searchApiProvider,
      Provider<Api.DataFlow> dataFlowApiProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.searchApiProvider = searchApiProvider;
    this.dataFlowApiProvider = dataFlowApiProvider;
  }

  public static MembersInjector<DataFlowService> create(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider,
      Provider<Api.Search> searchApiProvider, Provider<Api.DataFlow> dataFlowApiProvider) {
    return new DataFlowService_MembersInjector(mRequestCacheProvider, mContextProvider, searchApiProvider, dataFlowApiProvider);
  }

  @Override
  public void injectMembers(DataFlowService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    injectSearchApi(instance, searchApiProvider.get());
    injectDataFlowApi(instance, dataFlowApiProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.services.DataFlowService.searchApi")
  public static void injectSearchApi(DataFlowService instance, Api.Search searchApi) {
    instance.searchApi = searchApi;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.DataFlowService.dataFlowApi")
  public static void injectDataFlowApi(DataFlowService instance, Api.DataFlow dataFlowApi) {
    instance.dataFlowApi = dataFlowApi;
  }
}
