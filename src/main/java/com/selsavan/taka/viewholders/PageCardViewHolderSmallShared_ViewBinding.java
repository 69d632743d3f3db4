/*
 * Looks up the required share text view of the small shared page card and checks that it is a
 * TextView. A missing id or wrong type fails with the quoted field description, and the view is
 * held only in a local.
 */
package com.selsavan.taka.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selsavan.android.R;

import butterknife.internal.Utils;

public class PageCardViewHolderSmallShared_ViewBinding implements Unbinder {
  public PageCardViewHolderSmallShared_ViewBinding(final com.selsavan.taka.viewholders.PageCardViewHolderSmallShared target, View source) {
    TextView sharedBy = Utils.castView(Utils.findRequiredView(source, R.id.page_stack_card_share, "field 'mSharedBy' and method 'onShareClicked'"),
        R.id.page_stack_card_share, "field 'mSharedBy'", TextView.class);
    throw null;
  }

  public void unbind() {
  }
}
