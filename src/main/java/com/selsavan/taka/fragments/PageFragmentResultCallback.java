/*
 * Lets one ActivityResultCallback class serve three PageFragment launchers; the int fixed at
 * construction selects which static handler gets the ActivityResult.
 */
package com.selsavan.taka.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PageFragmentResultCallback implements ActivityResultCallback {
    public final int switching_field;
    public final PageFragment fragment;

    public PageFragmentResultCallback(PageFragment pageFragment, int i) {
        this.switching_field = i;
        this.fragment = pageFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.switching_field;
        if (i == 0) {
            PageFragment.onAssigneeSelected(this.fragment, (ActivityResult) obj);
        } else if (i != 1) {
            PageFragment.onCardResult(this.fragment, (ActivityResult) obj);
        } else {
            PageFragment.onSharePageResult(this.fragment, (ActivityResult) obj);
        }
    }
}
