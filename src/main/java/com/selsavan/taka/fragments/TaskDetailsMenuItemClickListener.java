/*
 * Popup-menu listener for the task details fragment. Kind 0 sends clicks to the list menu handler
 * and any other value to the project menu handler.
 */
package com.selsavan.taka.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class TaskDetailsMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
   public final int kind;
   public final TaskDetailsFragment fragment;

   public TaskDetailsMenuItemClickListener(TaskDetailsFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      // The handler's boolean is returned unchanged, and true tells PopupMenu that the click was
      // consumed.
      boolean handled;
      switch(this.kind) {
         case 0:
            handled = TaskDetailsFragment.onListMenuItemSelected(this.fragment, item);
            break;
         default:
            handled = TaskDetailsFragment.onProjectMenuItemSelected(this.fragment, item);
      }

      return handled;
   }
}
