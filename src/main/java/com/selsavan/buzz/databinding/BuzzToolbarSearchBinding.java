package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.DomoEditText;

/**
 * A view binding container for {@code buzz_toolbar_search.xml} layout file.
 */
public final class BuzzToolbarSearchBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final Toolbar rootView;

  /**
   * The clear button
   */
  @NonNull
  public final ImageView searchClear;

  /**
   * The search text field
   */
  @NonNull
  public final DomoEditText searchText;

  /**
   * The toolbar containing the search box
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Inflates an instance of {@code BuzzToolbarSearchBinding} from a {@link LayoutInflater}.
   *
   * @param inflater LayoutInflater to use to inflate the returned view
   * @return A new instance of {@code BuzzToolbarSearchBinding} bound to the inflated view
   */
  @NonNull
  public static BuzzToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@code BuzzToolbarSearchBinding} from a {@link LayoutInflater} and attaches
   * it to a {@link ViewGroup}.
   *
   * @param inflater LayoutInflater to use to inflate the returned view.
   * @param parent ViewGroup where to attach the returned view.
   * @param attachToParent If true, the returned view will be attached to parent.
   * @return A new instance of {@code BuzzToolbarSearchBinding} bound to the inflated view.
   */
  @NonNull
  public static BuzzToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params for the parent's type, while inflate still
    // returns this layout's root rather than parent.
    View root = inflater.inflate(R.layout.buzz_toolbar_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the root view.
   *
   * @return The root view.
   */
  @NonNull
  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * Private constructor.
   */
  private BuzzToolbarSearchBinding(@NonNull Toolbar rootView, @NonNull ImageView searchClear,
      @NonNull DomoEditText searchText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.searchClear = searchClear;
    this.searchText = searchText;
    this.toolbar = toolbar;
  }

  /**
   * Binds the passed view to the ViewBinding.
   *
   * @param rootView the root view.
   * @return A view binding container for {@code buzz_toolbar_search.xml} layout file.
   * @throws NullPointerException if any required view is null.
   */
  @NonNull
  public static BuzzToolbarSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    // Children are looked up in field order, so only the first missing one is reported, and the
    // clear button is checked before the text field.
    missingId: {
      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_text;
      // A view with this ID that is not a DomoEditText throws ClassCastException here rather than
      // being reported as missing.
      DomoEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The root element is the toolbar itself and needs no lookup, so id is not changed and a bad
      // root surfaces as ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      // Both the root and toolbar arguments are the same Toolbar instance.
      return new BuzzToolbarSearchBinding((Toolbar) rootView, searchClear, searchText, toolbar);
    }
    // id still holds the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
