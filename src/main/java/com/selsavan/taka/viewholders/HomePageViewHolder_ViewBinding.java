/*
 * Binds a home-page tile holder whose views are all optional. Each view is found with findViewById
 * rather than a required lookup, so a layout without the delete button, card body or plus tile
 * attaches no listener for it. Delete and tile taps go to listeners read from the holder at tap
 * time, so they can be set or replaced after binding. A null listener makes the tap a no-op. The
 * plus tile reports its tap with no tile.
 */
package com.selsavan.taka.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selsavan.android.R;
import com.selsavan.taka.model.contracts.HomeTile;
import com.selsavan.taka.model.contracts.PageTileView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomePageViewHolder_ViewBinding implements Unbinder {
  public HomePageViewHolder_ViewBinding(final HomePageViewHolder target, View source) {
    View view;

    target.mPageImage = Utils.castView(source.findViewById(R.id.page_card_image), R.id.page_card_image, "field 'mPageImage'", ImageView.class);
    target.mPageName = Utils.castView(source.findViewById(R.id.page_card_title), R.id.page_card_title, "field 'mPageName'", TextView.class);
    target.mPageType = Utils.castView(source.findViewById(R.id.page_card_type), R.id.page_card_type, "field 'mPageType'", TextView.class);
    view = source.findViewById(R.id.delete_card_button);
    target.mDeleteButton = Utils.castView(view, R.id.delete_card_button, "field 'mDeleteButton'", ImageView.class);
    // A listener is attached only when the layout contains this view.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          HomePageViewHolder.OnDeleteClickListener<PageTileView> listener = target.deleteClickListener;
          if (listener != null) {
            // The holder itself identifies which tile to delete.
            listener.onDeleteClicked(target);
          }
        }
      });
    }
    view = source.findViewById(R.id.page_card);
    target.mCardView = Utils.castView(view, R.id.page_card, "field 'mCardView'", ViewGroup.class);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          HomePageViewHolder.OnTileClickListener<HomeTile> listener = target.tileClickListener;
          if (listener != null) {
            // Passes the tile bound at tap time.
            listener.onTileClicked(target, target.tile);
          }
        }
      });
    }
    view = source.findViewById(R.id.plus_tile);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          HomePageViewHolder.OnTileClickListener<HomeTile> listener = target.tileClickListener;
          if (listener != null) {
            // The plus tile has no tile of its own
            listener.onTileClicked(target, null);
          }
        }
      });
    }
  }

  /**
   * Releases nothing.
   */
  public void unbind() {
  }
}
