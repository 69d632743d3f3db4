/*
 * Fills the five dependency fields of a PageLayoutFragment from Dagger providers. The constructor
 * and create only store one provider per dependency, so nothing is built until injectMembers runs.
 * injectMembers then calls get on each provider in turn and hands each value to a matching static
 * setter, which assigns the fragment's field directly. The setters can also be called alone to set
 * a single field. Each field keeps its prior value until one of these paths writes it.
 */
package com.selsavan.taka.fragments;

import android.content.SharedPreferences;

import com.selsavan.taka.model.ApiEndpoint;
import com.selsavan.taka.services.GuideService;
import com.selsavan.taka.services.PageService;
import com.selsavan.taka.util.CardWebViewCache;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PageLayoutFragment_MembersInjector implements MembersInjector<PageLayoutFragment> {
  private final Provider<PageService> pageServiceProvider;

  private final Provider<GuideService> guideServiceProvider;

  private final Provider<ApiEndpoint> apiEndpointProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<CardWebViewCache> webViewCacheProvider;

  // Only stores the providers. No get call happens here, so constructing the injector never builds
  // a dependency.
  public PageLayoutFragment_MembersInjector(Provider<PageService> pageServiceProvider,
      Provider<GuideService> guideServiceProvider, Provider<ApiEndpoint> apiEndpointProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<CardWebViewCache> webViewCacheProvider) {
    this.pageServiceProvider = pageServiceProvider;
    this.guideServiceProvider = guideServiceProvider;
    this.apiEndpointProvider = apiEndpointProvider;
    this.preferencesProvider = preferencesProvider;
    this.webViewCacheProvider = webViewCacheProvider;
  }

  public static MembersInjector<PageLayoutFragment> create(
      Provider<PageService> pageServiceProvider, Provider<GuideService> guideServiceProvider,
      Provider<ApiEndpoint> apiEndpointProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<CardWebViewCache> webViewCacheProvider) {
    return new PageLayoutFragment_MembersInjector(pageServiceProvider, guideServiceProvider, apiEndpointProvider, preferencesProvider, webViewCacheProvider);
  }

  @Override
  public void injectMembers(PageLayoutFragment instance) {
    // Each provider is asked once per call, in field order. Whether a repeated injection receives
    // the same object depends on the provider's binding, not on this class. If any get throws, the
    // fields set before it stay assigned and the later ones are left untouched.
    injectPageService(instance, pageServiceProvider.get());
    injectGuideService(instance, guideServiceProvider.get());
    injectApiEndpoint(instance, apiEndpointProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectWebViewCache(instance, webViewCacheProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.PageLayoutFragment.pageService")
  public static void injectPageService(PageLayoutFragment instance, PageService pageService) {
    instance.pageService = pageService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.PageLayoutFragment.guideService")
  public static void injectGuideService(PageLayoutFragment instance, GuideService guideService) {
    instance.guideService = guideService;
  }

  // The Named("domo") qualifier makes this field take the ApiEndpoint bound under that exact name,
  // not an unqualified ApiEndpoint binding.
  @InjectedFieldSignature("com.selsavan.taka.fragments.PageLayoutFragment.apiEndpoint")
  @Named("domo")
  public static void injectApiEndpoint(PageLayoutFragment instance, ApiEndpoint apiEndpoint) {
    instance.apiEndpoint = apiEndpoint;
  }

  // Qualified as instance.prefs, matching the qualifier on the preference fields of
  // PeopleListFragment and ProfileFragment2.
  @InjectedFieldSignature("com.selsavan.taka.fragments.PageLayoutFragment.preferences")
  @Named("instance.prefs")
  public static void injectPreferences(PageLayoutFragment instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  // The direct field write means webViewCache must stay visible from this package.
  @InjectedFieldSignature("com.selsavan.taka.fragments.PageLayoutFragment.webViewCache")
  public static void injectWebViewCache(PageLayoutFragment instance, CardWebViewCache webViewCache) {
    instance.webViewCache = webViewCache;
  }
}
