/*
 * Binds the activity_drill_card_table_view_header layout, a ConstraintLayout holding a header
 * TextView and an option-menu ImageView, to typed fields. Both inflate overloads end in bind,
 * which finds the two children by id and reuses the root itself as headerContainer. A missing
 * child ends bind with a NullPointerException naming its resource.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ActivityDrillCardTableViewHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView headerCell;

    /**
     * Same object as the private rootView: bind fills it from the root, not from a child lookup.
     */
    @NonNull
    public final ConstraintLayout headerContainer;

    @NonNull
    public final ImageView tableHeaderOptionMenu;

    private ActivityDrillCardTableViewHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView headerCell, @NonNull ConstraintLayout headerContainer,
            @NonNull ImageView tableHeaderOptionMenu) {
        this.rootView = rootView;
        this.headerCell = headerCell;
        this.headerContainer = headerContainer;
        this.tableHeaderOptionMenu = tableHeaderOptionMenu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDrillCardTableViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDrillCardTableViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lets LayoutInflater derive the root's layout params; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_drill_card_table_view_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDrillCardTableViewHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header_cell;
            TextView headerCell = ViewBindings.findChildViewById(rootView, id);
            if (headerCell == null) {
                break missingId;
            }

            // No id lookup here, so id still holds header_cell; that is harmless because the next
            // lookup reassigns id before any break could report it.
            ConstraintLayout headerContainer = (ConstraintLayout) rootView;

            // If this lookup fails, the break reports table_header_option_menu, since id was just
            // set to it.
            id = R.id.table_header_option_menu;
            ImageView tableHeaderOptionMenu = ViewBindings.findChildViewById(rootView, id);
            if (tableHeaderOptionMenu == null) {
                break missingId;
            }

            // The root is cast twice, once for the private root and once already for
            // headerContainer, so both refer to one view.
            return new ActivityDrillCardTableViewHeaderBinding((ConstraintLayout) rootView, headerCell,
                    headerContainer, tableHeaderOptionMenu);
        }
        // Reached only through a break; the held id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
