package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * The ViewBinding class for {@code R.layout.slicer_spinner_dialog}.  This ViewBinding arises from the
 * Android Data Binding library.  This binding contains a reference to the layout root plus all the views
 * which have an {@code android:id} attribute.  Views are collected by type from the layout XML, so we infer
 * the type from the tag name.
 * */
public final class SlicerSpinnerDialogBinding implements ViewBinding {
    /**The root view of the layout, specifically a {@code ConstraintLayout}*/
    @NonNull private final ConstraintLayout rootView;

    /**A reference to the {@code TextView} whose id is {@code clearAll}*/
    @NonNull public final TextView clearAll;

    /**A reference to the {@code Button} whose id is {@code dismiss}*/
    @NonNull public final Button dismiss;

    /**A reference to the {@code TextView} whose id is {@code header}*/
    @NonNull public final TextView header;

    /**A reference to the {@code RecyclerView} whose id is {@code itemList}*/
    @NonNull public final RecyclerView itemList;

    /**A reference to the {@code SearchView} whose id is {@code search}*/
    @NonNull public final SearchView search;

    /**A reference to the {@code TextView} whose id is {@code selectAll}*/
    @NonNull public final TextView selectAll;

    /**A reference to the {@code ConstraintLayout} whose id is {@code selectClearAll}*/
    @NonNull public final ConstraintLayout selectClearAll;

    /**
     * Private; bind calls this only after every child lookup has returned non-null, so no field is
     * ever null.
     */
    private SlicerSpinnerDialogBinding(@NonNull final ConstraintLayout rootView,
                                       @NonNull final TextView clearAll,
                                       @NonNull final Button dismiss,
                                       @NonNull final TextView header,
                                       @NonNull final RecyclerView itemList,
                                       @NonNull final SearchView search,
                                       @NonNull final TextView selectAll,
                                       @NonNull final ConstraintLayout selectClearAll){
        this.rootView = rootView;
        this.clearAll = clearAll;
        this.dismiss = dismiss;
        this.header = header;
        this.itemList = itemList;
        this.search = search;
        this.selectAll = selectAll;
        this.selectClearAll = selectClearAll;
    }

    /**
     * Inflate a new binding by inflating the layout file given some layout inflater.  We do not attach this
     * layout as an argument to some parent view.
     * @param inflater a layout inflater from which we get a layout xml
     * @return an instance of this view binding
     * */
    public static @NonNull SlicerSpinnerDialogBinding inflate(@NonNull LayoutInflater inflater){
        // With a null parent, the inflated root gets no layout params from any parent view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new binding by inflating the layout file given some layout inflater and return this
     * new view binding as an entry in some known parent viewgroup.
     * @param inflater a layout inflater from which we get a layout xml
     * @param parent a viewgroup in which this view will be nested
     * @param attachToParent a boolean flag; true if we actually auto-attach the newly inflated view to
     *                       its parent, and false if otherwise; I don't know what would happen if you
     *                       set this to true yet have a null parent
     * @return an instance of this view binding
     * */
    public static @NonNull SlicerSpinnerDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent){
        // The inflater is never asked to attach, so the returned view is always the layout root
        // that bind expects. The parent is passed only so that layout params match it.
        @NonNull View root = inflater.inflate(R.layout.slicer_spinner_dialog, parent, false);
        // When attachToParent is true, parent must be non-null; addView is called on it with no
        // check.
        if(attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }

    /**Returns the root view for {@code R.layout.slicer_spinner_dialog}, specifically a ConstraintLayout*/
    @NonNull
    @Override
    public final ConstraintLayout getRoot(){
        return rootView;
    }

    /**
     * Given a root view, return an instance of ourselves.  In this case, get references to all child
     * views which have an associated {@code android:id} attribute.
     * @param rootView the root view from which to pull, in this case a ConstraintLayout
     * @return a well-formed view binding for this layout
     * @throws NullPointerException if any of the views annotated with an {@code id} attribute are not found
     * */
    public static @NonNull SlicerSpinnerDialogBinding bind(@NonNull final View rootView){
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Every break leaves this labeled block and falls through to the throw below; only a
        // complete set of views reaches the return. Lookups run in field order, so when several
        // views are missing only the first is reported.
        missingId:
        {
            id = R.id.clearAll;
            // The result is assigned to a concrete type, so a view with this id but a different
            // class fails with ClassCastException rather than taking the break.
            @NonNull TextView clearAll = ViewBindings.findChildViewById(rootView, id);
            if (clearAll == null) {
                break missingId;
            }

            id = R.id.dismiss;
            @NonNull Button dismiss = ViewBindings.findChildViewById(rootView, id);
            if (dismiss == null) {
                break missingId;
            }

            id = R.id.header;
            @NonNull TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.itemList;
            @NonNull RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.search;
            @NonNull SearchView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.selectAll;
            @NonNull TextView selectAll = ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.selectClearAll;
            @NonNull ConstraintLayout selectClearAll = ViewBindings.findChildViewById(rootView, id);
            if (selectClearAll == null) {
                break missingId;
            }

            // This throws ClassCastException if the layout root is not a ConstraintLayout.
            return new SlicerSpinnerDialogBinding((ConstraintLayout) rootView,
                                                  clearAll,
                                                  dismiss,
                                                  header,
                                                  itemList,
                                                  search,
                                                  selectAll,
                                                  selectClearAll);
        }

        // getResourceName turns the numeric id into a readable "package:type/name" string for the
        // message.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
