package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * The ViewBinding class for {@code R.layout.smart_alert_row}.  This ViewBinding arises from the Android Data
 * Binding library.  This binding contains a reference to the layout root plus all the views which have an
 * {@code android:id} attribute.  Views are collected by type from the layout XML, so we infer the type
 * from the tag name.
 * */
public final class SmartAlertRowBinding implements ViewBinding{
    /**The root view of the layout, specifically a {@link LinearLayout}*/
    @NonNull private final LinearLayout rootView;

    /**A reference to the {@link ViewStub} whose id is {@code chartViewStub}*/
    @NonNull public final ViewStub chartViewStub;

    /**A reference to the {@link TextView} whose id is {@code dateTime}*/
    @NonNull public final TextView dateTime;

    /**A reference to the {@link TextView} whose id is {@code description}*/
    @NonNull public final TextView description;

    /**A reference to the {@link TextView} whose id is {@code more}*/
    @NonNull public final TextView more;

    /**A reference to the {@link LinearLayout} whose id is {@code smartAlertRow}*/
    @NonNull public final LinearLayout smartAlertRow;

    /**A reference to the {@link ImageView} whose id is {@code thumbsDown}*/
    @NonNull public final ImageView thumbsDown;

    /**A reference to the {@link ImageView} whose id is {@code thumbsUp}*/
    @NonNull public final ImageView thumbsUp;

    /**A reference to the {@link TextView} whose id is {@code title}*/
    @NonNull public final TextView title;

    /**
     * Private; built only by bind. There, smartAlertRow and rootView are the same LinearLayout
     * object.
     */
    private SmartAlertRowBinding(@NonNull final LinearLayout rootView,
                                 @NonNull final ViewStub chartViewStub,
                                 @NonNull final TextView dateTime,
                                 @NonNull final TextView description,
                                 @NonNull final TextView more,
                                 @NonNull final LinearLayout smartAlertRow,
                                 @NonNull final ImageView thumbsDown,
                                 @NonNull final ImageView thumbsUp,
                                 @NonNull final TextView title){
        this.rootView = rootView;
        this.chartViewStub = chartViewStub;
        this.dateTime = dateTime;
        this.description = description;
        this.more = more;
        this.smartAlertRow = smartAlertRow;
        this.thumbsDown = thumbsDown;
        this.thumbsUp = thumbsUp;
        this.title = title;
    }

    /**
     * Inflate a new binding by inflating the layout file given some layout inflater.  We do not attach this
     * layout as an argument to some parent view.
     * @param inflater a layout inflater from which we get a layout xml
     * @return an instance of this view binding
     * */
    public static @NonNull SmartAlertRowBinding inflate(@NonNull LayoutInflater inflater){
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
    public static @NonNull SmartAlertRowBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent){
        // The inflater is never asked to attach, so the returned view is always the inflated
        // LinearLayout and never the parent. Passing parent still supplies matching layout params.
        @NonNull View root = inflater.inflate(R.layout.smart_alert_row, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if(attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }

    /**Returns the root view for {@code R.layout.smart_alert_row}, specifically a LinearLayout*/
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
    public static @NonNull SmartAlertRowBinding bind(@NonNull View rootView){
        // The last assigned id is the one reported if a break occurs, so each lookup assigns it
        // first.
        int id;
        // Any break exits to the throw below. Lookups run in field order, and only the first
        // missing view is named in the exception.
        missingId:
        {
            id = R.id.chartViewStub;
            // A ViewStub is found here only while it is still in the hierarchy. Once it has been
            // inflated it is replaced, and binding that tree would take this break.
            @NonNull ViewStub chartViewStub = ViewBindings.findChildViewById(rootView, id);
            if (chartViewStub == null) {
                break missingId;
            }

            id = R.id.dateTime;
            @NonNull TextView dateTime = ViewBindings.findChildViewById(rootView, id);
            if (dateTime == null) {
                break missingId;
            }

            id = R.id.description;
            @NonNull TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.more;
            @NonNull TextView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            // The layout root itself carries the id smartAlertRow. It is therefore taken by cast,
            // with no lookup, and id is not updated here. A non-LinearLayout root throws
            // ClassCastException at this point.
            @NonNull LinearLayout smartAlertRow = (LinearLayout) rootView;

            id = R.id.thumbsDown;
            // The generic lookup is cast to ImageView on assignment; a view of another class with
            // this id throws ClassCastException instead of breaking.
            @NonNull ImageView thumbsDown = ViewBindings.findChildViewById(rootView, id);
            if (thumbsDown == null) {
                break missingId;
            }

            id = R.id.thumbsUp;
            @NonNull ImageView thumbsUp = ViewBindings.findChildViewById(rootView, id);
            if (thumbsUp == null) {
                break missingId;
            }

            id = R.id.title;
            @NonNull TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView and smartAlertRow are passed as the same object.
            return new SmartAlertRowBinding((LinearLayout) rootView,
                                            chartViewStub,
                                            dateTime,
                                            description,
                                            more,
                                            smartAlertRow,
                                            thumbsDown,
                                            thumbsUp,
                                            title);
        }
        // The resource name of the failing id makes the message identify which view is absent.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
