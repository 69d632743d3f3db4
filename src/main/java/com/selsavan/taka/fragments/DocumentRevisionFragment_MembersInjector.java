/*
 * Gives a document revision fragment its document service through Dagger members injection,
 * reading the service from a provider held since construction.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.DocumentService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DocumentRevisionFragment_MembersInjector implements MembersInjector<DocumentRevisionFragment> {
  private final Provider<DocumentService> documentServiceProvider;

  public DocumentRevisionFragment_MembersInjector(
      Provider<DocumentService> documentServiceProvider) {
    this.documentServiceProvider = documentServiceProvider;
  }

  public static MembersInjector<DocumentRevisionFragment> create(
      Provider<DocumentService> documentServiceProvider) {
    return new DocumentRevisionFragment_MembersInjector(documentServiceProvider);
  }

  /**
   * One provider call per injection; the result overwrites whatever the fragment field held
   * before.
   */
  @Override
  public void injectMembers(DocumentRevisionFragment instance) {
    injectDocumentService(instance, documentServiceProvider.get());
  }

  /**
   * Static so callers can set the field without the injector; it assigns a package-visible field,
   * so that field cannot be private.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.DocumentRevisionFragment.documentService")
  public static void injectDocumentService(DocumentRevisionFragment instance,
      DocumentService documentService) {
    instance.documentService = documentService;
  }
}
