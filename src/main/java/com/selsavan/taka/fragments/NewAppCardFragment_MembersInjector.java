/*
 * Fills the app service and API endpoint fields of the new app card fragment. Providers are stored
 * at construction, and injectMembers requests one value from each, service first, then assigns
 * them directly. The endpoint setter carries a @Named qualifier, and the class-level qualifier
 * metadata reflects this, so the endpoint is meant to come from that named binding rather than
 * from any ApiEndpoint.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.model.ApiEndpoint;
import com.selsavan.taka.services.DomoAppService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class NewAppCardFragment_MembersInjector implements MembersInjector<NewAppCardFragment> {
  private final Provider<DomoAppService> domoAppServiceProvider;

  private final Provider<ApiEndpoint> apiEndpointProvider;

  public NewAppCardFragment_MembersInjector(Provider<DomoAppService> domoAppServiceProvider,
      Provider<ApiEndpoint> apiEndpointProvider) {
    this.domoAppServiceProvider = domoAppServiceProvider;
    this.apiEndpointProvider = apiEndpointProvider;
  }

  public static MembersInjector<NewAppCardFragment> create(
      Provider<DomoAppService> domoAppServiceProvider, Provider<ApiEndpoint> apiEndpointProvider) {
    return new NewAppCardFragment_MembersInjector(domoAppServiceProvider, apiEndpointProvider);
  }

  @Override
  public void injectMembers(NewAppCardFragment instance) {
    // Service is injected before the endpoint. A failure in the first provider leaves both fields
    // unset.
    injectDomoAppService(instance, domoAppServiceProvider.get());
    injectApiEndpoint(instance, apiEndpointProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.NewAppCardFragment.domoAppService")
  public static void injectDomoAppService(NewAppCardFragment instance,
      DomoAppService domoAppService) {
    instance.domoAppService = domoAppService;
  }

  /**
   * The qualifier sits on the setter's method declaration, which is where this class records which
   * named binding the field expects.
   */
  @Named("domo")
  @InjectedFieldSignature("com.selsavan.taka.fragments.NewAppCardFragment.apiEndpoint")
  public static void injectApiEndpoint(NewAppCardFragment instance, ApiEndpoint apiEndpoint) {
    instance.apiEndpoint = apiEndpoint;
  }
}
