/*
 * Adapts four PageFragment home-screen handlers to Action1 by the construction-time int; every
 * branch casts the value to Void, whose only possible value is null, so run must be given null or
 * the cast throws.
 */
package com.selsavan.taka.fragments;

import com.selsavan.domoutils.Action1;

public final class PageFragmentVoidAction implements Action1 {
    public final int switching_field;
    public final PageFragment fragment;

    public PageFragmentVoidAction(PageFragment pageFragment, int i) {
        this.switching_field = i;
        this.fragment = pageFragment;
    }

    @Override // com.selsavan.domoutils.Action1
    public final void run(Object obj) {
        int i = this.switching_field;
        if (i == 0) {
            PageFragment.onAddToHomeRequested(this.fragment, (Void) obj);
        } else if (i != 1) {
            // Kind 2 requests removal from home; 3 and any other value confirm the removal.
            if (i != 2) {
                PageFragment.onRemovedFromHomeConfirmed(this.fragment, (Void) obj);
            } else {
                PageFragment.onRemoveFromHomeRequested(this.fragment, (Void) obj);
            }
        } else {
            PageFragment.onAddedToHomeConfirmed(this.fragment, (Void) obj);
        }
    }
}
