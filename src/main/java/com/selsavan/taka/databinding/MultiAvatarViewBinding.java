/*
 * Binds the multi_avatar_view layout, whose views are placed straight into a caller-supplied
 * parent instead of under a root of their own. The only inflate method adds the layout to that
 * parent and then runs bind on the parent, so the binding's root is the parent itself. bind
 * resolves three AvatarImageViews, a backdrop FrameLayout and a plain click-catcher View by id,
 * stopping with an error at the first absent one.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class MultiAvatarViewBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any view that contains the five children; when built
   * through inflate it is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView multiAvatar1;

  @NonNull
  public final AvatarImageView multiAvatar2;

  @NonNull
  public final FrameLayout multiAvatar2Backdrop;

  @NonNull
  public final View multiAvatarClickCatcher;

  @NonNull
  public final AvatarImageView singleAvatar;

  private MultiAvatarViewBinding(@NonNull View rootView, @NonNull AvatarImageView multiAvatar1,
      @NonNull AvatarImageView multiAvatar2, @NonNull FrameLayout multiAvatar2Backdrop,
      @NonNull View multiAvatarClickCatcher, @NonNull AvatarImageView singleAvatar) {
    this.rootView = rootView;
    this.multiAvatar1 = multiAvatar1;
    this.multiAvatar2 = multiAvatar2;
    this.multiAvatar2Backdrop = multiAvatar2Backdrop;
    this.multiAvatarClickCatcher = multiAvatarClickCatcher;
    this.singleAvatar = singleAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiAvatarViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.multiAvatar1;
      AvatarImageView multiAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (multiAvatar1 == null) {
        break missingId;
      }

      id = R.id.multiAvatar2;
      AvatarImageView multiAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (multiAvatar2 == null) {
        break missingId;
      }

      id = R.id.multiAvatar2Backdrop;
      FrameLayout multiAvatar2Backdrop = ViewBindings.findChildViewById(rootView, id);
      if (multiAvatar2Backdrop == null) {
        break missingId;
      }

      id = R.id.multiAvatarClickCatcher;
      View multiAvatarClickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (multiAvatarClickCatcher == null) {
        break missingId;
      }

      id = R.id.singleAvatar;
      AvatarImageView singleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (singleAvatar == null) {
        break missingId;
      }

      return new MultiAvatarViewBinding(rootView, multiAvatar1, multiAvatar2, multiAvatar2Backdrop,
          multiAvatarClickCatcher, singleAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MultiAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message parent before inflate runs,
    // even though the parameter is annotated NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the content to parent, and bind(parent) then searches
    // parent for the five ids, so calling it twice on one parent adds a second copy of the
    // content.
    inflater.inflate(R.layout.multi_avatar_view, parent);
    return bind(parent);
  }
}
