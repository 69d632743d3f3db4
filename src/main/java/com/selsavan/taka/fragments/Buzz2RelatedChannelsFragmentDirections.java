/*
 * Exposes the navigation actions offered for Buzz2RelatedChannelsFragment as static factory
 * methods. Each method returns the NavDirections built by the RootNavigationDirections method of
 * the same name. No state is kept and nothing is computed here: a caller picks a method and passes
 * its result to a NavController, which matches the action id against the current destination. The
 * class is never instantiated, so it acts only as a namespace.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.selsavan.taka.RootNavigationDirections;

/**
 * Every method below has the same shape: no parameters and one call into RootNavigationDirections,
 * whose result is returned unchanged. All behaviour of an action therefore lives in that class.
 */
public final class Buzz2RelatedChannelsFragmentDirections {
  /**
   * The constructor is private and empty, so no instance can exist and callers reach the factories
   * only through static calls.
   */
  private Buzz2RelatedChannelsFragmentDirections() {
  }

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

  /**
   * Takes no parameters, so any arguments the returned NavDirections carries come solely from
   * RootNavigationDirections. Nothing channel-specific is added at this layer.
   */
  @NonNull
  public static NavDirections buzzChannelAction() {
    return RootNavigationDirections.buzzChannelAction();
  }

  @NonNull
  public static NavDirections buzzChannelThreadsAction() {
    return RootNavigationDirections.buzzChannelThreadsAction();
  }

  /**
   * NavController.navigate looks up this action id on the current destination and then on its
   * enclosing graphs. If neither has a match, the call throws IllegalArgumentException rather than
   * doing nothing.
   */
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
   * The root-prefixed methods from here on are forwarded in the same one-line way as the
   * Action-suffixed ones. The prefix only decides which RootNavigationDirections method is called.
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

  /**
   * Distinct from rootDataApp above, since each forwards to its own namesake. Swapping the two
   * while editing would send the user to a different destination with no compile error.
   */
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
   * Not an alias of rootPersonalizeTabBar: each of the two delegates to the
   * RootNavigationDirections method matching its own name.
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
   * Named without the Action suffix but handled like the others. The name must stay in step with
   * RootNavigationDirections.subscribers(), or this line stops compiling.
   */
  @NonNull
  public static NavDirections subscribers() {
    return RootNavigationDirections.subscribers();
  }

  /**
   * The method list matches BuzzChannelThreadsFragmentDirections entry for entry. Removing an
   * action from RootNavigationDirections would therefore break both classes at compile time.
   */
  @NonNull
  public static NavDirections taskDetailsAction() {
    return RootNavigationDirections.taskDetailsAction();
  }
}
