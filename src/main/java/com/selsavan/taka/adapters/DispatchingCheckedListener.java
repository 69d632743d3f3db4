/*
 * Routes a compound-button check change to one of two view holder handlers, picked by the type
 * fixed at construction: 0 treats the holder as a column header holder, and any other value treats
 * it as a dataset row holder.
 */
package com.selsavan.taka.adapters;

import android.widget.CompoundButton;

public final class DispatchingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final GroupedColumnByDatasetAdapter.GroupedDatasetsViewHolder holder;
    public final int type;

    public DispatchingCheckedListener(GroupedColumnByDatasetAdapter.GroupedDatasetsViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.type) {
            case 0:
                ((GroupedColumnByDatasetAdapter.ColumnHeaderViewHolder)this.holder).handleGroupedCheckChanged(button, checked);
                return;
            // Every type other than 0 lands here, so the holder must really be a row holder or the
            // cast throws at check time.
            default:
                ((GroupedColumnByDatasetAdapter.DataSetRowViewHolder)this.holder).selectAllDataSources(checked);
        }
    }
}
