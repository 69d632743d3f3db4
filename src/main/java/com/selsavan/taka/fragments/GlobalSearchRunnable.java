/*
 * Defers one of two GlobalSearchFragment actions as a Runnable: type 0 applies a pending search
 * update, and any other code shows the keyboard and sets up the search bar.
 */
package com.selsavan.taka.fragments;

public final class GlobalSearchRunnable implements Runnable {
    public final int type;
    public final GlobalSearchFragment fragment;

    /**
     * The fragment is held by a strong reference, so a posted instance keeps it reachable until
     * the runnable is discarded.
     */
    public GlobalSearchRunnable(GlobalSearchFragment globalSearchFragment, int type) {
        this.type = type;
        this.fragment = globalSearchFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        GlobalSearchFragment globalSearchFragment = this.fragment;
        switch (type) {
            case 0:
                GlobalSearchFragment.runPendingSearchUpdate(globalSearchFragment);
                return;
            default:
                GlobalSearchFragment.showKeyboardAndSetupSearchBar(globalSearchFragment);
                return;
        }
    }
}
