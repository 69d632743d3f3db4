/*
 * Gives static factories for the approval graph's argument-free actions. Each one wraps a single
 * R.id action id in an ActionOnlyNavDirections with an empty arguments Bundle, ready to hand to a
 * NavController's navigate call.
 */
package com.selsavan.taka;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public final class RootApprovalNavigationDirections {
  /**
   * Private constructor, so the class serves only as a holder of its static factories.
   */
  private RootApprovalNavigationDirections() {
  }

  @NonNull
  public static NavDirections approvalActionAction() {
    return new ActionOnlyNavDirections(R.id.approvalActionAction);
  }

  @NonNull
  public static NavDirections approvalActivityAction() {
    return new ActionOnlyNavDirections(R.id.approvalActivityAction);
  }

  @NonNull
  public static NavDirections approvalActivitySwitchAction() {
    return new ActionOnlyNavDirections(R.id.approvalActivitySwitchAction);
  }

  @NonNull
  public static NavDirections approvalListAction() {
    return new ActionOnlyNavDirections(R.id.approvalListAction);
  }

  @NonNull
  public static NavDirections approvalListAndCategoryAction() {
    return new ActionOnlyNavDirections(R.id.approvalListAndCategoryAction);
  }

  @NonNull
  public static NavDirections approvalRankShowAllAction() {
    return new ActionOnlyNavDirections(R.id.approvalRankShowAllAction);
  }

  @NonNull
  public static NavDirections approvalStatsAction() {
    return new ActionOnlyNavDirections(R.id.approvalStatsAction);
  }
}
