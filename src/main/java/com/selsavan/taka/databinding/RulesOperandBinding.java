/*
 * Binds a rules operand view: a HorizontalScrollView root with a TextView named pillText inside
 * it. inflate builds it from its layout, and bind finds the text by id, throwing with the resource
 * name when it is absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class RulesOperandBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TextView pillText;

  private RulesOperandBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TextView pillText) {
    this.rootView = rootView;
    this.pillText = pillText;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RulesOperandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RulesOperandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rules_operand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RulesOperandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pillText;
      TextView pillText = ViewBindings.findChildViewById(rootView, id);
      if (pillText == null) {
        break missingId;
      }

      // The root is cast to HorizontalScrollView only after the lookup, so a layout missing
      // pillText reports the missing id first. A root of another type fails here with a
      // ClassCastException.
      return new RulesOperandBinding((HorizontalScrollView) rootView, pillText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
