/*
 * Binds the activity_tags layout, whose RelativeLayout root holds an AppBarLayout, a FlowLayout,
 * an add container with a button, a DomoEditText, a ListView and a toolbar. inflate creates the
 * tree and hands its root to bind. bind looks up seven views by ID in a fixed order and builds the
 * binding in one constructor call, keeping the toolbar as a nested ToolbarBinding. The first
 * absent view aborts bind with an exception naming its ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;
import com.google.android.material.appbar.AppBarLayout;

import org.apmem.tools.layouts.FlowLayout;

public final class ActivityTagsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ID as a child of the root, unlike bindings whose root view doubles as a named field.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button tagAddButton;

  @NonNull
  public final RelativeLayout tagAddContainer;

  /**
   * FlowLayout comes from the org.apmem layouts library, and its lookup is typed the same way as
   * the platform views.
   */
  @NonNull
  public final FlowLayout tagContainer;

  @NonNull
  public final DomoEditText tagEditText;

  @NonNull
  public final ListView tagLookup;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params. The root is added afterwards
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ActivityTagsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Button tagAddButton,
      @NonNull RelativeLayout tagAddContainer, @NonNull FlowLayout tagContainer,
      @NonNull DomoEditText tagEditText, @NonNull ListView tagLookup,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.tagAddButton = tagAddButton;
    this.tagAddContainer = tagAddContainer;
    this.tagContainer = tagContainer;
    this.tagEditText = tagEditText;
    this.tagLookup = tagLookup;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTagsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order appbar_layout, tag_add_button, tag_add_container, tag_container,
    // tag_edit_text, tag_lookup, toolbar. id is overwritten before each one. If tag_add_button and
    // tag_lookup were both absent, the message would name tag_add_button.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.tag_add_button;
      Button tagAddButton = ViewBindings.findChildViewById(rootView, id);
      if (tagAddButton == null) {
        break missingId;
      }

      id = R.id.tag_add_container;
      RelativeLayout tagAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagAddContainer == null) {
        break missingId;
      }

      id = R.id.tag_container;
      FlowLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tag_edit_text;
      DomoEditText tagEditText = ViewBindings.findChildViewById(rootView, id);
      if (tagEditText == null) {
        break missingId;
      }

      id = R.id.tag_lookup;
      ListView tagLookup = ViewBindings.findChildViewById(rootView, id);
      if (tagLookup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after all six earlier lookups have passed. Anything
      // ToolbarBinding.bind throws propagates unchanged.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityTagsBinding((RelativeLayout) rootView, appbarLayout, tagAddButton,
          tagAddContainer, tagContainer, tagEditText, tagLookup, binding_toolbar);
    }
    // The message uses the full resource name of whichever ID the failed lookup left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
