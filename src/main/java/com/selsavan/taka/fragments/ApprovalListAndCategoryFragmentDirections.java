/*
 * Offers the list-and-category screen the same approval sub-graph actions as the approval home
 * screen. Each method forwards to RootApprovalNavigationDirections with no arguments and returns
 * its NavDirections unchanged. The two classes list the same actions, so a new action in that root
 * needs adding to each.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.selsavan.taka.RootApprovalNavigationDirections;

/**
 * The class only forwards calls. The action ids and any default arguments come entirely from the
 * approval root directions class.
 */
public final class ApprovalListAndCategoryFragmentDirections {
  private ApprovalListAndCategoryFragmentDirections() {
  }

  @NonNull
  public static NavDirections approvalActionAction() {
    return RootApprovalNavigationDirections.approvalActionAction();
  }

  @NonNull
  public static NavDirections approvalActivityAction() {
    return RootApprovalNavigationDirections.approvalActivityAction();
  }

  @NonNull
  public static NavDirections approvalActivitySwitchAction() {
    return RootApprovalNavigationDirections.approvalActivitySwitchAction();
  }

  @NonNull
  public static NavDirections approvalListAction() {
    return RootApprovalNavigationDirections.approvalListAction();
  }

  /**
   * This action is named for the list-and-category screen and is offered from that screen too; the
   * destination it leads to is set by the approval root.
   */
  @NonNull
  public static NavDirections approvalListAndCategoryAction() {
    return RootApprovalNavigationDirections.approvalListAndCategoryAction();
  }

  @NonNull
  public static NavDirections approvalRankShowAllAction() {
    return RootApprovalNavigationDirections.approvalRankShowAllAction();
  }

  @NonNull
  public static NavDirections approvalStatsAction() {
    return RootApprovalNavigationDirections.approvalStatsAction();
  }
}
