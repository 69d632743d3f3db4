/*
 * Binds the fragment_data_apps_details layout to typed references. inflate turns the layout into a
 * view tree rooted at a ScrollView and hands it to bind, which looks up twenty child views by ID
 * in a fixed order. The private constructor runs only after every lookup has succeeded, so a
 * returned binding has all its public fields non-null. When a child is absent, bind throws a
 * NullPointerException naming the first missing ID, so no partly filled binding ever exists.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.MultiAvatarView;

public final class FragmentDataAppsDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appDescription;

  @NonNull
  public final TextView appDescriptionHeader;

  @NonNull
  public final CardView appIcon;

  @NonNull
  public final TextView appLastUpdateHeader;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView appTitleHeader;

  @NonNull
  public final MultiAvatarView avatarImage;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final ConstraintLayout dataHeader;

  @NonNull
  public final TextView dataHeaderText;

  @NonNull
  public final ConstraintLayout detailsHeader;

  @NonNull
  public final TextView detailsHeaderText;

  /**
   * divider1, divider2, topDataDivider and topDivider are held as plain View, so any view class
   * under these IDs satisfies the lookup in bind.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView lastUpdated;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView ownersHeader;

  @NonNull
  public final View topDataDivider;

  @NonNull
  public final View topDivider;

  /**
   * Private so that instances come only from bind, which guarantees that every argument was found;
   * the constructor itself only stores references and checks nothing.
   */
  private FragmentDataAppsDetailsBinding(@NonNull ScrollView rootView,
      @NonNull TextView appDescription, @NonNull TextView appDescriptionHeader,
      @NonNull CardView appIcon, @NonNull TextView appLastUpdateHeader,
      @NonNull TextView appTitle, @NonNull TextView appTitleHeader,
      @NonNull MultiAvatarView avatarImage, @NonNull LinearLayout dataContainer,
      @NonNull ConstraintLayout dataHeader, @NonNull TextView dataHeaderText,
      @NonNull ConstraintLayout detailsHeader, @NonNull TextView detailsHeaderText,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView icon,
      @NonNull TextView lastUpdated, @NonNull TextView ownerName, @NonNull TextView ownersHeader,
      @NonNull View topDataDivider, @NonNull View topDivider) {
    this.rootView = rootView;
    this.appDescription = appDescription;
    this.appDescriptionHeader = appDescriptionHeader;
    this.appIcon = appIcon;
    this.appLastUpdateHeader = appLastUpdateHeader;
    this.appTitle = appTitle;
    this.appTitleHeader = appTitleHeader;
    this.avatarImage = avatarImage;
    this.dataContainer = dataContainer;
    this.dataHeader = dataHeader;
    this.dataHeaderText = dataHeaderText;
    this.detailsHeader = detailsHeader;
    this.detailsHeaderText = detailsHeaderText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.icon = icon;
    this.lastUpdated = lastUpdated;
    this.ownerName = ownerName;
    this.ownersHeader = ownersHeader;
    this.topDataDivider = topDataDivider;
    this.topDivider = topDivider;
  }

  /**
   * Returns the outermost view of the layout, the same object that was passed to bind; the field
   * is final, so it never changes over the binding's life.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams for, so the root's
   * layout attributes are not applied until it is added somewhere with its own params.
   */
  @NonNull
  public static FragmentDataAppsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataAppsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for that parent
    // from the root's layout attributes, while still returning the inflated root rather than
    // parent, which is what bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_data_apps_details, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated from this layout by any means; the root must be a ScrollView, or the
   * cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentDataAppsDetailsBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so at the break it holds exactly the ID that failed;
    // the lookups run in field order, which decides which name is reported when several are
    // missing.
    missingId: {
      id = R.id.appDescription;
      // findChildViewById searches beneath rootView and returns null rather than throwing when no
      // view carries the ID; the result is assigned to TextView by an implicit cast, so a view of
      // another class under this ID fails here with ClassCastException.
      TextView appDescription = ViewBindings.findChildViewById(rootView, id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.appDescriptionHeader;
      TextView appDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (appDescriptionHeader == null) {
        break missingId;
      }

      id = R.id.appIcon;
      CardView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appLastUpdateHeader;
      TextView appLastUpdateHeader = ViewBindings.findChildViewById(rootView, id);
      if (appLastUpdateHeader == null) {
        break missingId;
      }

      id = R.id.appTitle;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.appTitleHeader;
      TextView appTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (appTitleHeader == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      MultiAvatarView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.dataContainer;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.dataHeader;
      ConstraintLayout dataHeader = ViewBindings.findChildViewById(rootView, id);
      if (dataHeader == null) {
        break missingId;
      }

      id = R.id.dataHeaderText;
      TextView dataHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (dataHeaderText == null) {
        break missingId;
      }

      id = R.id.detailsHeader;
      ConstraintLayout detailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeader == null) {
        break missingId;
      }

      id = R.id.detailsHeaderText;
      TextView detailsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeaderText == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lastUpdated;
      TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.ownerName;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.ownersHeader;
      TextView ownersHeader = ViewBindings.findChildViewById(rootView, id);
      if (ownersHeader == null) {
        break missingId;
      }

      id = R.id.topDataDivider;
      View topDataDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDataDivider == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded; this cast is the one check on the
      // root's own type.
      return new FragmentDataAppsDetailsBinding((ScrollView) rootView, appDescription,
          appDescriptionHeader, appIcon, appLastUpdateHeader, appTitle, appTitleHeader, avatarImage,
          dataContainer, dataHeader, dataHeaderText, detailsHeader, detailsHeaderText, divider1,
          divider2, icon, lastUpdated, ownerName, ownersHeader, topDataDivider, topDivider);
    }
    // Example: if appDescription through appTitle are found but appTitleHeader is missing, id
    // equals R.id.appTitleHeader here and the message ends in the package:id/appTitleHeader form
    // of the name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; both inflate overloads let it pass
    // straight through.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
