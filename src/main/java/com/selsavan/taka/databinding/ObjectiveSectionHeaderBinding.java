/*
 * Wraps the objective_section_header layout, whose single view is a TextView at the root, in a
 * typed binding: the inflate overloads inflate the layout and pass the root to bind, which checks
 * it, casts it and stores it.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class ObjectiveSectionHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ObjectiveSectionHeaderBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ObjectiveSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObjectiveSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. Attaching is done below, so the inflated
        // TextView, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.objective_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObjectiveSectionHeaderBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so this check keeps a null root out of the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a TextView.
        return new ObjectiveSectionHeaderBinding((TextView) rootView);
    }
}
