/*
 * Exposes the views of the page_analyzer_aggregator_row layout as typed final fields. The inflate
 * overloads inflate the layout and call bind. bind looks up the two required children by id and
 * treats the root itself as the container, then builds the binding. If either child is missing,
 * bind throws, and the message carries that view's resource name.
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

public final class PageAnalyzerAggregatorRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView aggregationCheckmark;

    /**
     * The same ConstraintLayout as rootView; bind assigns it by casting the root, not by
     * searching.
     */
    @NonNull
    public final ConstraintLayout aggregationContainer;

    @NonNull
    public final TextView aggregationName;

    private PageAnalyzerAggregatorRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView aggregationCheckmark, @NonNull ConstraintLayout aggregationContainer,
            @NonNull TextView aggregationName) {
        this.rootView = rootView;
        this.aggregationCheckmark = aggregationCheckmark;
        this.aggregationContainer = aggregationContainer;
        this.aggregationName = aggregationName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageAnalyzerAggregatorRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageAnalyzerAggregatorRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps the inflater from attaching, so the returned view is the row root; parent still
        // shapes its LayoutParams.
        View root = inflater.inflate(R.layout.page_analyzer_aggregator_row, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageAnalyzerAggregatorRowBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that could not be found.
        int id;
        // The labeled block works as a single exit for any failed lookup, and id then holds the
        // lookup that failed. If aggregationCheckmark is found but aggregationName is not, id is
        // R.id.aggregationName at the throw.
        missingId: {
            id = R.id.aggregationCheckmark;
            ImageView aggregationCheckmark = ViewBindings.findChildViewById(rootView, id);
            if (aggregationCheckmark == null) {
                break missingId;
            }

            // The container is the root itself, so no lookup is needed and id is not touched. The
            // cast throws ClassCastException if the root is another type.
            ConstraintLayout aggregationContainer = (ConstraintLayout) rootView;

            id = R.id.aggregationName;
            TextView aggregationName = ViewBindings.findChildViewById(rootView, id);
            if (aggregationName == null) {
                break missingId;
            }

            // Reached only when both child lookups succeeded.
            return new PageAnalyzerAggregatorRowBinding((ConstraintLayout) rootView,
                    aggregationCheckmark, aggregationContainer, aggregationName);
        }
        // Converts the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
