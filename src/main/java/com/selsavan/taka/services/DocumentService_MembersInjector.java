/*
 * Fills the injectable fields of a DocumentService. On each injectMembers call it takes one value
 * from each of its three providers: the request cache and context are assigned directly, and the
 * documents API goes through the static setter. Whether those values are new objects or shared
 * ones depends on the bindings behind the providers.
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
public final class DocumentService_MembersInjector implements MembersInjector<DocumentService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Documents> mDocumentsApiProvider;

  public DocumentService_MembersInjector(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Documents> mDocumentsApiProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.mDocumentsApiProvider = mDocumentsApiProvider;
  }

  public static MembersInjector<DocumentService> create(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider,
      Provider<Api.Documents> mDocumentsApiProvider) {
    return new DocumentService_MembersInjector(mRequestCacheProvider, mContextProvider, mDocumentsApiProvider);
  }

  @Override
  public void injectMembers(DocumentService instance) {
    // These two fields are not declared in DocumentService itself, so they come from its
    // superclass BaseService and are assigned directly.
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    injectMDocumentsApi(instance, mDocumentsApiProvider.get());
  }

  // Static setter for the one field DocumentService declares; the annotation records the exact
  // field it targets.
  @InjectedFieldSignature("com.selsavan.taka.services.DocumentService.mDocumentsApi")
  public static void injectMDocumentsApi(DocumentService instance, Api.Documents mDocumentsApi) {
    instance.mDocumentsApi = mDocumentsApi;
  }
}
