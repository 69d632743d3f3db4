/*
 * Fills the injectable fields of a DataSourceService from four providers, two of which supply a
 * Context. injectMembers sets the request cache first, then BaseService's mContext, then the data
 * source API, and last the mContext that DataSourceService declares itself. Because of this, the
 * two fields with the same name can receive different objects. Each provider's get is called
 * exactly once per injection, in that order.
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
public final class DataSourceService_MembersInjector implements MembersInjector<DataSourceService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.DataSource> mDataSourceApiProvider;

  // This provider feeds the subclass's own mContext, while mContextProvider feeds the BaseService
  // one. Swapping these two constructor arguments would swap which field gets which object.
  private final Provider<Context> mContextProvider2;

  public DataSourceService_MembersInjector(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.DataSource> mDataSourceApiProvider,
      Provider<Context> mContextProvider2) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.mDataSourceApiProvider = mDataSourceApiProvider;
    this.mContextProvider2 = mContextProvider2;
  }

  public static MembersInjector<DataSourceService> create(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider,
      Provider<Api.DataSource> mDataSourceApiProvider, Provider<Context> mContextProvider2) {
    return new DataSourceService_MembersInjector(mRequestCacheProvider, mContextProvider, mDataSourceApiProvider, mContextProvider2);
  }

  @Override
  public void injectMembers(DataSourceService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    // The base class field is hidden by DataSourceService's own mContext.
    ((BaseService) instance).mContext = mContextProvider.get();
    injectMDataSourceApi(instance, mDataSourceApiProvider.get());
    // Writing instance.mContext here reaches the subclass field, because Java resolves field
    // access on the static type DataSourceService. Without the cast two lines above, the base
    // field would never be set.
    injectMContext(instance, mContextProvider2.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.services.DataSourceService.mDataSourceApi")
  public static void injectMDataSourceApi(DataSourceService instance, Api.DataSource mDataSourceApi) {
    instance.mDataSourceApi = mDataSourceApi;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.DataSourceService.mContext")
  public static void injectMContext(DataSourceService instance, Context mContext) {
    instance.mContext = mContext;
  }
}
