/*
 * A single listener object for the task details fragment that acts both as an activity-result
 * callback and as a date-picker listener. Results are dispatched by kind: 1 goes to the people
 * list handler, 2 to the task owner handler, and anything else, including 0, to the tags handler.
 */
package com.selsavan.taka.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

public final class TaskDetailsDateResultListener implements DatePickerDialog.OnDateSetListener, ActivityResultCallback {
   public final int kind;
   public final TaskDetailsFragment fragment;

   public TaskDetailsDateResultListener(TaskDetailsFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(Object result) {
      switch(this.kind) {
         case 1:
            TaskDetailsFragment.onPeopleListResult(this.fragment, (ActivityResult)result);
            break;
         case 2:
            TaskDetailsFragment.onTaskOwnerResult(this.fragment, (ActivityResult)result);
            break;
         default:
            TaskDetailsFragment.onTagsResult(this.fragment, (ActivityResult)result);
      }
   }

   @Override
   public final void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
      // Date selection ignores kind. Every instance forwards the dialog and the picked year, month
      // and day unchanged to the due-date handler, so the month keeps the picker's own numbering.
      TaskDetailsFragment$selectDueDate$1.onDueDateSet(this.fragment, dialog, year, monthOfYear, dayOfMonth);
   }
}
