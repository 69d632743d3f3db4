/*
 * Binds the widget_card_view layout: a RelativeLayout root, also exposed as widgetContainer,
 * holding a card image and title, a certification icon, the pdp image, a title container, and a
 * summary container with count and label texts. The inflate overloads inflate the layout and pass
 * the root to bind. bind searches eight child ids in declaration order and builds the holder only
 * when every one is found. The first id it cannot find is named in the thrown exception.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class WidgetCardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ImageView certificationIcon;

  @NonNull
  public final ImageView pdp;

  @NonNull
  public final LinearLayout summaryContainer;

  @NonNull
  public final TextView summaryCount;

  @NonNull
  public final TextView summaryLabel;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final RelativeLayout widgetContainer;

  @NonNull
  public static WidgetCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at the inflater. The parent contributes layout params, and
    // addView attaches only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Takes rootView and widgetContainer separately, though bind passes the same view for both.
   */
  private WidgetCardViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardImage,
      @NonNull TextView cardTitle, @NonNull ImageView certificationIcon, @NonNull ImageView pdp,
      @NonNull LinearLayout summaryContainer, @NonNull TextView summaryCount,
      @NonNull TextView summaryLabel, @NonNull RelativeLayout titleContainer,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardTitle = cardTitle;
    this.certificationIcon = certificationIcon;
    this.pdp = pdp;
    this.summaryContainer = summaryContainer;
    this.summaryCount = summaryCount;
    this.summaryLabel = summaryLabel;
    this.titleContainer = titleContainer;
    this.widgetContainer = widgetContainer;
  }

  @NonNull
  public static WidgetCardViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds that view's id when the block is left.
    int id;
    // Each lookup first stores its id in id, so a break always leaves the id of the view that
    // failed. The checks stop at the first null, and later ids are never searched.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.certificationIcon;
      ImageView certificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (certificationIcon == null) {
        break missingId;
      }

      id = R.id.pdp;
      ImageView pdp = ViewBindings.findChildViewById(rootView, id);
      if (pdp == null) {
        break missingId;
      }

      id = R.id.summaryContainer;
      LinearLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = R.id.summaryCount;
      TextView summaryCount = ViewBindings.findChildViewById(rootView, id);
      if (summaryCount == null) {
        break missingId;
      }

      id = R.id.summaryLabel;
      TextView summaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (summaryLabel == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // widgetContainer is the root cast after all eight lookups, so it cannot be missing. A
      // non-RelativeLayout root only fails here, with ClassCastException.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new WidgetCardViewBinding((RelativeLayout) rootView, cardImage, cardTitle,
          certificationIcon, pdp, summaryContainer, summaryCount, summaryLabel, titleContainer,
          widgetContainer);
    }
    // For example, if cardImage through pdp resolve but summaryContainer does not, id is
    // R.id.summaryContainer and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
