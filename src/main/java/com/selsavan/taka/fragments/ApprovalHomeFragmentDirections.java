/*
 * Gives the approval home screen static factories for the actions of the approval sub-graph. Each
 * one forwards to RootApprovalNavigationDirections, not to the app-wide root used by the other
 * direction classes, and returns its NavDirections as is. The class has no state and no instances.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.selsavan.taka.RootApprovalNavigationDirections;

/**
 * Only approval-area actions are reachable through this class. App-wide destinations are not
 * exposed here.
 */
public final class ApprovalHomeFragmentDirections {
  private ApprovalHomeFragmentDirections() {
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
