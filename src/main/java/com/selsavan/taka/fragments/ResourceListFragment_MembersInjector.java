/*
 * Sets ResourceListFragment's mAlertService after the fragment is created. The constructor or
 * create stores an AlertService provider, and each injectMembers call fetches from it and assigns
 * through the static injectMAlertService.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.AlertService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResourceListFragment_MembersInjector implements MembersInjector<ResourceListFragment> {
  // Consulted lazily, once per injectMembers call. Building the injector therefore never creates
  // an AlertService by itself.
  private final Provider<AlertService> mAlertServiceProvider;

  public ResourceListFragment_MembersInjector(Provider<AlertService> mAlertServiceProvider) {
    this.mAlertServiceProvider = mAlertServiceProvider;
  }

  public static MembersInjector<ResourceListFragment> create(
      Provider<AlertService> mAlertServiceProvider) {
    return new ResourceListFragment_MembersInjector(mAlertServiceProvider);
  }

  @Override
  public void injectMembers(ResourceListFragment instance) {
    injectMAlertService(instance, mAlertServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ResourceListFragment.mAlertService")
  public static void injectMAlertService(ResourceListFragment instance,
      AlertService mAlertService) {
    // A plain package-level field write, so mAlertService cannot be private. Repeated injection of
    // one fragment simply overwrites the field.
    instance.mAlertService = mAlertService;
  }
}
