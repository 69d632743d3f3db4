/*
 * Gives PublicationGroupFragment a static NavDirections factory for each destination that
 * RootNavigationDirections exposes. Each method takes no arguments and returns whatever the
 * RootNavigationDirections method of the same name returns. Because of that, a change to a
 * destination's target or arguments is made there, not here. The private constructor keeps the
 * class from being instantiated.
 */
package com.selsavan.taka.activities;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.selsavan.taka.RootNavigationDirections;

public final class PublicationGroupFragmentDirections {
  private PublicationGroupFragmentDirections() {
  }

  /**
   * None of these factories accept arguments. A destination that needs data, such as the page
   * opened from a tile, is instead reached by navigating with an action id and a Bundle, as
   * PublicationGroupFragment does with R.id.pageAction.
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
   * From here on come the root-prefixed directions. A direction added to RootNavigationDirections
   * does not appear in this class unless a matching delegate is added as well.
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
   * These last three names follow neither the Action suffix nor the root prefix, but they delegate
   * in the same way.
   */
  @NonNull
  public static NavDirections selectAppConfigurationAction() {
    return RootNavigationDirections.selectAppConfigurationAction();
  }

  @NonNull
  public static NavDirections subscribers() {
    return RootNavigationDirections.subscribers();
  }

  @NonNull
  public static NavDirections taskDetailsAction() {
    return RootNavigationDirections.taskDetailsAction();
  }
}
