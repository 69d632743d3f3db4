/*
 * Supplies CardUtils to the object graph by delegating get to UtilsModule.provideCardUtil on the
 * module passed to create or to the constructor.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.util.CardUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class UtilsModule_ProvideCardUtilFactory implements Factory<CardUtils> {
  private final UtilsModule module;

  public UtilsModule_ProvideCardUtilFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public CardUtils get() {
    return provideCardUtil(module);
  }

  public static UtilsModule_ProvideCardUtilFactory create(UtilsModule module) {
    return new UtilsModule_ProvideCardUtilFactory(module);
  }

  /**
   * Throws instead of returning null when the module method returns null.
   */
  public static CardUtils provideCardUtil(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCardUtil());
  }
}
