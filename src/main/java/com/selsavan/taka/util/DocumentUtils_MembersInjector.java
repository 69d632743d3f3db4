/*
 * Dagger member injector that fills three fields of an existing DocumentUtils: an API endpoint,
 * the document service and the file utilities. The endpoint comes from the binding named domo, and
 * the other two come from unqualified bindings. injectMembers resolves each provider in turn and
 * hands the value to that field's static setter.
 */
package com.selsavan.taka.util;

import com.selsavan.taka.model.ApiEndpoint;
import com.selsavan.taka.services.DocumentService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DocumentUtils_MembersInjector implements MembersInjector<DocumentUtils> {
  private final Provider<ApiEndpoint> mApiEndpointProvider;

  private final Provider<DocumentService> mDocumentServiceProvider;

  private final Provider<FileUtils> mFileUtilsProvider;

  /**
   * Providers are kept unresolved until injectMembers runs, so building the injector creates none
   * of the dependencies.
   */
  public DocumentUtils_MembersInjector(Provider<ApiEndpoint> mApiEndpointProvider,
      Provider<DocumentService> mDocumentServiceProvider, Provider<FileUtils> mFileUtilsProvider) {
    this.mApiEndpointProvider = mApiEndpointProvider;
    this.mDocumentServiceProvider = mDocumentServiceProvider;
    this.mFileUtilsProvider = mFileUtilsProvider;
  }

  public static MembersInjector<DocumentUtils> create(Provider<ApiEndpoint> mApiEndpointProvider,
      Provider<DocumentService> mDocumentServiceProvider, Provider<FileUtils> mFileUtilsProvider) {
    return new DocumentUtils_MembersInjector(mApiEndpointProvider, mDocumentServiceProvider, mFileUtilsProvider);
  }

  @Override
  public void injectMembers(DocumentUtils instance) {
    // The endpoint is set first, then the service, then the file utilities. If a get() throws, the
    // fields after it keep their previous values.
    injectMApiEndpoint(instance, mApiEndpointProvider.get());
    injectMDocumentService(instance, mDocumentServiceProvider.get());
    injectMFileUtils(instance, mFileUtilsProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.util.DocumentUtils.mApiEndpoint")
  @Named("domo")
  public static void injectMApiEndpoint(DocumentUtils instance, ApiEndpoint mApiEndpoint) {
    instance.mApiEndpoint = mApiEndpoint;
  }

  @InjectedFieldSignature("com.selsavan.taka.util.DocumentUtils.mDocumentService")
  public static void injectMDocumentService(DocumentUtils instance,
      DocumentService mDocumentService) {
    instance.mDocumentService = mDocumentService;
  }

  @InjectedFieldSignature("com.selsavan.taka.util.DocumentUtils.mFileUtils")
  public static void injectMFileUtils(DocumentUtils instance, FileUtils mFileUtils) {
    instance.mFileUtils = mFileUtils;
  }
}
