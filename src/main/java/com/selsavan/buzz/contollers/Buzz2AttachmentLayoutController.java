/*
 * Renders document attachments in one of two layouts fixed at construction. createViewHolder
 * inflates the layout getLayoutId picks and passes the listener reference to the holder,
 * bindViewHolder extracts the plain fields the holder needs, and release returns holders to a pool
 * owned by this instance. getLayoutId and bindViewHolder are the only members a subclass can
 * override.
 */
package com.selsavan.buzz.contollers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.buzz.R;
import com.selsavan.buzz.model.Buzz2Attachment;
import com.selsavan.buzz.util.BuzzUtils;
import com.selsavan.buzz.util.PriorityPool;
import com.selsavan.buzz.viewholders.Document2ContentViewHolder;

import java.lang.ref.WeakReference;

public class Buzz2AttachmentLayoutController implements AttachmentRendererController<Buzz2Attachment> {
    private final PriorityPool<Document2ContentViewHolder> mAttachmentPool = new PriorityPool<>(5 * 2);
    /**
     * True selects the preview layout, false the regular attachment layout; it cannot change after
     * construction.
     */
    private final boolean mUsePreviewLayout;

    public Buzz2AttachmentLayoutController(boolean usePreviewLayout) {
        mUsePreviewLayout = usePreviewLayout;
    }

    @Override
    public final boolean isType(Buzz2Attachment attachmentVo) {
        return BuzzUtils.Companion.isAttachment(attachmentVo);
    }

    @Override
    public final boolean isType(RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof Document2ContentViewHolder;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable WeakReference listenerRef) {
        // attachToRoot false leaves attaching the view to the RecyclerView; the raw WeakReference
        // is handed on unchanged and may be null.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new Document2ContentViewHolder(itemView, listenerRef);
    }

    public int getLayoutId() {
        return mUsePreviewLayout ? R.layout.buzz2_content_attachment_preview : R.layout.buzz2_content_attachment;
    }

    @Override
    public void bindViewHolder(Buzz2Attachment attachment, RecyclerView.ViewHolder viewHolder, boolean disableView) {
        final Document2ContentViewHolder holder = (Document2ContentViewHolder) viewHolder;
        // A missing title or description becomes a null string rather than throwing: an attachment
        // with a title but no description binds as (id, title text, null, creator id,
        // disableView).
        final String title = attachment.getTitle() == null ? null : attachment.getTitle().getText();
        final String description = attachment.getDescription() == null ? null : attachment.getDescription().getText();
        holder.bind(attachment.getId(), title, description, attachment.getCreatorId(), disableView);
    }

    @Override
    public final PriorityPool getPool() {
        return mAttachmentPool;
    }

    @Override
    public final int getType() {
        return TYPE_ATTACHMENT;
    }

    @Override
    public final void release(RecyclerView.ViewHolder holder) {
        mAttachmentPool.release((Document2ContentViewHolder) holder);
    }
}
