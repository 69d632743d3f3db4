/*
 * Click listener serving two unrelated screens. The constructor used fixes variant 0 for
 * navigation drawer items or variant 1 for approval category rows, and stores its arguments in
 * shared untyped fields. onClick casts them back to the types that constructor took and forwards
 * them together with the clicked view.
 */
package com.selsavan.taka.activities;

import android.view.View;

import com.selsavan.taka.model.ApprovalPage;
import com.selsavan.taka.model.NavigationItem;
import com.selsavan.taka.model.contracts.ApprovalCategory;
import com.selsavan.taka.viewholders.ApprovalCategoryViewHolder;

import java.lang.ref.WeakReference;

public final class ItemClickListener implements View.OnClickListener {
    public final int variant;
    public final Object owner;
    public final Object item;
    public final Object extra;
    public final String label;

    /**
     * Navigation form: owner holds a weak reference, so keeping this listener does not by itself
     * keep the referent alive; the Boolean flag is stored in extra.
     */
    public ItemClickListener(WeakReference weakReference, String label, NavigationItem navigationItem, Boolean flag) {
        this.variant = 0;
        this.owner = weakReference;
        this.label = label;
        this.item = navigationItem;
        this.extra = flag;
    }

    public ItemClickListener(ApprovalCategoryViewHolder approvalCategoryViewHolder, ApprovalCategory approvalCategory, ApprovalPage approvalPage, String label) {
        this.variant = 1;
        this.owner = approvalCategoryViewHolder;
        this.item = approvalCategory;
        this.extra = approvalPage;
        this.label = label;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the two constructors set variant, so it is always 0 or 1, and any value other than
        // 0 takes the approval branch.
        switch (this.variant) {
            case 0:
                NavigationDrawerActivity.Companion.handleNavigationClick((WeakReference) this.owner, this.label, (NavigationItem) this.item, (Boolean) this.extra, view);
                return;
            default:
                ApprovalCategoryViewHolder.onCategoryClick((ApprovalCategoryViewHolder) this.owner, (ApprovalCategory) this.item, (ApprovalPage) this.extra, this.label, view);
                return;
        }
    }
}
