/*
 * Exposes the same seven approval actions to the approval activity screen. Each method takes no
 * arguments and returns whatever the factory of the same name in RootApprovalNavigationDirections
 * returns, with no state and no required call order.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.selsavan.taka.RootApprovalNavigationDirections;

public final class ApprovalActivityFragmentDirections {
  /**
   * The constructor is private, so instances cannot be made and only the static forwarders are
   * used.
   */
  private ApprovalActivityFragmentDirections() {
  }

  /**
   * No factory takes arguments, so all of them return plain NavDirections from the root.
   */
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
