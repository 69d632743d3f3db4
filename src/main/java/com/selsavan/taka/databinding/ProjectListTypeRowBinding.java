/*
 * Binds a one-text row with a LinearLayout root. The inflate overloads build
 * R.layout.project_list_type_row and pass it to bind, which resolves the name text and builds the
 * immutable holder.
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

public final class ProjectListTypeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView projectListTypeName;

  private ProjectListTypeRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView projectListTypeName) {
    this.rootView = rootView;
    this.projectListTypeName = projectListTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectListTypeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectListTypeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is the row itself. A given parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.project_list_type_row, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectListTypeRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.project_list_type_name;
      TextView projectListTypeName = ViewBindings.findChildViewById(rootView, id);
      if (projectListTypeName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ProjectListTypeRowBinding((LinearLayout) rootView, projectListTypeName);
    }
    // With a single lookup, id can only be R.id.project_list_type_name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
