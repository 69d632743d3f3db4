/*
 * Supplies a Gson by calling ApiModule.provideGson, which takes no dependencies, and failing with
 * NullPointerException if it returns null.
 */
package com.selsavan.taka.injection.modules;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Both metadata annotations are empty, meaning no scope and no qualifier. This is the plain Gson
 * binding, and every get() calls the module again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiModule_ProvideGsonFactory implements Factory<Gson> {
  private final ApiModule module;

  public ApiModule_ProvideGsonFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public final Gson get() {
    return provideGson(module);
  }

  public static ApiModule_ProvideGsonFactory create(ApiModule module) {
    return new ApiModule_ProvideGsonFactory(module);
  }

  /**
   * Needs only the module, since provideGson takes no arguments.
   */
  public static Gson provideGson(ApiModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideGson());
  }
}
