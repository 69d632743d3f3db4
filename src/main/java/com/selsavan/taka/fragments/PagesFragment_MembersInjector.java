/*
 * Sets PagesFragment's single PageService field from a Dagger provider. create and the constructor
 * only keep the provider. injectMembers fetches one PageService per call and assigns it through
 * injectMPageService, which can also be called on its own.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.PageService;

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
    "KotlinInternalInJava",
    "cast"
})
public final class PagesFragment_MembersInjector implements MembersInjector<PagesFragment> {
  private final Provider<PageService> mPageServiceProvider;

  public PagesFragment_MembersInjector(Provider<PageService> mPageServiceProvider) {
    this.mPageServiceProvider = mPageServiceProvider;
  }

  public static MembersInjector<PagesFragment> create(
      Provider<PageService> mPageServiceProvider) {
    return new PagesFragment_MembersInjector(mPageServiceProvider);
  }

  @Override
  public void injectMembers(PagesFragment instance) {
    // get runs on every injectMembers call, so injecting the same fragment twice replaces the
    // field with whatever the provider returns the second time.
    injectMPageService(instance, mPageServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.PagesFragment.mPageService")
  public static void injectMPageService(PagesFragment instance, PageService mPageService) {
    instance.mPageService = mPageService;
  }
}
