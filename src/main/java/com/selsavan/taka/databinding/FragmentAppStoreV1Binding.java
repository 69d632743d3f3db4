/*
 * Binds the store page layout, whose FrameLayout root holds an AppStorePageVisualize named
 * animationFrame and two TextViews. bind looks up the three children in a fixed order
 * (animationFrame, visitStoreLink, visitStoreText) and builds the binding only when all three are
 * found. Both inflate overloads inflate the layout and then delegate to bind.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AppStorePageVisualize;

public final class FragmentAppStoreV1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppStorePageVisualize animationFrame;

  @NonNull
  public final TextView visitStoreLink;

  @NonNull
  public final TextView visitStoreText;

  private FragmentAppStoreV1Binding(@NonNull FrameLayout rootView,
      @NonNull AppStorePageVisualize animationFrame, @NonNull TextView visitStoreLink,
      @NonNull TextView visitStoreText) {
    this.rootView = rootView;
    this.animationFrame = animationFrame;
    this.visitStoreLink = visitStoreLink;
    this.visitStoreText = visitStoreText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppStoreV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppStoreV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_store_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppStoreV1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    missingId: {
      id = R.id.animationFrame;
      AppStorePageVisualize animationFrame = ViewBindings.findChildViewById(rootView, id);
      if (animationFrame == null) {
        break missingId;
      }

      // id is set before each lookup. If visitStoreText is the first view to come back null, the
      // block exits with id still equal to R.id.visitStoreText, and that is the name reported.
      // Once one lookup fails, the later views are never checked.
      id = R.id.visitStoreLink;
      TextView visitStoreLink = ViewBindings.findChildViewById(rootView, id);
      if (visitStoreLink == null) {
        break missingId;
      }

      id = R.id.visitStoreText;
      TextView visitStoreText = ViewBindings.findChildViewById(rootView, id);
      if (visitStoreText == null) {
        break missingId;
      }

      return new FragmentAppStoreV1Binding((FrameLayout) rootView, animationFrame, visitStoreLink,
          visitStoreText);
    }
    // getResourceName turns the int id into a name of the form package:type/entry, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
