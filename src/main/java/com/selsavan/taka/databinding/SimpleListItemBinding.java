package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

/**
 * The ViewBinding class for {@code R.layout.simple_list_item}.  This ViewBinding arises from the Android Data
 * Binding library.  This binding contains a reference to the layout root plus all the views which have an
 * {@code android:id} attribute.  Views are collected by type from the layout XML, so we infer the type
 * from the tag name.
 * */
public final class SimpleListItemBinding implements ViewBinding{

    /**The root view of the layout, specifically a {@code TextView}*/
    @NonNull private final TextView rootView;

    /**A reference to the {@code TextView} whose id is {@code text1}*/
    @NonNull public final TextView text1;

    /**
     * Private; instances come only from bind. There, rootView and text1 are the same TextView,
     * because the layout root is itself the view with id text1.
     */
    private SimpleListItemBinding(@NonNull final TextView rootView, @NonNull final TextView text1){
        this.rootView = rootView;
        this.text1 = text1;
    }

    /**
     * Inflate a new binding by inflating the layout file given some layout inflater.  We do not attach this
     * layout as an argument to some parent view.
     * @param inflater a layout inflater from which we get a layout xml
     * @return an instance of this view binding
     * */
    public static @NonNull SimpleListItemBinding inflate(@NonNull LayoutInflater inflater){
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
    public static @NonNull SimpleListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent){
        // The inflater is never asked to attach. With attach set to true, LayoutInflater returns
        // the parent rather than the inflated root, and bind could not cast that. Passing parent
        // still lets the inflater build layout params suited to it.
        @NonNull View root = inflater.inflate(R.layout.simple_list_item, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if(attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }

    /**Returns the root view for {@code R.layout.simple_list_item}, specifically a TextView*/
    @NonNull
    @Override
    public final TextView getRoot(){
        return rootView;
    }

    /**
     * Given a root view, return an instance of ourselves.  In this case, the root view is itself the
     * view with id {@code text1}.
     * @param rootView the root view from which to pull, in this case a TextView with id {@code text1}
     * @return a well-formed view binding for this layout
     * @throws NullPointerException if {@code rootView} is null
     * */
    public static @NonNull SimpleListItemBinding bind(@NonNull final View rootView){
        // Casting null succeeds in Java, so without this check a null root would yield a binding
        // whose views are null.
        if(rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This throws ClassCastException if the root is not a TextView.
        @NonNull TextView text1 = (TextView)rootView;
        return new SimpleListItemBinding((TextView) rootView, text1);
    }
}
