/*
 * Gives TagsActivity its Api.DomoTalk client for Dagger, either by reading the stored provider in
 * injectMembers or by assigning a given instance through the static setter.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.network.Api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TagsActivity_MembersInjector implements MembersInjector<TagsActivity> {
  private final Provider<Api.DomoTalk> mBuzzApiProvider;

  public TagsActivity_MembersInjector(Provider<Api.DomoTalk> mBuzzApiProvider) {
    this.mBuzzApiProvider = mBuzzApiProvider;
  }

  public static MembersInjector<TagsActivity> create(Provider<Api.DomoTalk> mBuzzApiProvider) {
    return new TagsActivity_MembersInjector(mBuzzApiProvider);
  }

  @Override
  public void injectMembers(TagsActivity instance) {
    // The provider is read at injection time, not when the injector is built.
    instance.mBuzzApi = mBuzzApiProvider.get();
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.TagsActivity.mBuzzApi")
  public static void injectMBuzzApi(TagsActivity instance, Api.DomoTalk mBuzzApi) {
    instance.mBuzzApi = mBuzzApi;
  }
}
