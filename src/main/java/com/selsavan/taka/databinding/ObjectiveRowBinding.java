/*
 * Holds typed references to the views of the objective_row layout, so callers reach them without
 * repeated id lookups. Either inflate overload inflates the layout and hands its root to bind, and
 * bind can also wrap a root inflated elsewhere. bind finds each required child by id and builds
 * the instance, or throws if any is absent. Every field is final and points into the same view
 * tree, and the root serves both as the binding root and as the header row.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ObjectiveRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView cardPoweredIcon;

    @NonNull
    public final LinearLayout keyResultIndicatorList;

    @NonNull
    public final TextView keyResults;

    @NonNull
    public final TextView objectiveDate;

    /**
     * Same object as rootView, because bind casts the root rather than searching for a child, so
     * this never refers to a nested view.
     */
    @NonNull
    public final ConstraintLayout objectiveHeaderRow;

    @NonNull
    public final ImageView objectiveIcon;

    @NonNull
    public final TextView objectiveTitle;

    @NonNull
    public final RecyclerView ownerContainer;

    @NonNull
    public final View partialSeparator;

    /**
     * Private so that instances come only from bind, which passes a constructor argument only
     * after its lookup returned non-null.
     */
    private ObjectiveRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardPoweredIcon,
            @NonNull LinearLayout keyResultIndicatorList, @NonNull TextView keyResults,
            @NonNull TextView objectiveDate, @NonNull ConstraintLayout objectiveHeaderRow,
            @NonNull ImageView objectiveIcon, @NonNull TextView objectiveTitle,
            @NonNull RecyclerView ownerContainer, @NonNull View partialSeparator) {
        this.rootView = rootView;
        this.cardPoweredIcon = cardPoweredIcon;
        this.keyResultIndicatorList = keyResultIndicatorList;
        this.keyResults = keyResults;
        this.objectiveDate = objectiveDate;
        this.objectiveHeaderRow = objectiveHeaderRow;
        this.objectiveIcon = objectiveIcon;
        this.objectiveTitle = objectiveTitle;
        this.ownerContainer = ownerContainer;
        this.partialSeparator = partialSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ObjectiveRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere;
        // the caller must add it to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObjectiveRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's LayoutParams
        // from parent's type while still returning the layout root. With attach true the inflater
        // would return parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.objective_row, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObjectiveRowBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that could not be found.
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the first missing view
        // in field order. For example, if keyResults is absent, the three lookups before it
        // succeed, id is R.id.keyResults, and the lookups after it never run.
        missingId: {
            id = R.id.cardPoweredIcon;
            ImageView cardPoweredIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardPoweredIcon == null) {
                break missingId;
            }

            id = R.id.keyResultIndicatorList;
            LinearLayout keyResultIndicatorList = ViewBindings.findChildViewById(rootView, id);
            if (keyResultIndicatorList == null) {
                break missingId;
            }

            id = R.id.keyResults;
            TextView keyResults = ViewBindings.findChildViewById(rootView, id);
            if (keyResults == null) {
                break missingId;
            }

            id = R.id.objectiveDate;
            TextView objectiveDate = ViewBindings.findChildViewById(rootView, id);
            if (objectiveDate == null) {
                break missingId;
            }

            // No lookup here because the header row is the root itself; id is left unchanged, so a
            // later miss still reports its own id. The cast throws ClassCastException if the
            // layout's root is not a ConstraintLayout.
            ConstraintLayout objectiveHeaderRow = (ConstraintLayout) rootView;

            id = R.id.objectiveIcon;
            ImageView objectiveIcon = ViewBindings.findChildViewById(rootView, id);
            if (objectiveIcon == null) {
                break missingId;
            }

            id = R.id.objectiveTitle;
            TextView objectiveTitle = ViewBindings.findChildViewById(rootView, id);
            if (objectiveTitle == null) {
                break missingId;
            }

            id = R.id.ownerContainer;
            RecyclerView ownerContainer = ViewBindings.findChildViewById(rootView, id);
            if (ownerContainer == null) {
                break missingId;
            }

            id = R.id.partialSeparator;
            View partialSeparator = ViewBindings.findChildViewById(rootView, id);
            if (partialSeparator == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view.
            return new ObjectiveRowBinding((ConstraintLayout) rootView, cardPoweredIcon,
                    keyResultIndicatorList, keyResults, objectiveDate, objectiveHeaderRow,
                    objectiveIcon, objectiveTitle, ownerContainer, partialSeparator);
        }
        // Turns the numeric id into its full resource name, so the exception message names the
        // view the layout lacks instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
