package com.selsavan.taka.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selsavan.taka.model.FilterGroup;
import com.selsavan.taka.services.DataSourceService;

/**
 * One instance serves two interfaces without a kind field. Which interface method the caller
 * invokes decides which NewCardFragment handler runs.
 */
public final class NewCardFilterGroupCallback implements DataSourceService.FilterGroupCallback, ActivityResultCallback {
    public final NewCardFragment fragment;

    public NewCardFilterGroupCallback(NewCardFragment newCardFragment) {
        this.fragment = newCardFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        // The cast assumes the result comes from an ActivityResult-based launcher. Any other type
        // throws ClassCastException.
        this.fragment.onDrillCardResult((ActivityResult) result);
    }

    @Override // com.selsavan.taka.services.DataSourceService.FilterGroupCallback
    public final void filterGroupsLoaded(FilterGroup[] filterGroupArr) {
        this.fragment.applyFilterGroups(filterGroupArr);
    }
}
