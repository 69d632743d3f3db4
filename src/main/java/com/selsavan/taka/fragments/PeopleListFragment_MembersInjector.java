/*
 * Sets a PeopleListFragment's user service, image helper and preferences from three Dagger
 * providers. The constructor and create keep the providers without calling them. injectMembers
 * pulls one value from each, in the order user service, image utils, preferences, and passes it to
 * a static setter that writes the fragment's field directly. The setters can also be called alone
 * to set one field.
 */
package com.selsavan.taka.fragments;

import android.content.SharedPreferences;

import com.selsavan.taka.services.UserService;
import com.selsavan.taka.util.ImageUtils;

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
public final class PeopleListFragment_MembersInjector implements MembersInjector<PeopleListFragment> {
  private final Provider<UserService> mUserServiceProvider;

  private final Provider<ImageUtils> mImageUtilsProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public PeopleListFragment_MembersInjector(Provider<UserService> mUserServiceProvider,
      Provider<ImageUtils> mImageUtilsProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mUserServiceProvider = mUserServiceProvider;
    this.mImageUtilsProvider = mImageUtilsProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<PeopleListFragment> create(
      Provider<UserService> mUserServiceProvider, Provider<ImageUtils> mImageUtilsProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new PeopleListFragment_MembersInjector(mUserServiceProvider, mImageUtilsProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(PeopleListFragment instance) {
    // If a provider throws, fields set earlier in this method stay assigned and later ones keep
    // their previous values.
    injectMUserService(instance, mUserServiceProvider.get());
    injectMImageUtils(instance, mImageUtilsProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.PeopleListFragment.mUserService")
  public static void injectMUserService(PeopleListFragment instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.PeopleListFragment.mImageUtils")
  public static void injectMImageUtils(PeopleListFragment instance, ImageUtils mImageUtils) {
    // A plain field write, so mImageUtils must stay visible from this package.
    instance.mImageUtils = mImageUtils;
  }

  // Only the preferences carry a qualifier. Named("instance.prefs") selects the SharedPreferences
  // bound under that name rather than an unnamed SharedPreferences binding.
  @InjectedFieldSignature("com.selsavan.taka.fragments.PeopleListFragment.mSharedPreferences")
  @Named("instance.prefs")
  public static void injectMSharedPreferences(PeopleListFragment instance,
      SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
