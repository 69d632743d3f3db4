/*
 * Fills the page service and app store repository fields of the page fragment, whose fields use an
 * m prefix. The constructor and create only store the providers. injectMembers queries them in
 * order, page service then repository, and assigns each value directly. Before injection both
 * fields are null, and a throwing page service provider leaves the repository unset too.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.data.room.repository.AppStoreRepository;
import com.selsavan.taka.services.PageService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PageFragment_MembersInjector implements MembersInjector<PageFragment> {
  private final Provider<PageService> mPageServiceProvider;

  private final Provider<AppStoreRepository> mAppStoreRepositoryProvider;

  public PageFragment_MembersInjector(Provider<PageService> mPageServiceProvider,
      Provider<AppStoreRepository> mAppStoreRepositoryProvider) {
    this.mPageServiceProvider = mPageServiceProvider;
    this.mAppStoreRepositoryProvider = mAppStoreRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the interface type.
   */
  public static MembersInjector<PageFragment> create(
      Provider<PageService> mPageServiceProvider,
      Provider<AppStoreRepository> mAppStoreRepositoryProvider) {
    return new PageFragment_MembersInjector(mPageServiceProvider, mAppStoreRepositoryProvider);
  }

  @Override
  public void injectMembers(PageFragment instance) {
    // The order matters only for partial failure: the page service is assigned first.
    injectMPageService(instance, mPageServiceProvider.get());
    injectMAppStoreRepository(instance, mAppStoreRepositoryProvider.get());
  }

  /**
   * Each static setter writes one m-prefixed field directly, without the providers.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.PageFragment.mPageService")
  public static void injectMPageService(PageFragment instance, PageService mPageService) {
    instance.mPageService = mPageService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.PageFragment.mAppStoreRepository")
  public static void injectMAppStoreRepository(PageFragment instance,
      AppStoreRepository mAppStoreRepository) {
    instance.mAppStoreRepository = mAppStoreRepository;
  }
}
