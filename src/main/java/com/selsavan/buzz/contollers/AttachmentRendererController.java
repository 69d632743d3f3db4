/*
 * Each renderer matches attachments and view holders of one kind with the two isType overloads,
 * creates and binds its holders, reports its kind through getType, and owns a PriorityPool that
 * release returns holders to.
 */
package com.selsavan.buzz.contollers;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.buzz.model.AttachmentInteractionListener;
import com.selsavan.buzz.util.PriorityPool;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public interface AttachmentRendererController<ATTACHMENT> {
    /**
     * Distinct kind codes 0 to 11; each renderer shown here returns one of them from getType.
     */
    int TYPE_IMAGE = 0;
    int TYPE_ATTACHMENT = 1;
    int TYPE_CARD = 2;
    int TYPE_URL_PREVIEW = 3;
    int TYPE_GIPHY = 4;
    int TYPE_GENERIC_COMMAND = 5;
    int TYPE_MESSAGE = 6;
    int TYPE_ALERT = 7;
    int TYPE_PAGE = 8;
    int TYPE_PROJECT = 9;
    int TYPE_TASK = 10;
    int TYPE_APPROVAL = 11;

    RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable WeakReference<AttachmentInteractionListener> listenerRef);

    void bindViewHolder(ATTACHMENT attachment, RecyclerView.ViewHolder viewHolder, boolean disableView);

    boolean isType(ATTACHMENT attachmentVo);

    boolean isType(RecyclerView.ViewHolder viewHolder);

    PriorityPool getPool();

    void release(RecyclerView.ViewHolder holder);

    /**
     * Source-only retention: the annotation is dropped at compile time and has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TYPE {
    }

    int getType();
}
