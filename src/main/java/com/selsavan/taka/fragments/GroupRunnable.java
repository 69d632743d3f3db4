/*
 * Defers a GroupFragment user-interface step as a Runnable: type 0 runs the post-update step and
 * any other code runs the refresh step.
 */
package com.selsavan.taka.fragments;

public final class GroupRunnable implements Runnable {
    public final int type;
    public final GroupFragment fragment;

    /**
     * The fragment is held strongly, so a queued runnable keeps it reachable until it has been
     * executed or dropped.
     */
    public GroupRunnable(GroupFragment groupFragment, int type) {
        this.type = type;
        this.fragment = groupFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        GroupFragment groupFragment = this.fragment;
        switch (type) {
            case 0:
                GroupFragment.postUserInterfaceUpdate(groupFragment);
                return;
            default:
                GroupFragment.postUserInterfaceRefresh(groupFragment);
                return;
        }
    }
}
