/*
 * A long-click listener that keeps one RecyclerView holder and an action code. The code picks
 * which holder type to cast to and which handler to call, and the handler's boolean is returned
 * unchanged as the consumed flag that Android reads.
 */
package com.selsavan.taka.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RowLongClickListener implements View.OnLongClickListener {
    /**
     * Held as the base ViewHolder type. A holder that doesn't match its action's cast throws
     * ClassCastException at long-click time.
     */
    public final RecyclerView.ViewHolder holder;
    public final int action;

    public RowLongClickListener(RecyclerView.ViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (action) {
        case 0:
            return ((PagesFragment.PageViewHolder) holder).showHideMenu(view);
        case 1:
            return ContactFragment.ContactRowViewHolder.copyContactInfo((ContactFragment.ContactRowViewHolder) holder, view);
        case 2:
            return ProjectsFragment.ProjectViewHolder.onRowLongClick((ProjectsFragment.ProjectViewHolder) holder, view);
        case 3:
            return TasksFragment.TaskHeaderViewHolder.delegateLongClick((TasksFragment.TaskHeaderViewHolder) holder, view);
        // Codes 4 and above, and negatives, are treated as a task row.
        default:
            return TasksFragment.TaskViewHolder.delegateMenuLongClick((TasksFragment.TaskViewHolder) holder, view);
        }
    }
}
