/*
 * Builds DocumentService objects for Dagger. get() takes the DomoApplication from its provider and
 * passes it to ServiceModule.provideDocumentService through the static helper. The helper can also
 * be called directly with an already-resolved module and application.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.DocumentService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Metadata records javax.inject.Singleton as the scope. The factory keeps no instance, so each
 * get() reaches the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvideDocumentServiceFactory implements Factory<DocumentService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideDocumentServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public DocumentService get() {
    // The application provider is consulted on every call.
    return provideDocumentService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideDocumentServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideDocumentServiceFactory(module, domoApplicationProvider);
  }

  public static DocumentService provideDocumentService(ServiceModule instance,
      DomoApplication domoApplication) {
    // Throws NullPointerException when provideDocumentService returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentService(domoApplication));
  }
}
