package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * The ViewBinding class for {@code R.layout.slicer_spinner_item}.  This ViewBinding arises from the Android
 * Data Binding library.  This binding contains a reference to the layout root plus all the views which have
 * an {@code android:id} attribute.  Views are collected by type from the layout XML, so we infer the type
 * from the tag name.
 * */
public final class SlicerSpinnerItemBinding implements ViewBinding {
    /**The root view of the layout, specifically a {@code ConstraintLayout}*/
    @NonNull private final ConstraintLayout rootView;

    /**A reference to the {@code CheckBox} whose id is {@code checkbox}*/
    @NonNull public final CheckBox checkbox;

    /**A reference to the {@code ImageView} whose id is {@code currentlySelected}*/
    @NonNull public final ImageView currentlySelected;

    /**A reference to the {@code TextView} whose id is {@code text}*/
    @NonNull public final TextView text;

    /**
     * Private; instances come only from bind, after all three child views have been found.
     */
    private SlicerSpinnerItemBinding(@NonNull final ConstraintLayout rootView,
                                     @NonNull final CheckBox checkbox,
                                     @NonNull final ImageView currentlySelected,
                                     @NonNull final TextView text){
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.currentlySelected = currentlySelected;
        this.text = text;
    }

    /**
     * Inflate a new binding by inflating the layout file given some layout inflater.  We do not attach this
     * layout as an argument to some parent view.
     * @param inflater a layout inflater from which we get a layout xml
     * @return an instance of this view binding
     * */
    public static @NonNull SlicerSpinnerItemBinding inflate(@NonNull LayoutInflater inflater){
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
    public static @NonNull SlicerSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent){
        // The inflater is never asked to attach, so the returned view is always the inflated root
        // and never the parent. Passing parent still gives layout params matching it.
        @NonNull View root = inflater.inflate(R.layout.slicer_spinner_item, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if(attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }

    /**Returns the root view for {@code R.layout.slicer_spinner_item}, specifically a ConstraintLayout*/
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
    public static @NonNull SlicerSpinnerItemBinding bind(@NonNull final View rootView){
        // This tracks the lookup in progress, so the throw after a break names exactly the missing
        // view.
        int id;
        // A break from this block skips the return and reaches the throw. Checks run in order
        // checkbox, currentlySelected, text, and only the first missing one is reported.
        missingId: {
            id = R.id.checkbox;
            // The generic lookup is cast to CheckBox on assignment, so a view of another class
            // with this id throws ClassCastException instead of breaking.
            @NonNull CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if(checkbox == null) {
                break missingId;
            }

            id = R.id.currentlySelected;
            @NonNull ImageView currentlySelected = ViewBindings.findChildViewById(rootView, id);
            if(currentlySelected == null) {
                break missingId;
            }

            id = R.id.text;
            @NonNull TextView text = ViewBindings.findChildViewById(rootView, id);
            if(text == null) {
                break missingId;
            }
            // This throws ClassCastException if the layout root is not a ConstraintLayout.
            return new SlicerSpinnerItemBinding((ConstraintLayout)rootView,
                                                checkbox,
                                                currentlySelected,
                                                text);
        }
        // The id is converted to its resource name so the message identifies the view by name, not
        // by number.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
