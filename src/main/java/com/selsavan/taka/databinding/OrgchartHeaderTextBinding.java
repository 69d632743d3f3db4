/*
 * Binds the orgchart_header_text layout, a lone TextView at the root, to a typed wrapper. inflate
 * builds the view tree and calls bind, which only null-checks and casts the root, because the
 * layout has no child views to find.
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

public final class OrgchartHeaderTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private OrgchartHeaderTextBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static OrgchartHeaderTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrgchartHeaderTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes the inflater return the TextView rather than parent; parent still
        // supplies the LayoutParams type.
        View root = inflater.inflate(R.layout.orgchart_header_text, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrgchartHeaderTextBinding bind(@NonNull View rootView) {
        // Rejects null up front, because the cast below would otherwise let it through.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException when the root is not a TextView.
        return new OrgchartHeaderTextBinding((TextView) rootView);
    }
}
