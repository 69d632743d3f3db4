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
 * Sets mRequestCache, mContext and mSharingApi on a ShareService. Each provider is called once per
 * injectMembers call.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareService_MembersInjector implements MembersInjector<ShareService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Share> mSharingApiProvider;

  public ShareService_MembersInjector(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Share> mSharingApiProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.mSharingApiProvider = mSharingApiProvider;
  }

  // Static factory that gives the same result as the constructor with the same three providers.
  public static MembersInjector<ShareService> create(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider,
      Provider<Api.Share> mSharingApiProvider) {
    return new ShareService_MembersInjector(mRequestCacheProvider, mContextProvider, mSharingApiProvider);
  }

  @Override
  public final void injectMembers(ShareService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    injectMSharingApi(instance, mSharingApiProvider.get());
  }

  // Writes only mSharingApi. The signature string must match that field's fully qualified name.
  @InjectedFieldSignature("com.selsavan.taka.services.ShareService.mSharingApi")
  public static void injectMSharingApi(ShareService instance, Api.Share mSharingApi) {
    instance.mSharingApi = mSharingApi;
  }
}
