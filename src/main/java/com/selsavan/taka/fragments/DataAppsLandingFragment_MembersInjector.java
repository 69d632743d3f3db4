/*
 * Fills a DataAppsLandingFragment's guideService and imageUtils fields from two providers held
 * since construction. injectMembers asks each provider for a value in turn and passes it to a
 * static setter that assigns the field directly. Those setters can also be called on their own,
 * for example to place test doubles.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.GuideService;
import com.selsavan.taka.util.ImageUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DataAppsLandingFragment_MembersInjector implements MembersInjector<DataAppsLandingFragment> {
  private final Provider<GuideService> guideServiceProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  public DataAppsLandingFragment_MembersInjector(Provider<GuideService> guideServiceProvider,
      Provider<ImageUtils> imageUtilsProvider) {
    this.guideServiceProvider = guideServiceProvider;
    this.imageUtilsProvider = imageUtilsProvider;
  }

  public static MembersInjector<DataAppsLandingFragment> create(
      Provider<GuideService> guideServiceProvider, Provider<ImageUtils> imageUtilsProvider) {
    return new DataAppsLandingFragment_MembersInjector(guideServiceProvider, imageUtilsProvider);
  }

  @Override
  public void injectMembers(DataAppsLandingFragment instance) {
    // The argument is evaluated before the field write, so with a null instance get() is still
    // called, and then the assignment throws NullPointerException.
    injectGuideService(instance, guideServiceProvider.get());
    injectImageUtils(instance, imageUtilsProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DataAppsLandingFragment.guideService")
  public static void injectGuideService(DataAppsLandingFragment instance,
      GuideService guideService) {
    // This is a plain assignment with no null check, so a provider that returns null leaves the
    // field null.
    instance.guideService = guideService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DataAppsLandingFragment.imageUtils")
  public static void injectImageUtils(DataAppsLandingFragment instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }
}
