/*
 * Supplies a PhoenixRequestResponseCache to a Dagger graph. get() first resolves the
 * DomoApplication from its provider. The static method then builds the cache directly with its
 * no-argument constructor instead of calling into the module, and passes it through a null check.
 * No instance is kept here, so every direct get() returns a newly built cache; the Singleton scope
 * appears only as metadata.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.util.PhoenixRequestResponseCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiModule_ProvidePhoenixCacheFactory
    implements Factory<PhoenixRequestResponseCache> {

  private final ApiModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ApiModule_ProvidePhoenixCacheFactory(ApiModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public final PhoenixRequestResponseCache get() {
    return providePhoenixCache(module, domoApplicationProvider.get());
  }

  public static ApiModule_ProvidePhoenixCacheFactory create(ApiModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ApiModule_ProvidePhoenixCacheFactory(module, domoApplicationProvider);
  }

  public static PhoenixRequestResponseCache providePhoenixCache(ApiModule instance,
      DomoApplication domoApplication) {
    // A freshly constructed object can never be null, so this check always passes.
    return Preconditions.checkNotNullFromProvides(new PhoenixRequestResponseCache());
  }
}
