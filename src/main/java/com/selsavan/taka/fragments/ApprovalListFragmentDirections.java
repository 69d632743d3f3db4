/*
 * Supplies the approval-section navigation actions to ApprovalListFragment. Each static method
 * takes no arguments and forwards to the method of the same name on
 * RootApprovalNavigationDirections, returning its NavDirections unchanged. No state is kept, so
 * the methods can be called in any order, and a caller passes the result to a NavController's
 * navigate call.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.selsavan.taka.RootApprovalNavigationDirections;

public final class ApprovalListFragmentDirections {
    /**
     * Private and empty, so nothing can create an instance and the class is reached only through
     * its static methods.
     */
    private ApprovalListFragmentDirections() {
    }

    /**
     * Every method here has the same form: the name matches its RootApprovalNavigationDirections
     * target, so a root action with no forwarder here cannot be reached through this class.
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
