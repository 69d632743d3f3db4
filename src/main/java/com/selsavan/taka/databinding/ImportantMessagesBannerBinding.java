/*
 * Binds the important_messages_banner layout. The FrameLayout root doubles as
 * importantMessageContainer, and one ImageView child is looked up as importantMessagesBanner.
 * inflate hands its root to bind, which throws a NullPointerException naming the banner id if that
 * child is absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ImportantMessagesBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout importantMessageContainer;

  @NonNull
  public final ImageView importantMessagesBanner;

  @NonNull
  public static ImportantMessagesBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportantMessagesBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the FrameLayout root for bind. When attachToParent is true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.important_messages_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ImportantMessagesBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout importantMessageContainer, @NonNull ImageView importantMessagesBanner) {
    this.rootView = rootView;
    this.importantMessageContainer = importantMessageContainer;
    this.importantMessagesBanner = importantMessagesBanner;
  }

  @NonNull
  public static ImportantMessagesBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, cast before any lookup. This cast never takes the
      // missing-id path; it throws ClassCastException if the root is not a FrameLayout.
      FrameLayout importantMessageContainer = (FrameLayout) rootView;

      // This is the only lookup. When it fails, id already holds this value, so the message after
      // the block names the banner.
      id = R.id.importantMessagesBanner;
      ImageView importantMessagesBanner = ViewBindings.findChildViewById(rootView, id);
      if (importantMessagesBanner == null) {
        break missingId;
      }

      return new ImportantMessagesBannerBinding((FrameLayout) rootView, importantMessageContainer,
          importantMessagesBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
