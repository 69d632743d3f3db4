/*
 * Renders card attachments in a preview or a full layout chosen at construction. createViewHolder
 * inflates the matching binding and wires its views into a BuzzCardContentHolder, bindViewHolder
 * passes the id, title text and disable flag, and release returns holders to this instance's pool.
 */
package com.selsavan.buzz.contollers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.buzz.model.AttachmentInteractionListener;
import com.selsavan.buzz.databinding.BuzzCardAttachmentPreviewBinding;
import com.selsavan.buzz.databinding.BuzzCardImagePreviewBinding;
import com.selsavan.buzz.model.Buzz2Attachment;
import com.selsavan.buzz.util.BuzzUtils;
import com.selsavan.buzz.util.PriorityPool;
import com.selsavan.buzz.viewholders.BuzzCardContentHolder;

import java.lang.ref.WeakReference;

public class Buzz2CardLayoutController implements AttachmentRendererController<Buzz2Attachment> {
    private final PriorityPool<BuzzCardContentHolder> mCardPool = new PriorityPool<>(5 * 2);
    /**
     * Fixed at construction; it decides which binding createViewHolder inflates.
     */
    private final boolean mUsePreviewLayout;

    public Buzz2CardLayoutController(boolean usePreviewLayout) {
        mUsePreviewLayout = usePreviewLayout;
    }

    @Override
    public final boolean isType(Buzz2Attachment attachmentVo) {
        return BuzzUtils.Companion.isCard(attachmentVo);
    }

    @Override
    public final boolean isType(RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof BuzzCardContentHolder;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable WeakReference<AttachmentInteractionListener> listenerRef) {
        // The preview holder gets the remove button, loading view and preview image, with null for
        // the title and summary views; the full holder gets title, loading, summary count, summary
        // label and image, with null for the remove button.
        if (mUsePreviewLayout) {
            BuzzCardImagePreviewBinding binding = BuzzCardImagePreviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BuzzCardContentHolder(binding.getRoot(), binding.removeButton, null, binding.loading, null, null, binding.previewImage, listenerRef);
        }
        BuzzCardAttachmentPreviewBinding binding = BuzzCardAttachmentPreviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BuzzCardContentHolder(binding.getRoot(), null, binding.cardTitle, binding.loading, binding.summaryCount, binding.summaryLabel, binding.previewImage, listenerRef);
    }

    @Override
    public void bindViewHolder(Buzz2Attachment attachment, RecyclerView.ViewHolder viewHolder, boolean disableView) {
        final BuzzCardContentHolder holder = (BuzzCardContentHolder) viewHolder;
        // A missing title is passed as null instead of throwing; description and creator are not
        // used for cards, unlike the attachment controller.
        final String title = attachment.getTitle() == null ? null : attachment.getTitle().getText();
        holder.bind(attachment.getId(), title, disableView);
    }

    @Override
    public final PriorityPool getPool() {
        return mCardPool;
    }

    @Override
    public final int getType() {
        return TYPE_CARD;
    }

    @Override
    public final void release(RecyclerView.ViewHolder holder) {
        mCardPool.release((BuzzCardContentHolder) holder);
    }
}
