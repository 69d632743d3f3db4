/*
 * Stand-in for tablefixheaders (com.inqbarna.tablefixheaders), which no registry serves: what a
 * table with a fixed header row and column asks of its data, written from the app's adapters.
 * Rows and columns count from 0; row -1 is the header row and column -1 the header column.
 */
package com.inqbarna.tablefixheaders.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface TableAdapter {
    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    int getRowCount();

    int getColumnCount();

    View getView(int row, int column, View convertView, ViewGroup parent);

    int getWidth(int column);

    int getHeight(int row);

    int getItemViewType(int row, int column);

    int getViewTypeCount();
}
