/*
 * Sets the single AlertService field, named service, of an AlertDetailsHistoryFragment from one
 * provider.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.AlertService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AlertDetailsHistoryFragment_MembersInjector
  implements MembersInjector<AlertDetailsHistoryFragment>
{
  private final Provider<AlertService> serviceProvider;
  
  /**
   * Stored unchecked; a null provider fails only when injectMembers calls get.
   */
  public AlertDetailsHistoryFragment_MembersInjector(Provider<AlertService> serviceProvider)
  {
    this.serviceProvider = serviceProvider;
  }
  
  public static MembersInjector<AlertDetailsHistoryFragment> create(Provider<AlertService> provider)
  {
    return new AlertDetailsHistoryFragment_MembersInjector(provider);
  }
  
  @InjectedFieldSignature("com.selsavan.taka.fragments.AlertDetailsHistoryFragment.service")
  public static void injectService(AlertDetailsHistoryFragment fragment, AlertService service)
  {
    fragment.service = service;
  }
  
  @Override
  public final void injectMembers(AlertDetailsHistoryFragment fragment)
  {
    // Asks the provider again on every call, so injecting a recreated fragment gets whatever the
    // provider hands out at that moment, possibly a different instance.
    injectService(fragment, this.serviceProvider.get());
  }
}
