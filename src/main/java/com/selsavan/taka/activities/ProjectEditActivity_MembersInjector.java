/*
 * Sets the projectService field of a ProjectEditActivity from a Provider. This happens either
 * through injectMembers, on an injector built by the constructor or by create, or through the
 * static injectProjectService on its own.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.services.ProjectService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectEditActivity_MembersInjector implements MembersInjector<ProjectEditActivity> {
  private final Provider<ProjectService> projectServiceProvider;

  public ProjectEditActivity_MembersInjector(Provider<ProjectService> projectServiceProvider) {
    this.projectServiceProvider = projectServiceProvider;
  }

  public static MembersInjector<ProjectEditActivity> create(
      Provider<ProjectService> projectServiceProvider) {
    return new ProjectEditActivity_MembersInjector(projectServiceProvider);
  }

  @Override
  public void injectMembers(ProjectEditActivity instance) {
    // The provider is asked for a ProjectService on every call, so whether activities share one
    // instance depends on how that Provider is bound.
    injectProjectService(instance, projectServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.ProjectEditActivity.projectService")
  public static void injectProjectService(ProjectEditActivity instance,
      ProjectService projectService) {
    // This is a direct field write, so projectService must stay visible from this package and
    // cannot be private.
    instance.projectService = projectService;
  }
}
