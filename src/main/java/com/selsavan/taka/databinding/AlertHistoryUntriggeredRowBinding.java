/*
 * Wraps the alert_history_untriggered_row layout, a LinearLayout root with one required TextView,
 * untriggeredText. inflate creates the tree, optionally adds it to the parent and calls bind,
 * which throws a NullPointerException naming the id when the text view is absent.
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

public final class AlertHistoryUntriggeredRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView untriggeredText;

  @NonNull
  public static AlertHistoryUntriggeredRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertHistoryUntriggeredRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; with attachToParent true and a null parent, addView
    // throws.
    View root = inflater.inflate(R.layout.alert_history_untriggered_row, parent, false);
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

  private AlertHistoryUntriggeredRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView untriggeredText) {
    this.rootView = rootView;
    this.untriggeredText = untriggeredText;
  }

  @NonNull
  public static AlertHistoryUntriggeredRowBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the break can only happen for untriggeredText, so the error always
    // names that id.
    missingId: {
      id = R.id.untriggeredText;
      TextView untriggeredText = ViewBindings.findChildViewById(rootView, id);
      if (untriggeredText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new AlertHistoryUntriggeredRowBinding((LinearLayout) rootView, untriggeredText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
