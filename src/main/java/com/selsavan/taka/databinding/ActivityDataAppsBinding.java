/*
 * Wraps the activity_data_apps layout so callers reach its views through typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind, and bind can also be handed a
 * root that was inflated elsewhere. bind resolves each required child by id in a fixed order and
 * only then calls the private constructor, so every instance holds a full set of non-null
 * references. A missing child stops the lookups and raises a NullPointerException naming that
 * child's resource. The toolbar child is wrapped in its own ToolbarBinding rather than kept as a
 * bare view.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.taka.R;

public final class ActivityDataAppsBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout appDrawerLayout;

    @NonNull
    public final BottomSheetParentLayout bottomSheetLayout;

    @NonNull
    public final FrameLayout guideContainer;

    @NonNull
    public final ConstraintLayout mainContent;

    @NonNull
    public final ConstraintLayout parentConstraintLayout;

    @NonNull
    public final ToolbarBinding toolbar;

    private ActivityDataAppsBinding(@NonNull DrawerLayout rootView,
            @NonNull DrawerLayout appDrawerLayout, @NonNull BottomSheetParentLayout bottomSheetLayout,
            @NonNull FrameLayout guideContainer, @NonNull ConstraintLayout mainContent,
            @NonNull ConstraintLayout parentConstraintLayout, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.appDrawerLayout = appDrawerLayout;
        this.bottomSheetLayout = bottomSheetLayout;
        this.guideContainer = guideContainer;
        this.mainContent = mainContent;
        this.parentConstraintLayout = parentConstraintLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDataAppsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDataAppsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when not attaching so LayoutInflater can build the root's
        // layout params from it; attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_data_apps, parent, false);
        // Callers passing attachToParent as true must also pass a non-null parent, since addView
        // is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDataAppsBinding bind(@NonNull View rootView) {
        // Throws ClassCastException before any child lookup if the layout's top-level view is not
        // a DrawerLayout.
        DrawerLayout appDrawerLayout = (DrawerLayout) rootView;
        int id;
        // Each failed lookup breaks out of this block with id still set to the view it was
        // seeking, so the exception below names the first missing id in lookup order.
        missingId: {
            id = R.id.bottom_sheet_layout;
            BottomSheetParentLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetLayout == null) {
                break missingId;
            }
            id = R.id.guideContainer;
            FrameLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
            if (guideContainer == null) {
                break missingId;
            }
            id = R.id.mainContent;
            ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }
            id = R.id.parentConstraintLayout;
            ConstraintLayout parentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentConstraintLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Only the found view is passed on; ToolbarBinding.bind produces the nested binding
            // stored in the toolbar field.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            return new ActivityDataAppsBinding((DrawerLayout) rootView, appDrawerLayout, bottomSheetLayout,
                    guideContainer, mainContent, parentConstraintLayout, binding_toolbar);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
