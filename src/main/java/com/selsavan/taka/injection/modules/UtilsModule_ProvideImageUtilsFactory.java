/*
 * Supplies ImageUtils to the object graph. get delegates to the static provideImageUtils, which
 * calls the held UtilsModule.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.util.ImageUtils;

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
public final class UtilsModule_ProvideImageUtilsFactory implements Factory<ImageUtils> {
  private final UtilsModule module;

  public UtilsModule_ProvideImageUtilsFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public ImageUtils get() {
    return provideImageUtils(module);
  }

  public static UtilsModule_ProvideImageUtilsFactory create(UtilsModule module) {
    return new UtilsModule_ProvideImageUtilsFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null.
   */
  public static ImageUtils provideImageUtils(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageUtils());
  }
}
