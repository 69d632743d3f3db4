/*
 * Fills ProjectDetailsFragment's projectService field after the fragment already exists. The
 * provider passed to create or to the constructor is kept. Each injectMembers call asks it for a
 * ProjectService and assigns the result through the static injectProjectService.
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
public final class ProjectDetailsFragment_MembersInjector implements MembersInjector<ProjectDetailsFragment> {
  // Only read inside injectMembers, never at construction. Which ProjectService instance each
  // injection receives therefore depends on how the provider's binding is scoped.
  private final Provider<ProjectService> projectServiceProvider;

  public ProjectDetailsFragment_MembersInjector(Provider<ProjectService> projectServiceProvider) {
    this.projectServiceProvider = projectServiceProvider;
  }

  public static MembersInjector<ProjectDetailsFragment> create(
      Provider<ProjectService> projectServiceProvider) {
    return new ProjectDetailsFragment_MembersInjector(projectServiceProvider);
  }

  @Override
  public void injectMembers(ProjectDetailsFragment instance) {
    injectProjectService(instance, projectServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ProjectDetailsFragment.projectService")
  public static void injectProjectService(ProjectDetailsFragment instance,
      ProjectService projectService) {
    // This is a direct field write, so projectService cannot be private in ProjectDetailsFragment.
    // Injecting the same fragment twice overwrites the first value.
    instance.projectService = projectService;
  }
}
