/*
 * Injects the approval and guide services into TemplateSelectionActivity for Dagger. The
 * constructor or create stores the two providers, and injectMembers resolves each once and writes
 * the result into the activity. The two static setters each assign a ready value to one field.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.services.ApprovalService;
import com.selsavan.taka.services.GuideService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TemplateSelectionActivity_MembersInjector implements MembersInjector<TemplateSelectionActivity> {
  /**
   * Unresolved until injectMembers, so building the injector calls get on neither provider.
   */
  private final Provider<ApprovalService> approvalServiceProvider;

  private final Provider<GuideService> guideServiceProvider;

  public TemplateSelectionActivity_MembersInjector(
      Provider<ApprovalService> approvalServiceProvider,
      Provider<GuideService> guideServiceProvider) {
    this.approvalServiceProvider = approvalServiceProvider;
    this.guideServiceProvider = guideServiceProvider;
  }

  public static MembersInjector<TemplateSelectionActivity> create(
      Provider<ApprovalService> approvalServiceProvider,
      Provider<GuideService> guideServiceProvider) {
    return new TemplateSelectionActivity_MembersInjector(approvalServiceProvider, guideServiceProvider);
  }

  @Override
  public void injectMembers(TemplateSelectionActivity instance) {
    // The approval service is fetched and set before the guide service. If the first get throws,
    // neither field changes; if the second throws, only the approval service has been updated.
    instance.approvalService = approvalServiceProvider.get();
    instance.guideService = guideServiceProvider.get();
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.TemplateSelectionActivity.approvalService")
  public static void injectApprovalService(TemplateSelectionActivity instance,
      ApprovalService approvalService) {
    instance.approvalService = approvalService;
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.TemplateSelectionActivity.guideService")
  public static void injectGuideService(TemplateSelectionActivity instance,
      GuideService guideService) {
    instance.guideService = guideService;
  }
}
