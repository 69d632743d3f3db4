/*
 * Renders generic command attachments with a single layout: isType checks through BuzzUtils and
 * the holder class, createViewHolder inflates the layout from getLayoutId, bindViewHolder hands
 * the whole attachment to the holder, and release returns holders to this instance's pool.
 */
package com.selsavan.buzz.contollers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.buzz.R;
import com.selsavan.buzz.model.Buzz2Attachment;
import com.selsavan.buzz.util.BuzzUtils;
import com.selsavan.buzz.util.PriorityPool;
import com.selsavan.buzz.viewholders.GenericCommandContentViewHolder;

import java.lang.ref.WeakReference;

public class Buzz2GenericCommandLayoutController
        implements AttachmentRendererController<Buzz2Attachment> {
    /**
     * The pool constructor receives 5 * 2 = 10, the same value as the other controllers.
     */
    private final PriorityPool<GenericCommandContentViewHolder> mGenericCommandPool = new PriorityPool<>(5 * 2);

    @Override
    public final boolean isType(Buzz2Attachment attachmentVo) {
        return BuzzUtils.Companion.isGenericCommand(attachmentVo);
    }

    @Override
    public final boolean isType(RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof GenericCommandContentViewHolder;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent, WeakReference listenerRef) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new GenericCommandContentViewHolder(itemView);
    }

    public int getLayoutId() {
        return R.layout.buzz2_content_generic_command;
    }

    @Override
    public void bindViewHolder(Buzz2Attachment attachment, RecyclerView.ViewHolder viewHolder, boolean disableView) {
        final GenericCommandContentViewHolder holder = (GenericCommandContentViewHolder) viewHolder;
        holder.bind(attachment);
    }

    @Override
    public final PriorityPool getPool() {
        return mGenericCommandPool;
    }

    @Override
    public final int getType() {
        return TYPE_GENERIC_COMMAND;
    }

    @Override
    public final void release(RecyclerView.ViewHolder holder) {
        mGenericCommandPool.release((GenericCommandContentViewHolder) holder);
    }
}
