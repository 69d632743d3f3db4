/*
 * Binds an analyzer filter row by finding and casting its type, value, operation, aggregation,
 * switch and container views into the holder's fields, then attaching listeners to the enable
 * switch and to the name container. The switch listener records the new state on the holder, gives
 * feedback, and hands the toggle to a ToggleFilterRunnable after a short delay. A tap or long
 * press on the container goes to the holder's listener or to a remove popup, chosen from the
 * holder's isGroup, filter, canEdit and removable fields. Those fields are read when each event
 * fires, not at bind time, so the holder can set them after binding.
 */
package com.selsavan.taka.views.analyzer;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.core.main.data.FilterUtils;
import app.core.main.ui.UiFeedback;
import app.core.main.views.analyzer.FilterMenuClickListener;
import app.core.main.views.analyzer.ToggleFilterRunnable;

import butterknife.Unbinder;

import com.selsavan.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AnalyzerFilterItemViewHolder_ViewBinding implements Unbinder {
    public AnalyzerFilterItemViewHolder_ViewBinding(final AnalyzerFilterItemViewHolder target, View source) {
        View view;
        target.mFilterType = Utils.castView(Utils.findRequiredView(source, R.id.filter_type, "field 'mFilterType'"), R.id.filter_type, "field 'mFilterType'", TextView.class);
        target.mFilterValue = Utils.castView(Utils.findRequiredView(source, R.id.filter_name_value, "field 'mFilterValue'"), R.id.filter_name_value, "field 'mFilterValue'", TextView.class);
        target.mOperation = Utils.castView(Utils.findRequiredView(source, R.id.filter_operation, "field 'mOperation'"), R.id.filter_operation, "field 'mOperation'", ImageView.class);
        target.mAggregation = Utils.castView(Utils.findRequiredView(source, R.id.filterAggregation, "field 'mAggregation'"), R.id.filterAggregation, "field 'mAggregation'", TextView.class);
        // One lookup serves both the field and the listener, and its description names both, so an
        // error for a missing id mentions each use.
        view = Utils.findRequiredView(source, R.id.toggle_filters_switch, "field 'mToggleSwitch' and method 'filterEnabledSwitchChanged'");
        target.mToggleSwitch = Utils.castView(view, R.id.toggle_filters_switch, "field 'mToggleSwitch'", SwitchCompat.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Nothing happens when filterEnabled already equals the new state, so code that
                // updates filterEnabled before it changes the switch triggers no feedback and no
                // toggle.
                if (target.filterEnabled != isChecked) {
                    target.filterEnabled = isChecked;
                    UiFeedback.onViewToggled(target.itemView.getContext(), null, target.mToggleSwitch);
                    // The toggle runs 200 ms later on a Handler built here, which posts to the
                    // looper of the thread that handles the check change; the new state is
                    // captured in the runnable rather than read again.
                    new Handler().postDelayed(new ToggleFilterRunnable(target, isChecked), 200L);
                }
            }
        });
        target.mFilterValueContainer = Utils.castView(Utils.findRequiredView(source, R.id.filter_value, "field 'mFilterValueContainer'"), R.id.filter_value, "field 'mFilterValueContainer'", ViewGroup.class);
        target.mFilterNoValueContainer = Utils.castView(Utils.findRequiredView(source, R.id.filter_no_value, "field 'mFilterNoValueContainer'"), R.id.filter_no_value, "field 'mFilterNoValueContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.filter_name_container, "method 'filterContainerClicked' and method 'filterContainerLongClicked'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view) {
                // The checks run in order: a group row always opens its group; otherwise a filter
                // with values shows them; otherwise it is edited only if canEdit is set, so a tap
                // on a filter without values that cannot be edited does nothing.
                if (target.isGroup) {
                    target.listener.openGroup(target.group);
                } else if (FilterUtils.hasValues(target.filter)) {
                    target.listener.showFilterValues(target.filter);
                } else if (target.canEdit) {
                    target.listener.editFilter(null, target.filter, null);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener()
        {
            public boolean onLongClick(View v) {
                boolean handled;
                // A non-removable row returns false and leaves the long press unconsumed; a
                // removable one shows the remove menu anchored on the row and returns true.
                if (!target.removable) {
                    handled = false;
                } else {
                    PopupMenu menu = new PopupMenu(target.itemView.getContext(), target.itemView);
                    menu.inflate(R.menu.remove_popup_menu);
                    menu.setOnMenuItemClickListener(new FilterMenuClickListener(target));
                    menu.show();
                    handled = true;
                }
                return handled;
            }
        });
    }

    // Bindings are not cleared.
    @Override
    public void unbind() {
    }
}
