/*
 * Wraps the emoji cell layout, whose only bound view is its root EmojiCell, so the binding needs
 * no child lookups and cannot fail on a missing id.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.EmojiCell;

public final class BuzzEmojiCellBinding implements ViewBinding {
  @NonNull
  private final EmojiCell rootView;

  @NonNull
  public final EmojiCell emojiText;

  private BuzzEmojiCellBinding(@NonNull EmojiCell rootView, @NonNull EmojiCell emojiText) {
    this.rootView = rootView;
    this.emojiText = emojiText;
  }

  @Override
  @NonNull
  public EmojiCell getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzEmojiCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEmojiCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_emoji_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEmojiCellBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is the only failure
    // checked here; the cast below throws if the root is not an EmojiCell.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // emojiText is the root itself, so getRoot and emojiText return the same object.
    EmojiCell emojiText = (EmojiCell) rootView;

    return new BuzzEmojiCellBinding((EmojiCell) rootView, emojiText);
  }
}
