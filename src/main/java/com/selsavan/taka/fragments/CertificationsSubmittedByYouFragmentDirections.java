/*
 * Builds navigation directions by delegating to the app-wide RootNavigationDirections factory.
 * Each public static method calls the root method of the same name with no arguments and returns
 * its NavDirections unchanged. The class therefore holds no state and adds no logic of its own.
 * Its method names must track the root factory. If a root method is removed or renamed,
 * compilation breaks here. A new root action cannot be reached through this class until a matching
 * forwarder is added.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.selsavan.taka.RootNavigationDirections;

/**
 * Marked final and given only a private constructor, so it is used purely through its static
 * methods and cannot be subclassed or instantiated.
 */
public final class CertificationsSubmittedByYouFragmentDirections {
  /**
   * Private and empty so no instance can be made from outside; nothing inside the class calls it
   * either.
   */
  private CertificationsSubmittedByYouFragmentDirections() {
  }

  @NonNull
  public static NavDirections aiChatAction() {
    // The result can go straight to a NavController's navigate call. No arguments are attached
    // here, so the destination gets only what the root factory builds into it.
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

  /**
   * Forwards to the root action named after this same screen, so the screen builds directions to
   * itself by the same path it uses for any other destination.
   */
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
   * From here the methods carry a root prefix instead of an Action suffix. They are separate root
   * factory methods, not aliases of the similar Action methods above, so rootAIChat and
   * aiChatAction are two different calls.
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
   * Distinct from rootPersonalizeTabBar just above: the two call different root methods and must
   * not be merged.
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

  @NonNull
  public static NavDirections selectAppConfigurationAction() {
    return RootNavigationDirections.selectAppConfigurationAction();
  }

  /**
   * Has neither the root prefix nor the Action suffix, yet it delegates the same way. A rename of
   * subscribers in the root factory must be mirrored here by hand.
   */
  @NonNull
  public static NavDirections subscribers() {
    return RootNavigationDirections.subscribers();
  }

  @NonNull
  public static NavDirections taskDetailsAction() {
    // Last forwarder. The methods are sorted by name, which keeps this list easy to check against
    // the root factory one entry at a time.
    return RootNavigationDirections.taskDetailsAction();
  }
}
