/*
 * Gives typed access to the views of the page_analyzer_sheet_add_edit_filter layout, whose root is
 * a LinearLayout. inflate turns the layout resource into a view tree and hands its root to bind.
 * bind finds each child by resource ID in a fixed order, casts each one to its field's type, and
 * calls the private constructor only after every lookup has returned non-null. The element under
 * search_divider is wrapped in its own LightRowSpacerBinding rather than kept as a plain view. An
 * absent child stops bind with an exception that names the first missing ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;
import com.selsavan.taka.views.RangeSeekbar;
import com.selsavan.taka.views.Seekbar;

import pl.droidsonroids.gif.GifImageView;

/**
 * Only bind can build an instance, because the constructor is private. All fields are final, so
 * the references are fixed for the object's lifetime, and binding a tree again means calling bind
 * again to get a new object.
 */
public final class PageAnalyzerSheetAddEditFilterBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object that bind also stores in
     * pageAnalyzerSheetAddEditFilter, because both come from one cast of the bound view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView aggregationIcon;

    @NonNull
    public final ConstraintLayout aggregationIconContainer;

    /**
     * Typed as plain View, so bind only checks that an element with this ID exists and applies no
     * cast. Any widget class under this ID is accepted.
     */
    @NonNull
    public final View aggregationIconSelectedIndicator;

    /**
     * bind casts this element to RecyclerView but sets no adapter or layout manager on it. Like
     * the other recycler fields, it must be configured by code that uses the binding.
     */
    @NonNull
    public final RecyclerView aggregationRecycler;

    /**
     * bind casts the element under calendar_selector to SublimePicker. The layout must declare
     * that class or a subclass there, otherwise binding fails with ClassCastException instead of
     * the missing-view message.
     */
    @NonNull
    public final SublimePicker calendarSelector;

    /**
     * Typed as GifImageView from the pl.droidsonroids.gif library, and cast the same way as the
     * other typed fields. An element of another class under card_loading fails the cast.
     */
    @NonNull
    public final GifImageView cardLoading;

    @NonNull
    public final TextView dataMaxSeekbar;

    @NonNull
    public final TextView dataMinSeekbar;

    @NonNull
    public final TextView deleteFilter;

    @NonNull
    public final View deleteFilterSeparator;

    @NonNull
    public final TextView filterWhenLabel;

    @NonNull
    public final FrameLayout loadingContainer;

    @NonNull
    public final TextView noValues;

    @NonNull
    public final FrameLayout operatorContainer;

    @NonNull
    public final ImageView operatorInnerCircle;

    @NonNull
    public final ImageView operatorOuterCircle;

    @NonNull
    public final RecyclerView operatorRecycler;

    @NonNull
    public final ConstraintLayout pageAnalyzerFilterColumnContainer;

    @NonNull
    public final TextView pageAnalyzerFilterColumnName;

    @NonNull
    public final ConstraintLayout pageAnalyzerFilterSecondValue;

    @NonNull
    public final View pageAnalyzerFilterTypeSelectedIndicator;

    @NonNull
    public final ConstraintLayout pageAnalyzerFilterValue;

    /**
     * This field and pageAnalyzerFilterValueInput2 share the DomoEditText type, so the compiler
     * cannot catch the two being swapped in the constructor call. Only argument order keeps them
     * apart, and the same holds for the many TextView and View fields.
     */
    @NonNull
    public final DomoEditText pageAnalyzerFilterValueInput;

    @NonNull
    public final DomoEditText pageAnalyzerFilterValueInput2;

    @NonNull
    public final TextView pageAnalyzerFilterValueInputReadonly;

    @NonNull
    public final TextView pageAnalyzerFilterValueInputReadonly2;

    @NonNull
    public final TextView pageAnalyzerFilterValueLabel;

    @NonNull
    public final View pageAnalyzerFilterValueSelectedIndicator;

    @NonNull
    public final View pageAnalyzerFilterValueSelectedIndicator2;

    @NonNull
    public final ImageView pageAnalyzerOperator;

    @NonNull
    public final View pageAnalyzerOperatorLargeIndicator;

    /**
     * Not looked up as a child. bind casts the bound view itself to LinearLayout and stores it
     * both here and in rootView, so this field and getRoot() are the same reference.
     */
    @NonNull
    public final LinearLayout pageAnalyzerSheetAddEditFilter;

    @NonNull
    public final FrameLayout recyclerContainer;

    /**
     * Holds a nested binding, not a View. bind finds the element with ID search_divider and passes
     * it to LightRowSpacerBinding.bind, so the divider's own children are reached through this
     * object.
     */
    @NonNull
    public final LightRowSpacerBinding searchDivider;

    @NonNull
    public final TextView secondValueLabel;

    @NonNull
    public final TextView textOperatorColumnName;

    @NonNull
    public final ConstraintLayout textOperatorContainer;

    @NonNull
    public final TextView textOperatorName;

    @NonNull
    public final RecyclerView typeRecycler;

    /**
     * RangeSeekbar and Seekbar come from this app's views package, and bind casts to these exact
     * classes. Replacing those widgets in the layout means changing these field types as well.
     */
    @NonNull
    public final RangeSeekbar valueRangeSeekbar;

    @NonNull
    public final RecyclerView valueRecycler;

    @NonNull
    public final Seekbar valueSeekbar;

    /**
     * Holds the child whose resource ID is R.id.view, not the root. Inside bind the parameter is
     * also named view, so the lookup result is held in a local named childView before it reaches
     * this field.
     */
    @NonNull
    public final View view;

    /**
     * Inflates with no parent and no attachment. With a null parent the inflater has nothing to
     * build LayoutParams from, so the root's layout_ attributes are not applied until the caller
     * places it in a container.
     */
    @NonNull
    public static PageAnalyzerSheetAddEditFilterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A non-null viewGroup is required when attachToParent is true, because viewGroup is
     * dereferenced to add the root.
     */
    @NonNull
    public static PageAnalyzerSheetAddEditFilterBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed at false so inflate returns the layout's own root rather than
        // viewGroup, and bind needs that root. The parent argument still lets the inflater create
        // LayoutParams for the root.
        View root = layoutInflater.inflate(R.layout.page_analyzer_sheet_add_edit_filter, viewGroup, false);
        // Attaching is done by hand after inflating, so the returned binding wraps the same root
        // whether or not it was added to the parent.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // When attachToParent is true, addView has already run before bind checks the children. If
        // bind throws, the inflated root stays inside viewGroup.
        return bind(root);
    }

    /**
     * Narrows ViewBinding's getRoot to a LinearLayout return type, which Java's covariant returns
     * allow. The object returned is the same one held in pageAnalyzerSheetAddEditFilter.
     */
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Stores its arguments without checking them, so the non-null guarantees come from bind's
     * lookups, which are its only caller. The parameter order must match the argument list in
     * bind's return statement exactly.
     */
    private PageAnalyzerSheetAddEditFilterBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView aggregationIcon, @NonNull ConstraintLayout aggregationIconContainer,
            @NonNull View aggregationIconSelectedIndicator, @NonNull RecyclerView aggregationRecycler,
            @NonNull SublimePicker calendarSelector, @NonNull GifImageView cardLoading,
            @NonNull TextView dataMaxSeekbar, @NonNull TextView dataMinSeekbar, @NonNull TextView deleteFilter,
            @NonNull View deleteFilterSeparator, @NonNull TextView filterWhenLabel,
            @NonNull FrameLayout loadingContainer, @NonNull TextView noValues,
            @NonNull FrameLayout operatorContainer, @NonNull ImageView operatorInnerCircle,
            @NonNull ImageView operatorOuterCircle, @NonNull RecyclerView operatorRecycler,
            @NonNull ConstraintLayout pageAnalyzerFilterColumnContainer, @NonNull TextView pageAnalyzerFilterColumnName,
            @NonNull ConstraintLayout pageAnalyzerFilterSecondValue, @NonNull View pageAnalyzerFilterTypeSelectedIndicator,
            @NonNull ConstraintLayout pageAnalyzerFilterValue, @NonNull DomoEditText pageAnalyzerFilterValueInput,
            @NonNull DomoEditText pageAnalyzerFilterValueInput2, @NonNull TextView pageAnalyzerFilterValueInputReadonly,
            @NonNull TextView pageAnalyzerFilterValueInputReadonly2, @NonNull TextView pageAnalyzerFilterValueLabel,
            @NonNull View pageAnalyzerFilterValueSelectedIndicator, @NonNull View pageAnalyzerFilterValueSelectedIndicator2,
            @NonNull ImageView pageAnalyzerOperator, @NonNull View pageAnalyzerOperatorLargeIndicator,
            @NonNull LinearLayout pageAnalyzerSheetAddEditFilter, @NonNull FrameLayout recyclerContainer,
            @NonNull LightRowSpacerBinding searchDivider, @NonNull TextView secondValueLabel,
            @NonNull TextView textOperatorColumnName, @NonNull ConstraintLayout textOperatorContainer,
            @NonNull TextView textOperatorName, @NonNull RecyclerView typeRecycler,
            @NonNull RangeSeekbar valueRangeSeekbar, @NonNull RecyclerView valueRecycler,
            @NonNull Seekbar valueSeekbar, @NonNull View view) {
        // Plain assignments in field order. Adding a view to the layout means adding a field, a
        // parameter here, an assignment, and a lookup plus an argument in bind, all kept in step.
        this.rootView = rootView;
        this.aggregationIcon = aggregationIcon;
        this.aggregationIconContainer = aggregationIconContainer;
        this.aggregationIconSelectedIndicator = aggregationIconSelectedIndicator;
        this.aggregationRecycler = aggregationRecycler;
        this.calendarSelector = calendarSelector;
        this.cardLoading = cardLoading;
        this.dataMaxSeekbar = dataMaxSeekbar;
        this.dataMinSeekbar = dataMinSeekbar;
        this.deleteFilter = deleteFilter;
        this.deleteFilterSeparator = deleteFilterSeparator;
        this.filterWhenLabel = filterWhenLabel;
        this.loadingContainer = loadingContainer;
        this.noValues = noValues;
        this.operatorContainer = operatorContainer;
        this.operatorInnerCircle = operatorInnerCircle;
        this.operatorOuterCircle = operatorOuterCircle;
        this.operatorRecycler = operatorRecycler;
        this.pageAnalyzerFilterColumnContainer = pageAnalyzerFilterColumnContainer;
        this.pageAnalyzerFilterColumnName = pageAnalyzerFilterColumnName;
        this.pageAnalyzerFilterSecondValue = pageAnalyzerFilterSecondValue;
        this.pageAnalyzerFilterTypeSelectedIndicator = pageAnalyzerFilterTypeSelectedIndicator;
        this.pageAnalyzerFilterValue = pageAnalyzerFilterValue;
        this.pageAnalyzerFilterValueInput = pageAnalyzerFilterValueInput;
        this.pageAnalyzerFilterValueInput2 = pageAnalyzerFilterValueInput2;
        this.pageAnalyzerFilterValueInputReadonly = pageAnalyzerFilterValueInputReadonly;
        this.pageAnalyzerFilterValueInputReadonly2 = pageAnalyzerFilterValueInputReadonly2;
        this.pageAnalyzerFilterValueLabel = pageAnalyzerFilterValueLabel;
        this.pageAnalyzerFilterValueSelectedIndicator = pageAnalyzerFilterValueSelectedIndicator;
        this.pageAnalyzerFilterValueSelectedIndicator2 = pageAnalyzerFilterValueSelectedIndicator2;
        this.pageAnalyzerOperator = pageAnalyzerOperator;
        this.pageAnalyzerOperatorLargeIndicator = pageAnalyzerOperatorLargeIndicator;
        this.pageAnalyzerSheetAddEditFilter = pageAnalyzerSheetAddEditFilter;
        this.recyclerContainer = recyclerContainer;
        this.searchDivider = searchDivider;
        this.secondValueLabel = secondValueLabel;
        this.textOperatorColumnName = textOperatorColumnName;
        this.textOperatorContainer = textOperatorContainer;
        this.textOperatorName = textOperatorName;
        this.typeRecycler = typeRecycler;
        this.valueRangeSeekbar = valueRangeSeekbar;
        this.valueRecycler = valueRecycler;
        this.valueSeekbar = valueSeekbar;
        this.view = view;
    }

    /**
     * Checks children in a fixed sequence, each lookup nested inside the previous one's success,
     * so the constructor is reached only when all of them returned non-null. Any null skips the
     * remaining nesting and falls through to the throw at the end. An element that matches an ID
     * but has another class raises ClassCastException from its cast, not the missing-view
     * exception.
     */
    @NonNull
    public static PageAnalyzerSheetAddEditFilterBinding bind(@NonNull View view) {
        // id holds the ID of the lookup being tried and is set just before that lookup, so a null
        // result leaves it naming exactly that element. For example, if aggregationIcon is found
        // but aggregationIconContainer is not, id equals aggregationIconContainer when control
        // reaches the throw.
        int id = R.id.aggregationIcon;
        // ViewBindings.findChildViewById searches below the given view for the ID and returns null
        // when nothing matches. Each if tests that null.
        ImageView aggregationIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.aggregationIcon);
        if (aggregationIcon != null) {
            id = R.id.aggregationIconContainer;
            ConstraintLayout aggregationIconContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.aggregationIconContainer);
            if (aggregationIconContainer != null) {
                id = R.id.aggregationIconSelectedIndicator;
                View aggregationIconSelectedIndicator = ViewBindings.findChildViewById(view, R.id.aggregationIconSelectedIndicator);
                if (aggregationIconSelectedIndicator != null) {
                    id = R.id.aggregationRecycler;
                    RecyclerView aggregationRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.aggregationRecycler);
                    if (aggregationRecycler != null) {
                        // The R.id constant must match the ID written in the layout, here the
                        // snake_case calendar_selector. The field keeps the camelCase form, so
                        // renaming an ID in the layout means updating both the constant and, by
                        // convention, the field.
                        id = R.id.calendar_selector;
                        SublimePicker calendarSelector = (SublimePicker) ViewBindings.findChildViewById(view, R.id.calendar_selector);
                        if (calendarSelector != null) {
                            id = R.id.card_loading;
                            GifImageView cardLoading = (GifImageView) ViewBindings.findChildViewById(view, R.id.card_loading);
                            if (cardLoading != null) {
                                id = R.id.data_max_seekbar;
                                TextView dataMaxSeekbar = (TextView) ViewBindings.findChildViewById(view, R.id.data_max_seekbar);
                                if (dataMaxSeekbar != null) {
                                    id = R.id.data_min_seekbar;
                                    TextView dataMinSeekbar = (TextView) ViewBindings.findChildViewById(view, R.id.data_min_seekbar);
                                    if (dataMinSeekbar != null) {
                                        id = R.id.delete_filter;
                                        TextView deleteFilter = (TextView) ViewBindings.findChildViewById(view, R.id.delete_filter);
                                        if (deleteFilter != null) {
                                            id = R.id.delete_filter_separator;
                                            // View-typed results such as this separator are stored
                                            // without a cast, so only their presence is checked.
                                            View deleteFilterSeparator = ViewBindings.findChildViewById(view, R.id.delete_filter_separator);
                                            if (deleteFilterSeparator != null) {
                                                id = R.id.filter_when_label;
                                                TextView filterWhenLabel = (TextView) ViewBindings.findChildViewById(view, R.id.filter_when_label);
                                                if (filterWhenLabel != null) {
                                                    id = R.id.loading_container;
                                                    FrameLayout loadingContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.loading_container);
                                                    if (loadingContainer != null) {
                                                        // The order of checks decides which missing view is
                                                        // reported. If noValues and valueSeekbar were both
                                                        // absent, noValues is tested first, so the message
                                                        // names noValues and valueSeekbar is never looked
                                                        // up.
                                                        id = R.id.noValues;
                                                        TextView noValues = (TextView) ViewBindings.findChildViewById(view, R.id.noValues);
                                                        if (noValues != null) {
                                                            id = R.id.operator_container;
                                                            FrameLayout operatorContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.operator_container);
                                                            if (operatorContainer != null) {
                                                                id = R.id.operatorInnerCircle;
                                                                ImageView operatorInnerCircle = (ImageView) ViewBindings.findChildViewById(view, R.id.operatorInnerCircle);
                                                                if (operatorInnerCircle != null) {
                                                                    id = R.id.operatorOuterCircle;
                                                                    ImageView operatorOuterCircle = (ImageView) ViewBindings.findChildViewById(view, R.id.operatorOuterCircle);
                                                                    if (operatorOuterCircle != null) {
                                                                        id = R.id.operator_recycler;
                                                                        RecyclerView operatorRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.operator_recycler);
                                                                        if (operatorRecycler != null) {
                                                                            id = R.id.page_analyzer_filter_column_container;
                                                                            ConstraintLayout pageAnalyzerFilterColumnContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.page_analyzer_filter_column_container);
                                                                            if (pageAnalyzerFilterColumnContainer != null) {
                                                                                id = R.id.page_analyzer_filter_column_name;
                                                                                TextView pageAnalyzerFilterColumnName = (TextView) ViewBindings.findChildViewById(view, R.id.page_analyzer_filter_column_name);
                                                                                if (pageAnalyzerFilterColumnName != null) {
                                                                                    id = R.id.page_analyzer_filter_second_value;
                                                                                    // This and the other ConstraintLayout fields are
                                                                                    // cast to the androidx ConstraintLayout class. The
                                                                                    // layout must use that class under these IDs, not a
                                                                                    // platform layout.
                                                                                    ConstraintLayout pageAnalyzerFilterSecondValue = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.page_analyzer_filter_second_value);
                                                                                    if (pageAnalyzerFilterSecondValue != null) {
                                                                                        id = R.id.page_analyzer_filter_type_selected_indicator;
                                                                                        View pageAnalyzerFilterTypeSelectedIndicator = ViewBindings.findChildViewById(view, R.id.page_analyzer_filter_type_selected_indicator);
                                                                                        if (pageAnalyzerFilterTypeSelectedIndicator != null) {
                                                                                            id = R.id.page_analyzer_filter_value;
                                                                                            ConstraintLayout pageAnalyzerFilterValue = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.page_analyzer_filter_value);
                                                                                            if (pageAnalyzerFilterValue != null) {
                                                                                                id = R.id.page_analyzer_filter_value_input;
                                                                                                // DomoEditText is this app's own class, so the
                                                                                                // element under this ID must be that class or a
                                                                                                // subclass for the cast to succeed.
                                                                                                DomoEditText pageAnalyzerFilterValueInput = (DomoEditText) ViewBindings.findChildViewById(view, R.id.page_analyzer_filter_value_input);
                                                                                                if (pageAnalyzerFilterValueInput != null) {
                                                                                                    id = R.id.page_analyzer_filter_value_input2;
                                                                                                    DomoEditText pageAnalyzerFilterValueInput2 = (DomoEditText) ViewBindings.findChildViewById(view, R.id.page_analyzer_filter_value_input2);
                                                                                                    if (pageAnalyzerFilterValueInput2 != null) {
                                                                                                        id = R.id.page_analyzer_filter_value_input_readonly;
                                                                                                        TextView pageAnalyzerFilterValueInputReadonly = (TextView) ViewBindings.findChildViewById(view, R.id.page_analyzer_filter_value_input_readonly);
                                                                                                        if (pageAnalyzerFilterValueInputReadonly != null) {
                                                                                                            id = R.id.page_analyzer_filter_value_input_readonly2;
                                                                                                            TextView pageAnalyzerFilterValueInputReadonly2 = (TextView) ViewBindings.findChildViewById(view, R.id.page_analyzer_filter_value_input_readonly2);
                                                                                                            if (pageAnalyzerFilterValueInputReadonly2 != null) {
                                                                                                                id = R.id.page_analyzer_filter_value_label;
                                                                                                                TextView pageAnalyzerFilterValueLabel = (TextView) ViewBindings.findChildViewById(view, R.id.page_analyzer_filter_value_label);
                                                                                                                if (pageAnalyzerFilterValueLabel != null) {
                                                                                                                    id = R.id.page_analyzer_filter_value_selected_indicator;
                                                                                                                    View pageAnalyzerFilterValueSelectedIndicator = ViewBindings.findChildViewById(view, R.id.page_analyzer_filter_value_selected_indicator);
                                                                                                                    if (pageAnalyzerFilterValueSelectedIndicator != null) {
                                                                                                                        id = R.id.page_analyzer_filter_value_selected_indicator2;
                                                                                                                        View pageAnalyzerFilterValueSelectedIndicator2 = ViewBindings.findChildViewById(view, R.id.page_analyzer_filter_value_selected_indicator2);
                                                                                                                        if (pageAnalyzerFilterValueSelectedIndicator2 != null) {
                                                                                                                            id = R.id.page_analyzer_operator;
                                                                                                                            ImageView pageAnalyzerOperator = (ImageView) ViewBindings.findChildViewById(view, R.id.page_analyzer_operator);
                                                                                                                            if (pageAnalyzerOperator != null) {
                                                                                                                                id = R.id.page_analyzer_operator_large_indicator;
                                                                                                                                View pageAnalyzerOperatorLargeIndicator = ViewBindings.findChildViewById(view, R.id.page_analyzer_operator_large_indicator);
                                                                                                                                if (pageAnalyzerOperatorLargeIndicator != null) {
                                                                                                                                    // The root is taken from the bound view itself
                                                                                                                                    // rather than searched for, so id is left unchanged
                                                                                                                                    // here and no null test follows. If the bound view
                                                                                                                                    // is not a LinearLayout, this cast throws
                                                                                                                                    // ClassCastException.
                                                                                                                                    LinearLayout pageAnalyzerSheetAddEditFilter = (LinearLayout) view;
                                                                                                                                    id = R.id.recycler_container;
                                                                                                                                    FrameLayout recyclerContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.recycler_container);
                                                                                                                                    if (recyclerContainer != null) {
                                                                                                                                        // search_divider is first looked up as a plain View,
                                                                                                                                        // so a missing element still produces the
                                                                                                                                        // missing-view message carrying this ID.
                                                                                                                                        id = R.id.search_divider;
                                                                                                                                        View searchDividerView = ViewBindings.findChildViewById(view, R.id.search_divider);
                                                                                                                                        if (searchDividerView != null) {
                                                                                                                                            // The found view is wrapped in its own binding.
                                                                                                                                            // Whatever LightRowSpacerBinding.bind requires is
                                                                                                                                            // checked there, and nothing here catches what it
                                                                                                                                            // throws, so such a failure does not go through this
                                                                                                                                            // method's id message.
                                                                                                                                            LightRowSpacerBinding searchDivider = LightRowSpacerBinding.bind(searchDividerView);
                                                                                                                                            id = R.id.second_value_label;
                                                                                                                                            TextView secondValueLabel = (TextView) ViewBindings.findChildViewById(view, R.id.second_value_label);
                                                                                                                                            if (secondValueLabel != null) {
                                                                                                                                                id = R.id.text_operator_column_name;
                                                                                                                                                TextView textOperatorColumnName = (TextView) ViewBindings.findChildViewById(view, R.id.text_operator_column_name);
                                                                                                                                                if (textOperatorColumnName != null) {
                                                                                                                                                    id = R.id.text_operator_container;
                                                                                                                                                    ConstraintLayout textOperatorContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.text_operator_container);
                                                                                                                                                    if (textOperatorContainer != null) {
                                                                                                                                                        id = R.id.text_operator_name;
                                                                                                                                                        TextView textOperatorName = (TextView) ViewBindings.findChildViewById(view, R.id.text_operator_name);
                                                                                                                                                        if (textOperatorName != null) {
                                                                                                                                                            id = R.id.type_recycler;
                                                                                                                                                            RecyclerView typeRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.type_recycler);
                                                                                                                                                            if (typeRecycler != null) {
                                                                                                                                                                id = R.id.value_range_seekbar;
                                                                                                                                                                RangeSeekbar valueRangeSeekbar = (RangeSeekbar) ViewBindings.findChildViewById(view, R.id.value_range_seekbar);
                                                                                                                                                                if (valueRangeSeekbar != null) {
                                                                                                                                                                    id = R.id.value_recycler;
                                                                                                                                                                    RecyclerView valueRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.value_recycler);
                                                                                                                                                                    if (valueRecycler != null) {
                                                                                                                                                                        id = R.id.value_seekbar;
                                                                                                                                                                        // Seekbar here is the app's views.Seekbar, not
                                                                                                                                                                        // android.widget.SeekBar. The import decides which
                                                                                                                                                                        // class the cast targets.
                                                                                                                                                                        Seekbar valueSeekbar = (Seekbar) ViewBindings.findChildViewById(view, R.id.value_seekbar);
                                                                                                                                                                        if (valueSeekbar != null) {
                                                                                                                                                                            // R.id.view is the last ID checked. The local is
                                                                                                                                                                            // named childView because the parameter view already
                                                                                                                                                                            // refers to the bound root.
                                                                                                                                                                            id = R.id.view;
                                                                                                                                                                            View childView = ViewBindings.findChildViewById(view, R.id.view);
                                                                                                                                                                            if (childView != null) {
                                                                                                                                                                                // Argument order must mirror the constructor's
                                                                                                                                                                                // parameter list. The root cast appears twice, first
                                                                                                                                                                                // as rootView and again as
                                                                                                                                                                                // pageAnalyzerSheetAddEditFilter, and childView ends
                                                                                                                                                                                // the list for the view field.
                                                                                                                                                                                return new PageAnalyzerSheetAddEditFilterBinding(pageAnalyzerSheetAddEditFilter, aggregationIcon, aggregationIconContainer, aggregationIconSelectedIndicator, aggregationRecycler, calendarSelector, cardLoading, dataMaxSeekbar, dataMinSeekbar, deleteFilter, deleteFilterSeparator, filterWhenLabel, loadingContainer, noValues, operatorContainer, operatorInnerCircle, operatorOuterCircle, operatorRecycler, pageAnalyzerFilterColumnContainer, pageAnalyzerFilterColumnName, pageAnalyzerFilterSecondValue, pageAnalyzerFilterTypeSelectedIndicator, pageAnalyzerFilterValue, pageAnalyzerFilterValueInput, pageAnalyzerFilterValueInput2, pageAnalyzerFilterValueInputReadonly, pageAnalyzerFilterValueInputReadonly2, pageAnalyzerFilterValueLabel, pageAnalyzerFilterValueSelectedIndicator, pageAnalyzerFilterValueSelectedIndicator2, pageAnalyzerOperator, pageAnalyzerOperatorLargeIndicator, pageAnalyzerSheetAddEditFilter, recyclerContainer, searchDivider, secondValueLabel, textOperatorColumnName, textOperatorContainer, textOperatorName, typeRecycler, valueRangeSeekbar, valueRecycler, valueSeekbar, childView);
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since success returns from inside the
        // nesting. getResourceName turns the saved id into its full package:type/entry name, so
        // the failing element can be identified from the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
