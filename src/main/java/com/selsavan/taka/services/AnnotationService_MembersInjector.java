/*
 * Injects an AnnotationService. injectMembers fills mRequestCache, mContext and the Cards API from
 * three providers, while the static injectApi sets only the API field. The @Named("cards.api")
 * qualifier on injectApi, along with javax.inject.Named listed in QualifierMetadata, ties the
 * field to the Api.Cards binding named "cards.api". An unnamed or differently named Api.Cards
 * binding does not satisfy it.
 */
package com.selsavan.taka.services;

import android.content.Context;

import com.selsavan.domoutils.RequestCache;
import com.selsavan.taka.network.Api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata({"javax.inject.Named"})
public final class AnnotationService_MembersInjector implements MembersInjector<AnnotationService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  // Supplies the Api.Cards binding qualified as "cards.api", the same qualifier that injectApi
  // carries.
  private final Provider<Api.Cards> apiProvider;

  public AnnotationService_MembersInjector(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.Cards> apiProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<AnnotationService> create(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.Cards> apiProvider) {
    return new AnnotationService_MembersInjector(
        mRequestCacheProvider, mContextProvider, apiProvider);
  }

  @Override
  public void injectMembers(AnnotationService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    instance.api = apiProvider.get();
  }

  @Named("cards.api")
  @InjectedFieldSignature("com.selsavan.taka.services.AnnotationService.api")
  public static void injectApi(AnnotationService instance, Api.Cards api) {
    instance.api = api;
  }
}
