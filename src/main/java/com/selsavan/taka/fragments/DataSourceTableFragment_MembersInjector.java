/*
 * Gives a data source table fragment its one data source service through Dagger members injection;
 * the provider is stored at construction and read on each injectMembers call.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.DataSourceService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DataSourceTableFragment_MembersInjector implements MembersInjector<DataSourceTableFragment> {
  private final Provider<DataSourceService> serviceProvider;

  public DataSourceTableFragment_MembersInjector(Provider<DataSourceService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DataSourceTableFragment> create(
      Provider<DataSourceService> serviceProvider) {
    return new DataSourceTableFragment_MembersInjector(serviceProvider);
  }

  /**
   * Calls get once per injection and overwrites the field, so injecting a fragment again replaces
   * its service with whatever the provider returns then.
   */
  @Override
  public void injectMembers(DataSourceTableFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DataSourceTableFragment.service")
  public static void injectService(DataSourceTableFragment instance, DataSourceService service) {
    instance.service = service;
  }
}
