/*
 * Routes clicks from views on several screens through one View.OnClickListener type. Each instance
 * carries an action id, a target object and two arguments. onClick switches on the id, casts the
 * target and arguments to the types that case expects, and calls a static handler with them plus
 * the clicked view. The creator must pair each id with matching argument types, because a mismatch
 * only shows up as a ClassCastException at click time.
 */
package com.selsavan.buzz.contollers;

import android.view.View;
import android.widget.PopupWindow;

import com.selsavan.buzz.databinding.BuzzUserChipBinding;
import com.selsavan.buzz.model.BuzzUserGroup;
import com.selsavan.taka.activities.NavigationDrawerActivity;
import com.selsavan.taka.activities.TagsActivity;
import com.selsavan.taka.adapters.RadioButtonAdapter;
import com.selsavan.taka.controllers.UserAndGroupSearchController;
import com.selsavan.taka.databinding.AnalyzerSheetSelectSegmentRowBinding;
import com.selsavan.taka.databinding.RadioValueRowBinding;
import com.selsavan.taka.model.AvatarOwner;
import com.selsavan.taka.model.NavigationItem;
import com.selsavan.taka.model.SegmentGroup;
import com.selsavan.taka.views.AlertsBottomSheet;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerSelectSegmentsSheet;

/**
 * Single click listener that dispatches to one of several handlers by action id.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Ids 0 to 6 select a case in onClick; any other value, including a negative one, falls to the
     * default segment handler.
     */
    public static final int BUZZ_USER_AND_GROUP_CONTROLLER__REMOVE_CHIP_ID = 0;
    public static final int NAV_DRAWER__HIDE_TOPIC_ID = 1;
    public static final int TAGS_ACTIVITY__REMOVE_TAG_ID = 2;
    public static final int RADIOBUTTON_ADAPTER__CLICK_ID = 3;
    public static final int USER_GROUP_SEARCH_CONTROLLER__REMOVE_CHIP_ID = 4;
    public static final int ALERT_SHEET__TOGGLE_SELECTION_ID = 5;
    public static final int ANALYZER_SHEET__TOGGLE_SUBMENU_DETAILS_ID = 6;

    /**
     * All four fields are final, so a listener's routing is fixed once set; a different action
     * needs a new instance.
     */
    public final int actionId;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The argument order differs from the field order: the target comes first, then the action id.
     */
    public ClickDispatcher(Object target,
                            int actionId,
                            Object firstArg,
                            Object secondArg) {
        this.actionId = actionId;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case BUZZ_USER_AND_GROUP_CONTROLLER__REMOVE_CHIP_ID:
                // Id 0 removes a chip, with the chip binding as firstArg and its user or group as
                // secondArg.
                BuzzUserAndGroupSearchController.onChipRemoveClicked(
                        (BuzzUserAndGroupSearchController) target,
                        (BuzzUserChipBinding) firstArg,
                        (BuzzUserGroup) secondArg,
                        view
                );
                break;

            case NAV_DRAWER__HIDE_TOPIC_ID:
                // For id 1, firstArg must be a NavigationItem and secondArg a PopupWindow.
                NavigationDrawerActivity.MoreMenuItemViewHolder.handleMoreItemClick(
                        (NavigationDrawerActivity) target,
                        (NavigationItem) firstArg,
                        (PopupWindow) secondArg,
                        view
                );
                break;

            case TAGS_ACTIVITY__REMOVE_TAG_ID:
                TagsActivity.removeTag(
                        (TagsActivity) target,
                        (View) firstArg,
                        (String) secondArg,
                        view
                );
                break;

            case RADIOBUTTON_ADAPTER__CLICK_ID:
                // Id 3 differs from the others: the target is the row's view holder, and the
                // adapter is passed as firstArg.
                RadioButtonAdapter.RadioViewHolder.handleClick(
                        (RadioButtonAdapter.RadioViewHolder) target,
                        (RadioButtonAdapter) firstArg,
                        (RadioValueRowBinding) secondArg,
                        view
                );
                break;

            case USER_GROUP_SEARCH_CONTROLLER__REMOVE_CHIP_ID:
                UserAndGroupSearchController.removeChip(
                        (UserAndGroupSearchController) target,
                        (View) firstArg,
                        (AvatarOwner) secondArg,
                        view
                );
                break;

            case ALERT_SHEET__TOGGLE_SELECTION_ID:
                // Id 5 goes to the alert sheet's save handler, with the save listener and the
                // adapter as arguments.
                AlertsBottomSheet.handleSaveClick(
                        (AlertsBottomSheet) target,
                        (AlertsBottomSheet.OnSaveTappedListener) firstArg,
                        (AlertsBottomSheet.AlertBottomSheetAdapter) secondArg,
                        view
                );
                break;

            case ANALYZER_SHEET__TOGGLE_SUBMENU_DETAILS_ID:
                // Id 6 toggles the aggregation list of the filter sheet, with the sheet as
                // firstArg and a View as secondArg.
                AnalyzerNewEditFilterSheet.AggregationController.toggleAggregationRecycler(
                        (AnalyzerNewEditFilterSheet.AggregationController) target,
                        (AnalyzerNewEditFilterSheet) firstArg,
                        (View) secondArg,
                        view
                );
                break;

            default:
                // Every unlisted id lands here, so this handler needs a SegmentViewHolder target,
                // a SegmentGroup and a row binding; any other arguments throw on the casts.
                AnalyzerSelectSegmentsSheet.SegmentViewHolder.onCheckClick(
                        (AnalyzerSelectSegmentsSheet.SegmentViewHolder) target,
                        (SegmentGroup) firstArg,
                        (AnalyzerSheetSelectSegmentRowBinding) secondArg,
                        view
                );
                break;
        }
    }
}
