/*
 * Binds the fragment_daily_domo_cards layout, whose root is a ToolbarWatchingSwipeRefreshLayout
 * holding a RecyclerView, a TextView and a GifImageView. inflate hands the inflated root to bind,
 * which checks the three children in order and reuses the root as swipeRefreshLayout. The first
 * absent child stops the lookups, and its resource name is reported in a NullPointerException.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentDailyDomoCardsBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as swipeRefreshLayout.
   */
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final TextView emptyMessage;

  /**
   * The view with this id must be a GifImageView or a subclass; a plain ImageView there makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final GifImageView loading;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  private FragmentDailyDomoCardsBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull RecyclerView cardList, @NonNull TextView emptyMessage,
      @NonNull GifImageView loading,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.emptyMessage = emptyMessage;
    this.loading = loading;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyDomoCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyDomoCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself does not attach the root. addView below attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_daily_domo_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyDomoCardsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // If cardList is present but emptyMessage is missing, the break leaves id at
      // R.id.emptyMessage, and that name appears in the exception.
      id = R.id.cardList;
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.loading;
      GifImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Not looked up: the root doubles as this field, so it cannot be missing, only of the wrong
      // class.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      return new FragmentDailyDomoCardsBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          cardList, emptyMessage, loading, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
