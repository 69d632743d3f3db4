/*
 * Injects a project service, a document service and a DocumentUtils helper into
 * TaskAttachmentsActivity for Dagger. It keeps one provider for each, and injectMembers fetches
 * one value from each provider and stores it in the matching activity field. The three static
 * inject methods each assign a single field from a caller-supplied value, so a field can be set
 * without any provider.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.services.DocumentService;
import com.selsavan.taka.services.ProjectService;
import com.selsavan.taka.util.DocumentUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TaskAttachmentsActivity_MembersInjector implements MembersInjector<TaskAttachmentsActivity> {
  /**
   * Provider fields are final and are only read in injectMembers.
   */
  private final Provider<ProjectService> projectApiProvider;

  private final Provider<DocumentService> documentServiceProvider;

  private final Provider<DocumentUtils> documentUtilsProvider;

  public TaskAttachmentsActivity_MembersInjector(Provider<ProjectService> projectApiProvider,
      Provider<DocumentService> documentServiceProvider,
      Provider<DocumentUtils> documentUtilsProvider) {
    this.projectApiProvider = projectApiProvider;
    this.documentServiceProvider = documentServiceProvider;
    this.documentUtilsProvider = documentUtilsProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor; swapping the two service
   * providers would not compile because their generic types differ.
   */
  public static MembersInjector<TaskAttachmentsActivity> create(
      Provider<ProjectService> projectApiProvider,
      Provider<DocumentService> documentServiceProvider,
      Provider<DocumentUtils> documentUtilsProvider) {
    return new TaskAttachmentsActivity_MembersInjector(projectApiProvider, documentServiceProvider, documentUtilsProvider);
  }

  @Override
  public void injectMembers(TaskAttachmentsActivity instance) {
    // Assignment follows the provider order of project, document, then utils, and each get runs
    // once per call.
    instance.projectApi = projectApiProvider.get();
    instance.documentService = documentServiceProvider.get();
    instance.documentUtils = documentUtilsProvider.get();
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.TaskAttachmentsActivity.projectApi")
  public static void injectProjectApi(TaskAttachmentsActivity instance, ProjectService projectApi) {
    instance.projectApi = projectApi;
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.TaskAttachmentsActivity.documentService")
  public static void injectDocumentService(TaskAttachmentsActivity instance,
      DocumentService documentService) {
    instance.documentService = documentService;
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.TaskAttachmentsActivity.documentUtils")
  public static void injectDocumentUtils(TaskAttachmentsActivity instance,
      DocumentUtils documentUtils) {
    instance.documentUtils = documentUtils;
  }
}
