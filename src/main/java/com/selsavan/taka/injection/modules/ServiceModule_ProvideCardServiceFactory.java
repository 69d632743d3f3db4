/*
 * Builds CardService objects for Dagger. It passes the DomoApplication from the stored provider to
 * ServiceModule.provideCardService. The factory holds only the module and the provider. Nothing is
 * computed until get() runs.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.CardService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded as metadata. The factory itself keeps no built CardService, so
 * each get() calls the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ServiceModule_ProvideCardServiceFactory implements Factory<CardService> {
  private final ServiceModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ServiceModule_ProvideCardServiceFactory(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public CardService get() {
    // The provider is resolved anew on each call.
    return provideCardService(module, domoApplicationProvider.get());
  }

  public static ServiceModule_ProvideCardServiceFactory create(ServiceModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ServiceModule_ProvideCardServiceFactory(module, domoApplicationProvider);
  }

  public static CardService provideCardService(ServiceModule instance,
      DomoApplication domoApplication) {
    // Throws NullPointerException when the module method returns null, so a null never reaches
    // code that injects CardService.
    return Preconditions.checkNotNullFromProvides(instance.provideCardService(domoApplication));
  }
}
