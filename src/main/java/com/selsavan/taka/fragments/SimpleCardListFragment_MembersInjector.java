/*
 * Hands SimpleCardListFragment its three collaborators after the fragment exists: a
 * DailyDomoService, an ImageUtils and a CardWebViewCache. The three providers are captured by the
 * constructor or create. Each injectMembers call pulls one value from every provider and writes it
 * through a matching static inject method, one field per method.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.DailyDomoService;
import com.selsavan.taka.util.CardWebViewCache;
import com.selsavan.taka.util.ImageUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SimpleCardListFragment_MembersInjector implements MembersInjector<SimpleCardListFragment> {
  // The three providers are independent. Each is read once per injectMembers call, so the scope of
  // each binding decides whether fragments share that object.
  private final Provider<DailyDomoService> dailyDomoServiceProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<CardWebViewCache> webViewCacheProvider;

  public SimpleCardListFragment_MembersInjector(Provider<DailyDomoService> dailyDomoServiceProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<CardWebViewCache> webViewCacheProvider) {
    this.dailyDomoServiceProvider = dailyDomoServiceProvider;
    this.imageUtilsProvider = imageUtilsProvider;
    this.webViewCacheProvider = webViewCacheProvider;
  }

  public static MembersInjector<SimpleCardListFragment> create(
      Provider<DailyDomoService> dailyDomoServiceProvider, Provider<ImageUtils> imageUtilsProvider,
      Provider<CardWebViewCache> webViewCacheProvider) {
    return new SimpleCardListFragment_MembersInjector(dailyDomoServiceProvider, imageUtilsProvider, webViewCacheProvider);
  }

  @Override
  public void injectMembers(SimpleCardListFragment instance) {
    // The fields are filled in a fixed order: service, then image utilities, then web view cache.
    // If, say, imageUtilsProvider.get() throws, dailyDomoService is already set while imageUtils
    // and webViewCache keep their previous values.
    injectDailyDomoService(instance, dailyDomoServiceProvider.get());
    injectImageUtils(instance, imageUtilsProvider.get());
    injectWebViewCache(instance, webViewCacheProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.SimpleCardListFragment.dailyDomoService")
  public static void injectDailyDomoService(SimpleCardListFragment instance,
      DailyDomoService dailyDomoService) {
    // Like the two methods below, this is a bare field write. The target field cannot be private,
    // and a later call replaces the value.
    instance.dailyDomoService = dailyDomoService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.SimpleCardListFragment.imageUtils")
  public static void injectImageUtils(SimpleCardListFragment instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.SimpleCardListFragment.webViewCache")
  public static void injectWebViewCache(SimpleCardListFragment instance,
      CardWebViewCache webViewCache) {
    // No other field is touched here, so a caller can re-inject the web view cache alone without
    // disturbing the other two.
    instance.webViewCache = webViewCache;
  }
}
