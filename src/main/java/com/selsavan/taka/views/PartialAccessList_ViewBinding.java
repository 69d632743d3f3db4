/*
 * Fills a PartialAccessList's four avatar slots and its view-more text from views found by id
 * under source, once at construction. No click listeners are attached.
 */
package com.selsavan.taka.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavan.android.R;

public class PartialAccessList_ViewBinding implements Unbinder {
  public PartialAccessList_ViewBinding(PartialAccessList target, View source) {
    // GroupAvatarView also binds ids avatar1 and avatar2, but each binding searches only under its
    // own source, so the shared names do not clash.
    target.mAvatar1 = Utils.castView(Utils.findRequiredView(source, R.id.avatar1, "field 'mAvatar1'"), R.id.avatar1, "field 'mAvatar1'", AvatarImageView.class);
    target.mAvatar2 = Utils.castView(Utils.findRequiredView(source, R.id.avatar2, "field 'mAvatar2'"), R.id.avatar2, "field 'mAvatar2'", AvatarImageView.class);
    target.mAvatar3 = Utils.castView(Utils.findRequiredView(source, R.id.avatar3, "field 'mAvatar3'"), R.id.avatar3, "field 'mAvatar3'", AvatarImageView.class);
    target.mAvatar4 = Utils.castView(Utils.findRequiredView(source, R.id.avatar4, "field 'mAvatar4'"), R.id.avatar4, "field 'mAvatar4'", AvatarImageView.class);
    target.mViewMore = Utils.castView(Utils.findRequiredView(source, R.id.view_more, "field 'mViewMore'"), R.id.view_more, "field 'mViewMore'", TextView.class);
  }

  // Bindings are not cleared.
  @Override
  public void unbind() {
  }
}
