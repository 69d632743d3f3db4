/*
 * Sets the one AlertService field, named service, on an AlertListFragment, drawing its value from
 * a single provider each time injectMembers runs.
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
public final class AlertListFragment_MembersInjector
  implements MembersInjector<AlertListFragment>
{
  private final Provider<AlertService> serviceProvider;
  
  public AlertListFragment_MembersInjector(Provider<AlertService> serviceProvider)
  {
    this.serviceProvider = serviceProvider;
  }
  
  public static MembersInjector<AlertListFragment> create(Provider<AlertService> provider)
  {
    return new AlertListFragment_MembersInjector(provider);
  }
  
  /**
   * Usable on its own to set the field directly; it writes the given value, null included, without
   * checks, and needs the field visible to this package.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.AlertListFragment.service")
  public static void injectService(AlertListFragment fragment, AlertService service)
  {
    fragment.service = service;
  }
  
  @Override
  public final void injectMembers(AlertListFragment fragment)
  {
    injectService(fragment, this.serviceProvider.get());
  }
}
