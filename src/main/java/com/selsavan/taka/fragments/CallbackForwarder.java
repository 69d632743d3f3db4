/*
 * Routes two unrelated callbacks, task creation and bottom-sheet visibility, to fragment code
 * through one pair of untyped references.
 */
package com.selsavan.taka.fragments;

import androidx.fragment.app.FragmentActivity;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.taka.util.ProjectUtils;

public final class CallbackForwarder implements
    ProjectUtils.AddTaskCallback,
    BottomSheetParentLayout.VisibilityChangeListener {

    public final Object target;
    public final Object context;

    public CallbackForwarder(Object target, Object context) {
        this.target = target;
        this.context = context;
    }

    /**
     * Needs target to be a ProjectDetailsFragment and context a FragmentActivity, or the casts
     * throw ClassCastException.
     */
    @Override
    public void run(String projectTitle, String title, String description,
        String dueDate) {
        ProjectDetailsFragment.createTask(
            (ProjectDetailsFragment) target,
            (FragmentActivity) context,
            projectTitle, title, description, dueDate);
    }

    /**
     * Here the roles swap: context must be the SettingsFragment and target the
     * BottomSheetParentLayout.
     */
    @Override
    public void onChange(boolean visible) {
        ((SettingsFragment) context).onBottomSheetVisibilityChanged(
            (BottomSheetParentLayout) target,
            visible);
    }
}
