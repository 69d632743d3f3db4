/*
 * Routes one Action1 callback to one of three static handlers on DataFlowDetailsFragment. The
 * index fixed at construction picks the handler and the cast: 0 takes a DataFlowExecution, 1 takes
 * a List, and any other value takes a DataFlow.
 */
package com.selsavan.taka.fragments;

import com.selsavan.domoutils.Action1;
import com.selsavan.taka.data.room.entity.DataFlow;
import com.selsavan.taka.data.room.entity.DataFlowExecution;

import java.util.List;

public final class DataFlowDetailsDispatcher implements Action1 {
    public final int index;
    public final DataFlowDetailsFragment fragment;

    public DataFlowDetailsDispatcher(DataFlowDetailsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // com.selsavan.domoutils.Action1
    public final void run(Object obj) {
        int index = this.index;
        DataFlowDetailsFragment fragment = this.fragment;
        switch (index) {
            case 0:
                DataFlowDetailsFragment$setRunButton$5.onExecutionChanged(fragment, (DataFlowExecution) obj);
                return;
            case 1:
                DataFlowDetailsFragment.onListChanged(fragment, (List) obj);
                return;
            // Every index other than 0 or 1 lands here. If obj is non-null and not a DataFlow, the
            // cast throws ClassCastException.
            default:
                DataFlowDetailsFragment.onDataFlowLoaded(fragment, (DataFlow) obj);
                return;
        }
    }
}
