/*
 * Callback for ProjectEditActivity that serves two activity-result launchers and a date picker. As
 * an activity-result callback, variant 0 handles the people list result and any other value the
 * project owner result. As a date listener it ignores the variant and forwards the chosen date.
 */
package com.selsavan.taka.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

public final class ProjectEditCallback implements ActivityResultCallback, DatePickerDialog.OnDateSetListener {
    public final int variant;
    public final ProjectEditActivity activity;

    public ProjectEditCallback(ProjectEditActivity projectEditActivity, int variant) {
        this.variant = variant;
        this.activity = projectEditActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        int variant = this.variant;
        ProjectEditActivity projectEditActivity = this.activity;
        // The cast assumes the launcher delivers ActivityResult; any other result type throws
        // ClassCastException here, before the variant is checked.
        ActivityResult activityResult = (ActivityResult) result;
        switch (variant) {
            case 0:
                ProjectEditActivity.handlePeopleListResult(projectEditActivity, activityResult);
                return;
            default:
                ProjectEditActivity.handleProjectOwnerResult(projectEditActivity, activityResult);
                return;
        }
    }

    @Override // com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // Year, month and day are passed on untouched, together with the dialog, for the activity
        // to interpret.
        ProjectEditActivity.onDueDateSet(this.activity, datePickerDialog, year, monthOfYear, dayOfMonth);
    }
}
