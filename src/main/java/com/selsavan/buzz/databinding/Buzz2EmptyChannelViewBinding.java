/*
 * Binds the two text lines of an empty-channel layout that is inflated straight into a caller's
 * parent instead of into its own root. The parent therefore doubles as the binding's root, and
 * bind searches that parent for both lines.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class Buzz2EmptyChannelViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final TextView secondLine;

  private Buzz2EmptyChannelViewBinding(@NonNull View rootView, @NonNull TextView firstLine,
      @NonNull TextView secondLine) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent given to inflate, or the view given to bind, not a view created for this
    // layout.
    return rootView;
  }

  @NonNull
  public static Buzz2EmptyChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Only this two-argument inflate exists because the layout must go into an existing parent.
    // The explicit check throws a NullPointerException naming parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent immediately, which is why
    // bind receives parent instead of the returned view.
    inflater.inflate(R.layout.buzz2_empty_channel_view, parent);
    return bind(parent);
  }

  @NonNull
  public static Buzz2EmptyChannelViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, and id keeps the one that failed, so with both lines missing the
    // message names firstLine.
    missingId: {
      id = R.id.firstLine;
      TextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.secondLine;
      TextView secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      return new Buzz2EmptyChannelViewBinding(rootView, firstLine, secondLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
