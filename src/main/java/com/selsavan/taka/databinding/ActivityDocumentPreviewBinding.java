/*
 * Gives typed access to the activity_document_preview layout: its LinearLayout root, an
 * AppBarLayout, a FrameLayout for fragments, and the toolbar wrapped in its own ToolbarBinding.
 * Both inflate overloads end in bind, which finds the three children by id in a fixed order and
 * builds the instance only when all are present. The first missing child ends the search and is
 * reported by resource name in a NullPointerException.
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

import com.selsavan.taka.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityDocumentPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ToolbarBinding toolbar;

    private ActivityDocumentPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout fragmentContainer,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root receives no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent here lets LayoutInflater derive layout params for the root; attaching
        // is done separately below and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_document_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDocumentPreviewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still holding that view's id, so the message below
        // names the first missing child.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The found view is handed to ToolbarBinding.bind, and that nested binding, not the
            // view, is what the toolbar field keeps.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // Cast last, so a missing child is reported before a non-LinearLayout root would raise
            // ClassCastException.
            return new ActivityDocumentPreviewBinding((LinearLayout) rootView, appbarLayout,
                    fragmentContainer, binding_toolbar);
        }
        // Reached only through a break; getResourceName converts the held id into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
