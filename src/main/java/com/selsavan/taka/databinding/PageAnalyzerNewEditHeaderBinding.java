/*
 * Gives typed access to the page_analyzer_new_edit_header layout, a FrameLayout root holding a
 * title, a text view and two image views. The inflate overloads inflate the layout and call bind.
 * bind casts the root into the container field first and then looks up the four children by id.
 * The first child that cannot be found ends binding with a NullPointerException naming its id.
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

public final class PageAnalyzerNewEditHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the root FrameLayout itself, not to a nested view.
     */
    @NonNull
    public final FrameLayout newEditHeaderContainer;

    @NonNull
    public final TextView newEditTitle;

    @NonNull
    public final TextView nextText;

    @NonNull
    public final ImageView pageAnalyzerBack;

    @NonNull
    public final ImageView saveFilter;

    private PageAnalyzerNewEditHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout newEditHeaderContainer, @NonNull TextView newEditTitle,
            @NonNull TextView nextText, @NonNull ImageView pageAnalyzerBack,
            @NonNull ImageView saveFilter) {
        this.rootView = rootView;
        this.newEditHeaderContainer = newEditHeaderContainer;
        this.newEditTitle = newEditTitle;
        this.nextText = nextText;
        this.pageAnalyzerBack = pageAnalyzerBack;
        this.saveFilter = saveFilter;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageAnalyzerNewEditHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageAnalyzerNewEditHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root suitable LayoutParams and keeps the
        // FrameLayout as the return value.
        View root = inflater.inflate(R.layout.page_analyzer_new_edit_header, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageAnalyzerNewEditHeaderBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that could not be found.
        int id;
        // Each break happens only after id has been set by a lookup, so the error path below
        // always has the id of the first missing view. If only save_filter is absent, the first
        // three lookups pass and id is R.id.save_filter.
        missingId: {
            // The cast comes before any lookup, so a root of the wrong type fails with
            // ClassCastException before any id check.
            FrameLayout newEditHeaderContainer = (FrameLayout) rootView;

            id = R.id.new_edit_title;
            TextView newEditTitle = ViewBindings.findChildViewById(rootView, id);
            if (newEditTitle == null) {
                break missingId;
            }

            id = R.id.next_text;
            TextView nextText = ViewBindings.findChildViewById(rootView, id);
            if (nextText == null) {
                break missingId;
            }

            id = R.id.page_analyzer_back;
            ImageView pageAnalyzerBack = ViewBindings.findChildViewById(rootView, id);
            if (pageAnalyzerBack == null) {
                break missingId;
            }

            id = R.id.save_filter;
            ImageView saveFilter = ViewBindings.findChildViewById(rootView, id);
            if (saveFilter == null) {
                break missingId;
            }

            // Reached only after all four lookups returned views.
            return new PageAnalyzerNewEditHeaderBinding((FrameLayout) rootView,
                    newEditHeaderContainer, newEditTitle, nextText, pageAnalyzerBack, saveFilter);
        }
        // Resolves the failed id to its resource name for the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
