/*
 * Binds the page_analyzer_operator_row layout, a FrameLayout root with an icon and a name, to
 * typed final fields. inflate inflates the layout and passes the root to bind. bind takes the root
 * as the container, then looks up the two children by id and fails if either is absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class PageAnalyzerOperatorRowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same FrameLayout as rootView, assigned by a cast in bind.
     */
    @NonNull
    public final FrameLayout operatorContainer;

    @NonNull
    public final ImageView operatorIcon;

    @NonNull
    public final TextView operatorName;

    private PageAnalyzerOperatorRowBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout operatorContainer, @NonNull ImageView operatorIcon,
            @NonNull TextView operatorName) {
        this.rootView = rootView;
        this.operatorContainer = operatorContainer;
        this.operatorIcon = operatorIcon;
        this.operatorName = operatorName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageAnalyzerOperatorRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageAnalyzerOperatorRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes the inflater return the row root instead of parent; parent only
        // influences its LayoutParams.
        View root = inflater.inflate(R.layout.page_analyzer_operator_row, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageAnalyzerOperatorRowBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that could not be found.
        int id;
        // A break exits with id set to the view that was not found. If operator_icon is found but
        // operator_name is not, id is R.id.operator_name when the error is built.
        missingId: {
            // No lookup is needed for the container because it is the root. The cast throws
            // ClassCastException if the root is not a FrameLayout.
            FrameLayout operatorContainer = (FrameLayout) rootView;

            id = R.id.operator_icon;
            ImageView operatorIcon = ViewBindings.findChildViewById(rootView, id);
            if (operatorIcon == null) {
                break missingId;
            }

            id = R.id.operator_name;
            TextView operatorName = ViewBindings.findChildViewById(rootView, id);
            if (operatorName == null) {
                break missingId;
            }

            return new PageAnalyzerOperatorRowBinding((FrameLayout) rootView, operatorContainer,
                    operatorIcon, operatorName);
        }
        // Converts the missing id to its resource name so the exception states which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
