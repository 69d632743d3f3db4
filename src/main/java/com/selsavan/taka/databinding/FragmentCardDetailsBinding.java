/*
 * Exposes the two views of the fragment_card_details layout, a title view and a description
 * TextView, under a LinearLayout root. inflate creates the views and passes the root to bind,
 * which requires both ids and otherwise throws a NullPointerException naming the first missing
 * one.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AppendedDrawableTextView;

public final class FragmentCardDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppendedDrawableTextView aboutCardTitle;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public static FragmentCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root; a
    // non-null parent still provides its layout params.
    View root = inflater.inflate(R.layout.fragment_card_details, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentCardDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppendedDrawableTextView aboutCardTitle, @NonNull TextView cardDescription) {
    this.rootView = rootView;
    this.aboutCardTitle = aboutCardTitle;
    this.cardDescription = cardDescription;
  }

  @NonNull
  public static FragmentCardDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.aboutCardTitle;
      // Looked up first, so if both views are missing the error names aboutCardTitle.
      AppendedDrawableTextView aboutCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutCardTitle == null) {
        break missingId;
      }

      id = R.id.cardDescription;
      TextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentCardDetailsBinding((LinearLayout) rootView, aboutCardTitle,
          cardDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
