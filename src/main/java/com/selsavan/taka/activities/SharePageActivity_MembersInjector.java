/*
 * Injects a share service and a user service into SharePageActivity for Dagger. The constructor or
 * create stores the providers, which are read only inside injectMembers.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.services.ShareService;
import com.selsavan.taka.services.UserService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SharePageActivity_MembersInjector implements MembersInjector<SharePageActivity> {
  private final Provider<ShareService> shareServiceProvider;

  private final Provider<UserService> mUserServiceProvider;

  public SharePageActivity_MembersInjector(Provider<ShareService> shareServiceProvider,
      Provider<UserService> mUserServiceProvider) {
    this.shareServiceProvider = shareServiceProvider;
    this.mUserServiceProvider = mUserServiceProvider;
  }

  public static MembersInjector<SharePageActivity> create(
      Provider<ShareService> shareServiceProvider, Provider<UserService> mUserServiceProvider) {
    return new SharePageActivity_MembersInjector(shareServiceProvider, mUserServiceProvider);
  }

  @Override
  public void injectMembers(SharePageActivity instance) {
    // Each provider is read once per call, so calling injectMembers twice replaces both fields
    // with whatever the providers return the second time.
    instance.shareService = shareServiceProvider.get();
    instance.mUserService = mUserServiceProvider.get();
  }

  /**
   * Sets the user service directly from a supplied value, bypassing the provider.
   */
  @InjectedFieldSignature("com.selsavan.taka.activities.SharePageActivity.mUserService")
  public static void injectMUserService(SharePageActivity instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }
}
