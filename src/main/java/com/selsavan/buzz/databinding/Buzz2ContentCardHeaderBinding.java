/*
 * Turns the buzz2_content_card_header layout, a ConstraintLayout holding a GifImageView named
 * loading and an ImageView named previewImage, into typed fields. bind looks up loading first,
 * then previewImage, and throws on the first one that is absent. The root has no field of its own
 * and is reached only through getRoot. GifImageView comes from the pl.droidsonroids.gif library.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

import pl.droidsonroids.gif.GifImageView;

public final class Buzz2ContentCardHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView loading;

  @NonNull
  public final ImageView previewImage;

  private Buzz2ContentCardHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView loading, @NonNull ImageView previewImage) {
    this.rootView = rootView;
    this.loading = loading;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ContentCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView below does the attaching, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.buzz2_content_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentCardHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. If loading exists but previewImage does not, the
    // message names previewImage; if both are absent, it names loading, because the first break
    // ends the block.
    missingId: {
      id = R.id.loading;
      GifImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new Buzz2ContentCardHeaderBinding((ConstraintLayout) rootView, loading, previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
