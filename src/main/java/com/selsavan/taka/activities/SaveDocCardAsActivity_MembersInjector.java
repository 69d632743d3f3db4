/*
 * Sets the documentUtils field of a SaveDocCardAsActivity. The value comes from a Provider through
 * injectMembers, or is passed directly to the static injectDocumentUtils.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.util.DocumentUtils;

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
public final class SaveDocCardAsActivity_MembersInjector implements MembersInjector<SaveDocCardAsActivity> {
  private final Provider<DocumentUtils> documentUtilsProvider;

  public SaveDocCardAsActivity_MembersInjector(Provider<DocumentUtils> documentUtilsProvider) {
    this.documentUtilsProvider = documentUtilsProvider;
  }

  public static MembersInjector<SaveDocCardAsActivity> create(
      Provider<DocumentUtils> documentUtilsProvider) {
    return new SaveDocCardAsActivity_MembersInjector(documentUtilsProvider);
  }

  @Override
  public void injectMembers(SaveDocCardAsActivity instance) {
    // Fetches DocumentUtils from the provider on each call; whether that is a shared instance
    // depends on the binding.
    injectDocumentUtils(instance, documentUtilsProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.SaveDocCardAsActivity.documentUtils")
  public static void injectDocumentUtils(SaveDocCardAsActivity instance,
      DocumentUtils documentUtils) {
    // This is a direct field write, so documentUtils must not be private in the activity.
    instance.documentUtils = documentUtils;
  }
}
