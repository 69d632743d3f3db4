/*
 * Dagger-generated injector that fills ProjectsContentProvider's name-provider field with the
 * DbNameProvider bound under cache.projects.db. injectMembers asks the Provider for one value per
 * call and passes it to the static setter. That setter can also be called without Dagger, as
 * openHelper does.
 */
package com.selsavan.taka.data;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.cache.naming.DbNameProvider;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ProjectsContentProvider_MembersInjector implements MembersInjector<ProjectsContentProvider> {
  /**
   * Asked for a value only inside injectMembers; whether each call gets the same instance depends
   * on the binding.
   */
  private final Provider<DbNameProvider> mProviderDynamicNameProvider;

  public ProjectsContentProvider_MembersInjector(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    this.mProviderDynamicNameProvider = mProviderDynamicNameProvider;
  }

  public static MembersInjector<ProjectsContentProvider> create(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    return new ProjectsContentProvider_MembersInjector(mProviderDynamicNameProvider);
  }

  @Override
  public void injectMembers(ProjectsContentProvider instance) {
    injectMProviderDynamicName(instance, mProviderDynamicNameProvider.get());
  }

  @Named("cache.projects.db")
  @InjectedFieldSignature("com.selsavan.taka.data.ProjectsContentProvider.mProviderDynamicName")
  public static void injectMProviderDynamicName(ProjectsContentProvider instance,
      DbNameProvider mProviderDynamicName) {
    instance.mProviderDynamicName = mProviderDynamicName;
  }
}
