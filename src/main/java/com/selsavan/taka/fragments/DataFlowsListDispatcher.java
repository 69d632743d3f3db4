/*
 * Acts as a lifecycle Observer for DataFlowsListFragment and forwards each change to one of two
 * static handlers. The index given at construction picks the handler: 0 casts the value to a List,
 * and every other index casts it to a PagedList.
 */
package com.selsavan.taka.fragments;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import java.util.List;

public final class DataFlowsListDispatcher implements Observer {
    public final int index;
    public final DataFlowsListFragment fragment;

    public DataFlowsListDispatcher(DataFlowsListFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int index = this.index;
        DataFlowsListFragment fragment = this.fragment;
        switch (index) {
            case 0:
                DataFlowsListFragment.onDataFlowListChanged(fragment, (List) obj);
                return;
            // This branch covers every index except 0, so the observed value must be a PagedList
            // here or the cast fails.
            default:
                DataFlowsListFragment.onPagedDataFlowsChanged(fragment, (PagedList) obj);
                return;
        }
    }
}
