package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;
import com.selsavan.taka.views.SlicerSpinner;

/**
 * The ViewBinding class for {@code R.layout.slicer_spinner}.  This ViewBinding arises from the Android Data
 * Binding library.  This binding contains a reference to the layout root plus all the views which have an
 * {@code android:id} attribute.  Views are collected by type from the layout XML, so we infer the type
 * from the tag name.
 * */
public final class SlicerSpinnerBinding implements ViewBinding {
    /**The root view of the layout, specifically a {@link SlicerSpinner}*/
    private @NonNull final SlicerSpinner rootView;

    /**
     * Private; instances come only from bind, which rejects a null root before calling this.
     */
    private SlicerSpinnerBinding(@NonNull final SlicerSpinner rootView){
        this.rootView = rootView;
    }

    /**
     * Inflate a new binding by inflating the layout file given some layout inflater.  We do not attach this
     * layout as an argument to some parent view.
     * @param inflater a layout inflater from which we get a layout xml
     * @return an instance of this view binding
     * */
    public static @NonNull SlicerSpinnerBinding inflate(@NonNull LayoutInflater inflater){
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
    public static @NonNull SlicerSpinnerBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent){
        // Attachment is left to the step below, because an attaching inflate returns the parent
        // rather than the inflated SlicerSpinner. Passing parent still lets the inflater derive
        // layout params from it.
        @NonNull View root = inflater.inflate(R.layout.slicer_spinner, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if(attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }

    /**Returns the root view for {@code R.layout.slicer_spinner}, specifically a {@link SlicerSpinner}*/
    @NonNull
    @Override
    public final SlicerSpinner getRoot(){
        return rootView;
    }

    /**
     * Given a root view, return an instance of ourselves.  In this case, there are no child views so this
     * view binding only holds a reference to the root.
     * @param rootView the root view from which to pull, in this case a {@link SlicerSpinner}
     * @return a well-formed view binding for this layout
     * @throws NullPointerException if {@code rootView} is null
     * */
    public static @NonNull SlicerSpinnerBinding bind(@NonNull final View rootView){
        // The cast below accepts null, so this check is the only thing that keeps a null root out
        // of the binding.
        if(rootView == null){
            throw new NullPointerException("rootView");
        }

        // This throws ClassCastException if the layout root is not a SlicerSpinner.
        return new SlicerSpinnerBinding((SlicerSpinner)rootView);
    }
}
