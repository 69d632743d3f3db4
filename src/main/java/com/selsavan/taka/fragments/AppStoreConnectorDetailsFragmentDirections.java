/*
 * Lists every global destination reachable from the connector details screen as a static factory
 * with no arguments. Each factory forwards to the method of the same name in
 * RootNavigationDirections, unlike the app store siblings, which forward to
 * RootAppStoreNavigationDirections. Nothing is stored or computed here, so the class is a
 * stateless facade, and adding a destination means adding a matching forwarder. Both the
 * action-style entries and the root-prefixed entries follow this one pattern.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.selsavan.taka.RootNavigationDirections;

public final class AppStoreConnectorDetailsFragmentDirections {
  /**
   * The constructor is private, so the class cannot be instantiated and is reached only through
   * its static members.
   */
  private AppStoreConnectorDetailsFragmentDirections() {
  }

  /**
   * None of these factories take arguments, so each returns plain NavDirections from the root
   * rather than a typed action class.
   */
  @NonNull
  public static NavDirections aiChatAction() {
    return RootNavigationDirections.aiChatAction();
  }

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
    // This factory is listed with the rest and, like them, only delegates to the root factory.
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

  @NonNull
  public static NavDirections approvalDetailsPagerAction() {
    return RootNavigationDirections.approvalDetailsPagerAction();
  }

  @NonNull
  public static NavDirections businessInABoxAction() {
    return RootNavigationDirections.businessInABoxAction();
  }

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
   * The root-prefixed group below uses the same pattern as the action-style group above: a
   * one-line call into RootNavigationDirections with no arguments and no added logic.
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
   * This is a separate forwarder from rootPersonalizeTabBar; each calls its own root factory, and
   * the two are not merged here.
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
   * selectAppConfigurationAction sits among the action-style entries and takes no arguments, like
   * the others.
   */
  @NonNull
  public static NavDirections selectAppConfigurationAction() {
    return RootNavigationDirections.selectAppConfigurationAction();
  }

  /**
   * The name has no Action or root prefix, but the method forwards to the root exactly as the
   * others do.
   */
  @NonNull
  public static NavDirections subscribers() {
    return RootNavigationDirections.subscribers();
  }

  /**
   * This is the last forwarder, and it returns the root's NavDirections unchanged.
   */
  @NonNull
  public static NavDirections taskDetailsAction() {
    return RootNavigationDirections.taskDetailsAction();
  }
}
