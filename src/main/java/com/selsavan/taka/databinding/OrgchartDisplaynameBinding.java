/*
 * Gives typed access to the orgchart_displayname layout, which is a single TextView at the root.
 * The inflate overloads inflate that layout and delegate to bind, which rejects null and casts the
 * root. There are no child lookups, so no missing-id error can occur.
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

public final class OrgchartDisplaynameBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private OrgchartDisplaynameBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static OrgchartDisplaynameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrgchartDisplaynameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the return value as the TextView
        // itself; the optional addView follows.
        View root = inflater.inflate(R.layout.orgchart_displayname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrgchartDisplaynameBinding bind(@NonNull View rootView) {
        // A null argument fails here with a clear message instead of being stored as a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type makes this cast throw ClassCastException.
        return new OrgchartDisplaynameBinding((TextView) rootView);
    }
}
