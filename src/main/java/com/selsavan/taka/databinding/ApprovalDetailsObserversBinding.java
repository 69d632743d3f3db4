/*
 * Binds the approval_details_observers layout, exposing the observers RecyclerView, a
 * click-catcher view and a label. bind looks up the three children in order and throws, naming the
 * first absent id, unless all are present. inflate only creates the tree for bind.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ApprovalDetailsObserversBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView reference is bound here; this binding sets no adapter on it.
   */
  @NonNull
  public final RecyclerView observers;

  @NonNull
  public final View observersClickCatcher;

  @NonNull
  public final TextView observersLabel;

  private ApprovalDetailsObserversBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView observers, @NonNull View observersClickCatcher,
      @NonNull TextView observersLabel) {
    this.rootView = rootView;
    this.observers = observers;
    this.observersClickCatcher = observersClickCatcher;
    this.observersLabel = observersLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalDetailsObserversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalDetailsObserversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root for bind. The parent, if given, only supplies
    // layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.approval_details_observers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalDetailsObserversBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.observers;
      // Lookups run observers, observersClickCatcher, then observersLabel; with several missing,
      // the earliest in this order is the one reported.
      RecyclerView observers = ViewBindings.findChildViewById(rootView, id);
      if (observers == null) {
        break missingId;
      }

      id = R.id.observersClickCatcher;
      View observersClickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (observersClickCatcher == null) {
        break missingId;
      }

      id = R.id.observersLabel;
      TextView observersLabel = ViewBindings.findChildViewById(rootView, id);
      if (observersLabel == null) {
        break missingId;
      }

      return new ApprovalDetailsObserversBinding((ConstraintLayout) rootView, observers,
          observersClickCatcher, observersLabel);
    }
    // For a missing label, the message reads "Missing required view with ID:" followed by a name
    // ending in id/observersLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
