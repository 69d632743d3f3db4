/*
 * Fills the guide service and card service fields of the new card details fragment. Both providers
 * are stored at construction, and nothing is fetched until injectMembers. That call asks the guide
 * provider first, then the card provider, and assigns each result directly to the fragment. Direct
 * field assignment means the fields are null before injection and are overwritten if injection
 * runs twice.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.CardService;
import com.selsavan.taka.services.GuideService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NewCardDetailsFragment_MembersInjector implements MembersInjector<NewCardDetailsFragment> {
  private final Provider<GuideService> guideServiceProvider;

  private final Provider<CardService> cardServiceProvider;

  public NewCardDetailsFragment_MembersInjector(Provider<GuideService> guideServiceProvider,
      Provider<CardService> cardServiceProvider) {
    this.guideServiceProvider = guideServiceProvider;
    this.cardServiceProvider = cardServiceProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the interface type.
   */
  public static MembersInjector<NewCardDetailsFragment> create(
      Provider<GuideService> guideServiceProvider, Provider<CardService> cardServiceProvider) {
    return new NewCardDetailsFragment_MembersInjector(guideServiceProvider, cardServiceProvider);
  }

  @Override
  public void injectMembers(NewCardDetailsFragment instance) {
    // Guide before card. An exception from the guide provider leaves cardService unassigned.
    injectGuideService(instance, guideServiceProvider.get());
    injectCardService(instance, cardServiceProvider.get());
  }

  /**
   * Static single-field setters, usable without the stored providers.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.NewCardDetailsFragment.guideService")
  public static void injectGuideService(NewCardDetailsFragment instance,
      GuideService guideService) {
    instance.guideService = guideService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.NewCardDetailsFragment.cardService")
  public static void injectCardService(NewCardDetailsFragment instance, CardService cardService) {
    instance.cardService = cardService;
  }
}
