/*
 * Gives ApprovalStatsFragment the same approval-section navigation actions by forwarding to
 * RootApprovalNavigationDirections. Each method is static, takes no arguments and returns the
 * root's NavDirections as is. No state is kept, so calls may come in any order.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.selsavan.taka.RootApprovalNavigationDirections;

public final class ApprovalStatsFragmentDirections {
    /**
     * Private so the class cannot be instantiated; it serves only as a holder for the static
     * forwarders.
     */
    private ApprovalStatsFragmentDirections() {
    }

    /**
     * Names are kept identical to the root methods, so code can switch between this class and
     * RootApprovalNavigationDirections without renaming calls.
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
