/*
 * Fills mRequestCache and mContext on a BaseService, the two fields that every injector in this
 * package writes. injectMembers assigns both from their providers, and the static injectMContext
 * and injectMRequestCache each set one alone. The other injectors here assign these two fields
 * inside their own injectMembers instead of calling these statics.
 */
package com.selsavan.taka.services;

import android.content.Context;

import com.selsavan.domoutils.RequestCache;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BaseService_MembersInjector implements MembersInjector<BaseService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  public BaseService_MembersInjector(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<BaseService> create(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider) {
    return new BaseService_MembersInjector(mRequestCacheProvider, mContextProvider);
  }

  @Override
  public void injectMembers(BaseService instance) {
    // Both fields are written directly from this class, so in BaseService they can be neither
    // private nor final.
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
  }

  @InjectedFieldSignature("com.selsavan.taka.services.BaseService.mContext")
  public static void injectMContext(BaseService instance, Context mContext) {
    instance.mContext = mContext;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.BaseService.mRequestCache")
  public static void injectMRequestCache(
      BaseService instance, RequestCache mRequestCache) {
    instance.mRequestCache = mRequestCache;
  }
}
