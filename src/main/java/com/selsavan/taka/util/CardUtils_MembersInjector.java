/*
 * Dagger member injector that sets four fields on an already constructed CardUtils: image
 * utilities and the card, page and document services. Each provider is held from construction, and
 * injectMembers calls each get() once per injection, passing the result to a static setter for
 * that field. The static setters write the fields directly, so those fields cannot be private to
 * CardUtils.
 */
package com.selsavan.taka.util;

import com.selsavan.taka.services.CardService;
import com.selsavan.taka.services.DocumentService;
import com.selsavan.taka.services.PageService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CardUtils_MembersInjector implements MembersInjector<CardUtils> {
  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<CardService> cardServiceProvider;

  private final Provider<PageService> pageServiceProvider;

  private final Provider<DocumentService> documentServiceProvider;

  /**
   * Stores the providers without resolving them, so no dependency is created until injectMembers
   * runs.
   */
  public CardUtils_MembersInjector(Provider<ImageUtils> imageUtilsProvider,
      Provider<CardService> cardServiceProvider, Provider<PageService> pageServiceProvider,
      Provider<DocumentService> documentServiceProvider) {
    this.imageUtilsProvider = imageUtilsProvider;
    this.cardServiceProvider = cardServiceProvider;
    this.pageServiceProvider = pageServiceProvider;
    this.documentServiceProvider = documentServiceProvider;
  }

  public static MembersInjector<CardUtils> create(Provider<ImageUtils> imageUtilsProvider,
      Provider<CardService> cardServiceProvider, Provider<PageService> pageServiceProvider,
      Provider<DocumentService> documentServiceProvider) {
    return new CardUtils_MembersInjector(imageUtilsProvider, cardServiceProvider,
        pageServiceProvider, documentServiceProvider);
  }

  @Override
  public void injectMembers(CardUtils instance) {
    // Fields are set in the order image utilities, card, page, document. Each get() runs before
    // its setter, so a provider that throws leaves the later fields unset.
    injectImageUtils(instance, imageUtilsProvider.get());
    injectCardService(instance, cardServiceProvider.get());
    injectPageService(instance, pageServiceProvider.get());
    injectDocumentService(instance, documentServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.util.CardUtils.cardService")
  public static void injectCardService(CardUtils instance, CardService cardService) {
    instance.cardService = cardService;
  }

  @InjectedFieldSignature("com.selsavan.taka.util.CardUtils.documentService")
  public static void injectDocumentService(CardUtils instance, DocumentService documentService) {
    instance.documentService = documentService;
  }

  @InjectedFieldSignature("com.selsavan.taka.util.CardUtils.imageUtils")
  public static void injectImageUtils(CardUtils instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  @InjectedFieldSignature("com.selsavan.taka.util.CardUtils.pageService")
  public static void injectPageService(CardUtils instance, PageService pageService) {
    instance.pageService = pageService;
  }
}
