/*
 * Wraps one of two GlobalSearchFragment computations as a Callable so it can be submitted for
 * later execution and return a value. Type 0 filters objects, and any other code loads result rows
 * through the nested ResultRowAdapter.
 */
package com.selsavan.taka.fragments;

import java.util.concurrent.Callable;

public final class GlobalSearchCallable implements Callable {
    public final int type;
    public final GlobalSearchFragment fragment;

    public GlobalSearchCallable(GlobalSearchFragment globalSearchFragment, int type) {
        this.type = type;
        this.fragment = globalSearchFragment;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int type = this.type;
        GlobalSearchFragment globalSearchFragment = this.fragment;
        // The return type is raw Object, so callers must cast to whatever the chosen method
        // returns.
        switch (type) {
            case 0:
                return GlobalSearchFragment.filterObjectsOf(globalSearchFragment);
            default:
                return GlobalSearchFragment.ResultRowAdapter.loadResultRows(globalSearchFragment);
        }
    }
}
