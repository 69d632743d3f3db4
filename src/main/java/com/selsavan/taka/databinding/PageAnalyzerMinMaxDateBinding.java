/*
 * Binds the page_analyzer_min_max_date layout to typed final fields for its required views, with a
 * ConstraintLayout as root. The inflate overloads inflate the layout and pass the root to bind.
 * bind looks up five children by id and assigns the root to the container field. A missing child
 * makes bind throw, naming that child's resource id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class PageAnalyzerMinMaxDateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView clearDateValues;

    @NonNull
    public final TextView dataMaxDate;

    @NonNull
    public final TextView dataMinDate;

    /**
     * The same object as rootView, taken by casting the root.
     */
    @NonNull
    public final ConstraintLayout minMaxDateContainer;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    private PageAnalyzerMinMaxDateBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView clearDateValues, @NonNull TextView dataMaxDate,
            @NonNull TextView dataMinDate, @NonNull ConstraintLayout minMaxDateContainer,
            @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.clearDateValues = clearDateValues;
        this.dataMaxDate = dataMaxDate;
        this.dataMinDate = dataMinDate;
        this.minMaxDateContainer = minMaxDateContainer;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageAnalyzerMinMaxDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageAnalyzerMinMaxDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here means the inflater returns the layout root, which bind expects.
        // Attachment is then done explicitly when requested.
        View root = inflater.inflate(R.layout.page_analyzer_min_max_date, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageAnalyzerMinMaxDateBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that could not be found.
        int id;
        // Lookups run in field order, each setting id before it searches. If clear_date_values and
        // data_max_date are present but data_min_date is missing, id is R.id.data_min_date and the
        // later lookups never run.
        missingId: {
            id = R.id.clear_date_values;
            TextView clearDateValues = ViewBindings.findChildViewById(rootView, id);
            if (clearDateValues == null) {
                break missingId;
            }

            id = R.id.data_max_date;
            TextView dataMaxDate = ViewBindings.findChildViewById(rootView, id);
            if (dataMaxDate == null) {
                break missingId;
            }

            id = R.id.data_min_date;
            TextView dataMinDate = ViewBindings.findChildViewById(rootView, id);
            if (dataMinDate == null) {
                break missingId;
            }

            // The container is the root itself, so nothing is searched and id is left as is. The
            // cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            ConstraintLayout minMaxDateContainer = (ConstraintLayout) rootView;

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // Reached only when all five lookups found their views.
            return new PageAnalyzerMinMaxDateBinding((ConstraintLayout) rootView, clearDateValues,
                    dataMaxDate, dataMinDate, minMaxDateContainer, textView3, textView4);
        }
        // Maps the failed id to its resource name so the error message identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
