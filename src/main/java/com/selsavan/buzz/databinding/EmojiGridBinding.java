package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selsavan.buzz.R;

/**
 * A view binding container for {@code emoji_grid.xml} layout file.
 */
public final class EmojiGridBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final RecyclerView rootView;

  /**
   * The emoji grid root element
   */
  @NonNull
  public final RecyclerView emojiGrid;

  /**
   * Inflates an instance of {@code EmojiGridBinding} from a {@link LayoutInflater}.
   *
   * @param inflater LayoutInflater to use to inflate the returned view
   * @return A new instance of {@code EmojiGridBinding} bound to the inflated view
   */
  @NonNull
  public static EmojiGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@code EmojiGridBinding} from a {@link LayoutInflater} and attaches
   * it to a {@link ViewGroup}.
   *
   * @param inflater LayoutInflater to use to inflate the returned view.
   * @param parent ViewGroup where to attach the returned view.
   * @param attachToParent If true, the returned view will be attached to parent.
   * @return A new instance of {@code EmojiGridBinding} bound to the inflated view.
   */
  @NonNull
  public static EmojiGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params for the parent's type, while inflate still
    // returns the RecyclerView rather than parent.
    View root = inflater.inflate(R.layout.emoji_grid, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the root view.
   *
   * @return The root view.
   */
  @NonNull
  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * Private constructor.
   */
  private EmojiGridBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView emojiGrid) {
    this.rootView = rootView;
    this.emojiGrid = emojiGrid;
  }

  /**
   * Binds the passed view to the ViewBinding.
   *
   * @param rootView the root view.
   * @return A view binding container for {@code emoji_grid.xml} layout file.
   * @throws NullPointerException if any required view is null.
   */
  @NonNull
  public static EmojiGridBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and casting null succeeds, so without this check a
    // null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root element is the grid itself, so this field and getRoot() return the same
    // object.
    RecyclerView emojiGrid = (RecyclerView) rootView;

    return new EmojiGridBinding((RecyclerView) rootView, emojiGrid);
  }
}
