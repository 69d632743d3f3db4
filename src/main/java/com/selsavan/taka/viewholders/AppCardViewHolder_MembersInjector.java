/*
 * Supplies an AppCardViewHolder's webViewCache field for Dagger's MembersInjector interface: the
 * stored provider is asked for a CardWebViewCache on each injectMembers call, and the static
 * setter writes it into the holder.
 */
package com.selsavan.taka.viewholders;

import com.selsavan.taka.util.CardWebViewCache;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AppCardViewHolder_MembersInjector implements MembersInjector<AppCardViewHolder> {
    /**
     * Read lazily, once for every instance injected.
     */
    private final Provider<CardWebViewCache> webViewCacheProvider;

  public AppCardViewHolder_MembersInjector(
      Provider<CardWebViewCache> webViewCacheProvider) {
    this.webViewCacheProvider = webViewCacheProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<AppCardViewHolder> create(
      Provider<CardWebViewCache> webViewCacheProvider) {
    return new AppCardViewHolder_MembersInjector(webViewCacheProvider);
  }

  @Override
  public void injectMembers(AppCardViewHolder instance) {
    injectWebViewCache(instance, webViewCacheProvider.get());
  }

  /**
   * Writes the field directly; the annotation records the full name of the field it targets.
   */
  @InjectedFieldSignature("com.selsavan.taka.viewholders.AppCardViewHolder.webViewCache")
  public static void injectWebViewCache(AppCardViewHolder instance,
      CardWebViewCache webViewCache) {
    instance.webViewCache = webViewCache;
  }
}
