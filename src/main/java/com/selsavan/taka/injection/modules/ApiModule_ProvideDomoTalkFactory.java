/*
 * Supplies an Api.DomoTalk by handing a Retrofit from restAdapterProvider to
 * ApiModule.provideDomoTalk. get() is the instance path and delegates to the static
 * provideDomoTalk, which holds the only logic and rejects a null result.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.network.Api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The scope marker is empty, so the binding is unscoped, and get() keeps no cache: every call asks
 * the module for a new service object.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiModule_ProvideDomoTalkFactory implements Factory<Api.DomoTalk> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideDomoTalkFactory(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.DomoTalk get() {
    return provideDomoTalk(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideDomoTalkFactory create(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideDomoTalkFactory(module, restAdapterProvider);
  }

  public static Api.DomoTalk provideDomoTalk(ApiModule module, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null;
    // otherwise it returns that same reference unchanged.
    return Preconditions.checkNotNullFromProvides(module.provideDomoTalk(retrofit));
  }
}
