/*
 * Gives typed access to the fragment_new_notebook_card layout, a FrameLayout root with one
 * CardWebView child. inflate builds the tree from the layout and hands it to bind. bind returns
 * the binding, or throws NullPointerException naming the webView ID when no such child exists.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.CardWebView;

public final class FragmentNewNotebookCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found among the root's descendants by ID, so the root itself is not a candidate even if it
   * carried that ID.
   */
  @NonNull
  public final CardWebView webView;

  private FragmentNewNotebookCardBinding(@NonNull FrameLayout rootView,
      @NonNull CardWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewNotebookCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the view is attached by parent.addView
   * after unattached inflation.
   */
  @NonNull
  public static FragmentNewNotebookCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_notebook_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewNotebookCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      // If a view with this ID exists but is not a CardWebView, this assignment throws
      // ClassCastException rather than taking the missing-ID path.
      CardWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException once the
      // web view has been found.
      return new FragmentNewNotebookCardBinding((FrameLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
