/*
 * Supplies ProjectsFragment with its projectService after construction. The stored provider is
 * asked for a ProjectService on each injectMembers call, and that value is written straight into
 * the fragment through injectProjectService.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectsFragment_MembersInjector implements MembersInjector<ProjectsFragment> {
  // Held unchanged for the injector's lifetime and read once per injected fragment. Two fragments
  // may get one shared service or two separate ones, depending on the binding's scope.
  private final Provider<ProjectService> projectServiceProvider;

  public ProjectsFragment_MembersInjector(Provider<ProjectService> projectServiceProvider) {
    this.projectServiceProvider = projectServiceProvider;
  }

  public static MembersInjector<ProjectsFragment> create(
      Provider<ProjectService> projectServiceProvider) {
    return new ProjectsFragment_MembersInjector(projectServiceProvider);
  }

  @Override
  public void injectMembers(ProjectsFragment instance) {
    injectProjectService(instance, projectServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ProjectsFragment.projectService")
  public static void injectProjectService(ProjectsFragment instance,
      ProjectService projectService) {
    // Assigned without any null check. This requires projectService to be visible within the
    // package, and a repeat injection replaces the earlier value.
    instance.projectService = projectService;
  }
}
