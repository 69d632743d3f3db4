package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.buzz.R;

/**
 * A view binding container for {@code buzz_welcome_channel_header_view.xml} layout file.
 */
public final class BuzzWelcomeChannelHeaderViewBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Inflates an instance of {@code BuzzWelcomeChannelHeaderViewBinding} from a {@link LayoutInflater}.
   *
   * @param inflater LayoutInflater to use to inflate the returned view
   * @return A new instance of {@code BuzzWelcomeChannelHeaderViewBinding} bound to the inflated view
   */
  @NonNull
  public static BuzzWelcomeChannelHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@code BuzzWelcomeChannelHeaderViewBinding} from a {@link LayoutInflater} and attaches
   * it to a {@link ViewGroup}.
   *
   * @param inflater LayoutInflater to use to inflate the returned view.
   * @param parent ViewGroup where to attach the returned view.
   * @param attachToParent If true, the returned view will be attached to parent.
   * @return A new instance of {@code BuzzWelcomeChannelHeaderViewBinding} bound to the inflated view.
   */
  @NonNull
  public static BuzzWelcomeChannelHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params for the parent's type, while inflate still
    // returns the FrameLayout rather than parent.
    View root = inflater.inflate(R.layout.buzz_welcome_channel_header_view, parent, false);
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
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Private constructor.
   */
  private BuzzWelcomeChannelHeaderViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Binds the passed view to the ViewBinding.
   *
   * @param rootView the root view.
   * @return A view binding container for {@code buzz_welcome_channel_header_view.xml} layout file.
   * @throws NullPointerException if any required view is null.
   */
  @NonNull
  public static BuzzWelcomeChannelHeaderViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and casting null succeeds, so without this check a
    // null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout exposes no child views, so binding only checks the root's type. Anything other
    // than a FrameLayout throws ClassCastException.
    return new BuzzWelcomeChannelHeaderViewBinding((FrameLayout) rootView);
  }
}
