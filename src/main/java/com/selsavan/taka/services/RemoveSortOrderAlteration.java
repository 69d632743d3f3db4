/*
 * Update hook that deletes the sortOrder key from values before an update, so the stored sortOrder
 * column is left unchanged; values without that key pass through untouched.
 */
package com.selsavan.taka.services;

import android.content.ContentValues;

final class RemoveSortOrderAlteration implements BaseService.AlterContentValuesBeforeUpdate {
    final DailyDomoService dailyDomoService;

    public RemoveSortOrderAlteration(DailyDomoService dailyDomoService) {
        this.dailyDomoService = dailyDomoService;
    }

    @Override
    public void update(ContentValues contentValues) {
        if (contentValues.containsKey("sortOrder")) {
            contentValues.remove("sortOrder");
        }
    }
}
