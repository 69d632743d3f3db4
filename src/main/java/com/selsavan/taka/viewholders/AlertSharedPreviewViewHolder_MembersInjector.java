/*
 * Fills the alertService field of an AlertSharedPreviewViewHolder through Dagger's MembersInjector
 * interface. The provider is held from construction, and each injectMembers call takes one
 * AlertService from it and passes it to the static setter.
 */
package com.selsavan.taka.viewholders;

import com.selsavan.taka.services.AlertService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AlertSharedPreviewViewHolder_MembersInjector implements MembersInjector<AlertSharedPreviewViewHolder> {
  /**
   * Queried once per injectMembers call, never at construction.
   */
  private final Provider<AlertService> alertServiceProvider;

  public AlertSharedPreviewViewHolder_MembersInjector(Provider<AlertService> alertServiceProvider) {
    this.alertServiceProvider = alertServiceProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<AlertSharedPreviewViewHolder> create(
      Provider<AlertService> alertServiceProvider) {
    return new AlertSharedPreviewViewHolder_MembersInjector(alertServiceProvider);
    }

    @Override
  public void injectMembers(AlertSharedPreviewViewHolder instance) {
    injectAlertService(instance, alertServiceProvider.get());
    }

  /**
   * Assigns the field directly from this class in the same package; the annotation names the
   * target field in full.
   */
  @InjectedFieldSignature("com.selsavan.taka.viewholders.AlertSharedPreviewViewHolder.alertService")
    public static void injectAlertService(AlertSharedPreviewViewHolder instance,
      AlertService alertService) {
    instance.alertService = alertService;
    }
}
