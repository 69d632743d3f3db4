/*
 * Wraps one of four static NewCardDetailsFragment actions as a Runnable, so the fragment can post
 * or schedule it; the int given at construction picks the action each time run is called.
 */
package com.selsavan.taka.fragments;

public final class NewCardDetailsRunnable implements Runnable {
    public final int switching_field;
    public final NewCardDetailsFragment fragment;

    public NewCardDetailsRunnable(NewCardDetailsFragment newCardDetailsFragment, int i) {
        this.switching_field = i;
        this.fragment = newCardDetailsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.switching_field;
        if (i == 0) {
            NewCardDetailsFragment.sharePageImage(this.fragment);
        } else if (i == 1) {
            NewCardDetailsFragment.runShowAnimationWithWait(this.fragment);
        } else if (i != 2) {
            NewCardDetailsFragment.scrollBreadcrumbList(this.fragment);
        } else {
            NewCardDetailsFragment.refreshConfiguration(this.fragment);
        }
    }
}
