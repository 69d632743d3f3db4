package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.csr.TouchChartView;

/**
 * The ViewBinding class for {@code R.layout.smart_alert_chart_view}.  This ViewBinding arises from the
 * Android Data Binding library.  This binding contains a reference to the layout root plus all the views
 * which have an {@code android:id} attribute.  Views are collected by type from the layout XML, so we infer
 * the type from the tag name.
 * */
public final class SmartAlertChartViewBinding implements ViewBinding {
    /**The root view of the layout, specifically a {@link FrameLayout}*/
    @NonNull private final FrameLayout rootView;

    /**A reference to the {@link TouchChartView} whose id is {@code chartView}*/
    @NonNull public final TouchChartView chartView;

    /**
     * Private; bind is the only caller, and it passes chartView only after a successful lookup.
     */
    private SmartAlertChartViewBinding(@NonNull final FrameLayout rootView,
                                       @NonNull final TouchChartView chartView){
        this.rootView = rootView;
        this.chartView = chartView;
    }

    /**
     * Inflate a new binding by inflating the layout file given some layout inflater.  We do not attach this
     * layout as an argument to some parent view.
     * @param inflater a layout inflater from which we get a layout xml
     * @return an instance of this view binding
     * */
    public static @NonNull SmartAlertChartViewBinding inflate(@NonNull LayoutInflater inflater){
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
    public static @NonNull SmartAlertChartViewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent){
        // The inflater is never asked to attach, because an attaching inflate returns the parent
        // and the cast in bind would fail. The parent is still passed so layout params are
        // generated for it.
        @NonNull View root = inflater.inflate(R.layout.smart_alert_chart_view, parent, false);
        // When attachToParent is true, parent must be non-null; otherwise addView fails.
        if(attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }

    /**Returns the root view for {@code R.layout.smart_alert_chart_view}, specifically a FrameLayout*/
    @NonNull
    @Override
    public final FrameLayout getRoot(){
        return rootView;
    }

    /**
     * Given a root view, return an instance of ourselves.  In this case, get references to all child
     * views which have an associated {@code android:id} attribute.
     * @param rootView the root view from which to pull, in this case a FrameLayout
     * @return a well-formed view binding for this layout
     * @throws NullPointerException if any of the views annotated with an {@code id} attribute are not found
     * */
    public static @NonNull SmartAlertChartViewBinding bind(@NonNull final View rootView){
        // With a single required child, no labeled block is needed; the missing case is handled
        // inline.
        int id = R.id.chartView;
        // Assigning the generic result to TouchChartView inserts a cast, so a view of another type
        // with this id throws ClassCastException.
        @NonNull TouchChartView chartView = ViewBindings.findChildViewById(rootView, id);
        if(chartView == null){
            // getResourceName yields the "package:type/name" form of the id for the error message.
            @NonNull String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // This throws ClassCastException if the layout root is not a FrameLayout.
        return new SmartAlertChartViewBinding((FrameLayout)rootView, chartView);
    }
}
