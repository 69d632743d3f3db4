/*
 * Looks up the two avatar views by id under source and stores them on a GroupAvatarView. A missing
 * id or a view that is not an AvatarImageView throws during construction.
 */
package com.selsavan.taka.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavan.android.R;

public class GroupAvatarView_ViewBinding implements Unbinder {
  public GroupAvatarView_ViewBinding(GroupAvatarView target, View source) {
    target.mAvatar1 = Utils.castView(Utils.findRequiredView(source, R.id.avatar1, "field 'mAvatar1'"), R.id.avatar1, "field 'mAvatar1'", AvatarImageView.class);
    target.mAvatar2 = Utils.castView(Utils.findRequiredView(source, R.id.avatar2, "field 'mAvatar2'"), R.id.avatar2, "field 'mAvatar2'", AvatarImageView.class);
  }

  // Bindings are not cleared.
  @Override
  public void unbind() {
  }
}
