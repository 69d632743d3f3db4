/*
 * Wraps the page_analyzer_min_max_avg_numeric layout, whose root is a HorizontalScrollView, in a
 * binding with one final field per required view. Either inflate overload inflates the layout and
 * delegates to bind. bind performs six id lookups in field order and reuses the root as the
 * container field. The first lookup that returns null stops the process, and bind throws with that
 * view's resource name.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class PageAnalyzerMinMaxAvgNumericBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView rootView;

    @NonNull
    public final TextView dataAvg;

    @NonNull
    public final TextView dataMax;

    @NonNull
    public final TextView dataMin;

    @NonNull
    public final TextView labelAvg;

    /**
     * Refers to the root scroll view itself, the same object as rootView.
     */
    @NonNull
    public final HorizontalScrollView minMaxAverageContainer;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    private PageAnalyzerMinMaxAvgNumericBinding(@NonNull HorizontalScrollView rootView,
            @NonNull TextView dataAvg, @NonNull TextView dataMax, @NonNull TextView dataMin,
            @NonNull TextView labelAvg, @NonNull HorizontalScrollView minMaxAverageContainer,
            @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootView = rootView;
        this.dataAvg = dataAvg;
        this.dataMax = dataMax;
        this.dataMin = dataMin;
        this.labelAvg = labelAvg;
        this.minMaxAverageContainer = minMaxAverageContainer;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PageAnalyzerMinMaxAvgNumericBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageAnalyzerMinMaxAvgNumericBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the scroll view root is returned and handed to
        // bind. parent, if present, only provides LayoutParams.
        View root = inflater.inflate(R.layout.page_analyzer_min_max_avg_numeric, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageAnalyzerMinMaxAvgNumericBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that could not be found.
        int id;
        // Every lookup sets id first, so the id at a break is the first view that is absent. If
        // data_avg, data_max and data_min are found but label_avg is not, the remaining lookups
        // are skipped and the message names label_avg.
        missingId: {
            id = R.id.data_avg;
            TextView dataAvg = ViewBindings.findChildViewById(rootView, id);
            if (dataAvg == null) {
                break missingId;
            }

            id = R.id.data_max;
            TextView dataMax = ViewBindings.findChildViewById(rootView, id);
            if (dataMax == null) {
                break missingId;
            }

            id = R.id.data_min;
            TextView dataMin = ViewBindings.findChildViewById(rootView, id);
            if (dataMin == null) {
                break missingId;
            }

            id = R.id.label_avg;
            TextView labelAvg = ViewBindings.findChildViewById(rootView, id);
            if (labelAvg == null) {
                break missingId;
            }

            // The container is the root, so there is no lookup here; id keeps its last value,
            // which is harmless because no break follows until the next lookup reassigns it. The
            // cast throws ClassCastException if the root is not a HorizontalScrollView.
            HorizontalScrollView minMaxAverageContainer = (HorizontalScrollView) rootView;

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // Runs only after all six child lookups returned views.
            return new PageAnalyzerMinMaxAvgNumericBinding((HorizontalScrollView) rootView, dataAvg,
                    dataMax, dataMin, labelAvg, minMaxAverageContainer, textView5, textView6);
        }
        // getResourceName gives the full name of the missing view's id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
