/*
 * Holds the upward tooltip layout: a LinearLayout root, exposed both by getRoot() and as
 * tooltipGuide, and the tooltip text view inside it. Inflating always ends in bind, so no holder
 * exists without its text view.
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

public final class TooltipGuideUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tooltipGuide;

  @NonNull
  public final TextView tooltipText;

  private TooltipGuideUpBinding(@NonNull LinearLayout rootView,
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
  public static TooltipGuideUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipGuideUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns this layout's root instead of the
    // parent; attaching, when asked, happens next.
    View root = inflater.inflate(R.layout.tooltip_guide_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipGuideUpBinding bind(@NonNull View rootView) {
    // Casting first means a root of another type fails before the lookup.
    LinearLayout tooltipGuide = (LinearLayout) rootView;

    // A null lookup means the layout has no view with the tooltip_text id, and binding stops with
    // an exception naming it.
    TextView tooltipText = ViewBindings.findChildViewById(rootView, R.id.tooltip_text);
    if (tooltipText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tooltip_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TooltipGuideUpBinding((LinearLayout) rootView, tooltipGuide, tooltipText);
  }
}
