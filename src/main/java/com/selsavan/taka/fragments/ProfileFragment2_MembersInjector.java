/*
 * Fills four fields of ProfileFragment2 from Dagger providers: user service, image helper,
 * document helper and preferences. create and the constructor hold the providers without calling
 * them. injectMembers calls get on each once, in that order, and passes each value to a static
 * setter that assigns the field directly. The setters can also be used one at a time to set a
 * single field.
 */
package com.selsavan.taka.fragments;

import android.content.SharedPreferences;

import com.selsavan.taka.services.UserService;
import com.selsavan.taka.util.DocumentUtils;
import com.selsavan.taka.util.ImageUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Named appears in the qualifier metadata because the preferences setter below is qualified.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProfileFragment2_MembersInjector implements MembersInjector<ProfileFragment2> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<DocumentUtils> documentUtilsProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public ProfileFragment2_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<ImageUtils> imageUtilsProvider, Provider<DocumentUtils> documentUtilsProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.userServiceProvider = userServiceProvider;
    this.imageUtilsProvider = imageUtilsProvider;
    this.documentUtilsProvider = documentUtilsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ProfileFragment2> create(Provider<UserService> userServiceProvider,
      Provider<ImageUtils> imageUtilsProvider, Provider<DocumentUtils> documentUtilsProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new ProfileFragment2_MembersInjector(userServiceProvider, imageUtilsProvider, documentUtilsProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ProfileFragment2 instance) {
    // Every call fetches again from the providers. A second injection may therefore replace the
    // fields with other instances, depending on how those bindings are scoped. A throw part-way
    // through leaves the earlier fields set.
    injectUserService(instance, userServiceProvider.get());
    injectImageUtils(instance, imageUtilsProvider.get());
    injectDocumentUtils(instance, documentUtilsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ProfileFragment2.userService")
  public static void injectUserService(ProfileFragment2 instance, UserService userService) {
    instance.userService = userService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ProfileFragment2.imageUtils")
  public static void injectImageUtils(ProfileFragment2 instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ProfileFragment2.documentUtils")
  public static void injectDocumentUtils(ProfileFragment2 instance,
      DocumentUtils documentUtils) {
    // No null check happens here. Whatever the provider returned is stored as-is.
    instance.documentUtils = documentUtils;
  }

  // instance.prefs matches the qualifier used by the page layout and people list injectors, so
  // these fragments ask for the same named preferences binding.
  @InjectedFieldSignature("com.selsavan.taka.fragments.ProfileFragment2.preferences")
  @Named("instance.prefs")
  public static void injectPreferences(ProfileFragment2 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
