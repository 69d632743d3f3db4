/*
 * Binds the buzz_bottomsheet_emoji_row layout: a LinearLayout root holding one required
 * LinearLayout child, emojiContainer, found by id. inflate creates the root and hands it to bind.
 * If the child is absent, bind throws NullPointerException with its resource name.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class BuzzBottomsheetEmojiRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by id, so unlike the container fields that reuse the root, it and
   * rootView are different objects.
   */
  @NonNull
  public final LinearLayout emojiContainer;

  private BuzzBottomsheetEmojiRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emojiContainer) {
    this.rootView = rootView;
    this.emojiContainer = emojiContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzBottomsheetEmojiRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzBottomsheetEmojiRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_bottomsheet_emoji_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzBottomsheetEmojiRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is the only lookup; when it fails, id still holds R.id.emojiContainer, and that is
      // the name in the exception.
      id = R.id.emojiContainer;
      LinearLayout emojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiContainer == null) {
        break missingId;
      }

      // The root cast happens only after the child is found, so a missing child is reported before
      // a wrong root type would be.
      return new BuzzBottomsheetEmojiRowBinding((LinearLayout) rootView, emojiContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
