/*
 * Fills the card service and annotation service fields of the new KPI card fragment. The
 * constructor and create only keep the two providers. injectMembers later asks each for a value,
 * card first, and assigns the results directly to the fragment, so both fields are null before
 * injection and reassigned on every later call.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.AnnotationService;
import com.selsavan.taka.services.CardService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NewKpiCardFragment_MembersInjector implements MembersInjector<NewKpiCardFragment> {
  private final Provider<CardService> cardServiceProvider;

  private final Provider<AnnotationService> annotationServiceProvider;

  public NewKpiCardFragment_MembersInjector(Provider<CardService> cardServiceProvider,
      Provider<AnnotationService> annotationServiceProvider) {
    this.cardServiceProvider = cardServiceProvider;
    this.annotationServiceProvider = annotationServiceProvider;
  }

  /**
   * Factory matching the constructor's argument order: card provider first, then annotation
   * provider.
   */
  public static MembersInjector<NewKpiCardFragment> create(
      Provider<CardService> cardServiceProvider,
      Provider<AnnotationService> annotationServiceProvider) {
    return new NewKpiCardFragment_MembersInjector(cardServiceProvider, annotationServiceProvider);
  }

  @Override
  public void injectMembers(NewKpiCardFragment instance) {
    // Card is fetched before annotation. If the card provider throws, annotationService is left
    // unset.
    injectCardService(instance, cardServiceProvider.get());
    injectAnnotationService(instance, annotationServiceProvider.get());
  }

  /**
   * Each static setter writes exactly one field and ignores the providers.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.NewKpiCardFragment.cardService")
  public static void injectCardService(NewKpiCardFragment instance, CardService cardService) {
    instance.cardService = cardService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.NewKpiCardFragment.annotationService")
  public static void injectAnnotationService(NewKpiCardFragment instance,
      AnnotationService annotationService) {
    instance.annotationService = annotationService;
  }
}
