/*
 * Binds a row layout rooted in a CardView, exposing its image, remove icon, full-screen switch,
 * the switch's label and a title as final non-null fields. Both inflate overloads inflate the
 * layout unattached, add it to parent only when asked, and then call bind, which looks up the five
 * children by ID in a fixed order and throws on the first one missing.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class EditNavigationRowBinding implements ViewBinding {
  /**
   * Typed CardView because bind casts its argument to CardView; passing a root of another type to
   * bind throws ClassCastException there.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final SwitchCompat showFullScreenSwitch;

  @NonNull
  public final TextView showFullScreenText;

  @NonNull
  public final TextView title;

  private EditNavigationRowBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull ImageView remove, @NonNull SwitchCompat showFullScreenSwitch,
      @NonNull TextView showFullScreenText, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.remove = remove;
    this.showFullScreenSwitch = showFullScreenSwitch;
    this.showFullScreenText = showFullScreenText;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNavigationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is created unattached, and the layout parameters declared on its XML
    // root are not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNavigationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row's own CardView, which bind needs;
    // parent only supplies layout parameters here. attachToParent true requires a non-null parent,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.edit_navigation_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNavigationRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.showFullScreenSwitch;
      SwitchCompat showFullScreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showFullScreenSwitch == null) {
        break missingId;
      }

      id = R.id.showFullScreenText;
      TextView showFullScreenText = ViewBindings.findChildViewById(rootView, id);
      if (showFullScreenText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; this cast is what ties the root to CardView.
      return new EditNavigationRowBinding((CardView) rootView, image, remove, showFullScreenSwitch,
          showFullScreenText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
