/*
 * Injects a document preview fragment with a DocumentService and a DocumentUtils object through
 * Dagger members injection. Both providers are kept from construction; injectMembers pulls one
 * object from each and passes it to a static setter that assigns the fragment field.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.DocumentService;
import com.selsavan.taka.util.DocumentUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DocumentPreviewFragment_MembersInjector implements MembersInjector<DocumentPreviewFragment> {
  private final Provider<DocumentService> documentServiceProvider;

  private final Provider<DocumentUtils> documentUtilsProvider;

  public DocumentPreviewFragment_MembersInjector(Provider<DocumentService> documentServiceProvider,
      Provider<DocumentUtils> documentUtilsProvider) {
    this.documentServiceProvider = documentServiceProvider;
    this.documentUtilsProvider = documentUtilsProvider;
  }

  public static MembersInjector<DocumentPreviewFragment> create(
      Provider<DocumentService> documentServiceProvider,
      Provider<DocumentUtils> documentUtilsProvider) {
    return new DocumentPreviewFragment_MembersInjector(documentServiceProvider, documentUtilsProvider);
  }

  /**
   * Sets the document service before the utilities; if the first provider throws, neither field is
   * assigned.
   */
  @Override
  public void injectMembers(DocumentPreviewFragment instance) {
    injectDocumentService(instance, documentServiceProvider.get());
    injectDocumentUtils(instance, documentUtilsProvider.get());
  }

  /**
   * Public and static so the field can be set alone, without the provider; the field must be
   * visible to this package.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.DocumentPreviewFragment.documentService")
  public static void injectDocumentService(DocumentPreviewFragment instance,
      DocumentService documentService) {
    instance.documentService = documentService;
  }

  /**
   * Same direct assignment for the utilities field, which the annotation names.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.DocumentPreviewFragment.documentUtils")
  public static void injectDocumentUtils(DocumentPreviewFragment instance,
      DocumentUtils documentUtils) {
    instance.documentUtils = documentUtils;
  }
}
