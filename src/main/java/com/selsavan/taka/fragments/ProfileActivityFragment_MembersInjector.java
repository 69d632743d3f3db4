/*
 * Sets a ProfileActivityFragment's user API and PageService from two Dagger providers. The
 * constructor and create only store the providers. injectMembers fetches the user API first and
 * then the page service, handing each to a static setter that assigns the field directly.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.network.Api;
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
public final class ProfileActivityFragment_MembersInjector implements MembersInjector<ProfileActivityFragment> {
  private final Provider<Api.Users> userApiProvider;

  private final Provider<PageService> pageServiceProvider;

  public ProfileActivityFragment_MembersInjector(Provider<Api.Users> userApiProvider,
      Provider<PageService> pageServiceProvider) {
    this.userApiProvider = userApiProvider;
    this.pageServiceProvider = pageServiceProvider;
  }

  public static MembersInjector<ProfileActivityFragment> create(Provider<Api.Users> userApiProvider,
      Provider<PageService> pageServiceProvider) {
    return new ProfileActivityFragment_MembersInjector(userApiProvider, pageServiceProvider);
  }

  @Override
  public void injectMembers(ProfileActivityFragment instance) {
    // If fetching the page service throws, userApi has already been assigned. The order matters
    // only for that partial state.
    injectUserApi(instance, userApiProvider.get());
    injectPageService(instance, pageServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ProfileActivityFragment.userApi")
  public static void injectUserApi(ProfileActivityFragment instance, Api.Users userApi) {
    // The field must accept the nested Api.Users type and be visible to this package for this
    // write to compile.
    instance.userApi = userApi;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ProfileActivityFragment.pageService")
  public static void injectPageService(ProfileActivityFragment instance, PageService pageService) {
    instance.pageService = pageService;
  }
}
