/*
 * Fills the injectable fields of an already built FormsService. The three providers are handed in
 * through the constructor or the static create factory and kept in final fields, so one injector
 * can serve any number of services. Each injectMembers call asks every provider for a value. It
 * writes the request cache and context fields directly, while the forms API goes through the
 * static injectFormsApi setter.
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FormsService_MembersInjector implements MembersInjector<FormsService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Forms> formsApiProvider;

  public FormsService_MembersInjector(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Forms> formsApiProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.formsApiProvider = formsApiProvider;
  }

  public static MembersInjector<FormsService> create(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Forms> formsApiProvider) {
    return new FormsService_MembersInjector(mRequestCacheProvider, mContextProvider, formsApiProvider);
  }

  @Override
  public void injectMembers(FormsService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    injectFormsApi(instance, formsApiProvider.get());
  }

  // Public and static so the forms API field can be set on its own, without an injector instance
  // or the other two providers.
  @InjectedFieldSignature("com.selsavan.taka.services.FormsService.formsApi")
  public static void injectFormsApi(FormsService instance, Api.Forms formsApi) {
    instance.formsApi = formsApi;
  }
}
