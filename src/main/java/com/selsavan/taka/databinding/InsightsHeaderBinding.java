/*
 * Binds the insights_header layout: a ConstraintLayout root with an image, two text views and a
 * SwitchCompat. inflate creates the view tree, attaches it to a parent only on request, and passes
 * the root to bind. bind looks up the four children in order and returns a binding only when all
 * are present. Otherwise it throws a NullPointerException naming the first ID not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class InsightsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView insightsToggle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  private InsightsHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView insightsToggle, @NonNull TextView textView,
      @NonNull SwitchCompat toggleSwitch) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.insightsToggle = insightsToggle;
    this.textView = textView;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params;
    // addView then attaches the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.insights_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imageView, insightsToggle, textView, then toggleSwitch. If only toggleSwitch is
    // missing, the first three succeed, id becomes R.id.toggleSwitch, and the break reports that
    // ID.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.insightsToggle;
      TextView insightsToggle = ViewBindings.findChildViewById(rootView, id);
      if (insightsToggle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; the child lookups above do not check the root's
      // own type.
      return new InsightsHeaderBinding((ConstraintLayout) rootView, imageView, insightsToggle,
          textView, toggleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
