/*
 * A single object that serves as both the activity-result callback and the people adapter's bind
 * callback for PeopleSearchActivity, forwarding each to a static handler on the activity.
 */
package com.selsavan.taka.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selsavan.taka.adapters.PeopleAdapter;

public final class PeopleSearchCallback implements ActivityResultCallback, PeopleAdapter.PersonViewHolderCallback {
    public final PeopleSearchActivity activity;

    public PeopleSearchCallback(PeopleSearchActivity peopleSearchActivity) {
        this.activity = peopleSearchActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        // The raw result is cast to ActivityResult, so this instance must be registered with a
        // launcher that delivers ActivityResult values.
        PeopleSearchActivity.onPersonSelectionResult(this.activity, (ActivityResult) result);
    }

    @Override // com.selsavan.taka.adapters.PeopleAdapter.PersonViewHolderCallback
    public final void onBindViewHolder() {
        // Delegates to the activity with no arguments; the adapter decides when this fires.
        PeopleSearchActivity.loadMoreIfIdle(this.activity);
    }
}
