/*
 * Abstract view holder for rows that load images; it exposes a model id and an optional listener
 * for bitmap load results.
 */
package com.selsavan.domoutils.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unused")
public abstract class LoaderViewHolder extends RecyclerView.ViewHolder {

    public LoaderViewHolder(View itemView) {
        super(itemView);
    }

    public abstract String getModelId();

    /**
     * Returns null by default, meaning no load callbacks; a subclass overrides this to supply a
     * listener.
     */
    public BitmapLoadedListener getBitmapLoadListener() {
        return null;
    }

    /**
     * Ignores viewType and calls the same super constructor as the one-argument form.
     */
    public LoaderViewHolder(View itemView, int viewType) {
        super(itemView);
    }

    @SuppressWarnings("WeakerAccess")
    public interface BitmapLoadedListener {
        void onSuccess(Drawable image);
        void onCancel();
        void onError();
    }
}
