package com.selsavan.taka.views.analyzer.pageanalyzer;

import androidx.recyclerview.widget.RecyclerView;

public class PageAnalyzerPdpViewHolder extends RecyclerView.ViewHolder {
    /**
     * Being protected, it can only be created from this package or by subclasses.
     */
    protected PageAnalyzerPdpViewHolder() {
        super(null);
    }
}
