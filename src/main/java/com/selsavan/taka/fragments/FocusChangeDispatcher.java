/*
 * Listens for view focus changes and forwards the view and its new focus state to a static handler
 * on either GlobalSearchFragment or TaskDetailsFragment, as chosen by the type code.
 */
package com.selsavan.taka.fragments;

import android.view.View;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int type;
    public final BaseFragment fragment;

    public FocusChangeDispatcher(BaseFragment baseFragment, int type) {
        this.type = type;
        this.fragment = baseFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int type = this.type;
        BaseFragment baseFragment = this.fragment;
        // Type 0 casts the fragment to GlobalSearchFragment and every other code casts it to
        // TaskDetailsFragment, so the type and the fragment passed to the constructor must agree.
        switch (type) {
            case 0:
                GlobalSearchFragment.onSearchFocusChanged((GlobalSearchFragment) baseFragment, view, hasFocus);
                return;
            default:
                TaskDetailsFragment.onFieldFocusChanged((TaskDetailsFragment) baseFragment, view, hasFocus);
                return;
        }
    }
}
