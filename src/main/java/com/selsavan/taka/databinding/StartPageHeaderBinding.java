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
 * The ViewBinding class for the {@code R.layout.start_page_header}.  This ViewBinding arises from the Android
 * Data Binding library.  This binding contains a reference to the layout root plus all the views which have
 * an {@code android:id} attribute.  Views are collected by type from the layout XML, so we infer the type
 * from the tag name.
 * */
public final class StartPageHeaderBinding implements ViewBinding{
    /**The root view of the layout, specifically a {@link LinearLayout}*/
    @NonNull private final LinearLayout rootView;

    /**A reference to the {@link TextView} whose id is {@code start_page_header_description}*/
    @NonNull public final TextView startPageHeaderDescription;

    /**A reference to the {@code FrameLayout} whose id is {@code start_page_header_description_container}*/
    @NonNull public final FrameLayout startPageHeaderDescriptionContainer;

    /**A reference to the {@code TextView} whose id is {@code title}*/
    @NonNull public final TextView title;

    /**
     * Private; bind calls this only once all three child views have been found non-null.
     */
    private StartPageHeaderBinding(@NonNull final LinearLayout rootView,
                                   @NonNull final TextView startPageHeaderDescription,
                                   @NonNull final FrameLayout startPageHeaderDescriptionContainer,
                                   @NonNull final TextView title){
        this.rootView = rootView;
        this.startPageHeaderDescription = startPageHeaderDescription;
        this.startPageHeaderDescriptionContainer = startPageHeaderDescriptionContainer;
        this.title = title;
    }

    /**
     * Inflate a new binding by inflating the layout file given some layout inflater.  We do not attach this
     * layout as an argument to some parent view.
     * @param inflater a layout inflater from which we get a layout xml
     * @return an instance of this view binding
     * */
    public static @NonNull StartPageHeaderBinding inflate(@NonNull LayoutInflater inflater){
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
    public static @NonNull StartPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent){
        // The inflater is never asked to attach, because an attaching inflate returns the parent
        // and the cast in bind would fail. The parent is passed only for layout params.
        @NonNull View root = inflater.inflate(R.layout.start_page_header, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if(attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }

    /**Returns the root view for {@code R.layout.start_page_header}, specifically a LinearLayout*/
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
    public static @NonNull StartPageHeaderBinding bind(@NonNull final View rootView){
        // Records the id being looked up, so the message after a break names the view that was not
        // found.
        int id;
        // Breaking out of this block skips the return and reaches the throw. Checks run in order
        // description, container, title, and only the first missing one is reported.
        missingId: {
            id = R.id.start_page_header_description;
            // The generic lookup is cast to TextView on assignment, so a view of another class
            // with this id throws ClassCastException.
            @NonNull TextView startPageHeaderDescription = ViewBindings.findChildViewById(rootView, id);
            if(startPageHeaderDescription == null){
                break missingId;
            }

            id = R.id.start_page_header_description_container;
            @NonNull FrameLayout startPageHeaderDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if(startPageHeaderDescriptionContainer == null){
                break missingId;
            }

            id = R.id.title;
            @NonNull TextView title = ViewBindings.findChildViewById(rootView, id);
            if(title == null){
                break missingId;
            }

            // This throws ClassCastException if the layout root is not a LinearLayout.
            return new StartPageHeaderBinding((LinearLayout)rootView,
                                              startPageHeaderDescription,
                                              startPageHeaderDescriptionContainer,
                                              title);
        }

        // Converting the id to its resource name makes the exception message readable.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
