/*
 * Re-exposes global navigation actions under this class's name. Every method takes no arguments
 * and returns the result of the same-named static method on RootNavigationDirections, adding no
 * state or logic of its own. With nothing stored here, calls may happen in any order and any
 * number of times.
 */
package com.selsavan.taka;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

public final class ConnectorAccountActionDirections {

  /**
   * The private constructor keeps this holder of static methods from being instantiated.
   */
  private ConnectorAccountActionDirections() {
  }

  @NonNull
  public static NavDirections aiChatAction() {
    return RootNavigationDirections.aiChatAction();
  }

  /**
   * Each delegate keeps the exact name of its target, so a rename on the root side needs a
   * matching rename here before this compiles again.
   */
  @NonNull
  public static NavDirections alertDetailsAction() {
    return RootNavigationDirections.alertDetailsAction();
  }

  @NonNull
  public static NavDirections appStoreAppDetailsAction() {
    return RootNavigationDirections.appStoreAppDetailsAction();
  }

  @NonNull
  public static NavDirections appStoreConnectorDetailsAction() {
    return RootNavigationDirections.appStoreConnectorDetailsAction();
  }

  @NonNull
  public static NavDirections approvalChainAction() {
    return RootNavigationDirections.approvalChainAction();
  }

  @NonNull
  public static NavDirections approvalDetailsAction() {
    return RootNavigationDirections.approvalDetailsAction();
  }

  /**
   * This is distinct from approvalDetailsAction above. Each calls its own root method, so swapping
   * one name for the other routes to the other destination without any compile error.
   */
  @NonNull
  public static NavDirections approvalDetailsPagerAction() {
    return RootNavigationDirections.approvalDetailsPagerAction();
  }

  @NonNull
  public static NavDirections businessInABoxAction() {
    return RootNavigationDirections.businessInABoxAction();
  }

  /**
   * buzzChannelAction, buzzChannelThreadsAction and buzzRelatedChannelsAction are three separate
   * delegates, and none of them calls another.
   */
  @NonNull
  public static NavDirections buzzChannelAction() {
    return RootNavigationDirections.buzzChannelAction();
  }

  @NonNull
  public static NavDirections buzzChannelThreadsAction() {
    return RootNavigationDirections.buzzChannelThreadsAction();
  }

  @NonNull
  public static NavDirections buzzRelatedChannelsAction() {
    return RootNavigationDirections.buzzRelatedChannelsAction();
  }

  @NonNull
  public static NavDirections cardAction() {
    return RootNavigationDirections.cardAction();
  }

  @NonNull
  public static NavDirections certificationsSubmittedByYouAction() {
    return RootNavigationDirections.certificationsSubmittedByYouAction();
  }

  @NonNull
  public static NavDirections dataAppAction() {
    return RootNavigationDirections.dataAppAction();
  }

  @NonNull
  public static NavDirections dataflowDetailsAction() {
    return RootNavigationDirections.dataflowDetailsAction();
  }

  @NonNull
  public static NavDirections datasourceDetailsAction() {
    return RootNavigationDirections.datasourceDetailsAction();
  }

  @NonNull
  public static NavDirections departmentAction() {
    return RootNavigationDirections.departmentAction();
  }

  @NonNull
  public static NavDirections featureSelectionAction() {
    return RootNavigationDirections.featureSelectionAction();
  }

  @NonNull
  public static NavDirections formAction() {
    return RootNavigationDirections.formAction();
  }

  @NonNull
  public static NavDirections globalSearchAction() {
    return RootNavigationDirections.globalSearchAction();
  }

  @NonNull
  public static NavDirections groupAction() {
    return RootNavigationDirections.groupAction();
  }

  @NonNull
  public static NavDirections groupMembersAction() {
    return RootNavigationDirections.groupMembersAction();
  }

  @NonNull
  public static NavDirections pageAction() {
    return RootNavigationDirections.pageAction();
  }

  @NonNull
  public static NavDirections profileAction() {
    return RootNavigationDirections.profileAction();
  }

  @NonNull
  public static NavDirections projectDetailsAction() {
    return RootNavigationDirections.projectDetailsAction();
  }

  /**
   * The root-prefixed methods start here. rootAIChat is a separate call from aiChatAction at the
   * top, not an alias of it.
   */
  @NonNull
  public static NavDirections rootAIChat() {
    return RootNavigationDirections.rootAIChat();
  }

  @NonNull
  public static NavDirections rootAlerts() {
    return RootNavigationDirections.rootAlerts();
  }

  @NonNull
  public static NavDirections rootApp() {
    return RootNavigationDirections.rootApp();
  }

  @NonNull
  public static NavDirections rootAppStore() {
    return RootNavigationDirections.rootAppStore();
  }

  @NonNull
  public static NavDirections rootApproval() {
    return RootNavigationDirections.rootApproval();
  }

  @NonNull
  public static NavDirections rootBuzz() {
    return RootNavigationDirections.rootBuzz();
  }

  @NonNull
  public static NavDirections rootCard() {
    return RootNavigationDirections.rootCard();
  }

  @NonNull
  public static NavDirections rootCertificationCenter() {
    return RootNavigationDirections.rootCertificationCenter();
  }

  @NonNull
  public static NavDirections rootConfigSwitcher() {
    return RootNavigationDirections.rootConfigSwitcher();
  }

  /**
   * rootDataApp and rootDataApps differ by one letter but call different root methods. A typo
   * between them still compiles, because both targets exist.
   */
  @NonNull
  public static NavDirections rootDataApp() {
    return RootNavigationDirections.rootDataApp();
  }

  @NonNull
  public static NavDirections rootDataApps() {
    return RootNavigationDirections.rootDataApps();
  }

  @NonNull
  public static NavDirections rootDataCenter() {
    return RootNavigationDirections.rootDataCenter();
  }

  @NonNull
  public static NavDirections rootGlobalFavorites() {
    return RootNavigationDirections.rootGlobalFavorites();
  }

  @NonNull
  public static NavDirections rootHelpCenter() {
    return RootNavigationDirections.rootHelpCenter();
  }

  @NonNull
  public static NavDirections rootHomeTiles() {
    return RootNavigationDirections.rootHomeTiles();
  }

  @NonNull
  public static NavDirections rootLaunchpad() {
    return RootNavigationDirections.rootLaunchpad();
  }

  @NonNull
  public static NavDirections rootMore() {
    return RootNavigationDirections.rootMore();
  }

  @NonNull
  public static NavDirections rootNotifications() {
    return RootNavigationDirections.rootNotifications();
  }

  /**
   * rootPage and rootPages likewise differ only by the plural and reach separate root methods.
   * pageAction earlier is a third, independent call.
   */
  @NonNull
  public static NavDirections rootPage() {
    return RootNavigationDirections.rootPage();
  }

  @NonNull
  public static NavDirections rootPages() {
    return RootNavigationDirections.rootPages();
  }

  @NonNull
  public static NavDirections rootPeople() {
    return RootNavigationDirections.rootPeople();
  }

  @NonNull
  public static NavDirections rootPersonalizeTabBar() {
    return RootNavigationDirections.rootPersonalizeTabBar();
  }

  /**
   * rootPersonalizeTabBarFragmentAction is its own delegate, not a variant of
   * rootPersonalizeTabBar above. Each returns only what its namesake on the root class returns.
   */
  @NonNull
  public static NavDirections rootPersonalizeTabBarFragmentAction() {
    return RootNavigationDirections.rootPersonalizeTabBarFragmentAction();
  }

  @NonNull
  public static NavDirections rootProfile() {
    return RootNavigationDirections.rootProfile();
  }

  @NonNull
  public static NavDirections rootProjects() {
    return RootNavigationDirections.rootProjects();
  }

  @NonNull
  public static NavDirections rootSettings() {
    return RootNavigationDirections.rootSettings();
  }

  @NonNull
  public static NavDirections rootTaskCenter() {
    return RootNavigationDirections.rootTaskCenter();
  }

  /**
   * After the root group, the remaining methods go back to action-style names and keep the same
   * one-line pass-through.
   */
  @NonNull
  public static NavDirections selectAppConfigurationAction() {
    return RootNavigationDirections.selectAppConfigurationAction();
  }

  /**
   * subscribers breaks the Action suffix pattern, but it still delegates to the identically named
   * root method.
   */
  @NonNull
  public static NavDirections subscribers() {
    return RootNavigationDirections.subscribers();
  }

  /**
   * Like every method here, it does no work before the call, so any cost or failure comes from the
   * root method it forwards to.
   */
  @NonNull
  public static NavDirections taskDetailsAction() {
    return RootNavigationDirections.taskDetailsAction();
  }
}
