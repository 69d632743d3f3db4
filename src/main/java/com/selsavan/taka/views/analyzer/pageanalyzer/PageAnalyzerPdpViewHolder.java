/*
 * A RecyclerView holder with no state of its own; its protected constructor limits creation to
 * this package and to subclasses.
 */
package com.selsavan.taka.views.analyzer.pageanalyzer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PageAnalyzerPdpViewHolder extends RecyclerView.ViewHolder {
    protected PageAnalyzerPdpViewHolder(View itemView) {
        super(itemView);
    }
}
