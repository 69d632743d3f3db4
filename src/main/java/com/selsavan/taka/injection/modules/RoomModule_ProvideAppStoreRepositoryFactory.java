/*
 * Exposes RoomModule's singleton-scoped AppStoreRepository binding as a Dagger Factory that needs
 * the application object. The factory stores the module and a Provider<DomoApplication>; get()
 * resolves the application, then the static helper calls the module method and rejects a null
 * repository.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.data.room.repository.AppStoreRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RoomModule_ProvideAppStoreRepositoryFactory implements Factory<AppStoreRepository> {
  private final RoomModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public RoomModule_ProvideAppStoreRepositoryFactory(RoomModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public AppStoreRepository get() {
    // Resolves DomoApplication on each call before construction, so the provider must be usable
    // whenever get() runs.
    return provideAppStoreRepository(module, domoApplicationProvider.get());
  }

  public static RoomModule_ProvideAppStoreRepositoryFactory create(RoomModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new RoomModule_ProvideAppStoreRepositoryFactory(module, domoApplicationProvider);
  }

  public static AppStoreRepository provideAppStoreRepository(RoomModule instance,
      DomoApplication domoApplication) {
    // This static form lets a caller that already holds both the module and the application build
    // the repository without a factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideAppStoreRepository(domoApplication));
  }
}
