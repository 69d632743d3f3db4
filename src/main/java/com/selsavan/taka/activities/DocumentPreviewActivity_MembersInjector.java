/*
 * Sets the document utilities field on a DocumentPreviewActivity. create wraps a single provider,
 * and each injectMembers call takes one value from it and assigns it through the static setter,
 * which can also be used on its own.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.util.DocumentUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DocumentPreviewActivity_MembersInjector implements MembersInjector<DocumentPreviewActivity> {
    private final javax.inject.Provider<DocumentUtils> documentUtilsProvider;

    public DocumentPreviewActivity_MembersInjector(javax.inject.Provider<DocumentUtils> documentUtilsProvider) {
        this.documentUtilsProvider = documentUtilsProvider;
    }

    @InjectedFieldSignature("com.selsavan.taka.activities.DocumentPreviewActivity.documentUtils")
    public static void injectDocumentUtils(DocumentPreviewActivity instance, DocumentUtils documentUtils) {
        instance.documentUtils = documentUtils;
    }

    @Override
    public void injectMembers(DocumentPreviewActivity instance) {
        // get is called on every injection, so injecting twice stores whatever the provider
        // returns on the second call.
        injectDocumentUtils(instance, documentUtilsProvider.get());
    }

    public static dagger.MembersInjector<DocumentPreviewActivity> create(javax.inject.Provider<DocumentUtils> documentUtilsProvider) {
        return new DocumentPreviewActivity_MembersInjector(documentUtilsProvider);
    }
}
