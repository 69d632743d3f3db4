/*
 * Wraps the inflated page_analyzer_search layout in a typed holder for its ConstraintLayout root,
 * a TextView and a DomoEditText. Both inflate overloads lead into bind, which finds the two
 * children by ID before calling the private constructor. The caller therefore gets either a
 * complete binding or an exception that names the first missing view.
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
import com.selsavan.taka.views.DomoEditText;

public final class PageAnalyzerSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView pageAnalyzerClearAll;

    @NonNull
    public final DomoEditText pageAnalyzerDatasetSearch;

    @NonNull
    public static PageAnalyzerSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PageAnalyzerSearchBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root rather than the parent, and
        // bind needs that root. The parent is still passed so the root's layout attributes are
        // resolved against it. A non-null viewGroup is required when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.page_analyzer_search, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private PageAnalyzerSearchBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull TextView textView, @NonNull DomoEditText domoEditText) {
        this.rootView = constraintLayout;
        this.pageAnalyzerClearAll = textView;
        this.pageAnalyzerDatasetSearch = domoEditText;
    }

    @NonNull
    public static PageAnalyzerSearchBinding bind(@NonNull View view) {
        // id is set before each lookup, so the exception names the view being searched when a
        // lookup returned null. For example, a missing search field leaves id at
        // page_analyzer_dataset_search.
        int id = R.id.page_analyzer_clear_all;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.page_analyzer_clear_all);
        if (textView != null) {
            id = R.id.page_analyzer_dataset_search;
            DomoEditText domoEditText = (DomoEditText) ViewBindings.findChildViewById(view, R.id.page_analyzer_dataset_search);
            if (domoEditText != null) {
                return new PageAnalyzerSearchBinding((ConstraintLayout) view, textView, domoEditText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
