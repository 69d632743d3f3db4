/*
 * Supplies a DomoThreadPoolExecutorFactory taken from
 * ThreadExecutorModule.provideThreadPoolFactory$app_domoRelease. The factory stores only the
 * module, and get() forwards to the static helper, so the same null check applies whether a caller
 * uses an instance or the static method.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.services.DomoThreadPoolExecutorFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ThreadExecutorModule_ProvideThreadPoolFactory$app_domoReleaseFactory
    implements Factory<DomoThreadPoolExecutorFactory> {
  /**
   * The only state; a null module fails with NullPointerException at the first get(), not at
   * construction.
   */
  private final ThreadExecutorModule module;

  public ThreadExecutorModule_ProvideThreadPoolFactory$app_domoReleaseFactory(ThreadExecutorModule module) {
    this.module = module;
  }

  @Override
  public DomoThreadPoolExecutorFactory get() {
    return provideThreadPoolFactory$app_domoRelease(module);
  }

  public static ThreadExecutorModule_ProvideThreadPoolFactory$app_domoReleaseFactory create(
      ThreadExecutorModule module) {
    return new ThreadExecutorModule_ProvideThreadPoolFactory$app_domoReleaseFactory(module);
  }

  public static DomoThreadPoolExecutorFactory provideThreadPoolFactory$app_domoRelease(ThreadExecutorModule instance) {
    // A null result would throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideThreadPoolFactory$app_domoRelease());
  }
}
