/*
 * Fills three fields of an ImageUtils instance, its API endpoint, auth manager and context, with
 * values taken from providers. The providers are stored when the injector is built, either by the
 * constructor or by create. Each injectMembers call then asks each provider for a value and hands
 * it to the matching static setter. Any setter can also be called on its own to set just that
 * field.
 */
package com.selsavan.taka.util;

import android.content.Context;

import com.selsavan.taka.model.ApiEndpoint;
import com.selsavan.taka.network.authentication.AuthManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageUtils_MembersInjector implements MembersInjector<ImageUtils> {
  private final Provider<ApiEndpoint> mApiEndpointProvider;

  private final Provider<AuthManager> mAuthManagerProvider;

  private final Provider<Context> mContextProvider;

  public ImageUtils_MembersInjector(Provider<ApiEndpoint> mApiEndpointProvider,
      Provider<AuthManager> mAuthManagerProvider, Provider<Context> mContextProvider) {
    this.mApiEndpointProvider = mApiEndpointProvider;
    this.mAuthManagerProvider = mAuthManagerProvider;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<ImageUtils> create(
      Provider<ApiEndpoint> mApiEndpointProvider, Provider<AuthManager> mAuthManagerProvider,
      Provider<Context> mContextProvider) {
    return new ImageUtils_MembersInjector(mApiEndpointProvider, mAuthManagerProvider, mContextProvider);
  }

  @Override
  public final void injectMembers(ImageUtils instance) {
    // The get calls run on each injection, so values come from the providers at that moment, not
    // when the injector was built.
    injectMApiEndpoint(instance, mApiEndpointProvider.get());
    injectMAuthManager(instance, mAuthManagerProvider.get());
    injectMContext(instance, mContextProvider.get());
  }

  // The "domo" qualifier means only the ApiEndpoint bound under that name is injected here.
  @Named("domo")
  @InjectedFieldSignature("com.selsavan.taka.util.ImageUtils.mApiEndpoint")
  public static void injectMApiEndpoint(ImageUtils instance, ApiEndpoint mApiEndpoint) {
    // A direct assignment like this needs the field to be visible from this package, so it cannot
    // be private.
    instance.mApiEndpoint = mApiEndpoint;
  }

  @InjectedFieldSignature("com.selsavan.taka.util.ImageUtils.mAuthManager")
  public static void injectMAuthManager(ImageUtils instance, AuthManager mAuthManager) {
    instance.mAuthManager = mAuthManager;
  }

  @InjectedFieldSignature("com.selsavan.taka.util.ImageUtils.mContext")
  public static void injectMContext(ImageUtils instance, Context mContext) {
    instance.mContext = mContext;
  }
}
