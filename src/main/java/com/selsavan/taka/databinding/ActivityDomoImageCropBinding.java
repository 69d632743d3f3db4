/*
 * Gives typed access to the activity_domo_image_crop layout: a FrameLayout root holding a
 * CropImageView from the image cropper library, a LinearLayout content container and the toolbar
 * as a nested ToolbarBinding. Both inflate overloads delegate to bind, which finds the three
 * children by id in a fixed order and constructs the binding only once all exist. The first
 * missing child stops the search and is named by resource in a NullPointerException.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.selsavan.taka.R;

public final class ActivityDomoImageCropBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final LinearLayout mainContentContainer;

    @NonNull
    public final ToolbarBinding toolbar;

    private ActivityDomoImageCropBinding(@NonNull FrameLayout rootView,
            @NonNull CropImageView cropImageView, @NonNull LinearLayout mainContentContainer,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
        this.mainContentContainer = mainContentContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDomoImageCropBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDomoImageCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lets LayoutInflater derive layout params for the root even when not
        // attaching; a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_domo_image_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDomoImageCropBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks here with id left at the failed lookup, so the error names the
        // first missing child.
        missingId: {
            id = R.id.cropImageView;
            // The generic lookup casts to CropImageView at this assignment, so a different view
            // class at this id throws ClassCastException instead of returning null.
            CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }
            id = R.id.mainContentContainer;
            LinearLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContentContainer == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Only the found view is passed on; ToolbarBinding.bind yields the nested binding
            // stored in the toolbar field.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The root cast comes after every lookup, so it throws ClassCastException only when
            // all children exist but the top-level view is not a FrameLayout.
            return new ActivityDomoImageCropBinding((FrameLayout) rootView, cropImageView,
                    mainContentContainer, binding_toolbar);
        }
        // Reached only through a break; the resource name of the held id becomes part of the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
