/*
 * Dagger members injector for GoalsCardFragment: it holds a provider for the card API and, when
 * injectMembers runs, fetches a value from it and writes it into the fragment's cardApi field. The
 * static injectCardApi performs the assignment and carries the "cards.api" name qualifier, so the
 * binding used must be the one registered under that name.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.network.Api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GoalsCardFragment_MembersInjector implements MembersInjector<GoalsCardFragment> {
  private final Provider<Api.Cards> cardApiProvider;

  public GoalsCardFragment_MembersInjector(Provider<Api.Cards> cardApiProvider) {
    this.cardApiProvider = cardApiProvider;
  }

  public static MembersInjector<GoalsCardFragment> create(Provider<Api.Cards> cardApiProvider) {
    return new GoalsCardFragment_MembersInjector(cardApiProvider);
  }

  @Override
  public void injectMembers(GoalsCardFragment instance) {
    // The provider is asked on every injection; whether the same instance comes back each time
    // depends on how the binding is scoped.
    injectCardApi(instance, cardApiProvider.get());
  }

  // This assigns the field directly, so cardApi must stay visible to this class in the same
  // package; it can also be called by hand to set the field without a provider.
  @InjectedFieldSignature("com.selsavan.taka.fragments.GoalsCardFragment.cardApi")
  @Named("cards.api")
  public static void injectCardApi(GoalsCardFragment instance, Api.Cards cardApi) {
    instance.cardApi = cardApi;
  }
}
