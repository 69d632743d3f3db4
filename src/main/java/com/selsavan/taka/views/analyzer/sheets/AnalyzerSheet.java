/*
 * Base for analyzer sheets that keeps the item view given at construction and offers empty hooks
 * that subclasses may override. bindFilter is final with an empty body, so calling it never does
 * anything. OnCloseListener is the callback a sheet calls to be closed.
 */
package com.selsavan.taka.views.analyzer.sheets;

import android.view.View;

import com.selsavan.taka.model.AnalyzerVariable;
import com.selsavan.taka.model.AnalyzerViewState;
import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.contracts.SlicerRecord;

public abstract class AnalyzerSheet {
    private final View mItemView;
    
    public AnalyzerSheet(View itemView) {
        this.mItemView = itemView;
    }
    
    public final View getItemView() {
        return this.mItemView;
    }

    public void onShow() {
        
    }

    public void bindVariable(AnalyzerVariable variable) {
        
    }

    public final void bindFilter(ColumnFilter columnFilter) {
        
    }

    public void bindSlicer(SlicerRecord.Adapter adapter, ColumnFilter[] columnFilterArray, AnalyzerViewState analyzerViewState) {
        
    }

    public interface OnCloseListener {
        void close();
    }
}
