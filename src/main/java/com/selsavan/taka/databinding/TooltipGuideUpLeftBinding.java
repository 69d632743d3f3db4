/*
 * Holds the up-left tooltip layout, a LinearLayout root that also serves as tooltipGuide, plus its
 * required text view. Both inflate overloads hand the new root to bind, which performs the cast
 * and the single id lookup and throws rather than return a holder with a missing view.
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

public final class TooltipGuideUpLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tooltipGuide;

  @NonNull
  public final TextView tooltipText;

  private TooltipGuideUpLeftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tooltipGuide, @NonNull TextView tooltipText) {
    this.rootView = rootView;
    this.tooltipGuide = tooltipGuide;
    this.tooltipText = tooltipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipGuideUpLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipGuideUpLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation gives back the layout root that bind expects; the parent only supplies
    // layout params unless attachToParent asks to add the root to it.
    View root = inflater.inflate(R.layout.tooltip_guide_up_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipGuideUpLeftBinding bind(@NonNull View rootView) {
    LinearLayout tooltipGuide = (LinearLayout) rootView;

    TextView tooltipText = ViewBindings.findChildViewById(rootView, R.id.tooltip_text);
    if (tooltipText == null) {
      // The resource name of tooltip_text goes into the message, so the failure points at the
      // exact id missing from the layout.
      String missingId = rootView.getResources().getResourceName(R.id.tooltip_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TooltipGuideUpLeftBinding((LinearLayout) rootView, tooltipGuide, tooltipText);
  }
}
