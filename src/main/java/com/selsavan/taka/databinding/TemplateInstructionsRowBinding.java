/*
 * Binds the template_instructions_row layout: a LinearLayout root with one AppDescriptionTextView
 * child found by id. The inflate overloads create the layout and hand its root to bind. bind
 * throws with the resource name when that child is absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AppDescriptionTextView;

public final class TemplateInstructionsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child looked up. The root itself is reached only through getRoot.
   */
  @NonNull
  public final AppDescriptionTextView templateInstructions;

  private TemplateInstructionsRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppDescriptionTextView templateInstructions) {
    this.rootView = rootView;
    this.templateInstructions = templateInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateInstructionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateInstructionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself. The optional
    // addView then attaches it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.template_instructions_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateInstructionsRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.template_instructions;
      AppDescriptionTextView templateInstructions = ViewBindings.findChildViewById(rootView, id);
      if (templateInstructions == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after the lookup, and a root of another type throws
      // ClassCastException here.
      return new TemplateInstructionsRowBinding((LinearLayout) rootView, templateInstructions);
    }
    // Only one id is ever assigned, so this message can name only template_instructions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
