/*
 * Performs field injection of a ProjectService into TasksFragment for Dagger, following the same
 * pattern as the other injectors: build it with the constructor or create from a Provider, then
 * call injectMembers for each fragment instance.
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
public final class TasksFragment_MembersInjector implements MembersInjector<TasksFragment> {
  private final Provider<ProjectService> projectServiceProvider;

  public TasksFragment_MembersInjector(Provider<ProjectService> projectServiceProvider) {
    this.projectServiceProvider = projectServiceProvider;
  }

  public static MembersInjector<TasksFragment> create(
      Provider<ProjectService> projectServiceProvider) {
    return new TasksFragment_MembersInjector(projectServiceProvider);
  }

  @Override
  public void injectMembers(TasksFragment instance) {
    // Nothing checks for null here, so whatever get() returns, null included, is stored in
    // projectService.
    injectProjectService(instance, projectServiceProvider.get());
  }

  /**
   * The annotation records the target field's fully qualified name for the library; keep that
   * string in step with the field if the field is renamed.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.TasksFragment.projectService")
  public static void injectProjectService(TasksFragment instance, ProjectService projectService) {
    instance.projectService = projectService;
  }
}
