/*
 * Supplies an ApprovalDetailsFragment with its ApprovalService and DocumentUtils fields through
 * Dagger's MembersInjector contract. The create method captures one Provider per dependency.
 * injectMembers then draws a value from each provider and hands it to a static setter that writes
 * the fragment field. The static setters can also be called on their own to set one field, for
 * example with a test double.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.ApprovalService;
import com.selsavan.taka.util.DocumentUtils;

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
public final class ApprovalDetailsFragment_MembersInjector implements MembersInjector<ApprovalDetailsFragment> {
  // This provider and the one below are kept for the injector's whole lifetime. Every
  // injectMembers call draws from them again, so the binding's scope decides whether fragments
  // share instances.
  private final Provider<ApprovalService> approvalServiceProvider;

  private final Provider<DocumentUtils> documentUtilsProvider;

  public ApprovalDetailsFragment_MembersInjector(
      Provider<ApprovalService> approvalServiceProvider,
      Provider<DocumentUtils> documentUtilsProvider) {
    this.approvalServiceProvider = approvalServiceProvider;
    this.documentUtilsProvider = documentUtilsProvider;
  }

  public static MembersInjector<ApprovalDetailsFragment> create(
      Provider<ApprovalService> approvalServiceProvider,
      Provider<DocumentUtils> documentUtilsProvider) {
    return new ApprovalDetailsFragment_MembersInjector(approvalServiceProvider, documentUtilsProvider);
  }

  @Override
  public void injectMembers(ApprovalDetailsFragment instance) {
    // The approval service is set before DocumentUtils. If its provider throws, injection stops
    // there and the fragment's documentUtils field is left unset as well.
    injectApprovalService(instance, approvalServiceProvider.get());
    injectDocumentUtils(instance, documentUtilsProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ApprovalDetailsFragment.approvalService")
  public static void injectApprovalService(ApprovalDetailsFragment instance,
      ApprovalService approvalService) {
    instance.approvalService = approvalService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ApprovalDetailsFragment.documentUtils")
  public static void injectDocumentUtils(ApprovalDetailsFragment instance,
      DocumentUtils documentUtils) {
    // The direct assignment requires a field that is not private and is reachable from this
    // package; renaming it breaks this line and the annotation's field signature string.
    instance.documentUtils = documentUtils;
  }
}
