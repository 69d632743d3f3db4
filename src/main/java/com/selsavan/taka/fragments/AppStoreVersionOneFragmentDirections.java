/*
 * Offers the version-one app store screen the same five actions as its app store siblings. Each
 * static method forwards its arguments unchanged to the factory of the same name in
 * RootAppStoreNavigationDirections and returns the result, and no state is shared.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.selsavan.taka.RootAppStoreNavigationDirections;
import com.selsavan.taka.model.ConnectorAuthenticationConfiguration;

public final class AppStoreVersionOneFragmentDirections {
  /**
   * The constructor is private, so the class exists only as a holder for static forwarders.
   */
  private AppStoreVersionOneFragmentDirections() {
  }

  @NonNull
  public static NavDirections appStoreCatalogAction() {
    return RootAppStoreNavigationDirections.appStoreCatalogAction();
  }

  /**
   * The deployment id must be non-null and the name may be null; both are passed on as given.
   */
  @NonNull
  public static RootAppStoreNavigationDirections.AppStoreDeploymentsListAction appStoreDeploymentsListAction(
      @NonNull String deploymentId, @Nullable String deploymentName) {
    return RootAppStoreNavigationDirections.appStoreDeploymentsListAction(deploymentId, deploymentName);
  }

  @NonNull
  public static NavDirections appStoreVersionOneAction() {
    return RootAppStoreNavigationDirections.appStoreVersionOneAction();
  }

  /**
   * Two primitive long ids sit among four nullable strings, and all six are passed on in the
   * declared order.
   */
  @NonNull
  public static RootAppStoreNavigationDirections.ConnectorAccountAction connectorAccountAction(
      @Nullable String name, @Nullable String type, long accountId, @Nullable String source,
      long sourceId, @Nullable String label) {
    return RootAppStoreNavigationDirections.connectorAccountAction(name, type, accountId, source, sourceId, label);
  }

  @NonNull
  public static RootAppStoreNavigationDirections.ConnectorHookupDetailsAction connectorHookupDetailsAction(
      @NonNull ConnectorAuthenticationConfiguration[] configurations) {
    return RootAppStoreNavigationDirections.connectorHookupDetailsAction(configurations);
  }
}
