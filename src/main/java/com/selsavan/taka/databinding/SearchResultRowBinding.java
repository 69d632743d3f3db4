/*
 * Wraps the search_result_row layout so callers get typed references to its image, text, avatar
 * and container views without repeated lookups. Either inflate overload creates the view tree and
 * hands it to bind. bind resolves each required child by id in a fixed order and stores the
 * results in final public fields; it can also be called directly on a row view inflated elsewhere.
 * Every field is set once in the private constructor, so a binding stays tied to the tree it was
 * built from. A layout missing any required id fails in bind with a NullPointerException naming
 * that id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class SearchResultRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardLoadingImage;

  @NonNull
  public final ImageView certificationIcon;

  @NonNull
  public final TextView channelType;

  @NonNull
  public final TextView dateCreated;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout itemIcon;

  /**
   * Alias of the root view itself rather than a child, because bind casts rootView for it instead
   * of searching by id.
   */
  @NonNull
  public final RelativeLayout result;

  @NonNull
  public final AvatarImageView searchAvatarImage;

  @NonNull
  public final TextView searchDate;

  @NonNull
  public final TextView searchDescription;

  @NonNull
  public final TextView searchTitle;

  private SearchResultRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardLoadingImage,
      @NonNull ImageView certificationIcon, @NonNull TextView channelType, @NonNull TextView dateCreated,
      @NonNull ImageView icon, @NonNull FrameLayout itemIcon, @NonNull RelativeLayout result,
      @NonNull AvatarImageView searchAvatarImage, @NonNull TextView searchDate,
      @NonNull TextView searchDescription, @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.cardLoadingImage = cardLoadingImage;
    this.certificationIcon = certificationIcon;
    this.channelType = channelType;
    this.dateCreated = dateCreated;
    this.icon = icon;
    this.itemIcon = itemIcon;
    this.result = result;
    this.searchAvatarImage = searchAvatarImage;
    this.searchDate = searchDate;
    this.searchDescription = searchDescription;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved against any
    // container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent to build layout params, and attaching is done
    // separately below. This means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_result_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultRowBinding bind(@NonNull View rootView) {
    // Breaks out to missingId with the id of the first required child that is not found.
    int id;
    missingId: {
      // Lookups run in field order, and id always holds the one just tried. For example, if
      // cardLoadingImage and certificationIcon resolve but channel_type does not, id is
      // R.id.channel_type when the block is left.
      id = R.id.cardLoadingImage;
      ImageView cardLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (cardLoadingImage == null) {
        break missingId;
      }

      id = R.id.certificationIcon;
      ImageView certificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (certificationIcon == null) {
        break missingId;
      }

      id = R.id.channel_type;
      TextView channelType = ViewBindings.findChildViewById(rootView, id);
      if (channelType == null) {
        break missingId;
      }

      id = R.id.date_created;
      TextView dateCreated = ViewBindings.findChildViewById(rootView, id);
      if (dateCreated == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_icon;
      FrameLayout itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // No lookup here, so id keeps its previous value. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      RelativeLayout result = (RelativeLayout) rootView;

      id = R.id.search_avatar_image;
      AvatarImageView searchAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (searchAvatarImage == null) {
        break missingId;
      }

      id = R.id.search_date;
      TextView searchDate = ViewBindings.findChildViewById(rootView, id);
      if (searchDate == null) {
        break missingId;
      }

      id = R.id.search_description;
      TextView searchDescription = ViewBindings.findChildViewById(rootView, id);
      if (searchDescription == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      return new SearchResultRowBinding((RelativeLayout) rootView, cardLoadingImage,
          certificationIcon, channelType, dateCreated, icon, itemIcon, result, searchAvatarImage,
          searchDate, searchDescription, searchTitle);
    }
    // getResourceName gives the full package:type/entry form, so the message shows which id was
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
