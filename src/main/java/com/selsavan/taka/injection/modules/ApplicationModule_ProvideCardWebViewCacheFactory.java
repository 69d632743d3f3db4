/*
 * Supplies a CardWebViewCache for ApplicationModule's binding. get() first resolves the
 * DomoApplication from its provider and then calls the static method. That method builds the cache
 * with its no-argument constructor itself instead of calling the module. Nothing is stored between
 * calls, so each direct get() yields a separate cache; the Singleton annotation is recorded only
 * as metadata.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.util.CardWebViewCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideCardWebViewCacheFactory
    implements Factory<CardWebViewCache> {

  private final ApplicationModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ApplicationModule_ProvideCardWebViewCacheFactory(ApplicationModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public final CardWebViewCache get() {
    return provideCardWebViewCache(module, domoApplicationProvider.get());
  }

  public static ApplicationModule_ProvideCardWebViewCacheFactory create(ApplicationModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ApplicationModule_ProvideCardWebViewCacheFactory(module, domoApplicationProvider);
  }

  public static CardWebViewCache provideCardWebViewCache(ApplicationModule instance,
      DomoApplication domoApplication) {
    // A new instance is never null, so this check cannot fail here.
    return Preconditions.checkNotNullFromProvides(new CardWebViewCache());
  }
}
