/*
 * Gives typed access to the fragment_new_doc_card layout, whose FrameLayout root also serves as
 * the container for a preview fragment. A TextView for preview errors is its only child looked up
 * by ID. inflate builds the tree, and bind throws NullPointerException with that ID's resource
 * name when the text view is absent.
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

public final class FragmentNewDocCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView previewErrorText;

  /**
   * Holds the same object that getRoot returns, so changes through either reference affect one
   * view.
   */
  @NonNull
  public final FrameLayout previewFragmentContainer;

  private FragmentNewDocCardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView previewErrorText, @NonNull FrameLayout previewFragmentContainer) {
    this.rootView = rootView;
    this.previewErrorText = previewErrorText;
    this.previewFragmentContainer = previewFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewDocCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewDocCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent needs a non-null parent, as addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_new_doc_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewDocCardBinding bind(@NonNull View rootView) {
    int id;
    // Only previewErrorText is searched for; the container is not looked up by ID, because
    // findChildViewById searches the root's children and the container is the root.
    missingId: {
      id = R.id.previewErrorText;
      TextView previewErrorText = ViewBindings.findChildViewById(rootView, id);
      if (previewErrorText == null) {
        break missingId;
      }

      // The root view itself is the preview fragment container.
      FrameLayout previewFragmentContainer = (FrameLayout) rootView;

      // Both the root and the container come from the same cast, so a root that is not a
      // FrameLayout throws ClassCastException before the constructor runs.
      return new FragmentNewDocCardBinding((FrameLayout) rootView, previewErrorText,
          previewFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
