/*
 * Supplies RequestCache to the object graph by calling provideRequestCache on the UtilsModule it
 * holds. get and the static method both reach that same module call.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.domoutils.RequestCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope metadata means the graph keeps one instance rather than calling get each
 * time.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class UtilsModule_ProvideRequestCacheFactory implements Factory<RequestCache> {
  private final UtilsModule module;

  public UtilsModule_ProvideRequestCacheFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public RequestCache get() {
    return provideRequestCache(module);
  }

  public static UtilsModule_ProvideRequestCacheFactory create(UtilsModule module) {
    return new UtilsModule_ProvideRequestCacheFactory(module);
  }

  /**
   * checkNotNullFromProvides throws when the module hands back null, so a null never reaches the
   * graph.
   */
  public static RequestCache provideRequestCache(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRequestCache());
  }
}
