/*
 * Renders image attachments in one of two layouts: a compact preview layout or the full layout,
 * chosen by a flag set at construction. Holders are inflated from the chosen layout. Each is bound
 * with the attachment's id, its creator, the translation flag and the plain text of its optional
 * title and description. Holders go back to a private pool on release.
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
import com.selsavan.buzz.viewholders.ImageContentViewHolder;

import java.lang.ref.WeakReference;

public class Buzz2ImageLayoutController implements AttachmentRendererController<Buzz2Attachment> {
    private final PriorityPool<ImageContentViewHolder> mImagePool = new PriorityPool<>(10);
    /**
     * Fixed for the controller's life, so every holder it inflates uses the same layout.
     */
    private final boolean mUsePreviewLayout;

    public Buzz2ImageLayoutController(boolean usePreviewLayout) {
        mUsePreviewLayout = usePreviewLayout;
    }

    @Override
    public final PriorityPool getPool() {
        return mImagePool;
    }

    @Override
    public final int getType() {
        return 0;
    }

    public final boolean isType(Buzz2Attachment attachment) {
        return BuzzUtils.Companion.isImage(attachment);
    }

    @Override
    public final boolean isType(RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof ImageContentViewHolder;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable WeakReference clickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new ImageContentViewHolder(view, clickListener, 0);
    }

    public int getLayoutId() {
        // For example, a controller built with true inflates buzz2_content_image_preview for each
        // new holder, and one built with false inflates buzz2_content_image.
        return (mUsePreviewLayout) ? R.layout.buzz2_content_image_preview : R.layout.buzz2_content_image;
    }

    public void bindViewHolder(final Buzz2Attachment attachment, RecyclerView.ViewHolder viewHolder, final boolean allowTranslation) {
        // Title and description are optional wrappers. A missing one becomes a null string, so an
        // attachment with no title binds with a null title instead of throwing.
        String title = (attachment.getTitle() == null) ? null : attachment.getTitle().getText();
        String description = (attachment.getDescription() == null) ? null : attachment.getDescription().getText();
        ((ImageContentViewHolder) viewHolder).bind(attachment.getId(), title, description,
                attachment.getCreatorId(), allowTranslation);
    }

    @Override
    public final void release(RecyclerView.ViewHolder viewHolder) {
        // The cast throws for any holder this controller did not create.
        mImagePool.release((ImageContentViewHolder) viewHolder);
    }
}
