/*
 * Wraps the fragment_ai_chat layout, whose root frame is the only exposed view. Binding does no
 * child lookup and so cannot fail over a missing id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class FragmentAiChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flutterView;

  private FragmentAiChatBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flutterView) {
    this.rootView = rootView;
    this.flutterView = flutterView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiChatBinding bind(@NonNull View rootView) {
    // Explicit check needed because nothing else here would fail on null: casting null succeeds
    // and the constructor would store it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself, so flutterView and getRoot return the same object.
    FrameLayout flutterView = (FrameLayout) rootView;

    return new FragmentAiChatBinding((FrameLayout) rootView, flutterView);
  }
}
