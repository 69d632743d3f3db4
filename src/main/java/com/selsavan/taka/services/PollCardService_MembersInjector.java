/*
 * Gives an existing PollCardService its request cache, context and cards API. The providers arrive
 * through the constructor or the create factory and stay in final fields for reuse across
 * services. Each injectMembers call asks every provider for a value, writes the cache and context
 * directly, and passes the cards API to the static injectCardsApi. The class qualifier metadata
 * names javax.inject.Named because the cards API field is qualified.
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

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PollCardService_MembersInjector implements MembersInjector<PollCardService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Cards> cardsApiProvider;

  public PollCardService_MembersInjector(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Cards> cardsApiProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.cardsApiProvider = cardsApiProvider;
  }

  public static MembersInjector<PollCardService> create(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider,
      Provider<Api.Cards> cardsApiProvider) {
    return new PollCardService_MembersInjector(mRequestCacheProvider, mContextProvider, cardsApiProvider);
  }

  @Override
  public void injectMembers(PollCardService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    injectCardsApi(instance, cardsApiProvider.get());
  }

  // The Named value cards.api selects which Api.Cards binding fills this field, so the provider
  // handed to the constructor must come from that named binding.
  @Named("cards.api")
  @InjectedFieldSignature("com.selsavan.taka.services.PollCardService.cardsApi")
  public static void injectCardsApi(PollCardService instance, Api.Cards cardsApi) {
    instance.cardsApi = cardsApi;
  }
}
