/*
 * Binds the certification_process_row layout: a LinearLayout root with a heading TextView, an
 * ImageView icon and a title TextView. inflate creates the layout, optionally adds it to a parent,
 * and passes the root to bind. bind looks up the three children in order and throws on the first
 * one missing. The resulting fields are final and refer to views inside getRoot().
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class CertificationProcessRowBinding implements ViewBinding {
  /**
   * Root returned by getRoot; set from the view passed to bind after a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView certificationProcessHeading;

  @NonNull
  public final ImageView certificationProcessIcon;

  @NonNull
  public final TextView certificationProcessTitle;

  /**
   * No parent is given, so the root's layout_ attributes are dropped and the caller must attach
   * getRoot() itself.
   */
  @NonNull
  public static CertificationProcessRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; actual attachment happens
   * through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static CertificationProcessRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.certification_process_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private: only bind calls this, after confirming all three children exist.
   */
  private CertificationProcessRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView certificationProcessHeading, @NonNull ImageView certificationProcessIcon,
      @NonNull TextView certificationProcessTitle) {
    this.rootView = rootView;
    this.certificationProcessHeading = certificationProcessHeading;
    this.certificationProcessIcon = certificationProcessIcon;
    this.certificationProcessTitle = certificationProcessTitle;
  }

  /**
   * Lookups run heading, icon, then title. For example, if both icon and title are absent, the
   * block breaks at the icon lookup and the message names certification_process_icon.
   */
  @NonNull
  public static CertificationProcessRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.certification_process_heading;
      TextView certificationProcessHeading = ViewBindings.findChildViewById(rootView, id);
      if (certificationProcessHeading == null) {
        break missingId;
      }

      id = R.id.certification_process_icon;
      ImageView certificationProcessIcon = ViewBindings.findChildViewById(rootView, id);
      if (certificationProcessIcon == null) {
        break missingId;
      }

      id = R.id.certification_process_title;
      TextView certificationProcessTitle = ViewBindings.findChildViewById(rootView, id);
      if (certificationProcessTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the LinearLayout cast is the last check
      // made.
      return new CertificationProcessRowBinding((LinearLayout) rootView,
          certificationProcessHeading, certificationProcessIcon, certificationProcessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
