package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * The ViewBinding class for {@code R.layout.status_row}.  This ViewBinding arises from the Android Data
 * Binding library.  This binding contains a reference to the layout root plus all the views which have an
 * {@code android:id} attribute.  Views are collected by type from the layout XML, so we infer the type
 * from the tag name.
 * */
public final class StatusRowBinding implements ViewBinding {
    /**The root view of the layout, specifically a {@code ConstraintLayout}*/
    @NonNull private final ConstraintLayout rootView;

    /**A reference to the {@code TextView} whose id is {@code changeButton}*/
    @NonNull public final TextView changeButton;

    /**A reference to the {@code ImageView} whose id is {@code statusIcon}*/
    @NonNull public final ImageView statusIcon;

    /**A reference to the {@code TextView} whose id is {@code statusName}*/
    @NonNull public final TextView statusName;

    /**
     * Private; bind is the only caller, and it passes each child only after a non-null lookup.
     */
    private StatusRowBinding(@NonNull final ConstraintLayout rootView,
                             @NonNull final TextView changeButton,
                             @NonNull final ImageView statusIcon,
                             @NonNull final TextView statusName){
        this.rootView = rootView;
        this.changeButton = changeButton;
        this.statusIcon = statusIcon;
        this.statusName = statusName;
    }

    /**
     * Inflate a new binding by inflating the layout file given some layout inflater.  We do not attach this
     * layout as an argument to some parent view.
     * @param inflater a layout inflater from which we get a layout xml
     * @return an instance of this view binding
     * */
    public static @NonNull StatusRowBinding inflate(@NonNull LayoutInflater inflater){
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
    public static @NonNull StatusRowBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent){
        // The inflater is never asked to attach, so the returned view is the ConstraintLayout root
        // and never the parent. Passing parent still gives matching layout params.
        @NonNull View root = inflater.inflate(R.layout.status_row, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if(attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }

    /**Returns the root view for {@code R.layout.status_row}, specifically a ConstraintLayout*/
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
    public static @NonNull StatusRowBinding bind(@NonNull final View rootView){
        // Holds the id being looked up, so a break leaves it naming the missing view.
        int id;
        // Any break jumps past the return to the throw. Checks run in order changeButton,
        // statusIcon, statusName, and only the first missing one is reported.
        missingId: {
            id = R.id.changeButton;
            // The generic lookup is cast to TextView on assignment, so a view of another class
            // with this id throws ClassCastException rather than breaking.
            @NonNull TextView changeButton = ViewBindings.findChildViewById(rootView, id);
            if(changeButton == null){
                break missingId;
            }

            id = R.id.statusIcon;
            @NonNull ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if(statusIcon == null){
                break missingId;
            }

            id = R.id.statusName;
            @NonNull TextView statusName = ViewBindings.findChildViewById(rootView, id);
            if(statusName == null){
                break missingId;
            }

            // This throws ClassCastException if the layout root is not a ConstraintLayout.
            return new StatusRowBinding((ConstraintLayout)rootView, changeButton,statusIcon, statusName);
        }
        // The resource name of the id makes the exception identify the view by name.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
