/*
 * Injects an Api.Pusher and a named ApiEndpoint into an existing PusherViewModel's api and
 * apiEndpoint fields. Each value is drawn from its own Provider on every injectMembers call.
 */
package com.selsavan.taka.viewmodels;

import com.selsavan.taka.model.ApiEndpoint;
import com.selsavan.taka.network.Api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
public final class PusherViewModel_MembersInjector implements MembersInjector<PusherViewModel> {
  private final Provider<ApiEndpoint> apiEndpointProvider;
  private final Provider<Api.Pusher> apiProvider;

  public PusherViewModel_MembersInjector(Provider<Api.Pusher> provider, Provider<ApiEndpoint> provider2) {
    this.apiProvider = provider;
    this.apiEndpointProvider = provider2;
  }

  public static MembersInjector<PusherViewModel> create(Provider<Api.Pusher> provider, Provider<ApiEndpoint> provider2) {
    return new PusherViewModel_MembersInjector(provider, provider2);
  }

  @Override // dagger.MembersInjector
  public void injectMembers(PusherViewModel pusherViewModel) {
    // The API is assigned before the endpoint; neither setter reads the other field, so this order
    // does not change the result here.
    injectApi(pusherViewModel, this.apiProvider.get());
    injectApiEndpoint(pusherViewModel, this.apiEndpointProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.viewmodels.PusherViewModel.api")
  public static void injectApi(PusherViewModel pusherViewModel, Api.Pusher pusher) {
    pusherViewModel.api = pusher;
  }

  @InjectedFieldSignature("com.selsavan.taka.viewmodels.PusherViewModel.apiEndpoint")
  @Named("domo")
  public static void injectApiEndpoint(PusherViewModel pusherViewModel, ApiEndpoint apiEndpoint) {
    pusherViewModel.apiEndpoint = apiEndpoint;
  }
}
