/*
 * Supplies the DomoApplication binding declared in ApplicationModule. get() delegates to the
 * static method, which reads DomoApplication.get() directly and passes it through a null check. If
 * that accessor returns null, the result is a NullPointerException at injection. The factory keeps
 * only the module and no cached application.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideDomoApplicationFactory
    implements Factory<DomoApplication> {

  private final ApplicationModule module;

  public ApplicationModule_ProvideDomoApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public final DomoApplication get() {
    return provideDomoApplication(module);
  }

  public static ApplicationModule_ProvideDomoApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDomoApplicationFactory(module);
  }

  public static DomoApplication provideDomoApplication(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(DomoApplication.get());
  }
}
