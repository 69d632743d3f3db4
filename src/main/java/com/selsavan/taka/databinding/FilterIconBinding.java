/*
 * Binds filter_icon: under a ConstraintLayout root it finds an icon image, a text view, a
 * LinearLayout text section and a second world icon. bind resolves the four ids in sequence and
 * stops at the first that is absent, throwing with that id's name. Both inflate overloads end
 * there, so a returned binding always holds all four children.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class FilterIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterIconImage;

  @NonNull
  public final TextView filterIconText;

  @NonNull
  public final LinearLayout filterIconTextSection;

  @NonNull
  public final ImageView filterWorldIcon;

  private FilterIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView filterIconImage,
      @NonNull TextView filterIconText, @NonNull LinearLayout filterIconTextSection,
      @NonNull ImageView filterWorldIcon) {
    this.rootView = rootView;
    this.filterIconImage = filterIconImage;
    this.filterIconText = filterIconText;
    this.filterIconTextSection = filterIconTextSection;
    this.filterWorldIcon = filterWorldIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent non-null and attach false, the inflater uses parent only for layout params;
    // addView then attaches the same root that bind receives.
    View root = inflater.inflate(R.layout.filter_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterIconBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    // The labeled block lets every failed lookup leave by one break to the shared throw, while
    // success returns from inside the block, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.filter_icon_image;
      ImageView filterIconImage = ViewBindings.findChildViewById(rootView, id);
      if (filterIconImage == null) {
        break missingId;
      }

      id = R.id.filter_icon_text;
      TextView filterIconText = ViewBindings.findChildViewById(rootView, id);
      if (filterIconText == null) {
        break missingId;
      }

      id = R.id.filter_icon_text_section;
      // A view found under this id that is not a LinearLayout fails with ClassCastException at
      // this assignment, not with the missing-view message.
      LinearLayout filterIconTextSection = ViewBindings.findChildViewById(rootView, id);
      if (filterIconTextSection == null) {
        break missingId;
      }

      id = R.id.filter_world_icon;
      ImageView filterWorldIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterWorldIcon == null) {
        break missingId;
      }

      // Reaching here means all four lookups returned non-null, which the @NonNull fields rely on.
      return new FilterIconBinding((ConstraintLayout) rootView, filterIconImage, filterIconText,
          filterIconTextSection, filterWorldIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
