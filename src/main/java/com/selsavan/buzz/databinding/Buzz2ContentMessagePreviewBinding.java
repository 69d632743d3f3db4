/*
 * Holds typed references into a message-preview layout: an avatar image, a preview text and a
 * nested binding for a remove control. The inflate overloads all end in bind. bind looks up each
 * required child in a fixed order and either returns a complete holder or throws, naming the first
 * child it could not find.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.BuzzAvatarImageView;

public final class Buzz2ContentMessagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BuzzAvatarImageView messageImage;

  @NonNull
  public final TextView previewText;

  /**
   * This is a nested binding rather than a plain view. Its root is the view found under
   * R.id.remove.
   */
  @NonNull
  public final Buzz2ImageRemoveBinding remove;

  private Buzz2ContentMessagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull BuzzAvatarImageView messageImage, @NonNull TextView previewText,
      @NonNull Buzz2ImageRemoveBinding remove) {
    this.rootView = rootView;
    this.messageImage = messageImage;
    this.previewText = previewText;
    this.remove = remove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ContentMessagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentMessagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is true the view is added
    // afterwards, so a null parent then throws.
    View root = inflater.inflate(R.layout.buzz2_content_message_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentMessagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching and breaks out of this block on a miss, so
    // the code after the block knows which view was absent. For example, if previewText is
    // missing, id still holds R.id.previewText when the message is built.
    missingId: {
      id = R.id.messageImage;
      BuzzAvatarImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.previewText;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.remove;
      View remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }
      // The nested bind casts the found view to ImageView, so the remove view must be an ImageView
      // or this throws ClassCastException.
      Buzz2ImageRemoveBinding bindingRemove = Buzz2ImageRemoveBinding.bind(remove);

      return new Buzz2ContentMessagePreviewBinding((FrameLayout) rootView, messageImage, previewText,
          bindingRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
