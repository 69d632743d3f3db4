/*
 * Assigns the dataSourceService field of a DataSourceAccessListFragment. The value comes from a
 * provider stored at construction when injectMembers runs, or from the caller when the static
 * setter is used directly.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.DataSourceService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DataSourceAccessListFragment_MembersInjector implements MembersInjector<DataSourceAccessListFragment> {
  private final Provider<DataSourceService> dataSourceServiceProvider;

  public DataSourceAccessListFragment_MembersInjector(
      Provider<DataSourceService> dataSourceServiceProvider) {
    // The provider is not checked for null here, so a missing provider only shows up when
    // injectMembers calls get().
    this.dataSourceServiceProvider = dataSourceServiceProvider;
  }

  public static MembersInjector<DataSourceAccessListFragment> create(
      Provider<DataSourceService> dataSourceServiceProvider) {
    return new DataSourceAccessListFragment_MembersInjector(dataSourceServiceProvider);
  }

  @Override
  public void injectMembers(DataSourceAccessListFragment instance) {
    // Each injection requests a value from the provider and overwrites the field, so repeated
    // calls can replace the service.
    injectDataSourceService(instance, dataSourceServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DataSourceAccessListFragment.dataSourceService")
  public static void injectDataSourceService(DataSourceAccessListFragment instance,
      DataSourceService dataSourceService) {
    instance.dataSourceService = dataSourceService;
  }
}
