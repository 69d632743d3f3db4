package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * The ViewBinding class for {@code R.layout.start_row}.  This ViewBinding arises from the Android Data
 * Binding library.  This binding contains a reference to the layout root plus all the views which have an
 * {@code android:id} attribute.  Views are collected by type from the layout XML, so we infer the type
 * from the tag name.
 * */
public final class StartRowBinding implements ViewBinding {
    /**The root view of the layout, specifically a {@link LinearLayout}*/
    @NonNull private final LinearLayout rootView;

    /**A reference to the {@link FrameLayout} whose id is {@code departmentHeader}*/
    @NonNull public final FrameLayout departmentHeader;

    /**A reference to the {@code LinearLayout} whose id is {@code departmentRow}*/
    @NonNull public final LinearLayout departmentRow;

    /**A reference to the {@code TextView} whose id is {@code departmentTitle}*/
    @NonNull public final TextView departmentTitle;

    /**A reference to the {@link FrameLayout} whose id is {@code ripple}*/
    @NonNull public final FrameLayout ripple;

    /**
     * Private; built only by bind. There, rootView and departmentRow are the same LinearLayout.
     */
    private StartRowBinding(@NonNull final LinearLayout rootView,
                            @NonNull final FrameLayout departmentHeader,
                            @NonNull final LinearLayout departmentRow,
                            @NonNull final TextView departmentTitle,
                            @NonNull final FrameLayout ripple){
        this.rootView = rootView;
        this.departmentHeader = departmentHeader;
        this.departmentRow = departmentRow;
        this.departmentTitle = departmentTitle;
        this.ripple = ripple;
    }

    /**
     * Inflate a new binding by inflating the layout file given some layout inflater.  We do not attach this
     * layout as an argument to some parent view.
     * @param inflater a layout inflater from which we get a layout xml
     * @return an instance of this view binding
     * */
    public static @NonNull StartRowBinding inflate(@NonNull LayoutInflater inflater){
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
    public static @NonNull StartRowBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent){
        // The inflater is never asked to attach, so bind receives the inflated LinearLayout rather
        // than the parent. Passing parent still supplies layout params suited to it.
        @NonNull View root = inflater.inflate(R.layout.start_row, parent, false);
        // When attachToParent is true, parent must be non-null; addView is called on it with no
        // check.
        if(attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }

    /**Returns the root view for {@code R.layout.start_row}, specifically a LinearLayout*/
    @NonNull
    @Override
    public final LinearLayout getRoot(){
        return rootView;
    }

    /**
     * Given a root view, return an instance of ourselves.  In this case, get references to all child
     * views which have an associated {@code android:id} attribute.
     * @param rootView the root view from which to pull, in this case a LinearLayout
     * @return a well-formed view binding for this layout
     * @throws NullPointerException if any of the views annotated with an {@code id} attribute are not found
     * */
    public static @NonNull StartRowBinding bind(@NonNull final View rootView){
        // The last assigned id is the one named in the exception, so each lookup sets it first.
        int id;
        // A break leaves this block and reaches the throw. Lookups run in field order, and only
        // the first missing view is reported.
        missingId: {
            id = R.id.departmentHeader;
            @NonNull FrameLayout departmentHeader = ViewBindings.findChildViewById(rootView, id);
            if(departmentHeader == null){
                break missingId;
            }

            // The root itself carries the id departmentRow. It is taken by cast, with no lookup,
            // and id is left unchanged. A non-LinearLayout root throws ClassCastException here.
            @NonNull LinearLayout departmentRow = (LinearLayout) rootView;

            id = R.id.departmentTitle;
            @NonNull TextView departmentTitle = ViewBindings.findChildViewById(rootView, id);
            if(departmentTitle == null){
                break missingId;
            }

            id = R.id.ripple;
            @NonNull FrameLayout ripple = ViewBindings.findChildViewById(rootView, id);
            if(ripple == null){
                break missingId;
            }

            // departmentRow is passed twice: once as the root and once as the departmentRow field,
            // since both are the same view.
            return new StartRowBinding(departmentRow, departmentHeader, departmentRow, departmentTitle,
                                       ripple);
        }

        // getResourceName gives the "package:type/name" form of the failing id.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
