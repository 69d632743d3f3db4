/*
 * Holds typed references to the views of the approval_chain_vertical layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up twelve child ids, requires every one of them, and passes them with the root
 * into the private constructor. All fields are final and set once, so a binding stays tied to the
 * one view tree it was bound to. A missing child stops construction with an exception naming its
 * id.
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

public final class ApprovalChainVerticalBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot; the same object is also published as
   * layoutContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView approverIcon;

  @NonNull
  public final TextView approverName;

  @NonNull
  public final TextView approverTitle;

  @NonNull
  public final MultiAvatarView avatarImage;

  @NonNull
  public final View chainLine;

  @NonNull
  public final ImageView focusIndicator;

  @NonNull
  public final View footer;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView statusActor;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timestamp;

  private ApprovalChainVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView approverIcon, @NonNull TextView approverName,
      @NonNull TextView approverTitle, @NonNull MultiAvatarView avatarImage,
      @NonNull View chainLine, @NonNull ImageView focusIndicator, @NonNull View footer,
      @NonNull ConstraintLayout layoutContainer, @NonNull TextView numberText,
      @NonNull TextView statusActor, @NonNull ImageView statusIcon, @NonNull TextView statusText,
      @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.approverIcon = approverIcon;
    this.approverName = approverName;
    this.approverTitle = approverTitle;
    this.avatarImage = avatarImage;
    this.chainLine = chainLine;
    this.focusIndicator = focusIndicator;
    this.footer = footer;
    this.layoutContainer = layoutContainer;
    this.numberText = numberText;
    this.statusActor = statusActor;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the root's layout_ attributes against a container,
   * so the root has no layout params from the XML until it is added somewhere.
   */
  @NonNull
  public static ApprovalChainVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalChainVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is always
    // false here and done by hand below, because bind needs the inflated root, not the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.approval_chain_vertical, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalChainVerticalBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a check breaks out of missingId it still
    // names the first view that was not found.
    int id;
    missingId: {
      id = R.id.approverIcon;
      ImageView approverIcon = ViewBindings.findChildViewById(rootView, id);
      if (approverIcon == null) {
        break missingId;
      }

      id = R.id.approverName;
      TextView approverName = ViewBindings.findChildViewById(rootView, id);
      if (approverName == null) {
        break missingId;
      }

      id = R.id.approverTitle;
      TextView approverTitle = ViewBindings.findChildViewById(rootView, id);
      if (approverTitle == null) {
        break missingId;
      }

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

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast, not searched. A root that is not a ConstraintLayout fails here with
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.statusActor;
      TextView statusActor = ViewBindings.findChildViewById(rootView, id);
      if (statusActor == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      return new ApprovalChainVerticalBinding((ConstraintLayout) rootView, approverIcon,
          approverName, approverTitle, avatarImage, chainLine, focusIndicator, footer,
          layoutContainer, numberText, statusActor, statusIcon, statusText, timestamp);
    }
    // Worked case: if every view up to footer exists but footer does not, id is R.id.footer and
    // the message ends with its resource name, ending in id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
