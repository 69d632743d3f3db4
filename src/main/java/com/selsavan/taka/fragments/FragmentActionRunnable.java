/*
 * Packages one of seven deferred actions as a Runnable so it can be posted and run later; the type
 * code picks the action and the single target object is cast to whatever that action expects.
 * Cases 0 to 5 each name one action, and any other code runs the pending task update on
 * TaskDetailsFragment.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.databinding.ActivityTasksBinding;

public final class FragmentActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    public FragmentActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                AppFragment.updateTitle((AppFragment) this.target);
                return;
            case 1:
                BusinessInABoxFragment.runPostViewCreated((BusinessInABoxFragment) this.target);
                return;
            case 2:
                BuzzEasyModeFragment.runSpotlightGuide((BuzzEasyModeFragment) this.target);
                return;
            case 3:
                NewTableCardFragment$onCardUpdated$1$1.applyCardUpdate((NewTableCardFragment) this.target);
                return;
            case 4:
                ProfileNavFragment.finishShowUserDetailsMode((ProfileNavFragment) this.target);
                return;
            // Unlike the other cases, type 5 expects an ActivityTasksBinding rather than a
            // fragment as its target.
            case 5:
                ProjectDetailsFragment.showNoTagsState((ActivityTasksBinding) this.target);
                return;
            default:
                TaskDetailsFragment.runPendingTaskUpdate((TaskDetailsFragment) this.target);
                return;
        }
    }
}
