/*
 * Supplies FileUtils to the object graph by delegating get to UtilsModule.provideFileUtils on the
 * module it holds.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.util.FileUtils;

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
public final class UtilsModule_ProvideFileUtilsFactory implements Factory<FileUtils> {
  private final UtilsModule module;

  public UtilsModule_ProvideFileUtilsFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public FileUtils get() {
    return provideFileUtils(module);
  }

  public static UtilsModule_ProvideFileUtilsFactory create(UtilsModule module) {
    return new UtilsModule_ProvideFileUtilsFactory(module);
  }

  /**
   * Throws instead of passing on null when the module returns null.
   */
  public static FileUtils provideFileUtils(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileUtils());
  }
}
