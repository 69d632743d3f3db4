/*
 * Base RecyclerView holder for rows that show a Typeahead; each subclass must implement bind to
 * fill its item view from one.
 */
package com.selsavan.buzz.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.buzz.model.Typeahead;

public abstract class TypeaheadViewHolder extends RecyclerView.ViewHolder {

    public TypeaheadViewHolder(final View itemView) {
        super(itemView);
    }

    public abstract void bind(Typeahead typeahead);

    public TypeaheadViewHolder(final View itemView, int mask) {
        super(itemView);
    }
}
