/*
 * Forwards a click to one of eight static handlers across the buzz and taka screens. Each instance
 * stores a target, an extra argument and a selector, and onClick passes the target, the argument
 * and the clicked view to the handler that the selector picks. Nothing checks the types, so
 * whoever creates an instance must supply the target and argument types that the chosen branch
 * casts to.
 */
package com.selsavan.buzz.viewholders;

import android.view.View;

import com.selsavan.buzz.model.Buzz2Attachment;
import com.selsavan.buzz.views.EmojiPicker;
import com.selsavan.domoutils.views.PhosphorIconPicker;
import com.selsavan.taka.adapters.DataCenterFilterSheetAdapter;
import com.selsavan.taka.adapters.GroupsAdapter;
import com.selsavan.taka.model.Aggregation;
import com.selsavan.taka.model.contracts.Group;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet;
import com.google.android.material.snackbar.Snackbar;

public final class MultiTargetClickListener implements View.OnClickListener {
    static final int BUZZ2_ATTACHMENT = 0;
    static final int UNIVERSAL_COMPOSE_TO = 1;
    static final int EMOJI_PICKER = 2;
    static final int PHOSPHOR_ICON_PICKER = 3;
    static final int DATA_CENTER_FILTER_SHEET_ADAPTER = 4;
    static final int GROUPS_ADAPTER = 5;
    static final int AGGREGATION_PICKER_VIEW_HOLDER = 6;

    /**
     * For selectors 1 to 6 the target is the object whose handler runs and the argument is the
     * clicked item's data, such as an emoji String or a Group; selector 0 instead takes the
     * attachment as target and the AlertViewHolder as argument.
     */
    public final Object mTarget, mLazyParam;
    public final int mSelector;

    public MultiTargetClickListener(final Object target, final Object lazyParam, int selector) {
        mTarget = target;
        mLazyParam = lazyParam;
        mSelector = selector;
    }

    @Override
    public final void onClick(View v) {
        // Any selector outside 0 to 6 falls to the Snackbar branch, so an out-of-range selector
        // with a non-Snackbar target throws ClassCastException there instead of being ignored.
        switch (mSelector) {
            case BUZZ2_ATTACHMENT:
                AlertViewHolder.onAttachmentClick((Buzz2Attachment) mTarget, (AlertViewHolder) mLazyParam, v);
                return;
            case UNIVERSAL_COMPOSE_TO:
                UniversalComposeToViewHolder.onChipRemoveClicked((UniversalComposeToViewHolder) mTarget, (View) mLazyParam, v);
                return;
            case EMOJI_PICKER:
                EmojiPicker.EmojiViewHolder.onEmojiClick((EmojiPicker) mTarget, (String) mLazyParam, v);
                return;
            case PHOSPHOR_ICON_PICKER:
                PhosphorIconPicker.IconViewHolder.onIconClick((PhosphorIconPicker) mTarget, (String) mLazyParam, v);
                return;
            case DATA_CENTER_FILTER_SHEET_ADAPTER:
                DataCenterFilterSheetAdapter.QuickFilterSection.onFilterRowClicked((DataCenterFilterSheetAdapter) mTarget, (String) mLazyParam, v);
                return;
            case GROUPS_ADAPTER:
                GroupsAdapter.GroupViewHolder.onGroupClicked((GroupsAdapter.GroupViewHolder) mTarget, (Group) mLazyParam, v);
                return;
            case AGGREGATION_PICKER_VIEW_HOLDER:
                AnalyzerNewEditFilterSheet.AggregationPickerViewHolder.onAggregationClicked((AnalyzerNewEditFilterSheet.AggregationPickerViewHolder) mTarget, (Aggregation) mLazyParam, v);
                return;
            default:
                Snackbar.a((Snackbar) mTarget, (View.OnClickListener) mLazyParam, v);
                return;
        }
    }
}
