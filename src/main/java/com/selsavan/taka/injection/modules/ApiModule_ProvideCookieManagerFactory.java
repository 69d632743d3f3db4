/*
 * Supplies a java.net.CookieManager by passing a DomoApplication from its provider to
 * ApiModule.provideCookieManager. The metadata records a singleton scope and, unlike its sibling
 * factories here, an empty qualifier list, so the binding has no Named qualifier. The factory
 * holds no cookie manager itself.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.net.CookieManager;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
  private final ApiModule module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ApiModule_ProvideCookieManagerFactory(ApiModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public CookieManager get() {
    // The application is obtained from its provider on each call and then handed to the module.
    return provideCookieManager(module, domoApplicationProvider.get());
  }

  public static ApiModule_ProvideCookieManagerFactory create(ApiModule module,
      Provider<DomoApplication> domoApplicationProvider) {
    return new ApiModule_ProvideCookieManagerFactory(module, domoApplicationProvider);
  }

  public static CookieManager provideCookieManager(ApiModule instance,
      DomoApplication domoApplication) {
    // A null return from the module is converted into a NullPointerException, so callers never
    // receive a null cookie manager.
    return Preconditions.checkNotNullFromProvides(instance.provideCookieManager(domoApplication));
  }
}
