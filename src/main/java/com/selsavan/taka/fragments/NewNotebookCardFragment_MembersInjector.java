/*
 * Fills the card service field of the new notebook card fragment. The provider is stored at
 * construction, and each injectMembers call asks it for a value and assigns that value directly,
 * so the field is null until injection.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.CardService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NewNotebookCardFragment_MembersInjector implements MembersInjector<NewNotebookCardFragment> {
  private final Provider<CardService> cardServiceProvider;

  public NewNotebookCardFragment_MembersInjector(Provider<CardService> cardServiceProvider) {
    this.cardServiceProvider = cardServiceProvider;
  }

  public static MembersInjector<NewNotebookCardFragment> create(
      Provider<CardService> cardServiceProvider) {
    return new NewNotebookCardFragment_MembersInjector(cardServiceProvider);
  }

  @Override
  public void injectMembers(NewNotebookCardFragment instance) {
    // Repeated injection asks the provider again and overwrites the field.
    injectCardService(instance, cardServiceProvider.get());
  }

  /**
   * Static setter that assigns the same field directly, for callers that already hold a service.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.NewNotebookCardFragment.cardService")
  public static void injectCardService(NewNotebookCardFragment instance, CardService cardService) {
    instance.cardService = cardService;
  }
}
