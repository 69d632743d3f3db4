/*
 * Binds a conversation row whose FrameLayout root holds two AvatarImageViews, an ImageView, a
 * LinearLayout and four TextViews. inflate builds the row without attaching it, adds it to a
 * parent only on request, and then calls bind. bind resolves the eight children by id and builds
 * the binding, or throws naming the first id it could not find. The root is held twice, as
 * rootView and as relatedRowContainer.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class Buzz2RelatedConversationRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImageView firstUser;

  @NonNull
  public final ImageView relatedImage;

  /**
   * Refers to the root FrameLayout itself, not to a child view.
   */
  @NonNull
  public final FrameLayout relatedRowContainer;

  @NonNull
  public final AvatarImageView secondUser;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userCount;

  @NonNull
  public final LinearLayout usersContainer;

  private Buzz2RelatedConversationRowBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImageView firstUser, @NonNull ImageView relatedImage,
      @NonNull FrameLayout relatedRowContainer, @NonNull AvatarImageView secondUser,
      @NonNull TextView summary, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView userCount, @NonNull LinearLayout usersContainer) {
    this.rootView = rootView;
    this.firstUser = firstUser;
    this.relatedImage = relatedImage;
    this.relatedRowContainer = relatedRowContainer;
    this.secondUser = secondUser;
    this.summary = summary;
    this.time = time;
    this.title = title;
    this.userCount = userCount;
    this.usersContainer = usersContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2RelatedConversationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row comes back detached, and its root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2RelatedConversationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attachment happens separately
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.buzz2_related_conversation_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2RelatedConversationRowBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // The lookup order decides which absent view is reported. For example, if summary and title
    // are both absent, the message names summary, because summary is checked first.
    missingId: {
      id = R.id.firstUser;
      AvatarImageView firstUser = ViewBindings.findChildViewById(rootView, id);
      if (firstUser == null) {
        break missingId;
      }

      id = R.id.relatedImage;
      ImageView relatedImage = ViewBindings.findChildViewById(rootView, id);
      if (relatedImage == null) {
        break missingId;
      }

      // The cast sits between the relatedImage and secondUser lookups. A root of another type
      // therefore throws ClassCastException only if firstUser and relatedImage were both found;
      // otherwise the missing-view exception comes first.
      FrameLayout relatedRowContainer = (FrameLayout) rootView;

      id = R.id.secondUser;
      AvatarImageView secondUser = ViewBindings.findChildViewById(rootView, id);
      if (secondUser == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userCount;
      TextView userCount = ViewBindings.findChildViewById(rootView, id);
      if (userCount == null) {
        break missingId;
      }

      id = R.id.usersContainer;
      LinearLayout usersContainer = ViewBindings.findChildViewById(rootView, id);
      if (usersContainer == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and relatedRowContainer are the same object.
      return new Buzz2RelatedConversationRowBinding((FrameLayout) rootView, firstUser, relatedImage,
          relatedRowContainer, secondUser, summary, time, title, userCount, usersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
