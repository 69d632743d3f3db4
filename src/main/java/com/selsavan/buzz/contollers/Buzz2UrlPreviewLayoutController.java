/*
 * Renders URL preview attachments with one of two bound layouts, chosen by a flag set at
 * construction. createViewHolder builds a single holder type from either layout and fills the view
 * slots that layout lacks with null. bindViewHolder passes the whole attachment to that holder,
 * and release returns it to the controller's pool.
 */
package com.selsavan.buzz.contollers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.buzz.model.AttachmentInteractionListener;
import com.selsavan.buzz.databinding.Buzz2ContentUrlBinding;
import com.selsavan.buzz.databinding.Buzz2ContentUrlPreviewBinding;
import com.selsavan.buzz.model.Buzz2Attachment;
import com.selsavan.buzz.util.BuzzUtils;
import com.selsavan.buzz.util.PriorityPool;
import com.selsavan.buzz.viewholders.Buzz2UrlPreviewContentHolder;

import java.lang.ref.WeakReference;

public class Buzz2UrlPreviewLayoutController implements AttachmentRendererController<Buzz2Attachment> {
    private final PriorityPool<Buzz2UrlPreviewContentHolder> mUrlPreviewPool = new PriorityPool<>(10);
    private final boolean mUsePreviewLayout;

    public Buzz2UrlPreviewLayoutController(boolean usePreviewLayout) {
        mUsePreviewLayout = usePreviewLayout;
    }

    @Override
    public final PriorityPool getPool() {
        return mUrlPreviewPool;
    }

    @Override
    public final int getType() {
        // Type code 3 separates URL preview holders from image holders (0) and GIF holders (4).
        return 3;
    }

    public final boolean isType(Buzz2Attachment attachment) {
        return BuzzUtils.Companion.isUrlPreview(attachment);
    }

    @Override
    public final boolean isType(RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof Buzz2UrlPreviewContentHolder;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable WeakReference<AttachmentInteractionListener> clickListener) {
        // Both branches produce a Buzz2UrlPreviewContentHolder, so isType and release work the
        // same whichever layout was inflated.
        if (mUsePreviewLayout) {
            Buzz2ContentUrlPreviewBinding binding = Buzz2ContentUrlPreviewBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The preview layout supplies the remove button from its included remove view. It
            // passes null where the full layout's preview container would go.
            return new Buzz2UrlPreviewContentHolder(
                    binding.getRoot(),
                    binding.remove.tagImageRemovedButton,
                    binding.previewLinkText,
                    binding.previewTitle,
                    binding.linkDescription,
                    binding.urlPreviewImage,
                    null,
                    binding.urlPreview,
                    clickListener);
        } else {
            Buzz2ContentUrlBinding binding = Buzz2ContentUrlBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The full layout is the reverse case: it has no remove button, so that slot is null,
            // while previewContainer is supplied.
            return new Buzz2UrlPreviewContentHolder(
                    binding.getRoot(),
                    null,
                    binding.previewLinkText,
                    binding.previewTitle,
                    binding.linkDescription,
                    binding.urlPreviewImage,
                    binding.previewContainer,
                    binding.urlPreview,
                    clickListener);
        }
    }

    public void bindViewHolder(final Buzz2Attachment attachment, RecyclerView.ViewHolder viewHolder, final boolean allowTranslation) {
        // Casting throws ClassCastException for a holder this controller did not create, so check
        // isType(viewHolder) first.
        Buzz2UrlPreviewContentHolder holder = (Buzz2UrlPreviewContentHolder) viewHolder;
        holder.bind(attachment);
    }

    @Override
    public final void release(RecyclerView.ViewHolder viewHolder) {
        mUrlPreviewPool.release((Buzz2UrlPreviewContentHolder) viewHolder);
    }
}
