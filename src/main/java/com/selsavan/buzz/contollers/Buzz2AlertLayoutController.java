/*
 * Renders alert attachments: BuzzUtils and the AlertViewHolder type decide isType,
 * createViewHolder inflates the alert binding, bindViewHolder passes the whole attachment to the
 * holder, and release returns holders to this controller's pool.
 */
package com.selsavan.buzz.contollers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.buzz.databinding.Buzz2ContentAlertBinding;
import com.selsavan.buzz.model.AttachmentInteractionListener;
import com.selsavan.buzz.model.Buzz2Attachment;
import com.selsavan.buzz.util.BuzzUtils;
import com.selsavan.buzz.util.PriorityPool;
import com.selsavan.buzz.viewholders.AlertViewHolder;

import java.lang.ref.WeakReference;

public final class Buzz2AlertLayoutController
        implements AttachmentRendererController<Buzz2Attachment> {
    /**
     * The pool constructor receives 5 * 2 = 10; the pool belongs to this controller instance, not
     * shared with others.
     */
    private final PriorityPool<AlertViewHolder> mPool = new PriorityPool<>(5 * 2);

    @Override
    public boolean isType(Buzz2Attachment attachmentVo) {
        return BuzzUtils.Companion.isAlert(attachmentVo);
    }

    @Override
    public boolean isType(RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof AlertViewHolder;
    }

    @Override
    public AlertViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable WeakReference<AttachmentInteractionListener> listenerRef) {
        Buzz2ContentAlertBinding binding = Buzz2ContentAlertBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AlertViewHolder(binding);
    }

    @Override
    public void bindViewHolder(Buzz2Attachment attachment, RecyclerView.ViewHolder viewHolder, boolean disableView) {
        final AlertViewHolder alertViewHolder = (AlertViewHolder) viewHolder;
        alertViewHolder.bind(attachment);
    }

    @Override
    public PriorityPool getPool() {
        return mPool;
    }

    @Override
    public int getType() {
        return TYPE_ALERT;
    }

    @Override
    public void release(RecyclerView.ViewHolder holder) {
        mPool.release((AlertViewHolder) holder);
    }
}
