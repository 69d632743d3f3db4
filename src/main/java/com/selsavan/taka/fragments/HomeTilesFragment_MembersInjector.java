/*
 * Fills four fields of a HomeTilesFragment from Dagger providers: a SharedPreferences, a
 * DailyDomoService, a PageService and a UserService. The providers are kept from construction, and
 * each injectMembers call takes one value from each provider and assigns it through the matching
 * static inject method. Those static methods also work on their own, for setting a single field.
 */
package com.selsavan.taka.fragments;

import android.content.SharedPreferences;

import com.selsavan.taka.services.DailyDomoService;
import com.selsavan.taka.services.PageService;
import com.selsavan.taka.services.UserService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * The Named qualifier listed here matches the one on injectMPreferences below, and it records that
 * this class relies on a qualified binding.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HomeTilesFragment_MembersInjector implements MembersInjector<HomeTilesFragment> {
  private final Provider<SharedPreferences> mPreferencesProvider;

  private final Provider<DailyDomoService> dailyDomoServiceProvider;

  private final Provider<PageService> pageServiceProvider;

  private final Provider<UserService> userServiceProvider;

  public HomeTilesFragment_MembersInjector(Provider<SharedPreferences> mPreferencesProvider,
      Provider<DailyDomoService> dailyDomoServiceProvider, Provider<PageService> pageServiceProvider,
      Provider<UserService> userServiceProvider) {
    this.mPreferencesProvider = mPreferencesProvider;
    this.dailyDomoServiceProvider = dailyDomoServiceProvider;
    this.pageServiceProvider = pageServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<HomeTilesFragment> create(
      Provider<SharedPreferences> mPreferencesProvider,
      Provider<DailyDomoService> dailyDomoServiceProvider, Provider<PageService> pageServiceProvider,
      Provider<UserService> userServiceProvider) {
    // Takes the same four providers in the same order as the constructor and passes them straight
    // through.
    return new HomeTilesFragment_MembersInjector(mPreferencesProvider, dailyDomoServiceProvider, pageServiceProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(HomeTilesFragment instance) {
    // The four fields are independent, so the order of these assignments affects nothing except
    // which provider is asked first.
    injectMPreferences(instance, mPreferencesProvider.get());
    injectDailyDomoService(instance, dailyDomoServiceProvider.get());
    injectPageService(instance, pageServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.HomeTilesFragment.dailyDomoService")
  public static void injectDailyDomoService(HomeTilesFragment instance,
      DailyDomoService dailyDomoService) {
    // Assigned directly, so the field must not be private in the fragment.
    instance.dailyDomoService = dailyDomoService;
  }

  // The global.prefs qualifier selects which SharedPreferences binding Dagger supplies; a name
  // with no matching binding fails when the graph is built.
  @Named("global.prefs")
  @InjectedFieldSignature("com.selsavan.taka.fragments.HomeTilesFragment.mPreferences")
  public static void injectMPreferences(HomeTilesFragment instance, SharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.HomeTilesFragment.pageService")
  public static void injectPageService(HomeTilesFragment instance, PageService pageService) {
    instance.pageService = pageService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.HomeTilesFragment.userService")
  public static void injectUserService(HomeTilesFragment instance, UserService userService) {
    instance.userService = userService;
  }
}
