/*
 * Binds one horizontal chain item under a ConstraintLayout root: a MultiAvatarView, a connecting
 * line view, a focus indicator image and a number text. Both inflate overloads pass the new root
 * to bind. bind finds the four children by id, stopping at the first absent one, and fills
 * layoutContainer with the root itself. The binding therefore reaches the same ConstraintLayout
 * through getRoot and through layoutContainer.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.MultiAvatarView;

public final class ApprovalChainHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiAvatarView avatarImage;

  @NonNull
  public final View chainLine;

  @NonNull
  public final ImageView focusIndicator;

  /**
   * Not a child: bind assigns the root view here, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final TextView numberText;

  private ApprovalChainHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiAvatarView avatarImage, @NonNull View chainLine,
      @NonNull ImageView focusIndicator, @NonNull ConstraintLayout layoutContainer,
      @NonNull TextView numberText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.chainLine = chainLine;
    this.focusIndicator = focusIndicator;
    this.layoutContainer = layoutContainer;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalChainHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalChainHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, with parent used only for layout params. addView then attaches
    // the root, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.approval_chain_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalChainHorizontalBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.avatarImage;
      MultiAvatarView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.chainLine;
      View chainLine = ViewBindings.findChildViewById(rootView, id);
      if (chainLine == null) {
        break missingId;
      }

      id = R.id.focusIndicator;
      ImageView focusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (focusIndicator == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only inside the
      // root's children and would not match the root's own id. This step therefore never produces
      // a missing-id error.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      return new ApprovalChainHorizontalBinding((ConstraintLayout) rootView, avatarImage, chainLine,
          focusIndicator, layoutContainer, numberText);
    }
    // id holds the lookup that failed, for example R.id.numberText when only the number text is
    // absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
