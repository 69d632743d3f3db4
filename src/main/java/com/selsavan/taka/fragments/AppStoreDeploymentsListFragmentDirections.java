/*
 * Gives the deployments list screen the same five app store actions as the catalog screen. Each
 * static factory hands its arguments to the factory of the same name in
 * RootAppStoreNavigationDirections and returns that object, and no state is held between calls.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.selsavan.taka.RootAppStoreNavigationDirections;
import com.selsavan.taka.model.ConnectorAuthenticationConfiguration;

public final class AppStoreDeploymentsListFragmentDirections {
  /**
   * The private constructor blocks instantiation, so the class is used only through its static
   * members.
   */
  private AppStoreDeploymentsListFragmentDirections() {
  }

  @NonNull
  public static NavDirections appStoreCatalogAction() {
    return RootAppStoreNavigationDirections.appStoreCatalogAction();
  }

  /**
   * deploymentId is marked non-null and deploymentName nullable; both pass through in order and
   * are not checked here.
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
   * accountId and sourceId are primitive longs, so they always carry a value, while the four
   * string arguments may be null.
   */
  @NonNull
  public static RootAppStoreNavigationDirections.ConnectorAccountAction connectorAccountAction(
      @Nullable String name, @Nullable String type, long accountId, @Nullable String source,
      long sourceId, @Nullable String label) {
    return RootAppStoreNavigationDirections.connectorAccountAction(name, type, accountId, source, sourceId, label);
  }

  /**
   * The configurations array is handed over as the same reference, and no copy is made here.
   */
  @NonNull
  public static RootAppStoreNavigationDirections.ConnectorHookupDetailsAction connectorHookupDetailsAction(
      @NonNull ConnectorAuthenticationConfiguration[] configurations) {
    return RootAppStoreNavigationDirections.connectorHookupDetailsAction(configurations);
  }
}
