/*
 * Fills the pageService and guideService fields of a BusinessInABoxFragment through Dagger's
 * MembersInjector. Two Providers are stored when the injector is built, and each call to
 * injectMembers takes one value from each and writes both into the fragment. The static inject
 * methods can also be called on their own to set a single field.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.GuideService;
import com.selsavan.taka.services.PageService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BusinessInABoxFragment_MembersInjector implements MembersInjector<BusinessInABoxFragment> {
  /**
   * Both providers are final and set only by the constructor, so one injector always uses the same
   * pair of sources.
   */
  private final Provider<PageService> pageServiceProvider;

  private final Provider<GuideService> guideServiceProvider;

  /**
   * create and this constructor take the providers in the same order, page first and guide second;
   * swapping the arguments would not compile, since the types differ.
   */
  public BusinessInABoxFragment_MembersInjector(Provider<PageService> pageServiceProvider,
      Provider<GuideService> guideServiceProvider) {
    this.pageServiceProvider = pageServiceProvider;
    this.guideServiceProvider = guideServiceProvider;
  }

  public static MembersInjector<BusinessInABoxFragment> create(
      Provider<PageService> pageServiceProvider, Provider<GuideService> guideServiceProvider) {
    return new BusinessInABoxFragment_MembersInjector(pageServiceProvider, guideServiceProvider);
  }

  @Override
  public void injectMembers(BusinessInABoxFragment instance) {
    // Page service is injected before guide service, and each provider's get is called once per
    // injectMembers call.
    injectPageService(instance, pageServiceProvider.get());
    injectGuideService(instance, guideServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.BusinessInABoxFragment.pageService")
  public static void injectPageService(BusinessInABoxFragment instance, PageService pageService) {
    // Direct field writes require both fields to be visible within this package.
    instance.pageService = pageService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.BusinessInABoxFragment.guideService")
  public static void injectGuideService(BusinessInABoxFragment instance, GuideService guideService) {
    instance.guideService = guideService;
  }
}
