/*
 * Supplies DomoCoroutines.CoroutineHooks from a ThreadExecutorModule through its
 * provideCoroutineHooks$app_domoRelease method. The factory needs no other dependency; get()
 * passes the stored module to the static helper, which returns the module's result after the null
 * check.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.domoutils.DomoCoroutines;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ThreadExecutorModule_ProvideCoroutineHooks$app_domoReleaseFactory
    implements Factory<DomoCoroutines.CoroutineHooks> {
  private final ThreadExecutorModule module;

  public ThreadExecutorModule_ProvideCoroutineHooks$app_domoReleaseFactory(ThreadExecutorModule module) {
    this.module = module;
  }

  @Override
  public DomoCoroutines.CoroutineHooks get() {
    // No instance is kept here, so each call asks the module afresh; any reuse depends on the
    // module or on the holder of this factory.
    return provideCoroutineHooks$app_domoRelease(module);
  }

  public static ThreadExecutorModule_ProvideCoroutineHooks$app_domoReleaseFactory create(
      ThreadExecutorModule module) {
    return new ThreadExecutorModule_ProvideCoroutineHooks$app_domoReleaseFactory(module);
  }

  public static DomoCoroutines.CoroutineHooks provideCoroutineHooks$app_domoRelease(ThreadExecutorModule instance) {
    // A null result would throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineHooks$app_domoRelease());
  }
}
