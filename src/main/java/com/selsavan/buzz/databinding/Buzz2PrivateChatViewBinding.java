/*
 * Binds the buzz2_private_chat_view layout: a FrameLayout root holding the add ImageView and the
 * labelPrivate and labelPublic TextViews. inflate builds the layout, adds it to a parent only when
 * asked, and passes the root to bind. bind finds the three children by id in that order. Any child
 * that is not found makes bind throw NullPointerException with that id's resource name.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class Buzz2PrivateChatViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView labelPrivate;

  @NonNull
  public final TextView labelPublic;

  private Buzz2PrivateChatViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView add,
      @NonNull TextView labelPrivate, @NonNull TextView labelPublic) {
    this.rootView = rootView;
    this.add = add;
    this.labelPrivate = labelPrivate;
    this.labelPublic = labelPublic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2PrivateChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2PrivateChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view is added at most once, by the addView below,
    // and only when attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.buzz2_private_chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2PrivateChatViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.labelPrivate;
      TextView labelPrivate = ViewBindings.findChildViewById(rootView, id);
      if (labelPrivate == null) {
        break missingId;
      }

      id = R.id.labelPublic;
      TextView labelPublic = ViewBindings.findChildViewById(rootView, id);
      if (labelPublic == null) {
        break missingId;
      }

      // Runs only after add, labelPrivate and labelPublic were all found; a root that is not a
      // FrameLayout fails this cast with ClassCastException.
      return new Buzz2PrivateChatViewBinding((FrameLayout) rootView, add, labelPrivate,
          labelPublic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
