/*
 * Binds the test_require_app_update layout: a ConstraintLayout holding six TextViews, two
 * DomoEditText inputs and a Button. All nine children are required. bind looks each one up by id
 * in a fixed order, then either returns a binding with every field set or throws naming the first
 * absent id. inflate differs from bind only in creating the view tree first, and when given a
 * parent it can also attach the root.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

public final class TestRequireAppUpdateBinding implements ViewBinding {
  /**
   * Unlike the other fields, the root is not one of the looked-up children and is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentVersionLabel;

  @NonNull
  public final TextView currentVersionText;

  @NonNull
  public final TextView description;

  @NonNull
  public final DomoEditText minVersionInput;

  @NonNull
  public final TextView minVersionLabel;

  @NonNull
  public final Button testButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final DomoEditText warnVersionInput;

  @NonNull
  public final TextView warnVersionLabel;

  private TestRequireAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentVersionLabel, @NonNull TextView currentVersionText,
      @NonNull TextView description, @NonNull DomoEditText minVersionInput,
      @NonNull TextView minVersionLabel, @NonNull Button testButton, @NonNull TextView title,
      @NonNull DomoEditText warnVersionInput, @NonNull TextView warnVersionLabel) {
    this.rootView = rootView;
    this.currentVersionLabel = currentVersionLabel;
    this.currentVersionText = currentVersionText;
    this.description = description;
    this.minVersionInput = minVersionInput;
    this.minVersionLabel = minVersionLabel;
    this.testButton = testButton;
    this.title = title;
    this.warnVersionInput = warnVersionInput;
    this.warnVersionLabel = warnVersionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestRequireAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to build params from, so
    // they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestRequireAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs. Attachment, when requested, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.test_require_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestRequireAppUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // These ids are camelCase and match the field names one to one. The lookup order decides
      // which id is reported when several are missing; for example, currentVersionLabel is
      // reported ahead of title.
      id = R.id.currentVersionLabel;
      TextView currentVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionLabel == null) {
        break missingId;
      }

      id = R.id.currentVersionText;
      TextView currentVersionText = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.minVersionInput;
      DomoEditText minVersionInput = ViewBindings.findChildViewById(rootView, id);
      if (minVersionInput == null) {
        break missingId;
      }

      id = R.id.minVersionLabel;
      TextView minVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (minVersionLabel == null) {
        break missingId;
      }

      id = R.id.testButton;
      // findChildViewById is generic, so the checked cast happens at this assignment. A view with
      // this id but of another type throws ClassCastException here rather than being reported as
      // missing.
      Button testButton = ViewBindings.findChildViewById(rootView, id);
      if (testButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warnVersionInput;
      DomoEditText warnVersionInput = ViewBindings.findChildViewById(rootView, id);
      if (warnVersionInput == null) {
        break missingId;
      }

      id = R.id.warnVersionLabel;
      TextView warnVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (warnVersionLabel == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all nine lookups pass.
      return new TestRequireAppUpdateBinding((ConstraintLayout) rootView, currentVersionLabel,
          currentVersionText, description, minVersionInput, minVersionLabel, testButton, title,
          warnVersionInput, warnVersionLabel);
    }
    // Builds the message from the resource name, for example an entry ending in id/testButton when
    // the button is absent. For an id unknown to the resources, Resources.NotFoundException would
    // be thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
