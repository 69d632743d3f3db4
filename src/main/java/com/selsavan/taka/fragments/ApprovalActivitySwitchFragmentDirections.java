/*
 * Exposes the seven approval actions to the approval activity switch screen. Every static method
 * takes no arguments and returns the NavDirections from the factory of the same name in
 * RootApprovalNavigationDirections, so the class keeps no state.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.selsavan.taka.RootApprovalNavigationDirections;

public final class ApprovalActivitySwitchFragmentDirections {
  /**
   * The private constructor means the class is used only through its static members.
   */
  private ApprovalActivitySwitchFragmentDirections() {
  }

  /**
   * The list matches the other approval screens' lists, so a new root approval action needs a
   * forwarder in each of them.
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
