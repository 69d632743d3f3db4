/*
 * Wraps the create-dialog layout, a FrameLayout root holding nine views: the cancel and create
 * buttons, a loading image, a member view, the privacy container, label and toggle, the title
 * wrapper and a text field. inflate builds the tree and passes it to bind, which looks the views
 * up in a fixed order. Only then does bind call the private constructor, so any binding a caller
 * holds has all ten references set.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.Buzz2PrivateChatView;
import com.selsavan.buzz.views.DomoEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityBuzz2CreateDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button create;

  @NonNull
  public final GifImageView loading;

  @NonNull
  public final Buzz2PrivateChatView memberView;

  @NonNull
  public final LinearLayout privacyContainer;

  @NonNull
  public final TextView privacyLabel;

  @NonNull
  public final Switch privacyToggle;

  @NonNull
  public final TextInputLayout titleWrapper;

  @NonNull
  public final DomoEditText userName;

  @NonNull
  public static ActivityBuzz2CreateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the returned root detached, so the caller must place getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzz2CreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_buzz2_create_dialog, parent, false);
    if (attachToParent) {
      // Only this branch touches parent, so a null parent is accepted only together with
      // attachToParent false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzz2CreateDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // id is reassigned before every lookup, so when a view is absent it still holds that view's
      // id at the break. A view present under the id but of another type fails with
      // ClassCastException on assignment instead.
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.create;
      Button create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.loading;
      GifImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.memberView;
      Buzz2PrivateChatView memberView = ViewBindings.findChildViewById(rootView, id);
      if (memberView == null) {
        break missingId;
      }

      id = R.id.privacyContainer;
      LinearLayout privacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.privacyLabel;
      TextView privacyLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyLabel == null) {
        break missingId;
      }

      id = R.id.privacyToggle;
      Switch privacyToggle = ViewBindings.findChildViewById(rootView, id);
      if (privacyToggle == null) {
        break missingId;
      }

      id = R.id.titleWrapper;
      TextInputLayout titleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (titleWrapper == null) {
        break missingId;
      }

      id = R.id.userName;
      DomoEditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // layout's root element is not a FrameLayout.
      return new ActivityBuzz2CreateDialogBinding((FrameLayout) rootView, cancel, create, loading,
          memberView, privacyContainer, privacyLabel, privacyToggle, titleWrapper, userName);
    }
    // Example: if cancel is found but create is not, id holds R.id.create here. The message then
    // ends with create's resource name in package:type/entry form, and loading and the later views
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityBuzz2CreateDialogBinding(@NonNull FrameLayout rootView, @NonNull Button cancel,
      @NonNull Button create, @NonNull GifImageView loading,
      @NonNull Buzz2PrivateChatView memberView, @NonNull LinearLayout privacyContainer,
      @NonNull TextView privacyLabel, @NonNull Switch privacyToggle,
      @NonNull TextInputLayout titleWrapper, @NonNull DomoEditText userName) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.create = create;
    this.loading = loading;
    this.memberView = memberView;
    this.privacyContainer = privacyContainer;
    this.privacyLabel = privacyLabel;
    this.privacyToggle = privacyToggle;
    this.titleWrapper = titleWrapper;
    this.userName = userName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
