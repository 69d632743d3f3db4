/*
 * Dagger members injector that fills CardService's injectable fields from seven providers.
 * injectMembers calls get on each provider once per call, assigns mRequestCache and mContext
 * directly and routes the other five through the static inject methods. Those static methods can
 * also be called on their own to set a single field. The two Api.Cards providers share a type and
 * are told apart only by their @Named qualifiers.
 */
package com.selsavan.taka.services;

import android.content.Context;

import com.selsavan.domoutils.RequestCache;
import com.selsavan.taka.network.Api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
public final class CardService_MembersInjector implements MembersInjector<CardService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Cards> cardsApiProvider;

  // Same type as cardsApiProvider; the "federated.cards.api" qualifier on injectFederatedCardsApi
  // is what distinguishes the instance bound here from the "cards.api" one.
  private final Provider<Api.Cards> federatedCardsApiProvider;

  private final Provider<Api.Pages> pagesApiProvider;

  private final Provider<Api.Search> searchApiProvider;

  private final Provider<UserService> userServiceProvider;

  public CardService_MembersInjector(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.Cards> cardsApiProvider,
      Provider<Api.Cards> federatedCardsApiProvider,
      Provider<Api.Pages> pagesApiProvider,
      Provider<Api.Search> searchApiProvider,
      Provider<UserService> userServiceProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.cardsApiProvider = cardsApiProvider;
    this.federatedCardsApiProvider = federatedCardsApiProvider;
    this.pagesApiProvider = pagesApiProvider;
    this.searchApiProvider = searchApiProvider;
    this.userServiceProvider = userServiceProvider;
  }

  // Static factory equivalent to the constructor; argument order matters, since both Api.Cards
  // providers share a type and swapping them would still compile but inject the wrong APIs.
  public static MembersInjector<CardService> create(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.Cards> cardsApiProvider,
      Provider<Api.Cards> federatedCardsApiProvider,
      Provider<Api.Pages> pagesApiProvider,
      Provider<Api.Search> searchApiProvider,
      Provider<UserService> userServiceProvider) {
    return new CardService_MembersInjector(mRequestCacheProvider, mContextProvider, cardsApiProvider, federatedCardsApiProvider, pagesApiProvider, searchApiProvider, userServiceProvider);
  }

  @Override
  public final void injectMembers(CardService instance) {
    // Whether each get returns a new or a shared instance depends on how the provider is bound,
    // not on this method.
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    injectCardsApi(instance, cardsApiProvider.get());
    injectFederatedCardsApi(instance, federatedCardsApiProvider.get());
    injectPagesApi(instance, pagesApiProvider.get());
    injectSearchApi(instance, searchApiProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.services.CardService.cardsApi")
  @Named("cards.api")
  public static void injectCardsApi(CardService instance, Api.Cards cardsApi) {
    instance.cardsApi = cardsApi;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.CardService.federatedCardsApi")
  @Named("federated.cards.api")
  public static void injectFederatedCardsApi(CardService instance, Api.Cards federatedCardsApi) {
    instance.federatedCardsApi = federatedCardsApi;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.CardService.pagesApi")
  public static void injectPagesApi(CardService instance, Api.Pages pagesApi) {
    instance.pagesApi = pagesApi;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.CardService.searchApi")
  public static void injectSearchApi(CardService instance, Api.Search searchApi) {
    instance.searchApi = searchApi;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.CardService.userService")
  public static void injectUserService(CardService instance, UserService userService) {
    instance.userService = userService;
  }
}
