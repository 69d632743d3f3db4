/*
 * Builds navigation directions by passing each call, with its arguments in the same order, to
 * RootAppStoreNavigationDirections. Three of the five methods return typed direction objects that
 * carry those arguments.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.selsavan.taka.RootAppStoreNavigationDirections;
import com.selsavan.taka.model.ConnectorAuthenticationConfiguration;

public final class ConnectorHookupDetailsFragmentDirections {
  private ConnectorHookupDetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections appStoreCatalogAction() {
    return RootAppStoreNavigationDirections.appStoreCatalogAction();
  }

  @NonNull
  public static RootAppStoreNavigationDirections.AppStoreDeploymentsListAction appStoreDeploymentsListAction(
      @NonNull String appId, @Nullable String appTitle) {
    // appId is required while appTitle may be null. Both go through unchecked, so the annotations
    // are the only guard.
    return RootAppStoreNavigationDirections.appStoreDeploymentsListAction(appId, appTitle);
  }

  @NonNull
  public static NavDirections appStoreVersionOneAction() {
    return RootAppStoreNavigationDirections.appStoreVersionOneAction();
  }

  @NonNull
  public static RootAppStoreNavigationDirections.ConnectorAccountAction connectorAccountAction(
      @Nullable String appId, @Nullable String queryString, long deploymentId,
      @Nullable String accountId, long accountID, @Nullable String accountName) {
    // appId and queryString are both nullable Strings, so swapping them would still compile.
    // accountId and accountID differ only in case, but one is a String and the other a long, so
    // the compiler catches a mix-up there.
    return RootAppStoreNavigationDirections.connectorAccountAction(appId, queryString, deploymentId, accountId, accountID, accountName);
  }

  @NonNull
  public static RootAppStoreNavigationDirections.ConnectorHookupDetailsAction connectorHookupDetailsAction(
      @NonNull ConnectorAuthenticationConfiguration[] connectorAuthenticationConfiguration) {
    return RootAppStoreNavigationDirections.connectorHookupDetailsAction(connectorAuthenticationConfiguration);
  }
}
