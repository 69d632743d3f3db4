/*
 * A view holder that keeps all the behaviour of Document2ContentViewHolder; both constructors pass
 * the item view and the weakly held attachment listener straight to it.
 */
package com.selsavan.buzz.viewholders;

import android.view.View;

import com.selsavan.buzz.model.AttachmentInteractionListener;

import java.lang.ref.WeakReference;

public final class ImageContentViewHolder extends Document2ContentViewHolder {

    public ImageContentViewHolder(final View itemView, final WeakReference<AttachmentInteractionListener> listener) {
        super(itemView, listener);
    }

    public ImageContentViewHolder(final View itemView, final WeakReference listener, int mask) {
        super(itemView, listener);
    }
}
