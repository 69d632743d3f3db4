/*
 * Injects an ApprovalDetailsPagerFragment with an ApprovalService and a DocumentUtils, following
 * the same MembersInjector pattern used for the single details screen. The create method stores
 * one Provider for each dependency. injectMembers draws both values and passes each to a static
 * setter that writes the matching fragment field. The two fragments are injected separately, so
 * each gets its own draw from the providers.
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
public final class ApprovalDetailsPagerFragment_MembersInjector implements MembersInjector<ApprovalDetailsPagerFragment> {
  // These providers are held rather than resolved values. Each injectMembers call asks them again,
  // so a pager fragment injected after another one may or may not get the same objects, depending
  // on the bindings.
  private final Provider<ApprovalService> approvalServiceProvider;

  private final Provider<DocumentUtils> documentUtilsProvider;

  public ApprovalDetailsPagerFragment_MembersInjector(
      Provider<ApprovalService> approvalServiceProvider,
      Provider<DocumentUtils> documentUtilsProvider) {
    this.approvalServiceProvider = approvalServiceProvider;
    this.documentUtilsProvider = documentUtilsProvider;
  }

  public static MembersInjector<ApprovalDetailsPagerFragment> create(
      Provider<ApprovalService> approvalServiceProvider,
      Provider<DocumentUtils> documentUtilsProvider) {
    return new ApprovalDetailsPagerFragment_MembersInjector(approvalServiceProvider, documentUtilsProvider);
  }

  @Override
  public void injectMembers(ApprovalDetailsPagerFragment instance) {
    // Fields are filled in the order of these calls. An exception from the approval service
    // provider means documentUtils is never assigned for this instance.
    injectApprovalService(instance, approvalServiceProvider.get());
    injectDocumentUtils(instance, documentUtilsProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ApprovalDetailsPagerFragment.approvalService")
  public static void injectApprovalService(ApprovalDetailsPagerFragment instance,
      ApprovalService approvalService) {
    instance.approvalService = approvalService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ApprovalDetailsPagerFragment.documentUtils")
  public static void injectDocumentUtils(ApprovalDetailsPagerFragment instance,
      DocumentUtils documentUtils) {
    // This writes the fragment's field directly, so that field must be reachable from this package
    // and match the annotation's signature string exactly.
    instance.documentUtils = documentUtils;
  }
}
