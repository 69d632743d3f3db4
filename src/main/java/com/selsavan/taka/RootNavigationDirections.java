/*
 * Collects static factories for the root graph's actions, none of which carries arguments. Each
 * method returns a new ActionOnlyNavDirections around one R.id constant, so the navigator gets the
 * action id and an empty Bundle. The destination then falls back on whatever defaults the graph
 * declares. Methods with an Action suffix and those with a root prefix point at separate ids, so
 * callers must pick the one whose id leads where they intend.
 */
package com.selsavan.taka;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public final class RootNavigationDirections {
  /**
   * Private and never called here, so the class works only as a namespace for its static methods.
   */
  private RootNavigationDirections() {
  }

  /**
   * A fresh object is built on each call and nothing is cached or shared, so callers may keep or
   * drop the result freely.
   */
  @NonNull
  public static NavDirections aiChatAction() {
    // The id is a plain int, so the returned directions hold no reference to any context or view.
    return new ActionOnlyNavDirections(R.id.aiChatAction);
  }

  @NonNull
  public static NavDirections alertDetailsAction() {
    return new ActionOnlyNavDirections(R.id.alertDetailsAction);
  }

  /**
   * No app or connector id travels with this action, unlike the argument-carrying app store
   * actions, so nothing in this Bundle tells the target which item to show.
   */
  @NonNull
  public static NavDirections appStoreAppDetailsAction() {
    return new ActionOnlyNavDirections(R.id.appStoreAppDetailsAction);
  }

  @NonNull
  public static NavDirections appStoreConnectorDetailsAction() {
    return new ActionOnlyNavDirections(R.id.appStoreConnectorDetailsAction);
  }

  @NonNull
  public static NavDirections approvalChainAction() {
    return new ActionOnlyNavDirections(R.id.approvalChainAction);
  }

  @NonNull
  public static NavDirections approvalDetailsAction() {
    return new ActionOnlyNavDirections(R.id.approvalDetailsAction);
  }

  /**
   * approvalDetailsAction and approvalDetailsPagerAction resolve to different ids; swapping them
   * still compiles but lands on a different destination.
   */
  @NonNull
  public static NavDirections approvalDetailsPagerAction() {
    return new ActionOnlyNavDirections(R.id.approvalDetailsPagerAction);
  }

  @NonNull
  public static NavDirections businessInABoxAction() {
    return new ActionOnlyNavDirections(R.id.businessInABoxAction);
  }

  @NonNull
  public static NavDirections buzzChannelAction() {
    return new ActionOnlyNavDirections(R.id.buzzChannelAction);
  }

  @NonNull
  public static NavDirections buzzChannelThreadsAction() {
    return new ActionOnlyNavDirections(R.id.buzzChannelThreadsAction);
  }

  @NonNull
  public static NavDirections buzzRelatedChannelsAction() {
    return new ActionOnlyNavDirections(R.id.buzzRelatedChannelsAction);
  }

  @NonNull
  public static NavDirections cardAction() {
    return new ActionOnlyNavDirections(R.id.cardAction);
  }

  /**
   * Despite the longer name, this builds nothing but the action id and an empty Bundle, like its
   * neighbours.
   */
  @NonNull
  public static NavDirections certificationsSubmittedByYouAction() {
    return new ActionOnlyNavDirections(R.id.certificationsSubmittedByYouAction);
  }

  @NonNull
  public static NavDirections dataAppAction() {
    return new ActionOnlyNavDirections(R.id.dataAppAction);
  }

  @NonNull
  public static NavDirections dataflowDetailsAction() {
    return new ActionOnlyNavDirections(R.id.dataflowDetailsAction);
  }

  @NonNull
  public static NavDirections datasourceDetailsAction() {
    return new ActionOnlyNavDirections(R.id.datasourceDetailsAction);
  }

  @NonNull
  public static NavDirections departmentAction() {
    return new ActionOnlyNavDirections(R.id.departmentAction);
  }

  @NonNull
  public static NavDirections featureSelectionAction() {
    return new ActionOnlyNavDirections(R.id.featureSelectionAction);
  }

  @NonNull
  public static NavDirections formAction() {
    return new ActionOnlyNavDirections(R.id.formAction);
  }

  /**
   * No query is attached, so any search text has to reach the destination some other way than this
   * Bundle.
   */
  @NonNull
  public static NavDirections globalSearchAction() {
    return new ActionOnlyNavDirections(R.id.globalSearchAction);
  }

  @NonNull
  public static NavDirections groupAction() {
    return new ActionOnlyNavDirections(R.id.groupAction);
  }

  @NonNull
  public static NavDirections groupMembersAction() {
    return new ActionOnlyNavDirections(R.id.groupMembersAction);
  }

  @NonNull
  public static NavDirections pageAction() {
    return new ActionOnlyNavDirections(R.id.pageAction);
  }

  @NonNull
  public static NavDirections profileAction() {
    return new ActionOnlyNavDirections(R.id.profileAction);
  }

  @NonNull
  public static NavDirections projectDetailsAction() {
    return new ActionOnlyNavDirections(R.id.projectDetailsAction);
  }

  /**
   * rootAIChat and aiChatAction are separate ids and are not interchangeable, even though both
   * take no arguments.
   */
  @NonNull
  public static NavDirections rootAIChat() {
    return new ActionOnlyNavDirections(R.id.rootAIChat);
  }

  @NonNull
  public static NavDirections rootAlerts() {
    return new ActionOnlyNavDirections(R.id.rootAlerts);
  }

  @NonNull
  public static NavDirections rootApp() {
    return new ActionOnlyNavDirections(R.id.rootApp);
  }

  @NonNull
  public static NavDirections rootAppStore() {
    return new ActionOnlyNavDirections(R.id.rootAppStore);
  }

  @NonNull
  public static NavDirections rootApproval() {
    return new ActionOnlyNavDirections(R.id.rootApproval);
  }

  @NonNull
  public static NavDirections rootBuzz() {
    return new ActionOnlyNavDirections(R.id.rootBuzz);
  }

  @NonNull
  public static NavDirections rootCard() {
    return new ActionOnlyNavDirections(R.id.rootCard);
  }

  @NonNull
  public static NavDirections rootCertificationCenter() {
    return new ActionOnlyNavDirections(R.id.rootCertificationCenter);
  }

  @NonNull
  public static NavDirections rootConfigSwitcher() {
    return new ActionOnlyNavDirections(R.id.rootConfigSwitcher);
  }

  @NonNull
  public static NavDirections rootDataApp() {
    return new ActionOnlyNavDirections(R.id.rootDataApp);
  }

  /**
   * rootDataApp and rootDataApps differ by one letter but resolve to two separate R.id constants.
   */
  @NonNull
  public static NavDirections rootDataApps() {
    return new ActionOnlyNavDirections(R.id.rootDataApps);
  }

  @NonNull
  public static NavDirections rootDataCenter() {
    return new ActionOnlyNavDirections(R.id.rootDataCenter);
  }

  @NonNull
  public static NavDirections rootGlobalFavorites() {
    return new ActionOnlyNavDirections(R.id.rootGlobalFavorites);
  }

  @NonNull
  public static NavDirections rootHelpCenter() {
    return new ActionOnlyNavDirections(R.id.rootHelpCenter);
  }

  @NonNull
  public static NavDirections rootHomeTiles() {
    return new ActionOnlyNavDirections(R.id.rootHomeTiles);
  }

  @NonNull
  public static NavDirections rootLaunchpad() {
    return new ActionOnlyNavDirections(R.id.rootLaunchpad);
  }

  @NonNull
  public static NavDirections rootMore() {
    return new ActionOnlyNavDirections(R.id.rootMore);
  }

  @NonNull
  public static NavDirections rootNotifications() {
    return new ActionOnlyNavDirections(R.id.rootNotifications);
  }

  @NonNull
  public static NavDirections rootPage() {
    return new ActionOnlyNavDirections(R.id.rootPage);
  }

  /**
   * rootPage and rootPages likewise differ by one letter yet name two distinct ids.
   */
  @NonNull
  public static NavDirections rootPages() {
    return new ActionOnlyNavDirections(R.id.rootPages);
  }

  @NonNull
  public static NavDirections rootPeople() {
    return new ActionOnlyNavDirections(R.id.rootPeople);
  }

  @NonNull
  public static NavDirections rootPersonalizeTabBar() {
    return new ActionOnlyNavDirections(R.id.rootPersonalizeTabBar);
  }

  /**
   * Shares a stem with rootPersonalizeTabBar yet names its own id.
   */
  @NonNull
  public static NavDirections rootPersonalizeTabBarFragmentAction() {
    return new ActionOnlyNavDirections(R.id.rootPersonalizeTabBarFragmentAction);
  }

  @NonNull
  public static NavDirections rootProfile() {
    return new ActionOnlyNavDirections(R.id.rootProfile);
  }

  @NonNull
  public static NavDirections rootProjects() {
    return new ActionOnlyNavDirections(R.id.rootProjects);
  }

  @NonNull
  public static NavDirections rootSettings() {
    return new ActionOnlyNavDirections(R.id.rootSettings);
  }

  @NonNull
  public static NavDirections rootTaskCenter() {
    return new ActionOnlyNavDirections(R.id.rootTaskCenter);
  }

  @NonNull
  public static NavDirections selectAppConfigurationAction() {
    return new ActionOnlyNavDirections(R.id.selectAppConfigurationAction);
  }

  /**
   * The only factory here with neither an Action suffix nor a root prefix; it still builds the
   * same kind of argument-free directions.
   */
  @NonNull
  public static NavDirections subscribers() {
    return new ActionOnlyNavDirections(R.id.subscribers);
  }

  /**
   * Each factory refers to an R.id constant, so an id missing from the resources stops this class
   * from compiling instead of failing at navigation time.
   */
  @NonNull
  public static NavDirections taskDetailsAction() {
    return new ActionOnlyNavDirections(R.id.taskDetailsAction);
  }
}
