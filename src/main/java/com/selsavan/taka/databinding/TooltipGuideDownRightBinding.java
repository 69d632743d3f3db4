/*
 * Holds the down-right tooltip layout, whose root is a ConstraintLayout rather than the
 * LinearLayout used by the other tooltip guide bindings, together with its tooltip text view. The
 * inflate overloads pass the new root to bind, which reuses it as tooltipGuide and requires the
 * text child before building the holder.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class TooltipGuideDownRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout tooltipGuide;

  @NonNull
  public final TextView tooltipText;

  private TooltipGuideDownRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tooltipGuide, @NonNull TextView tooltipText) {
    this.rootView = rootView;
    this.tooltipGuide = tooltipGuide;
    this.tooltipText = tooltipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipGuideDownRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipGuideDownRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached so the returned view is this layout's root, which bind casts; the
    // parent, when given, still sets layout params.
    View root = inflater.inflate(R.layout.tooltip_guide_down_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipGuideDownRightBinding bind(@NonNull View rootView) {
    // Because of this cast, binding a root that is not a ConstraintLayout fails with
    // ClassCastException before the text lookup.
    ConstraintLayout tooltipGuide = (ConstraintLayout) rootView;

    TextView tooltipText = ViewBindings.findChildViewById(rootView, R.id.tooltip_text);
    if (tooltipText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tooltip_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TooltipGuideDownRightBinding((ConstraintLayout) rootView, tooltipGuide, tooltipText);
  }
}
