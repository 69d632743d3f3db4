/*
 * Fills the dataSourceService field of a DataSourceColumnsListFragment. The value comes either
 * from a provider captured by the constructor or create, through injectMembers, or directly from
 * the caller through the static setter.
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
public final class DataSourceColumnsListFragment_MembersInjector implements MembersInjector<DataSourceColumnsListFragment> {
  private final Provider<DataSourceService> dataSourceServiceProvider;

  public DataSourceColumnsListFragment_MembersInjector(
      Provider<DataSourceService> dataSourceServiceProvider) {
    this.dataSourceServiceProvider = dataSourceServiceProvider;
  }

  public static MembersInjector<DataSourceColumnsListFragment> create(
      Provider<DataSourceService> dataSourceServiceProvider) {
    return new DataSourceColumnsListFragment_MembersInjector(dataSourceServiceProvider);
  }

  @Override
  public void injectMembers(DataSourceColumnsListFragment instance) {
    // The provider is asked again on every call, and the result replaces whatever the field held.
    injectDataSourceService(instance, dataSourceServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DataSourceColumnsListFragment.dataSourceService")
  public static void injectDataSourceService(DataSourceColumnsListFragment instance,
      DataSourceService dataSourceService) {
    // This direct write needs the field to be accessible from this package, so making the field
    // private would break this line.
    instance.dataSourceService = dataSourceService;
  }
}
