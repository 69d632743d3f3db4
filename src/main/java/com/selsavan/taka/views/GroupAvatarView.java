/*
 * Two-avatar view. It inflates its layout, binds both avatars, then reads one size from its styled
 * attributes and applies it as the width and height of each avatar.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavan.android.R;
import com.selsavan.buzz.extensions.ViewExtensions;

/**
 * Two avatars whose width and height are both taken from the first styled dimension attribute.
 */
public class GroupAvatarView extends FrameLayout {
  /**
   * Used when the styled attribute is absent; it is converted from 30 dp to pixels once, when the
   * class loads.
   */
  public static final float DEFAULT_AVATAR_SIZE = ViewExtensions.dpToPx(30.0f);

  @BindView(R.id.avatar1) public AvatarImageView mAvatar1;
  @BindView(R.id.avatar2) public AvatarImageView mAvatar2;

  public GroupAvatarView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    LayoutInflater.from(context).inflate(R.layout.group_avatar_view, this, true);
    // Binding must follow inflation, because the avatar ids exist under this view only once the
    // layout has been added.
    ButterKnife.bind(this, this);

    TypedArray customAttrs = context.getTheme()
            .obtainStyledAttributes(attrs, R.styleable.GroupAvatarView, 0, 0);
    try {
      // The cast truncates the float dimension; for example, 30 dp at density 2.625 gives 78.75,
      // which becomes 78.
      final int size = (int) customAttrs
              .getDimension(0, DEFAULT_AVATAR_SIZE);
      ViewGroup.LayoutParams lParams1 = mAvatar1.getLayoutParams();
      lParams1.width = size;
      lParams1.height = size;
      mAvatar1.setLayoutParams(lParams1);
      ViewGroup.LayoutParams lParams2 = mAvatar2.getLayoutParams();
      lParams2.width = size;
      lParams2.height = size;
      mAvatar2.setLayoutParams(lParams2);
    }
    finally {
      // Recycling in finally returns the TypedArray even if a layout params call throws.
      customAttrs.recycle();
    }
  }
}
