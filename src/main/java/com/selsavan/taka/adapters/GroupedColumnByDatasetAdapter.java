package com.selsavan.taka.adapters;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.icu.text.MessageFormat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.domoutils.SelectionSelectionBuilder;
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.data.AnalyzerContentProvider;
import com.selsavan.taka.data.sqlitehelpers.GroupedColumnSelectionBuilder;
import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.ExpandedColumn;
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord;
import com.selsavan.taka.model.contracts.PageFilterDataSource;
import com.selsavan.taka.model.contracts.PageFilterDataSourceRecord;
import com.selsavan.taka.model.contracts.PageFilterTableColumn;
import com.selsavan.taka.model.contracts.PageFilterTableColumnRecord;
import com.selsavan.taka.util.ModelUtils;
import com.selsavan.taka.util.TableUtils;
import com.selsavan.taka.util.ValueListFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public final class GroupedColumnByDatasetAdapter
    extends CursorRecyclerViewAdapter<GroupedColumnByDatasetAdapter.GroupedDatasetsViewHolder> {
  /** Column Heading view type. */
  private static final int VIEW_TYPE_COLUMN_HEADING = 1;
  /** Expanded Column Heading view type. */
  private static final int VIEW_TYPE_COLUMN_HEADING_EXPANDED = 2;
  /** Column Row view type. */
  private static final int VIEW_TYPE_COLUMN_SUB_ITEM = 3;
  /** Column type group heading value */
  private static final int VIEW_TYPE_HEADING = 4;

  /** Callback notified when a filter column is selected. */
  private OnDrillFilterSelectedCallback mOnDrillFilterSelectedCallback;
  /** Keeps set of expanded columns. */
  private final HashSet<ExpandedColumn> mExpandedColumns = new HashSet<>();
  /** Search query. */
  private String mSearchQuery = null;

  // Data
  /** Page ID used for the query. */
  private final String mPageId;
  /** Keeps currently selected filter column name. */
  private String mSelectedColumnName;
  /** Keeps currently selected filter column type. */
  private String mSelectedColumnType;
  /** Keeps selected data sources. */
  private List<String> mSelectedDataSourceIds = new ArrayList<>();
  
  private ArrayList<Integer> sectionNames = new ArrayList<>();
  private ArrayList<Integer> sectionIndices = new ArrayList<>();
  // ========================================================================

  @Override
  public GroupedDatasetsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case VIEW_TYPE_HEADING:
        return new ColumnNameHeaderViewHolder(
            inflater.inflate(R.layout.grouped_column_adapter_name_header, parent, false));

      case VIEW_TYPE_COLUMN_HEADING:
        return new CollapsedColumnHeaderViewHolder(
            inflater.inflate(R.layout.grouped_column_adapter_collapsed_header, parent, false));
      // This uses the same layout as the collapsed header; the two differ only in the chevron and
      // divider their constructors set.
      case VIEW_TYPE_COLUMN_HEADING_EXPANDED:
        return new ExpandedColumnHeaderViewHolder(
            inflater.inflate(R.layout.grouped_column_adapter_collapsed_header, parent, false));
      case VIEW_TYPE_COLUMN_SUB_ITEM:
        return new DataSetRowViewHolder(
            inflater.inflate(R.layout.grouped_column_adapter_dataset_row, parent, false));
      default:
        // An unknown type is logged and falls back to a data set row, so a holder is still
        // returned.
        Timber.wtf("GroupedColumnByDatasetAdapter Invalid view type: " + viewType);
        return new DataSetRowViewHolder(
            inflater.inflate(R.layout.grouped_column_adapter_dataset_row, parent, false));
    }
  }

  @Override
  public void onBindViewHolder(GroupedDatasetsViewHolder holder, final int position) {
    // Headings are mixed in with cursor rows, so the adapter position is mapped to a cursor row
    // first; NO_POSITION means the position is a section heading and has no row.
    final int cursorPosition =
        ColumnTypeGrouper.Companion.getCursorPosition(position, sectionIndices);
    if (cursorPosition == RecyclerView.NO_POSITION) {
      int textResID = ColumnTypeGrouper.Companion.getSectionResourceId(
          position, sectionIndices, sectionNames);

      // -1 means no heading text was found. Only a heading holder can show it.
      if (textResID != -1 && holder instanceof ColumnNameHeaderViewHolder) {
        ((ColumnNameHeaderViewHolder)holder).bind(textResID);
      }
    } else {
      // Binding is skipped while the cursor is not valid.
      if (isDataValid()) {
        super.onBindViewHolder(holder, cursorPosition);
      }
    }
  }

  @Override
  public void onBindViewHolder(final GroupedDatasetsViewHolder holder, final Cursor cursor) {
    // Grab our column.
    final PageFilterTableColumn column = PageFilterTableColumnRecord.buildFromCursor(cursor);
    holder.bind(column);
  }

  /**
   * Constructs new instance of <code>GroupedColumnByDatasetAdapter</code>.
   *
   * @param pageId ID of the page.
   * @param columnDataFilter last used filter.
   */
  public GroupedColumnByDatasetAdapter(
      String pageId, final ColumnDataFilterRecord.Adapter columnDataFilter) {
    // The cursor is built in a static method because instance fields are not set yet. Only the
    // last filter's column is expanded at first.
    super(createGroupedCursor(null, pageId, getExpandedColumns(columnDataFilter)));

    final String columnName = columnDataFilter.column();
    final String columnType = columnDataFilter.dataType();
    final String columnDataSourceIds = columnDataFilter.dataSourceId();
    this.mSelectedColumnName = columnName;
    this.mSelectedColumnType = columnType;
    if (!TextUtils.isEmpty(columnDataSourceIds)) {
      // Ids are stored comma-separated, so "a,b" becomes [a, b]. The list is copied because
      // Arrays.asList is fixed-size, and the selection is later cleared and added to.
      this.mSelectedDataSourceIds = new ArrayList<>(Arrays.asList(columnDataSourceIds.split(",")));
    }

    mPageId = pageId;
    mExpandedColumns.addAll(getExpandedColumns(columnDataFilter));
    // Sections can only be computed once the superclass holds the cursor.
    ColumnTypeGrouper.updateSections(getCursor(), sectionNames, sectionIndices);
  }

  /**
   * Creates a new cursor for this adapter by parameters.
   *
   * @param searchQuery search query if provided else <code>null</code>.
   * @param pageId page ID by which list of filterable columns is being requested.
   * @param expandedColumns list of expanded columns. Cannot be null.
   * @return cursor of the grouped columns or <code>null</code> if the provider is unavailable.
   */
  private static Cursor createGroupedCursor(
      String searchQuery, String pageId, List<ExpandedColumn> expandedColumns) {
    final SelectionSelectionBuilder where = new GroupedColumnSelectionBuilder(
        searchQuery, pageId, new ArrayList<ExpandedColumn>(expandedColumns)).invoke();
    final ContentProviderClient contentProviderClient =
        DomoApplication.get().getContentResolver().acquireContentProviderClient(
            AnalyzerContentProvider.AUTHORITY);
    // The client is released in finally on every path, including after the query has returned its
    // cursor.
    try {
      if (contentProviderClient != null) {
        final AnalyzerContentProvider provider = (AnalyzerContentProvider)
            contentProviderClient.getLocalContentProvider();
        if (provider != null) {
          return provider
              .rawQueryBuilder(where.getSelection(), where.getSelectionArgs());
        }
      }
    } finally {
      if (contentProviderClient != null) {
        contentProviderClient.release();
      }
    }
    // If client is null or provider is null for any reason.
    return null;
  }

  /**
   * Returns the column of the last used filter as the initially expanded column.
   * @param columnDataFilter last used filter.
   * @return list of {@link ExpandedColumn}'s. Cannot be null.
   */
  @NonNull
  private static ArrayList<ExpandedColumn> getExpandedColumns(
      ColumnDataFilterRecord.Adapter columnDataFilter) {
    final String name = columnDataFilter.name();
    final String type = columnDataFilter.type();
    final ArrayList<ExpandedColumn> expandedColumns = new ArrayList<>();
    // Both name and type are needed to identify a column; if either is empty, nothing starts
    // expanded.
    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(type)) {
      expandedColumns.add(new ExpandedColumn(name, type));
    }
    return expandedColumns;
  }

  /**
   * Creates a new instance of the filter based on the selected column.
   * @param selectedColumnName selected column. Cannot be null.
   * @return an instance of {@link ColumnFilter} to add to Page Analyzer.
   */
  @SuppressWarnings("ConstantConditions")
  @NonNull
  private ColumnFilter getFilter(PageFilterTableColumn selectedColumnName) {
    String selectedDataSourceId=null;
    PageFilterTableColumn pageFilterTableColumn = null;

    // The single-column lookup runs only when exactly one id is selected, and the "all" token
    // counts as one. When a column is found, the filter uses that column's own parent data source
    // id instead of the token.
    if (mSelectedDataSourceIds.size() == 1) {
      pageFilterTableColumn =
          ModelUtils
              .getSinglePageFilterTableColumn(mPageId, selectedColumnName.name());
      if (pageFilterTableColumn != null) {
        selectedDataSourceId = pageFilterTableColumn.parentDataSourceId();
      }
    }

    // If no single column was found, the selected ids are joined with commas, e.g. ["a","b"]
    // becomes "a,b". This is the same format the constructor splits. Each filter gets a fresh
    // random uniqueId.
    if (pageFilterTableColumn == null) {
      return new ColumnFilter(
              new ColumnDataFilterRecord.Adapter
                      .Builder(0)
                      .column(selectedColumnName.name())
                      .columnDisplayName(selectedColumnName.displayName())
                      .dataSourceId(StringUtils.join(mSelectedDataSourceIds
                              .toArray(new String[mSelectedDataSourceIds.size()]), ","))
                      .uniqueId(UUID.randomUUID().toString())
                      .build());
    } else {

      return new ColumnFilter(
              new ColumnDataFilterRecord.Adapter
                      .Builder(0)
                      .column(pageFilterTableColumn.id())
                      .name(pageFilterTableColumn.name())
                      .columnDisplayName(pageFilterTableColumn.displayName())
                      .isCalculation(pageFilterTableColumn.isCalculation())
                      .dataSourceId(selectedDataSourceId)
                      .uniqueId(UUID.randomUUID().toString())
                      .build());
    }
  }

  private boolean isAllDatasetRowSelected() {
    // A list holding only the "all" token means the whole column is selected across every data
    // set.
    return mSelectedDataSourceIds.size() == 1 && "all".equals(mSelectedDataSourceIds.get(0));
  }

  /**
   * Applies search query to the collection.
   * @param query query to filter columns with.
   */
  public void applySearch(final String query) {
    mSearchQuery = query;
    // Setting the query reloads the cursor at once.
    updateAdapterExpandedColumns();
  }

  /**
   * Returns the cursor moved to the item at the given position in the RecyclerView.
   *
   * @param position the position in the RecyclerView
   * @return the cursor at the matching position or <code>null</code> for section headings
   */
  @Override
  public Cursor getItem(int position) {
    final int cursorPosition =
        ColumnTypeGrouper.Companion.getCursorPosition(position, sectionIndices);
    if (cursorPosition == RecyclerView.NO_POSITION) {
      // Section headings have no cursor row.
      return null;
    }
    return super.getItem(cursorPosition);
  }

  @Override
  public int getItemCount() {
    int count = super.getItemCount();
    // The total is the cursor rows plus one item per section heading.
    count += sectionIndices.size();
    return count;
  }

  /** Return the position of the current selected data column */
  public int getItemPosition(String currentColumnName, String currentColumnType){
    // This returns the cursor row index, which does not count section headings. It moves the
    // shared cursor while searching.
    Cursor cursor = getCursor();
    if(cursor != null && cursor.moveToFirst()) {
      do {
        final PageFilterTableColumn currentColumn =
                PageFilterTableColumnRecord.wrapCursor(cursor);
        if(TextUtils.equals(currentColumn.name(), currentColumnName) && TextUtils.equals(currentColumn.type(), currentColumnType))
          return cursor.getPosition();
      }
      while(cursor.moveToNext());
    }

    return RecyclerView.NO_POSITION;
  }

  @SuppressWarnings({"IfStatementWithTooManySiblings", "ConstantConditions"})
  @Override
  public int getItemViewType(int adapterPosition) {
    /* Looking for "-2" (collapsed) and "-3" (expanded) header parentDataSourceId */

    int position = ColumnTypeGrouper.Companion.getCursorPosition(adapterPosition, sectionIndices);
    // -1 is RecyclerView.NO_POSITION, meaning this position is a section heading.
    if (position == -1) {
      return VIEW_TYPE_HEADING;
    }

    int itemViewType = VIEW_TYPE_COLUMN_HEADING;
    final Cursor cursor = getCursor();
    // The shared cursor is moved to read the row's type, and its old position is restored below so
    // nothing else reading the cursor sees it moved.
    final int oldCursorPos = cursor.getPosition();
    if (cursor.moveToPosition(position)) {
      final PageFilterTableColumn column = PageFilterTableColumnRecord.wrapCursor(cursor);
      final String parentDataSourceId = column.parentDataSourceId();
      if (parentDataSourceId != null) {
        // The parentDataSourceId marks the row kind: "-2" is a collapsed column header, "-3" an
        // expanded one, and any other non-null value is a data set row. A null id or an unreadable
        // position stays a collapsed header.
        if (parentDataSourceId.equals("-2")) {
          itemViewType = VIEW_TYPE_COLUMN_HEADING;
        } else if (parentDataSourceId.equals("-3")) {
          itemViewType = VIEW_TYPE_COLUMN_HEADING_EXPANDED;
        } else {
          itemViewType = VIEW_TYPE_COLUMN_SUB_ITEM;
        }
      }
    }
    cursor.moveToPosition(oldCursorPos);
    return itemViewType;
  }

  /**
   * Sets callback to be called when column selected.
   * @param callback instance of callback.
   */
  public void setOnDrillFilterSelectedCallback(
      OnDrillFilterSelectedCallback callback) {
    mOnDrillFilterSelectedCallback = callback;
  }

  @Override
  public Cursor swapCursor(Cursor cursor) {
    Cursor ret = super.swapCursor(cursor);

    // Sections are rebuilt from the new cursor so the item count and the position mapping match
    // the rows that are now shown.
    ColumnTypeGrouper.updateSections(cursor, sectionNames, sectionIndices);
    return ret;
  }

  /**
   * Reloads the cursor with the current search query and expanded columns.
   */
  public void updateAdapterExpandedColumns() {
    // Reloads with both the current search and the expanded set, so each change keeps the other in
    // effect.
    changeCursor(createGroupedCursor(
        mSearchQuery, mPageId, new ArrayList<>(mExpandedColumns)));
  }

  /**
   * Interface to report selected filter column.
   * @see OnDrillFilterSelectedCallback#selected(ColumnFilter, String)
   */
  public interface OnDrillFilterSelectedCallback {
    /**
     * Called when drill filter selected. If called with <code>null</code> filter parameter should
     * remove filter from the filter bar.
     * @param filter instance of {@link ColumnFilter} or <code>null</code>.
     * @param columnDataType text representation of selected filter column value type.
     *                       {@see TableUtils.normalizeType}
     */
    void selected(ColumnFilter filter, String columnDataType);
  }

  /**
   * Abstract class for <code>ViewHolder</code>s in this <code>Adapter</code>.
   */
  public abstract class GroupedDatasetsViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set while a checkbox is changed from code during bind, so the change listener ignores that
     * change and does not alter the selection.
     */
    protected boolean mIgnoreCheckedChanges;

    /**
     * {@see RecyclerView.ViewHolder}.
     * @param itemView view of the item.
     */
    public GroupedDatasetsViewHolder(View itemView) {
      super(itemView);
    }

    /**
     * Called to bind view holder to the data.
     * @param column column to bind.
     */
    public abstract void bind(final PageFilterTableColumn column);
  }

  /**
   * View holder for a column type section heading.
   */
  public final class ColumnNameHeaderViewHolder extends GroupedDatasetsViewHolder {
    private final TextView mTitle;
    @Override
    public void bind(final PageFilterTableColumn column) {
      mTitle.setText(column.name());
    }
    public void bind(int textResID) {
      mTitle.setText(textResID);
    }
    public ColumnNameHeaderViewHolder(View itemView) {
      super(itemView);
      mTitle = itemView.findViewById(R.id.grouped_column_title);
    }
  }

  /**
   * Basic View Holder for Grouped Data Set columns.
   */
  public abstract class ColumnHeaderViewHolder extends GroupedDatasetsViewHolder {

    ImageView mChevron;
    ImageView mIcon;
    TextView mLabel;
    CheckBox mGroupedCheckbox;
    TextView mDataSetCount;
    View mDivider;
    PageFilterTableColumn mColumn;
    /**
     * Constructs new instance of <code>ColumnHeaderViewHolder</code>.
     * @param itemView instance of got {@link View} to bind to.
     */
    public ColumnHeaderViewHolder(final View itemView) {
      super(itemView);
      mIcon = itemView.findViewById(R.id.row_image);
      mChevron = itemView.findViewById(R.id.row_chevron);
      mDivider = itemView.findViewById(R.id.row_spacer);
      mLabel = itemView.findViewById(R.id.grouped_column_title);
      mGroupedCheckbox = itemView.findViewById(R.id.grouped_column_checkbox);
      mGroupedCheckbox
          .setOnCheckedChangeListener(this::handleGroupedCheckChanged);
      mDataSetCount = itemView.findViewById(R.id.grouped_data_set_count);
    }

    /**
     * Forwards checkbox changes to {@link #selectAllDataSources(boolean)}.
     */
    void handleGroupedCheckChanged(CompoundButton button, boolean isChecked) {
      selectAllDataSources(isChecked);
    }

    private void setAvailableCount(final PageFilterTableColumn column) {
      final Context context = DomoApplication.get();
      // Without a name or type there is nothing to count, so the count is hidden.
      if (column.name() == null || column.type() == null) {
        mDataSetCount.setVisibility(View.GONE);
      } else {
        final ContentResolver contentResolver = context.getContentResolver();
        try (Cursor cursor = contentResolver.query(
                PageFilterTableColumn.CONTENT_URI, null,
                "pageId=? and name=? and type=?",
                new String[]{ mPageId, column.name(), TableUtils.normalizeType(column.type())}, null)) {
          if (cursor == null || !cursor.moveToFirst()) {
            mDataSetCount.setVisibility(View.GONE);
          } else {
            // Each matching row is one data set holding this column; with 3 rows the message gets
            // count=3. A single data set needs no count, so it is hidden.
            final int count = cursor.getCount();
            if (count == 1) {
              mDataSetCount.setVisibility(View.GONE);
            } else {
              mDataSetCount.setVisibility(View.VISIBLE);
              final HashMap<String,Object> dataSetCountMessageArgs = new HashMap<>();
              dataSetCountMessageArgs.put("count", count);
              mDataSetCount.setText(
                  MessageFormat.format(
                      context.getString(R.string.page_analyzer_datasets_available),
                      dataSetCountMessageArgs));
            }
          }
        }
      }
    }

    private void setCheckbox() {
      // Ignore on check to avoid recycling problem with list view.
      mIgnoreCheckedChanges = true;
      // The header is checked only when this column is the selected one and the selection is the
      // "all" token.
      boolean checked = (mSelectedColumnName != null
          && TextUtils.equals(mSelectedColumnName, mColumn.name())
          && TextUtils.equals(mSelectedColumnType, TableUtils.normalizeType(mColumn.type())));
      mGroupedCheckbox
          .setChecked(checked && isAllDatasetRowSelected());
      mIgnoreCheckedChanges = false;
    }

    private void setIcon(PageFilterTableColumn column) {
      if (column.type() != null) {
        // The type is lowercased and then normalized. Date and datetime share the calendar icon,
        // and every other type gets the number icon. A null type leaves the image unchanged.
        switch (TableUtils.normalizeType(column.type().toLowerCase())) {
          case "string":
            mIcon.setImageResource(R.drawable.ic_phosphor_datatypestringa);
            break;
          case "datetime":
          case "date":
            mIcon.setImageResource(R.drawable.ic_phosphor_calendarblank);
            break;
          default:
            mIcon.setImageResource(R.drawable.ic_phosphor_datatypenumber);
            break;
        }
      }
    }

    private void setLabel(PageFilterTableColumn column) {
      String label = column.displayName();
      // Falls back to the raw name when there is no display name.
      if (TextUtils.isEmpty(label)) {
        label = column.name();
      }
      mLabel.setText(label);
    }

    @Override
    public void bind(final PageFilterTableColumn column) {
      mColumn = column;

      if (column == null) {
        return;
      }

      setLabel(column);

      setIcon(column);

      setCheckbox();

      // While another column is selected, this header is dimmed to alpha 0.5 and its checkbox
      // disabled. With no selection, every header stays enabled.
      boolean isDisabled =
          (mSelectedColumnName != null
              && (!TextUtils.equals(mSelectedColumnName, column.name())
              || !TextUtils.equals(
              mSelectedColumnType, TableUtils.normalizeType(column.type()))));
      final float alpha = isDisabled ? 0.5f : 1.0f;
      mChevron.setAlpha(alpha);
      mIcon.setAlpha(alpha);
      mLabel.setAlpha(alpha);
      mGroupedCheckbox.setEnabled(!isDisabled);

      setAvailableCount(column);
    }

    /**
     * Selects all data sources of this column when checked, clears the selection otherwise.
     * @param isChecked whether the header checkbox is checked.
     */
    public void selectAllDataSources(boolean isChecked) {

      // This means that this is in the recycling phase and can be ignored.
      if (mIgnoreCheckedChanges) {
        // The change came from setCheckbox during bind, not from the user.
        return;
      }

      // Without a callback the selection is left unchanged.
      if (mOnDrillFilterSelectedCallback == null) {
        return;
      }

      // Unselect if selected
      mSelectedDataSourceIds.clear();

      // Unchecking clears the whole selection and reports a null filter so the filter is removed.
      if (!isChecked) {
        mSelectedColumnName = null;
        mSelectedColumnType = null;
        mOnDrillFilterSelectedCallback.selected(null, null);
      } else {
        // The "all" token makes every row of this column show as checked and disabled.
        final String allTokenId = "all";
        mSelectedDataSourceIds.add(allTokenId);
        /* Build the filter for the selected column. */
        final String columnDataType = TableUtils.normalizeType(mColumn.type());
        // The selection now holds only "all", so getFilter takes its single-id path.
        final ColumnFilter filter = getFilter(mColumn);
        mSelectedColumnName = mColumn.name();
        mSelectedColumnType = columnDataType;
        mOnDrillFilterSelectedCallback.selected(filter, columnDataType);
      }

    }
  }

  /**
   * {@link ColumnHeaderViewHolder} for the collapsed column header item of the column.
   */
  public final class CollapsedColumnHeaderViewHolder extends ColumnHeaderViewHolder {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Handles click on the header item container.
     * @param unused instance of {@link View}.
     */
    private void onCollapsedHeaderClick(final View unused) {
      collapsedHeaderClicked();
    }

    /**
     * Handles collapsed header click. When clicking on collapsed header - add column to the
     * expanded columns set and requests reload of the cursor.
     */
    public void collapsedHeaderClicked() {
      // The column joins the expanded set and the cursor is reloaded so its data set rows appear.
      mExpandedColumns.add(new ExpandedColumn(mColumn));
      updateAdapterExpandedColumns();
    }

    /**
     * {@link ColumnHeaderViewHolder} constructor.
     *
     * @param itemView instance of got {@link View} to bind to.
     */
    public CollapsedColumnHeaderViewHolder(final View itemView) {
      super(itemView);
      mChevron.setImageResource(R.drawable.ic_phosphor_caretright);
      // The collapsed header shows its divider and the expanded one hides it.
      mChevron.setImageTintList(itemView.getContext().getColorStateList(R.color.icon2));
      mDivider.setVisibility(View.VISIBLE);
      final ViewGroup item = itemView.findViewById(R.id.grouped_column_container);
      item.setOnClickListener(this::onCollapsedHeaderClick);
    }
  }

  /**
   * {@link ColumnHeaderViewHolder} for the expanded column header item of the column.
   */
  public final class ExpandedColumnHeaderViewHolder extends ColumnHeaderViewHolder {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Called when header clicked in expanded state.
     * @param unused instance of {@link View}.
     */
    private void onExpandedHeaderClick(final View unused) {
      expandedColumnClicked();
    }

    /**
     * Handles expanded header click. When clicking on expanded header - remove column from the
     * expanded column set and request for reloading of the cursor.
     */
    public void expandedColumnClicked() {
      // Every entry equal to this column is removed, then the cursor is reloaded without its rows.
      for (Iterator iterator = mExpandedColumns.iterator(); iterator.hasNext(); ) {
        ExpandedColumn expandedColumn = (ExpandedColumn) iterator.next();
        if (new ExpandedColumn(mColumn).equals(expandedColumn)) {
          iterator.remove();
        }
      }
      updateAdapterExpandedColumns();
    }

    /**
     * {@link ColumnHeaderViewHolder} constructor.
     *
     * @param itemView instance of got {@link View} to bind to.
     */
    public ExpandedColumnHeaderViewHolder(final View itemView) {
      super(itemView);
      mChevron.setImageResource(R.drawable.ic_phosphor_caretdown);
      mChevron.setImageTintList(itemView.getContext().getColorStateList(R.color.icon2));
      mDivider.setVisibility(View.GONE);
      final ViewGroup item = itemView.findViewById(R.id.grouped_column_container);
      item.setOnClickListener(this::onExpandedHeaderClick);
    }
  }

  /**
   * {@link GroupedDatasetsViewHolder} for single data set row.
   */
  public final class DataSetRowViewHolder extends GroupedDatasetsViewHolder {
    public static final int DEFAULT_VALUE = 0;
    ViewGroup mRowContainer;
    ImageView mDatasetIcon;
    TextView mTitle;
    TextView mCardTitle;
    CheckBox mCheckBox;
    private PageFilterTableColumn mColumn;
    private String mDataSourceId;

    /**
     * {@link DataSetRowViewHolder} constructor.
     *
     * @param itemView instance of {@link View} for this holder to be linked to.
     */
    public DataSetRowViewHolder(View itemView) {
      super(itemView);
      mRowContainer = itemView.findViewById(R.id.grouped_column_container);
      mRowContainer.setOnClickListener(this::onRowContainerClick);
      mDatasetIcon = itemView.findViewById(R.id.grouped_column_dataset_icon);
      mTitle = itemView.findViewById(R.id.grouped_column_dataset_title);
      mCardTitle = itemView.findViewById(R.id.grouped_column_dataset_card_title);
      mCheckBox = itemView.findViewById(R.id.grouped_column_dataset_checkbox);
      mCheckBox.setOnCheckedChangeListener(this::onDatasetCheckChanged);
    }

    /**
     * Handles data set item container clicked.
     * @param unused instance of {@link View}.
     */
    private void onRowContainerClick(View unused) {
      containerClicked();
    }

    /**
     * Handles data set item checkbox clicked.
     * @param unused instance of {@link CompoundButton}.
     * @param isChecked specifies whether selection criteria is applied for the checkbox.
     */
    private void onDatasetCheckChanged(CompoundButton unused, boolean isChecked) {
      selectAllDataSources(isChecked);
    }

    /**
     * Loads data source from database. If such data source exists - returns it.
     * @param dataId data ID of data source, may be null.
     * @param pageId page ID of page this data source uses.
     * @return instance of {@link PageFilterDataSource} or <code>null</code>.
     */
    @Nullable
    private PageFilterDataSource loadDataSource(final String dataId, final String pageId) {
      final ContentResolver resolver = DomoApplication.get().getContentResolver();
      try (Cursor cursor = resolver.query(PageFilterDataSource.CONTENT_URI, null,
          "pageId=? and dataId=?", new String[] { pageId, dataId }, null)) {
        // Only the first matching data source is used.
        if (cursor != null && cursor.moveToFirst()) {
          return PageFilterDataSourceRecord.buildFromCursor(cursor);
        }
      }

      return null;
    }

    /**
     * Sets selected value of check box, it marks all data sources (that make sense to present)
     * indirectly.
     */
    @SuppressWarnings("ConstantConditions")
    private void setupCheckbox() {
      // Ignore checked changes while the state is set programmatically.
      mIgnoreCheckedChanges = true;
        boolean isChecked = false;
        if (mSelectedColumnName != null
                && TextUtils.equals(mSelectedColumnName, mColumn.name())
                && TextUtils.equals(mSelectedColumnType, TableUtils.normalizeType(mColumn.type()))
                ) {
          // A row is checked if the whole column is selected or its own id is in the selection.
          if (isAllDatasetRowSelected() || mSelectedDataSourceIds.contains(mDataSourceId)) {
            isChecked = true;
          }
        }

        mCheckBox.setChecked(isChecked);

      mIgnoreCheckedChanges = false;
    }

    @Override
    public void bind(final PageFilterTableColumn column) {
      mColumn = column;
      final String columnDataSourceId = column.parentDataSourceId();
      mDataSourceId = columnDataSourceId;
      PageFilterDataSource dataSource = null;
      // Load data set
      if (mDataSourceId != null && !"all".equals(mDataSourceId)) {
        dataSource = loadDataSource(mDataSourceId, mPageId);
      }
      if (dataSource != null) {
        mTitle.setText(dataSource.name());

        DomoApplication.getApplicationComponent().getImageUtils()
            .loadDataSourceImage(mDatasetIcon, dataSource.type());

        // Set the card title (the card(s) this data set enables filtering for)
        final List<String> ids = ModelUtils.getCardNamesMatchingDataSourceId(mDataSourceId);
        // Card names are fitted to max_filter_length; with no cards the line is hidden.
        if (ids.size() > 0) {
          mCardTitle.setVisibility(View.VISIBLE);
          mCardTitle.setText(
              ValueListFormatter.formatList(ids.toArray(new String[0]), null, mCardTitle,
                  (int) itemView.getResources().getDimension(R.dimen.max_filter_length)));
        } else {
          mCardTitle.setVisibility(View.GONE);

        }
      } else {
        mTitle.setText(null);
        mDatasetIcon.setImageDrawable(null);
        mCardTitle.setVisibility(View.GONE);
      }
      setupCheckbox();


      final boolean isAllDatasetRowSelected = isAllDatasetRowSelected();
      // Rows are disabled while the whole column is selected through "all", or while another
      // column is selected.
      boolean isDisabled = isAllDatasetRowSelected
          || (mSelectedColumnName != null
              && (!TextUtils.equals(mSelectedColumnName, column.name())
                  || !TextUtils.equals(mSelectedColumnType,
                      TableUtils.normalizeType(column.type()))));
      final float alpha = isDisabled ? 0.5f : 1.0f;
      mDatasetIcon.setAlpha(alpha);
      mTitle.setAlpha(alpha);
      mCardTitle.setAlpha(alpha);
      mCheckBox.setEnabled(!isDisabled);
    }

    /**
     * Processes click on this item, toggles the checkbox if it is enabled.
     */
    public void containerClicked() {
      // setChecked fires the change listener, which updates the selection. Disabled rows ignore
      // clicks.
      if (mCheckBox.isEnabled()) {
        mCheckBox.setChecked(!mCheckBox.isChecked());
      }
    }

      public void selectAllDataSources(boolean isChecked) {
        if (mIgnoreCheckedChanges) {
          return;
        }

        // A row without a data source id, or a missing callback, changes nothing.
        if (!TextUtils.isEmpty(mDataSourceId) && mOnDrillFilterSelectedCallback != null) {

          // Unselect 'all' if selected
          if (isAllDatasetRowSelected()) {
            // Picking a single data set replaces the "all" token rather than adding to it.
            mSelectedDataSourceIds.clear();
          }

          if (!isChecked) {
            mSelectedDataSourceIds.remove(mDataSourceId);
          } else {
            mSelectedDataSourceIds.add(mDataSourceId);
          }

          // It looks like we don't have any dataSources selected
          if (mSelectedDataSourceIds.size() == 0) {
            mSelectedColumnName = null;
            mSelectedColumnType = null;
            mOnDrillFilterSelectedCallback.selected(null, null);
          } else {
            /* Build the filter for the selected column. */
            final String columnDataType = TableUtils.normalizeType(mColumn.type());
            // With several ids selected, the filter gets them comma-joined.
            final ColumnFilter filter = getFilter(mColumn);
            mSelectedColumnName = mColumn.name();
            mSelectedColumnType = columnDataType;
            mOnDrillFilterSelectedCallback.selected(filter, columnDataType);
          }
        }
      }
  }
}
