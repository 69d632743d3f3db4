/*
 * Reuses the page list fragment in edit mode, with its own navigation sort clause.
 */
package com.selsavan.taka.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PagesEditFragment extends PagesFragment {

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Set before the superclass call, so code run during super.onViewCreated already sees
        // editMode as true.
        editMode = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final String getNavigationSortOrder() {
        return "isFeature DESC,isTrend DESC,originalSortOrder";
    }
}
