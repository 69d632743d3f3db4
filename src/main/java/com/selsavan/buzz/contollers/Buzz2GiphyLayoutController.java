/*
 * Renders GIF attachments in a RecyclerView. isType picks out the attachments and holders this
 * controller owns, createViewHolder inflates the GIF layout through view binding, bindViewHolder
 * hands the whole attachment to the holder, and release returns the holder to the pool exposed by
 * getPool. Callers should check isType before binding or releasing, because both cast the holder.
 */
package com.selsavan.buzz.contollers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.buzz.model.AttachmentInteractionListener;
import com.selsavan.buzz.databinding.Buzz2ContentGiphyBinding;
import com.selsavan.buzz.model.Buzz2Attachment;
import com.selsavan.buzz.util.BuzzUtils;
import com.selsavan.buzz.util.PriorityPool;
import com.selsavan.buzz.viewholders.GifContentViewHolder;

import java.lang.ref.WeakReference;

public class Buzz2GiphyLayoutController implements AttachmentRendererController<Buzz2Attachment> {
    private final PriorityPool<GifContentViewHolder> mGiphyPool = new PriorityPool<>(10);

    @Override
    public final PriorityPool getPool() {
        return mGiphyPool;
    }

    @Override
    public final int getType() {
        // Type code 4 keeps GIF holders apart from image holders (0) and URL preview holders (3).
        return 4;
    }

    public final boolean isType(Buzz2Attachment attachment) {
        return BuzzUtils.Companion.isGiphy(attachment);
    }

    @Override
    public final boolean isType(RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof GifContentViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable WeakReference<AttachmentInteractionListener> clickListener) {
        Buzz2ContentGiphyBinding binding = Buzz2ContentGiphyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder gets only the root, title and image views from the binding.
        return new GifContentViewHolder(binding.getRoot(), binding.giphyTitle, binding.giphyImage);
    }

    public void bindViewHolder(final Buzz2Attachment attachment, RecyclerView.ViewHolder viewHolder, boolean allowTranslation) {
        // Throws ClassCastException if given a holder that isType(viewHolder) rejects.
        GifContentViewHolder holder = (GifContentViewHolder) viewHolder;
        holder.bind(attachment);
    }

    @Override
    public final void release(RecyclerView.ViewHolder viewHolder) {
        // The same cast rule as binding applies, so only holders this controller created may come
        // back here.
        mGiphyPool.release((GifContentViewHolder) viewHolder);
    }
}
