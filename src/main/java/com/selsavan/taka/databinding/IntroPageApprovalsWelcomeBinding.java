/*
 * Binds the approvals welcome intro page, which has a description, a title and two image views.
 * inflate inflates R.layout.intro_page_approvals_welcome straight into the caller's parent and
 * passes that parent to bind. bind fetches the four children in order and throws with the full
 * resource name of the first absent one; otherwise it returns a holder whose fields never change.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class IntroPageApprovalsWelcomeBinding implements ViewBinding {
  /**
   * Refers to the parent given to inflate, or to the view given to bind. getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView approvalsWelcomeDescription;

  @NonNull
  public final TextView approvalsWelcomeTitle;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * Reachable only from bind, after all four lookups have returned non-null views.
   */
  private IntroPageApprovalsWelcomeBinding(@NonNull View rootView,
      @NonNull TextView approvalsWelcomeDescription, @NonNull TextView approvalsWelcomeTitle,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.approvalsWelcomeDescription = approvalsWelcomeDescription;
    this.approvalsWelcomeTitle = approvalsWelcomeTitle;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroPageApprovalsWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the parent at runtime despite @NonNull, since both the inflation and the later
    // lookups need a real container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adding the views to parent here means the caller must not add them again. The returned
    // parent is not used, because bind is given parent directly.
    inflater.inflate(R.layout.intro_page_approvals_welcome, parent);
    return bind(parent);
  }

  @NonNull
  public static IntroPageApprovalsWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when a view is missing, so that its ID can be reported.
    int id;
    // Four lookups run in sequence. For example, if only imageView3 is missing, the first three
    // succeed and the message names imageView3.
    missingId: {
      id = R.id.approvalsWelcomeDescription;
      TextView approvalsWelcomeDescription = ViewBindings.findChildViewById(rootView, id);
      if (approvalsWelcomeDescription == null) {
        break missingId;
      }

      id = R.id.approvalsWelcomeTitle;
      TextView approvalsWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (approvalsWelcomeTitle == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Like the other lookups, a view with this ID of the wrong class fails the implicit cast
      // with ClassCastException rather than being treated as missing.
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      return new IntroPageApprovalsWelcomeBinding(rootView, approvalsWelcomeDescription,
          approvalsWelcomeTitle, imageView2, imageView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
