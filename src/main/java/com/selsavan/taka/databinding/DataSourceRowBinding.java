/*
 * Binds the data_source_row layout: a ConstraintLayout root holding two text views and two image
 * views, with the root itself also exposed as a named container. inflate makes the root detached,
 * attaches it when asked, and passes it to bind. bind looks up the four children by ID, reuses the
 * root for the container, and reports the first missing ID by name in a NullPointerException.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class DataSourceRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutFragmentDataSource;

  /**
   * Same object as rootView, because the container ID is on the root of the layout.
   */
  @NonNull
  public final ConstraintLayout aboutFragmentDataSourceContainer;

  @NonNull
  public final ImageView aboutFragmentDataSourceImage;

  @NonNull
  public final TextView aboutFragmentDataSourceUpdateDate;

  @NonNull
  public final ImageView cardPdp;

  private DataSourceRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutFragmentDataSource,
      @NonNull ConstraintLayout aboutFragmentDataSourceContainer,
      @NonNull ImageView aboutFragmentDataSourceImage,
      @NonNull TextView aboutFragmentDataSourceUpdateDate, @NonNull ImageView cardPdp) {
    this.rootView = rootView;
    this.aboutFragmentDataSource = aboutFragmentDataSource;
    this.aboutFragmentDataSourceContainer = aboutFragmentDataSourceContainer;
    this.aboutFragmentDataSourceImage = aboutFragmentDataSourceImage;
    this.aboutFragmentDataSourceUpdateDate = aboutFragmentDataSourceUpdateDate;
    this.cardPdp = cardPdp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataSourceRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataSourceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters here, and a true attachToParent with a null parent
    // fails when addView is called.
    View root = inflater.inflate(R.layout.data_source_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataSourceRowBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the constructor and falls through to the error below,
    // so only a complete set of views is ever wrapped.
    missingId: {
      id = R.id.about_fragment_data_source;
      TextView aboutFragmentDataSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutFragmentDataSource == null) {
        break missingId;
      }

      // The container is the root cast, not a searched child, so it cannot trigger the missing-ID
      // error; a non-ConstraintLayout root would throw ClassCastException.
      ConstraintLayout aboutFragmentDataSourceContainer = (ConstraintLayout) rootView;

      id = R.id.about_fragment_data_source_image;
      ImageView aboutFragmentDataSourceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (aboutFragmentDataSourceImage == null) {
        break missingId;
      }

      id = R.id.about_fragment_data_source_update_date;
      TextView aboutFragmentDataSourceUpdateDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutFragmentDataSourceUpdateDate == null) {
        break missingId;
      }

      id = R.id.card_pdp;
      ImageView cardPdp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardPdp == null) {
        break missingId;
      }

      return new DataSourceRowBinding((ConstraintLayout) rootView, aboutFragmentDataSource,
          aboutFragmentDataSourceContainer, aboutFragmentDataSourceImage,
          aboutFragmentDataSourceUpdateDate, cardPdp);
    }
    // For example, if card_pdp is absent, id still equals R.id.card_pdp here, and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
