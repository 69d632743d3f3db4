/*
 * Sets PersonalizeTabBarFragment's PageService from a Dagger provider. create stores the provider,
 * injectMembers fetches a PageService, and injectPageService writes it into the fragment's field.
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
public final class PersonalizeTabBarFragment_MembersInjector implements MembersInjector<PersonalizeTabBarFragment> {
  private final Provider<PageService> pageServiceProvider;

  public PersonalizeTabBarFragment_MembersInjector(Provider<PageService> pageServiceProvider) {
    this.pageServiceProvider = pageServiceProvider;
  }

  public static MembersInjector<PersonalizeTabBarFragment> create(
      Provider<PageService> pageServiceProvider) {
    return new PersonalizeTabBarFragment_MembersInjector(pageServiceProvider);
  }

  @Override
  public void injectMembers(PersonalizeTabBarFragment instance) {
    // The value is fetched at injection time, not at construction, so creating the injector never
    // builds a PageService. Each call repeats the fetch.
    injectPageService(instance, pageServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.PersonalizeTabBarFragment.pageService")
  public static void injectPageService(PersonalizeTabBarFragment instance,
      PageService pageService) {
    instance.pageService = pageService;
  }
}
