/*
 * Fills the three injectable fields of a DomoAppService. injectMembers takes one value from each
 * provider and assigns it through a static setter, in this order: cards API, authentication
 * service, auth manager. The cards API setter carries the "cards.api" name qualifier. This means
 * the component must bind that named Api.Cards, not an unqualified one.
 */
package com.selsavan.taka.services;

import com.selsavan.taka.network.Api;
import com.selsavan.taka.network.authentication.AuthManager;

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
    "rawtypes"
})
public final class DomoAppService_MembersInjector implements MembersInjector<DomoAppService> {
  // Must supply the Api.Cards bound under the name "cards.api", matching the qualifier on its
  // setter.
  private final Provider<Api.Cards> cardsApiProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<AuthManager> authManagerProvider;

  public DomoAppService_MembersInjector(Provider<Api.Cards> cardsApiProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<AuthManager> authManagerProvider) {
    this.cardsApiProvider = cardsApiProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<DomoAppService> create(Provider<Api.Cards> cardsApiProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<AuthManager> authManagerProvider) {
    return new DomoAppService_MembersInjector(cardsApiProvider, authenticationServiceProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(DomoAppService instance) {
    injectCardsApi(instance, cardsApiProvider.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  // The qualifier repeats the one on the target field, so the value passed in is expected to come
  // from the "cards.api" binding.
  @Named("cards.api")
  @InjectedFieldSignature("com.selsavan.taka.services.DomoAppService.cardsApi")
  public static void injectCardsApi(DomoAppService instance, Api.Cards cardsApi) {
    instance.cardsApi = cardsApi;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.DomoAppService.authenticationService")
  public static void injectAuthenticationService(DomoAppService instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.DomoAppService.authManager")
  public static void injectAuthManager(DomoAppService instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
