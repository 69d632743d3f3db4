/*
 * Shows an array of conversation channels in a RecyclerView, one row per element, and binds each
 * channel into a holder built from a generated row binding. setData swaps the array and redraws
 * every row, and a null array shows no rows.
 */
package com.selsavan.taka.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.buzz.db.entity.Buzz3Channel;
import com.selsavan.taka.databinding.Buzz2RelatedConversationRowBinding;
import com.selsavan.taka.viewholders.RelatedConversationViewHolder;

public final class RelatedConversationAdapter extends RecyclerView.Adapter<RelatedConversationViewHolder> {
    private Buzz3Channel[] mData;

    @Override
    public void onBindViewHolder( RelatedConversationViewHolder holder, int position ) {
        // The bounds check skips binding when the array has shrunk or been set to null since the
        // position was laid out.
        if ( mData != null && position >= 0 && position < mData.length ) {
            holder.bind( mData[ position ] );
        }
    }

    @NonNull
    @Override
    public RelatedConversationViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
        return new RelatedConversationViewHolder( Buzz2RelatedConversationRowBinding.inflate( LayoutInflater.from( parent.getContext() ), parent, false ) );
    }

    public RelatedConversationAdapter( @NonNull Buzz3Channel[] data ) {
        mData = data;
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows.
        return mData == null ? 0 : mData.length;
    }

    public void setData( Buzz3Channel[] data ) {
        mData = data;
        // A full refresh rebinds every visible row, with no per-item change animations.
        notifyDataSetChanged();
    }
}
