/*
 * Binds the page_form_item layout: a MaterialCardView root holding a FrameLayout and a
 * ComposeView. Both inflate methods pass through bind, which checks formColorContainer before
 * formView and throws with the resource name of the first missing one. The root card is also
 * exposed as pageForm.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding for the {@code page_form_item} layout file. This binding contains a
 * {@link ComposeView}.
 */
public final class PageFormItemBinding implements ViewBinding {
  @NonNull private final MaterialCardView rootView;

  @NonNull public final FrameLayout formColorContainer;

  @NonNull public final ComposeView formView;

  @NonNull public final MaterialCardView pageForm;

  private PageFormItemBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout formColorContainer, @NonNull ComposeView formView,
      @NonNull MaterialCardView pageForm) {
    this.rootView = rootView;
    this.formColorContainer = formColorContainer;
    this.formView = formView;
    this.pageForm = pageForm;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFormItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards keeps root pointing at the
    // card rather than at parent, which the MaterialCardView cast in bind needs.
    View root = inflater.inflate(R.layout.page_form_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFormItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.formColorContainer;
      FrameLayout formColorContainer = ViewBindings.findChildViewById(rootView, id);
      if (formColorContainer == null) {
        break missingId;
      }

      id = R.id.formView;
      // A view found under this ID that is not a ComposeView fails with ClassCastException at this
      // assignment, because the lookup's return type is inferred from the local variable.
      ComposeView formView = ViewBindings.findChildViewById(rootView, id);
      if (formView == null) {
        break missingId;
      }

      // Same object as rootView. The card is the layout root, which findChildViewById never
      // matches, so it is taken by cast instead of by lookup, and a root of another type throws
      // ClassCastException here.
      MaterialCardView pageForm = (MaterialCardView) rootView;

      return new PageFormItemBinding((MaterialCardView) rootView, formColorContainer, formView,
          pageForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
