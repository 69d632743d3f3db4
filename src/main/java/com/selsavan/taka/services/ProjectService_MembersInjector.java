/*
 * Injects a request cache, a context and a projects API into an existing ProjectService. The three
 * providers come in once, through the constructor or create, and stay in final fields so one
 * injector can fill many services. Each injectMembers call asks every provider for a value and
 * assigns the first two fields directly. It routes the projects API through the static
 * injectMProjectApi.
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
public final class ProjectService_MembersInjector implements MembersInjector<ProjectService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Projects> mProjectApiProvider;

  public ProjectService_MembersInjector(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Projects> mProjectApiProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.mProjectApiProvider = mProjectApiProvider;
  }

  public static MembersInjector<ProjectService> create(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider,
      Provider<Api.Projects> mProjectApiProvider) {
    return new ProjectService_MembersInjector(mRequestCacheProvider, mContextProvider, mProjectApiProvider);
  }

  @Override
  public void injectMembers(ProjectService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    injectMProjectApi(instance, mProjectApiProvider.get());
  }

  // Public and static, so the mProjectApi field can be set alone, and the annotation records the
  // exact field this setter writes.
  @InjectedFieldSignature("com.selsavan.taka.services.ProjectService.mProjectApi")
  public static void injectMProjectApi(ProjectService instance, Api.Projects mProjectApi) {
    instance.mProjectApi = mProjectApi;
  }
}
