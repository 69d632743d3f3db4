/*
 * Dagger-generated injector that sets three fields on DailyDomoPeopleFragment: a DailyDomoService,
 * a UserService and an ImageUtils. The three providers are captured once at construction, either
 * directly or through create. Each injectMembers call draws one value from each provider and
 * writes it through a matching static setter. The setters are public and static, so other
 * generated code can inject a single field without an injector instance.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.DailyDomoService;
import com.selsavan.taka.services.UserService;
import com.selsavan.taka.util.ImageUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DailyDomoPeopleFragment_MembersInjector implements MembersInjector<DailyDomoPeopleFragment> {
  private final Provider<DailyDomoService> dailyDomoServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  /**
   * Parameter order here and in create is dailyDomoService, userService, imageUtils. Because the
   * providers have different types, a swap does not compile.
   */
  public DailyDomoPeopleFragment_MembersInjector(Provider<DailyDomoService> dailyDomoServiceProvider,
      Provider<UserService> userServiceProvider, Provider<ImageUtils> imageUtilsProvider) {
    this.dailyDomoServiceProvider = dailyDomoServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.imageUtilsProvider = imageUtilsProvider;
  }

  public static MembersInjector<DailyDomoPeopleFragment> create(
      Provider<DailyDomoService> dailyDomoServiceProvider, Provider<UserService> userServiceProvider,
      Provider<ImageUtils> imageUtilsProvider) {
    return new DailyDomoPeopleFragment_MembersInjector(dailyDomoServiceProvider, userServiceProvider, imageUtilsProvider);
  }

  @Override
  public void injectMembers(DailyDomoPeopleFragment instance) {
    // Fields are set in declaration order, one after another. If a provider's get throws, the
    // earlier fields are already written and the later ones stay unset.
    injectDailyDomoService(instance, dailyDomoServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectImageUtils(instance, imageUtilsProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DailyDomoPeopleFragment.dailyDomoService")
  public static void injectDailyDomoService(DailyDomoPeopleFragment instance,
      DailyDomoService dailyDomoService) {
    instance.dailyDomoService = dailyDomoService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DailyDomoPeopleFragment.userService")
  public static void injectUserService(DailyDomoPeopleFragment instance,
      UserService userService) {
    instance.userService = userService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DailyDomoPeopleFragment.imageUtils")
  public static void injectImageUtils(DailyDomoPeopleFragment instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }
}
