/*
 * Supplies TaskDetailsFragment with its ProjectService for the Dagger library. A Provider captured
 * by the constructor or by create yields the service, and injectMembers assigns it to the
 * fragment's projectService field.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.ProjectService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TaskDetailsFragment_MembersInjector implements MembersInjector<TaskDetailsFragment> {
  private final Provider<ProjectService> projectServiceProvider;

  public TaskDetailsFragment_MembersInjector(Provider<ProjectService> projectServiceProvider) {
    this.projectServiceProvider = projectServiceProvider;
  }

  public static MembersInjector<TaskDetailsFragment> create(
      Provider<ProjectService> projectServiceProvider) {
    return new TaskDetailsFragment_MembersInjector(projectServiceProvider);
  }

  @Override
  public void injectMembers(TaskDetailsFragment instance) {
    // The provider is queried on each call, so injecting two fragments makes two get() calls,
    // whose results are the same object only if the provider returns one shared instance.
    injectProjectService(instance, projectServiceProvider.get());
  }

  /**
   * The static form lets a caller set the field with a chosen service directly, bypassing the
   * provider.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.TaskDetailsFragment.projectService")
  public static void injectProjectService(TaskDetailsFragment instance,
      ProjectService projectService) {
    instance.projectService = projectService;
  }
}
