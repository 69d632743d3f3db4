/*
 * Binds the certification_instructions_row layout, a LinearLayout root holding one required
 * TextView. It follows the same inflate-then-bind path, and a missing view is reported by resource
 * name.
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

public final class CertificationInstructionsRowBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to LinearLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView requestInstructions;

  @NonNull
  public static CertificationInstructionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is handled by addView after inflation, so a null parent is allowed only when
   * attachToParent is false.
   */
  @NonNull
  public static CertificationInstructionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.certification_instructions_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private CertificationInstructionsRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView requestInstructions) {
    this.rootView = rootView;
    this.requestInstructions = requestInstructions;
  }

  /**
   * Only one lookup can fail, so the exception, when thrown, always names request_instructions.
   */
  @NonNull
  public static CertificationInstructionsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.request_instructions;
      TextView requestInstructions = ViewBindings.findChildViewById(rootView, id);
      if (requestInstructions == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing child is reported before a wrong root type
      // would be.
      return new CertificationInstructionsRowBinding((LinearLayout) rootView, requestInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
