/*
 * Fills the one document service field of the new document card fragment. The provider is stored
 * at construction and queried on each injectMembers call, and the result is assigned straight to
 * the fragment field, which stays null until then.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.DocumentService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NewDocCardFragment_MembersInjector implements MembersInjector<NewDocCardFragment> {
  private final Provider<DocumentService> documentServiceProvider;

  public NewDocCardFragment_MembersInjector(Provider<DocumentService> documentServiceProvider) {
    this.documentServiceProvider = documentServiceProvider;
  }

  public static MembersInjector<NewDocCardFragment> create(
      Provider<DocumentService> documentServiceProvider) {
    return new NewDocCardFragment_MembersInjector(documentServiceProvider);
  }

  @Override
  public void injectMembers(NewDocCardFragment instance) {
    // Calling injectMembers again asks the provider again and replaces the field's value.
    injectDocumentService(instance, documentServiceProvider.get());
  }

  /**
   * Standalone setter for the same field, bypassing the provider.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.NewDocCardFragment.documentService")
  public static void injectDocumentService(NewDocCardFragment instance,
      DocumentService documentService) {
    instance.documentService = documentService;
  }
}
