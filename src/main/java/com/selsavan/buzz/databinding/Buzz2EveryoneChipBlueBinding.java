/*
 * Gives typed access to a chip layout whose LinearLayout root wraps a text view. The inflate
 * overloads end in bind, which finds the text child, reuses the root as the container and builds
 * the holder. A missing text view yields a NullPointerException naming its id.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class Buzz2EveryoneChipBlueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buzz2ChipText;

  /**
   * Holds the same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout buzzChipContainer;

  private Buzz2EveryoneChipBlueBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buzz2ChipText, @NonNull LinearLayout buzzChipContainer) {
    this.rootView = rootView;
    this.buzz2ChipText = buzz2ChipText;
    this.buzzChipContainer = buzzChipContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2EveryoneChipBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2EveryoneChipBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. With attachToParent true, the view is added
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.buzz2_everyone_chip_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2EveryoneChipBlueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buzz2_chip_text;
      TextView buzz2ChipText = ViewBindings.findChildViewById(rootView, id);
      if (buzz2ChipText == null) {
        break missingId;
      }

      // The cast runs only after the text lookup succeeds. A missing text is therefore reported by
      // id, and a root of another type then throws ClassCastException here.
      LinearLayout buzzChipContainer = (LinearLayout) rootView;

      return new Buzz2EveryoneChipBlueBinding((LinearLayout) rootView, buzz2ChipText,
          buzzChipContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
