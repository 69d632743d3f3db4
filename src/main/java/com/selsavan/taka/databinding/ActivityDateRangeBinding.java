/*
 * Holds typed references to every required view of the activity_date_range layout: twenty-one
 * children plus the ConstraintLayout root. Both inflate overloads pass the inflated root to bind,
 * which looks each child up by id in field order and only then calls the private constructor, so
 * no instance exists with a missing view. A missing child ends the lookups early and raises a
 * NullPointerException carrying that child's resource name. A root that is not a ConstraintLayout
 * fails only at construction with a ClassCastException, after every child was found.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

public final class ActivityDateRangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView compareEditLabelLeft;

    @NonNull
    public final TextView compareEditLabelRight;

    /**
     * The left and right edit fields of both the compare and range pairs are DomoEditText, so the
     * layout must declare those exact views at these ids for the assignments in bind to succeed.
     */
    @NonNull
    public final DomoEditText compareEditLeft;

    @NonNull
    public final DomoEditText compareEditRight;

    @NonNull
    public final TextView compareOverLabel;

    /**
     * The apply and cancel buttons are plain Button fields; bind requires both, so neither can be
     * removed from the layout without bind throwing.
     */
    @NonNull
    public final Button dateRangeApply;

    @NonNull
    public final Button dateRangeCancel;

    @NonNull
    public final LinearLayout dummyView;

    @NonNull
    public final TextView grainLabel;

    @NonNull
    public final TextView grainSelector;

    @NonNull
    public final TextView popAnchor;

    @NonNull
    public final TextView popLabel;

    @NonNull
    public final ProgressBar popProgress;

    @NonNull
    public final TextView popSelector;

    @NonNull
    public final TextView rangeEditLabelLeft;

    @NonNull
    public final TextView rangeEditLabelRight;

    @NonNull
    public final DomoEditText rangeEditLeft;

    @NonNull
    public final DomoEditText rangeEditRight;

    @NonNull
    public final TextView rangeLabel;

    @NonNull
    public final TextView rangeLastX;

    @NonNull
    public final TextView rangeSelector;

    /**
     * Private so bind is the only way to build an instance; most parameters share the TextView
     * type, so the argument order at the call in bind must match this order exactly, as a swap
     * would still compile and silently cross fields.
     */
    private ActivityDateRangeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView compareEditLabelLeft, @NonNull TextView compareEditLabelRight,
            @NonNull DomoEditText compareEditLeft, @NonNull DomoEditText compareEditRight,
            @NonNull TextView compareOverLabel, @NonNull Button dateRangeApply,
            @NonNull Button dateRangeCancel, @NonNull LinearLayout dummyView,
            @NonNull TextView grainLabel, @NonNull TextView grainSelector,
            @NonNull TextView popAnchor, @NonNull TextView popLabel,
            @NonNull ProgressBar popProgress, @NonNull TextView popSelector,
            @NonNull TextView rangeEditLabelLeft, @NonNull TextView rangeEditLabelRight,
            @NonNull DomoEditText rangeEditLeft, @NonNull DomoEditText rangeEditRight,
            @NonNull TextView rangeLabel, @NonNull TextView rangeLastX,
            @NonNull TextView rangeSelector) {
        this.rootView = rootView;
        this.compareEditLabelLeft = compareEditLabelLeft;
        this.compareEditLabelRight = compareEditLabelRight;
        this.compareEditLeft = compareEditLeft;
        this.compareEditRight = compareEditRight;
        this.compareOverLabel = compareOverLabel;
        this.dateRangeApply = dateRangeApply;
        this.dateRangeCancel = dateRangeCancel;
        this.dummyView = dummyView;
        this.grainLabel = grainLabel;
        this.grainSelector = grainSelector;
        this.popAnchor = popAnchor;
        this.popLabel = popLabel;
        this.popProgress = popProgress;
        this.popSelector = popSelector;
        this.rangeEditLabelLeft = rangeEditLabelLeft;
        this.rangeEditLabelRight = rangeEditLabelRight;
        this.rangeEditLeft = rangeEditLeft;
        this.rangeEditRight = rangeEditRight;
        this.rangeLabel = rangeLabel;
        this.rangeLastX = rangeLastX;
        this.rangeSelector = rangeSelector;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDateRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when not attaching so LayoutInflater can build the root's
        // layout params from it; the attach step is done by hand below.
        View root = inflater.inflate(R.layout.activity_date_range, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDateRangeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives a break and can be
        // resolved to a name below.
        int id;
        // For example, if grainLabel is absent, the first eight lookups succeed, id becomes
        // R.id.grainLabel, its null check breaks out, and the message names grainLabel rather than
        // any later view.
        missingId: {
            id = R.id.compareEditLabelLeft;
            TextView compareEditLabelLeft = ViewBindings.findChildViewById(rootView, id);
            if (compareEditLabelLeft == null) {
                break missingId;
            }
            id = R.id.compareEditLabelRight;
            TextView compareEditLabelRight = ViewBindings.findChildViewById(rootView, id);
            if (compareEditLabelRight == null) {
                break missingId;
            }
            id = R.id.compareEditLeft;
            // findChildViewById is generic, so the narrowing to DomoEditText is a cast inserted at
            // this assignment; a view of another class at this id throws ClassCastException here
            // instead of returning null.
            DomoEditText compareEditLeft = ViewBindings.findChildViewById(rootView, id);
            if (compareEditLeft == null) {
                break missingId;
            }
            id = R.id.compareEditRight;
            DomoEditText compareEditRight = ViewBindings.findChildViewById(rootView, id);
            if (compareEditRight == null) {
                break missingId;
            }
            id = R.id.compareOverLabel;
            TextView compareOverLabel = ViewBindings.findChildViewById(rootView, id);
            if (compareOverLabel == null) {
                break missingId;
            }
            id = R.id.dateRangeApply;
            Button dateRangeApply = ViewBindings.findChildViewById(rootView, id);
            if (dateRangeApply == null) {
                break missingId;
            }
            id = R.id.dateRangeCancel;
            Button dateRangeCancel = ViewBindings.findChildViewById(rootView, id);
            if (dateRangeCancel == null) {
                break missingId;
            }
            id = R.id.dummyView;
            // Required like every other child: a null here breaks out and reports this id even
            // though no other code in this class reads the field.
            LinearLayout dummyView = ViewBindings.findChildViewById(rootView, id);
            if (dummyView == null) {
                break missingId;
            }
            id = R.id.grainLabel;
            TextView grainLabel = ViewBindings.findChildViewById(rootView, id);
            if (grainLabel == null) {
                break missingId;
            }
            id = R.id.grainSelector;
            TextView grainSelector = ViewBindings.findChildViewById(rootView, id);
            if (grainSelector == null) {
                break missingId;
            }
            id = R.id.popAnchor;
            TextView popAnchor = ViewBindings.findChildViewById(rootView, id);
            if (popAnchor == null) {
                break missingId;
            }
            id = R.id.popLabel;
            TextView popLabel = ViewBindings.findChildViewById(rootView, id);
            if (popLabel == null) {
                break missingId;
            }
            id = R.id.popProgress;
            // The only ProgressBar in the layout; the same generic lookup casts it at this
            // assignment.
            ProgressBar popProgress = ViewBindings.findChildViewById(rootView, id);
            if (popProgress == null) {
                break missingId;
            }
            id = R.id.popSelector;
            TextView popSelector = ViewBindings.findChildViewById(rootView, id);
            if (popSelector == null) {
                break missingId;
            }
            id = R.id.rangeEditLabelLeft;
            TextView rangeEditLabelLeft = ViewBindings.findChildViewById(rootView, id);
            if (rangeEditLabelLeft == null) {
                break missingId;
            }
            id = R.id.rangeEditLabelRight;
            TextView rangeEditLabelRight = ViewBindings.findChildViewById(rootView, id);
            if (rangeEditLabelRight == null) {
                break missingId;
            }
            id = R.id.rangeEditLeft;
            DomoEditText rangeEditLeft = ViewBindings.findChildViewById(rootView, id);
            if (rangeEditLeft == null) {
                break missingId;
            }
            id = R.id.rangeEditRight;
            DomoEditText rangeEditRight = ViewBindings.findChildViewById(rootView, id);
            if (rangeEditRight == null) {
                break missingId;
            }
            id = R.id.rangeLabel;
            TextView rangeLabel = ViewBindings.findChildViewById(rootView, id);
            if (rangeLabel == null) {
                break missingId;
            }
            id = R.id.rangeLastX;
            TextView rangeLastX = ViewBindings.findChildViewById(rootView, id);
            if (rangeLastX == null) {
                break missingId;
            }
            id = R.id.rangeSelector;
            TextView rangeSelector = ViewBindings.findChildViewById(rootView, id);
            if (rangeSelector == null) {
                break missingId;
            }

            // The root cast comes only after all twenty-one lookups pass, so a missing child is
            // reported before a wrong root type would be.
            return new ActivityDateRangeBinding((ConstraintLayout) rootView, compareEditLabelLeft,
                    compareEditLabelRight, compareEditLeft, compareEditRight, compareOverLabel,
                    dateRangeApply, dateRangeCancel, dummyView, grainLabel, grainSelector,
                    popAnchor, popLabel, popProgress, popSelector, rangeEditLabelLeft,
                    rangeEditLabelRight, rangeEditLeft, rangeEditRight, rangeLabel, rangeLastX,
                    rangeSelector);
        }
        // Reached only through a break; getResourceName turns the numeric id held in id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException, not a layout-specific type, when a required view is
        // missing; concat appends the resource name to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
