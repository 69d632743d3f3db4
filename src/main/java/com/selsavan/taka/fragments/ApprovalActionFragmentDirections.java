/*
 * Exposes the approval actions reachable from the approval action screen. Each of the seven static
 * methods takes no arguments and returns the NavDirections built by the matching factory in
 * RootApprovalNavigationDirections, so the class holds no state.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.selsavan.taka.RootApprovalNavigationDirections;

public final class ApprovalActionFragmentDirections {
  /**
   * The private constructor prevents instantiation, so callers use only the static methods.
   */
  private ApprovalActionFragmentDirections() {
  }

  /**
   * No factory here takes arguments, so all of them return plain NavDirections.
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
