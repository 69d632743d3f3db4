package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

/**
 * The ViewBinding class for {@code R.layout.smart_alerts_skeleton}.  This ViewBinding arises from the
 * Android Data Binding library.  This binding contains a reference to the layout root plus all the views
 * which have an {@code android:id} attribute.  Views are collected by type from the layout XML, so we infer
 * the type from the tag name.
 * */
public final class SmartAlertsSkeletonBinding implements ViewBinding {
    /**The root view of the layout, specifically a {@link LinearLayout}*/
    @NonNull private final LinearLayout rootView;

    /**
     * Private; instances come only from bind, which rejects a null root first.
     */
    private SmartAlertsSkeletonBinding(@NonNull final LinearLayout rootView){
        this.rootView = rootView;
    }

    /**
     * Inflate a new binding by inflating the layout file given some layout inflater.  We do not attach this
     * layout as an argument to some parent view.
     * @param inflater a layout inflater from which we get a layout xml
     * @return an instance of this view binding
     * */
    public static @NonNull SmartAlertsSkeletonBinding inflate(@NonNull LayoutInflater inflater){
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
    public static @NonNull SmartAlertsSkeletonBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent){
        // The inflater is never asked to attach, so the LinearLayout root, not the parent, reaches
        // bind. Passing parent still lets the inflater derive layout params.
        View root = inflater.inflate(R.layout.smart_alerts_skeleton, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if(attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }

    /**Returns the root view for {@code R.layout.smart_alerts_skeleton}, specifically a LinearLayout*/
    @NonNull
    @Override
    public final LinearLayout getRoot(){
        return rootView;
    }

    /**
     * Given a root view, return an instance of ourselves.  In this case, there are no child views so this
     * view binding only holds a reference to the root.
     * @param rootView the root view from which to pull, in this case a {@link LinearLayout}
     * @return a well-formed view binding for this layout
     * @throws NullPointerException if {@code rootView} is null
     * */
    public static @NonNull SmartAlertsSkeletonBinding bind(@NonNull final View rootView){
        // Casting null does not throw, so without this check a null root would produce a binding
        // with a null root.
        if(rootView == null){
            throw new NullPointerException("rootView");
        }

        // This throws ClassCastException if the root is not a LinearLayout.
        return new SmartAlertsSkeletonBinding((LinearLayout)rootView);
    }
}
