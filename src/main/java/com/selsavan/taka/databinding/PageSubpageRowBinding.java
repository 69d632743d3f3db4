/*
 * Binds the page_subpage_row layout, a FrameLayout root containing a single TextView for the row
 * text. Both inflate overloads produce the view and pass it to bind, which looks up
 * page_stack_header_row_text under the root and returns a binding or throws naming that id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * The root view is a {@link FrameLayout}.
 */
public final class PageSubpageRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pageStackHeaderRowText;

  @NonNull
  public static PageSubpageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSubpageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated FrameLayout, not the parent, reaches bind.
    // Attaching is done afterwards only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_subpage_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private PageSubpageRowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView pageStackHeaderRowText) {
    this.rootView = rootView;
    this.pageStackHeaderRowText = pageStackHeaderRowText;
  }

  @NonNull
  public static PageSubpageRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      TextView pageStackHeaderRowText = ViewBindings.findChildViewById(rootView, R.id.page_stack_header_row_text);
      if (pageStackHeaderRowText == null) {
        id = R.id.page_stack_header_row_text;
        break missingId;
      }

      return new PageSubpageRowBinding((FrameLayout) rootView, pageStackHeaderRowText);
    }
    // Only one id can be stored here, so the message always names page_stack_header_row_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
