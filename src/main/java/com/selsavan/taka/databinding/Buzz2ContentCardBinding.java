/*
 * Binds the buzz2 content card: a LinearLayout root, exposed a second time as pageStackCard,
 * holding a preview child that is wrapped in its own SharedCardImagePreviewBinding. inflate loads
 * R.layout.buzz2_content_card and calls bind. Buzz2ContentCardAttachmentListBinding also calls
 * bind directly on an included card view. bind throws a NullPointerException naming preview when
 * that child is absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class Buzz2ContentCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout pageStackCard;

  @NonNull
  public final SharedCardImagePreviewBinding preview;

  private Buzz2ContentCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pageStackCard, @NonNull SharedCardImagePreviewBinding preview) {
    this.rootView = rootView;
    this.pageStackCard = pageStackCard;
    this.preview = preview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ContentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params; adding the root to it happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.buzz2_content_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentCardBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id in "id".
    int id;
    missingId: {
      // Taken from the root without a lookup, so it cannot reach the missing-id path; the cast
      // throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout pageStackCard = (LinearLayout) rootView;

      id = R.id.preview;
      View preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }
      // Any exception from the preview's own bind passes out of this call unchanged, since nothing
      // here catches it.
      SharedCardImagePreviewBinding binding_preview = SharedCardImagePreviewBinding.bind(preview);

      return new Buzz2ContentCardBinding((LinearLayout) rootView, pageStackCard, binding_preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
