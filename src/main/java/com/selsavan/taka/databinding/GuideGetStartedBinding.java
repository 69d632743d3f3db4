/*
 * Binds the get-started guide panel: a LinearLayout root with a header, a subtext and a button.
 * Both inflate overloads lead to bind, which looks up the button, header and subtext by ID and
 * reuses the root as the guideGetStarted field. bind throws naming the first ID not found.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class GuideGetStartedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button getStarted;

  /**
   * Same object as rootView and getRoot(); bind never searches for it.
   */
  @NonNull
  public final LinearLayout guideGetStarted;

  @NonNull
  public final TextView guideHeader;

  @NonNull
  public final TextView guideSubtext;

  private GuideGetStartedBinding(@NonNull LinearLayout rootView, @NonNull Button getStarted,
      @NonNull LinearLayout guideGetStarted, @NonNull TextView guideHeader,
      @NonNull TextView guideSubtext) {
    this.rootView = rootView;
    this.getStarted = getStarted;
    this.guideGetStarted = guideGetStarted;
    this.guideHeader = guideHeader;
    this.guideSubtext = guideSubtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which would otherwise return the parent;
    // the root is added by hand afterwards so bind still gets the panel.
    View root = inflater.inflate(R.layout.guide_get_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideGetStartedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.getStarted;
      Button getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      // Taken from the root with no lookup, between the button and header checks. It cannot
      // trigger the missing-view path but throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout guideGetStarted = (LinearLayout) rootView;

      id = R.id.guideHeader;
      TextView guideHeader = ViewBindings.findChildViewById(rootView, id);
      if (guideHeader == null) {
        break missingId;
      }

      id = R.id.guideSubtext;
      TextView guideSubtext = ViewBindings.findChildViewById(rootView, id);
      if (guideSubtext == null) {
        break missingId;
      }

      return new GuideGetStartedBinding((LinearLayout) rootView, getStarted, guideGetStarted,
          guideHeader, guideSubtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
