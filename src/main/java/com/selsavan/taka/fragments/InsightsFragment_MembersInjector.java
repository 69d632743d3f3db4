/*
 * Fills the two network API fields of InsightsFragment. The constructor and create only store one
 * provider per field, and nothing is resolved until injectMembers asks each provider for a value
 * and writes it straight into the fragment. Because the fields are assigned directly from this
 * class, they cannot be private, and they stay null until injection runs.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.network.Api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class InsightsFragment_MembersInjector implements MembersInjector<InsightsFragment> {
  private final Provider<Api.Alerts> alertsApiProvider;

  private final Provider<Api.DataSource> dataApiProvider;

  public InsightsFragment_MembersInjector(
      Provider<Api.Alerts> alertsApiProvider, Provider<Api.DataSource> dataApiProvider) {
    this.alertsApiProvider = alertsApiProvider;
    this.dataApiProvider = dataApiProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the injector as the
   * MembersInjector interface.
   */
  public static MembersInjector<InsightsFragment> create(
      Provider<Api.Alerts> alertsApiProvider, Provider<Api.DataSource> dataApiProvider) {
    return new InsightsFragment_MembersInjector(alertsApiProvider, dataApiProvider);
  }

  @Override
  public void injectMembers(InsightsFragment instance) {
    // Provider.get runs on every injection, so whether fragments share one API object depends on
    // the provider's scope, not on this class. If the first get throws, dataApi is never assigned.
    injectAlertsApi(instance, alertsApiProvider.get());
    injectDataApi(instance, dataApiProvider.get());
  }

  /**
   * Each static setter does a single field assignment and can be called apart from the providers.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.InsightsFragment.alertsApi")
  public static void injectAlertsApi(InsightsFragment instance, Api.Alerts alertsApi) {
    instance.alertsApi = alertsApi;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.InsightsFragment.dataApi")
  public static void injectDataApi(InsightsFragment instance, Api.DataSource dataApi) {
    instance.dataApi = dataApi;
  }
}
