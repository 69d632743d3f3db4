/*
 * Exposes the navigation actions available from the app store catalog screen as static factories.
 * Each one passes its arguments unchanged to the factory of the same name in
 * RootAppStoreNavigationDirections and returns that result. No state is kept, so the calls can be
 * made in any order.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.selsavan.taka.RootAppStoreNavigationDirections;
import com.selsavan.taka.model.ConnectorAuthenticationConfiguration;

public final class AppStoreCatalogFragmentDirections {
  /**
   * The constructor is private, so this holder is used only through its static methods.
   */
  private AppStoreCatalogFragmentDirections() {
  }

  @NonNull
  public static NavDirections appStoreCatalogAction() {
    return RootAppStoreNavigationDirections.appStoreCatalogAction();
  }

  /**
   * Actions that take arguments return the root's nested action type rather than plain
   * NavDirections, so callers get the same specific type the root factory declares.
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
   * The two long ids are primitives and cannot be null, while the four strings may be; all six are
   * forwarded in declaration order.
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
