package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.DomoEditText;
import com.selsavan.domoutils.views.PendingAdapterViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding container for {@code emoji_picker.xml} layout file.
 */
public final class EmojiPickerBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The emoji pager
   */
  @NonNull
  public final PendingAdapterViewPager emojiPager;

  /**
   * The emoji search field
   */
  @NonNull
  public final DomoEditText emojiSearch;

  /**
   * The emoji tabs
   */
  @NonNull
  public final TabLayout emojiTabs;

  /**
   * The recycler view of results
   */
  @NonNull
  public final RecyclerView searchResults;

  /**
   * Inflates an instance of {@code EmojiPickerBinding} from a {@link LayoutInflater}.
   *
   * @param inflater LayoutInflater to use to inflate the returned view
   * @return A new instance of {@code EmojiPickerBinding} bound to the inflated view
   */
  @NonNull
  public static EmojiPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@code EmojiPickerBinding} from a {@link LayoutInflater} and attaches
   * it to a {@link ViewGroup}.
   *
   * @param inflater LayoutInflater to use to inflate the returned view.
   * @param parent ViewGroup where to attach the returned view.
   * @param attachToParent If true, the returned view will be attached to parent.
   * @return A new instance of {@code EmojiPickerBinding} bound to the inflated view.
   */
  @NonNull
  public static EmojiPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params for the parent's type, while inflate still
    // returns the LinearLayout root rather than parent.
    View root = inflater.inflate(R.layout.emoji_picker, parent, false);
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private constructor.
   */
  private EmojiPickerBinding(@NonNull LinearLayout rootView,
      @NonNull PendingAdapterViewPager emojiPager, @NonNull DomoEditText emojiSearch,
      @NonNull TabLayout emojiTabs, @NonNull RecyclerView searchResults) {
    this.rootView = rootView;
    this.emojiPager = emojiPager;
    this.emojiSearch = emojiSearch;
    this.emojiTabs = emojiTabs;
    this.searchResults = searchResults;
  }

  /**
   * Binds the passed view to the ViewBinding.
   *
   * @param rootView the root view.
   * @return A view binding container for {@code emoji_picker.xml} layout file.
   * @throws NullPointerException if any required view is null.
   */
  @NonNull
  public static EmojiPickerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    // Lookups run in field order: pager, search field, tabs, results. Only the first missing one
    // is reported.
    missingId: {
      id = R.id.emojiPager;
      // If the view under this ID is not a PendingAdapterViewPager, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      PendingAdapterViewPager emojiPager = ViewBindings.findChildViewById(rootView, id);
      if (emojiPager == null) {
        break missingId;
      }

      id = R.id.emojiSearch;
      DomoEditText emojiSearch = ViewBindings.findChildViewById(rootView, id);
      if (emojiSearch == null) {
        break missingId;
      }

      id = R.id.emojiTabs;
      TabLayout emojiTabs = ViewBindings.findChildViewById(rootView, id);
      if (emojiTabs == null) {
        break missingId;
      }

      id = R.id.searchResults;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new EmojiPickerBinding((LinearLayout) rootView, emojiPager, emojiSearch, emojiTabs,
          searchResults);
    }
    // id still holds the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
