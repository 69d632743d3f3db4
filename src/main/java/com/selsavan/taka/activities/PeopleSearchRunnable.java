/*
 * Runnable bound to a PeopleSearchActivity that runs one of two steps selected by the variant: 0
 * calls the notifyAdapterChanged helper and any other value sets the search hint.
 */
package com.selsavan.taka.activities;

public final class PeopleSearchRunnable implements Runnable {
    public final int variant;
    public final PeopleSearchActivity activity;

    public PeopleSearchRunnable(PeopleSearchActivity peopleSearchActivity, int variant) {
        this.variant = variant;
        this.activity = peopleSearchActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        PeopleSearchActivity peopleSearchActivity = this.activity;
        // Only 0 is tested, so 1 or any other value sets the hint.
        switch (variant) {
            case 0:
                PeopleSearchActivity$loadUserPermissions$1.notifyAdapterChanged(peopleSearchActivity);
                return;
            default:
                PeopleSearchActivity.setSearchHint(peopleSearchActivity);
                return;
        }
    }
}
