/*
 * Fills a DataAppsDetailsFragment's two dependency fields, pageService and imageUtils, from the
 * providers given at construction. injectMembers pulls one value from each provider and hands it
 * to a static setter. Each setter writes the field directly, so both fields must stay visible
 * within this package.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.PageService;
import com.selsavan.taka.util.ImageUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DataAppsDetailsFragment_MembersInjector implements MembersInjector<DataAppsDetailsFragment> {
  /**
   * This provider is not read until injectMembers runs, so a null provider only fails at injection
   * time.
   */
  private final Provider<PageService> pageServiceProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  public DataAppsDetailsFragment_MembersInjector(Provider<PageService> pageServiceProvider,
      Provider<ImageUtils> imageUtilsProvider) {
    this.pageServiceProvider = pageServiceProvider;
    this.imageUtilsProvider = imageUtilsProvider;
  }

  public static MembersInjector<DataAppsDetailsFragment> create(
      Provider<PageService> pageServiceProvider, Provider<ImageUtils> imageUtilsProvider) {
    return new DataAppsDetailsFragment_MembersInjector(pageServiceProvider, imageUtilsProvider);
  }

  @Override
  public void injectMembers(DataAppsDetailsFragment instance) {
    // Values are fetched on every call, so a second injectMembers on the same fragment may replace
    // both fields. If this get() throws, imageUtils is left unset.
    injectPageService(instance, pageServiceProvider.get());
    injectImageUtils(instance, imageUtilsProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DataAppsDetailsFragment.pageService")
  public static void injectPageService(DataAppsDetailsFragment instance, PageService pageService) {
    instance.pageService = pageService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DataAppsDetailsFragment.imageUtils")
  public static void injectImageUtils(DataAppsDetailsFragment instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }
}
