/*
 * Supplies DocumentUtils to the object graph. get and the static method both end in
 * UtilsModule.provideDocumentUtil on the module it holds.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.util.DocumentUtils;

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
public final class UtilsModule_ProvideDocumentUtilFactory implements Factory<DocumentUtils> {
  private final UtilsModule module;

  public UtilsModule_ProvideDocumentUtilFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public DocumentUtils get() {
    return provideDocumentUtil(module);
  }

  public static UtilsModule_ProvideDocumentUtilFactory create(UtilsModule module) {
    return new UtilsModule_ProvideDocumentUtilFactory(module);
  }

  /**
   * checkNotNullFromProvides throws when the module hands back null, so a null never reaches the
   * graph.
   */
  public static DocumentUtils provideDocumentUtil(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentUtil());
  }
}
