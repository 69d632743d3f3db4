/*
 * Converts slicer records between three forms: SQLite cursor rows, ContentValues for writes, and
 * Gson-mapped JSON objects. Reads start from the column list in projection(). wrapCursor then
 * gives a lazy view of the cursor's current row, while buildFromCursor copies that row into an
 * Adapter. An Adapter can come from Gson, the Builder, copy() or a cursor. getContentValues()
 * turns it back into a row through ContentValuesBuilder, and addFromContentValues() applies a
 * row's keys to it. The 29 column names appear as literals in each form, so a renamed column must
 * change everywhere. values, filterGroupIds and isSlicer exist only on Adapter and are never
 * persisted.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Column contract, cursor wrappers and JSON adapter for {@link Slicer} records.
 */
public final class SlicerRecord {
  /**
   * Lists the 29 persisted columns. Apart from calculatedFieldId, they follow the order of the
   * Adapter constructor's leading arguments; the constructor takes calculatedFieldId last, after
   * the three unpersisted attributes. values, filterGroupIds and isSlicer have no entry here,
   * which is why the cursor view returns null for them and getContentValues leaves them out.
   * Adding a column means updating this array together with the matching CursorProxy getter,
   * ContentValuesBuilder, addFromContentValues, the Adapter field and Projections.
   */
  private static final String[] PROJECTION = {"column", "name", "uniqueId", "pageId", "operator", "columnDisplayName", "dataSourceId", "dataSourceName", "valuesJson", "cardId", "isEnabled", "isEditable", "type", "dataType", "isTemporary", "priority", "isCalculation", "selectedCards", "dateJoinColumn", "fiscal", "filterType", "cardURN", "sortOrder", "displayType", "aggregation", "aggregated", "lastModified", "isPersistent", "calculatedFieldId"};

  /**
   * Each call returns a new builder with its own empty ContentValues, so builders obtained here
   * never share entries with one another.
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * Returns a copy, so a caller that edits the array (for example, to drop a column from one
   * query) cannot change the list that later callers receive. Each call costs one allocation of a
   * 29-element array.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Wraps the current {@link Cursor} row as a {@link Slicer}.
   * Values are read lazily from the cursor and column index lookups are cached.
   *
   * @param cursor The cursor to use for access
   * @return A view of the cursor's current row
   */
  public static Slicer wrapCursor(Cursor cursor) {
    // A new empty cache per call means this view does its own getColumnIndex lookups. When
    // wrapping many rows of one cursor, the two-argument overload lets them reuse the same
    // lookups.
    return wrapCursor(cursor, new HashMap<String, Integer>());
  }

  /**
   * Wraps the current {@link Cursor} row as a {@link Slicer}.
   * The given cache of column indices may be shared across rows of the same cursor.
   *
   * @param cursor The cursor to use for access
   * @param cache a possibly shared growing cache of column indices
   * @return A view of the cursor's current row
   */
  public static Slicer wrapCursor(Cursor cursor, HashMap<String, Integer> cache) {
    // Share the cache only between cursors with the same column layout. columnIndexOf trusts any
    // cached index, including a cached -1 for a missing column, and never asks the cursor again
    // for a name it already holds.
    return new CursorProxy(cursor, cache);
  }

  /**
   * Holds no row data of its own. Every getter reads the cursor's position at the moment it is
   * called, so the same proxy reports different values after the cursor moves. Values are only
   * meaningful while the cursor stays on the intended row. Column indices are looked up once per
   * name and kept in the cache.
   */
  public static final class CursorProxy implements Slicer {
    /**
     * Maps a column name to its index, or to -1 when getColumnIndex found no such column. This map
     * may be shared with other proxies and this class never removes entries from it.
     */
    private final HashMap<String, Integer> mCachedColumnIndexCache;
    private final Cursor cursor;

    // Overload taking an unused int argument.
    public CursorProxy(Cursor cursor, HashMap<String, Integer> cache, int i) {
      this(cursor, cache);
    }

    /**
     * Stores the cursor and cache without reading either; no column is looked up until a getter
     * runs.
     */
    private CursorProxy(Cursor cursor, HashMap<String, Integer> cache) {
      this.cursor = cursor;
      mCachedColumnIndexCache = cache;
    }

    /**
     * Caches misses as well as hits. A name absent from the cursor is stored as -1, and every
     * later getter for it returns null without another lookup. The map is a plain HashMap, so
     * proxies sharing one cache should be used from a single thread.
     */
    private int columnIndexOf(String name) {
      if (!mCachedColumnIndexCache.containsKey(name)) {
        final int index = cursor.getColumnIndex(name);
        mCachedColumnIndexCache.put(name, index);
        return index;
      } else {
        // Unboxes the stored Integer. This method itself only ever stores the int results of
        // getColumnIndex.
        return mCachedColumnIndexCache.get(name);
      }
    }

    @Override
    @Nullable
    public Boolean aggregated() {
      // The whole || chain is the ternary's condition, because || binds tighter than ?:. It yields
      // null when the column is missing (-1), the cursor is closed, the index is not below the
      // column count, the position is at or past getCount() (e.g. position 3 after moveToNext()
      // runs off a 3-row cursor), or the value is SQL NULL. Otherwise the value is read as a short
      // and any non-zero value means true: 1 and 2 both give true, 0 gives false.
      int index = columnIndexOf("aggregated");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public String aggregation() {
      // Text columns use the same five-part guard. A SQL NULL and a missing column both give null,
      // so the result alone cannot tell the two cases apart.
      int index = columnIndexOf("aggregation");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public String calculatedFieldId() {
      // calculatedFieldId is the last PROJECTION entry. buildFromCursor passes it as the final
      // constructor argument, after the three nulls.
      int index = columnIndexOf("calculatedFieldId");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public String cardId() {
      // The index is looked up by the literal "cardId", which must match the PROJECTION entry. A
      // misspelt literal would be cached as -1, and this getter would then return null for every
      // row.
      int index = columnIndexOf("cardId");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public String cardURN() {
      // The column is read only when this getter is called. A caller that never asks for cardURN
      // never pays for its lookup or string read, which is the saving wrapCursor offers over
      // buildFromCursor.
      int index = columnIndexOf("cardURN");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public String column() {
      // The first getColumnIndex for each name happens on the first call of its getter, not when
      // the proxy is built. With a shared cache, the first row pays for the lookups and later rows
      // reuse them.
      int index = columnIndexOf("column");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public String columnDisplayName() {
      // Returns null when the value is absent; nothing here substitutes column() for it.
      int index = columnIndexOf("columnDisplayName");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public String dataSourceId() {
      // Each call repeats the guard and the cursor read. Only the column index is cached, never
      // the value.
      int index = columnIndexOf("dataSourceId");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public String dataSourceName() {
      int index = columnIndexOf("dataSourceName");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public String dataType() {
      int index = columnIndexOf("dataType");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public String dateJoinColumn() {
      int index = columnIndexOf("dateJoinColumn");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public String displayType() {
      int index = columnIndexOf("displayType");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public Integer[] filterGroupIds() {
      // filterGroupIds has no column in PROJECTION, so the row view has nothing to read and
      // reports null. buildFromCursor also passes null for it.
      return null;
    }

    @Override
    @Nullable
    public String filterType() {
      int index = columnIndexOf("filterType");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public Boolean fiscal() {
      // Uses the same short-to-boolean rule as aggregated(): a stored 1 reads back as true and 0
      // as false.
      int index = columnIndexOf("fiscal");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public Boolean isCalculation() {
      int index = columnIndexOf("isCalculation");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public Boolean isEditable() {
      // A NULL in the row is reported as null, not false, so the caller chooses the default.
      int index = columnIndexOf("isEditable");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public Boolean isEnabled() {
      int index = columnIndexOf("isEnabled");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public Boolean isPersistent() {
      // Null also results when the query's projection left out isPersistent, because the cached
      // index is then -1.
      int index = columnIndexOf("isPersistent");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public Boolean isSlicer() {
      // isSlicer is not a column either, so the view gives null. Adapter.copy of this proxy
      // therefore produces an Adapter whose isSlicer is null.
      return null;
    }

    @Override
    @Nullable
    public Boolean isTemporary() {
      int index = columnIndexOf("isTemporary");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public Integer lastModified() {
      // Read with getInt, so only values that fit in 32 bits come back intact. A stored 0 is
      // returned as 0, not null; only SQL NULL or a missing column map to null.
      int index = columnIndexOf("lastModified");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getInt(index);
    }

    @Override
    @Nullable
    public String name() {
      int index = columnIndexOf("name");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public String operator() {
      int index = columnIndexOf("operator");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public String pageId() {
      int index = columnIndexOf("pageId");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public Integer priority() {
      // The getInt result is boxed, so 0 is a real value distinct from null.
      int index = columnIndexOf("priority");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getInt(index);
    }

    @Override
    @Nullable
    public String selectedCards() {
      // Returned as the stored text; any structure inside it is left to callers to parse.
      int index = columnIndexOf("selectedCards");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public Integer sortOrder() {
      int index = columnIndexOf("sortOrder");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getInt(index);
    }

    @Override
    @Nullable
    public String type() {
      int index = columnIndexOf("type");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public String uniqueId() {
      // Reads whatever the current row holds. The proxy does not remember which row it was created
      // on.
      int index = columnIndexOf("uniqueId");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public String[] values() {
      // The row stores no values column, only valuesJson, so this view returns null here.
      return null;
    }

    @Override
    @Nullable
    public String valuesJson() {
      // Returned as the raw stored text; nothing in this class parses it or fills values() from
      // it.
      int index = columnIndexOf("valuesJson");
      return index == -1
          || cursor.isClosed()
          || index >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount()
          || cursor.isNull(index) ? null : cursor.getString(index);
    }
  }

  /**
   * Builds a new {@link Slicer} by eagerly copying every column of the cursor's current row.
   * <p>
   * <em>{@link #wrapCursor(Cursor)} reads values lazily instead, which is cheaper
   * when only a subset of attributes is needed.</em>
   *
   * @param cursor The cursor to get values from
   * @return A copy of the current row
   */
  public static Slicer buildFromCursor(Cursor cursor) {
    // The cast holds because wrapCursor always returns a CursorProxy. Every getter is called once,
    // so the Adapter is a snapshot that stays valid after the cursor moves or closes. The three
    // nulls fill values, filterGroupIds and isSlicer, which the row does not hold. The argument
    // order must match the private constructor exactly: many adjacent parameters share a type, so
    // a swap would still compile.
    CursorProxy proxy = (CursorProxy) wrapCursor(cursor);
    return new Adapter(proxy.column(), proxy.name(), proxy.uniqueId(), proxy.pageId(), proxy.operator(), proxy.columnDisplayName(), proxy.dataSourceId(), proxy.dataSourceName(), proxy.valuesJson(), proxy.cardId(), proxy.isEnabled(), proxy.isEditable(), proxy.type(), proxy.dataType(), proxy.isTemporary(), proxy.priority(), proxy.isCalculation(), proxy.selectedCards(), proxy.dateJoinColumn(), proxy.fiscal(), proxy.filterType(), proxy.cardURN(), proxy.sortOrder(), proxy.displayType(), proxy.aggregation(), proxy.aggregated(), proxy.lastModified(), proxy.isPersistent(), null, null, null, proxy.calculatedFieldId());
  }

  /**
   * Builds a new {@link Slicer} by eagerly copying every column of the cursor's current row.
   *
   * @param cursor The cursor to get values from
   * @param cache a possibly shared growing cache of column indices
   * @return A copy of the current row
   */
  public static Slicer buildFromCursor(Cursor cursor, HashMap<String, Integer> cache) {
    // Produces the same snapshot as the one-argument form, but lookups go through the given cache.
    // Copying every row of a 100-row cursor in a loop with one cache calls getColumnIndex at most
    // 29 times in total, instead of 2900.
    CursorProxy proxy = (CursorProxy) SlicerRecord.wrapCursor(cursor, cache);
    return new Adapter(proxy.column(), proxy.name(), proxy.uniqueId(), proxy.pageId(), proxy.operator(), proxy.columnDisplayName(), proxy.dataSourceId(), proxy.dataSourceName(), proxy.valuesJson(), proxy.cardId(), proxy.isEnabled(), proxy.isEditable(), proxy.type(), proxy.dataType(), proxy.isTemporary(), proxy.priority(), proxy.isCalculation(), proxy.selectedCards(), proxy.dateJoinColumn(), proxy.fiscal(), proxy.filterType(), proxy.cardURN(), proxy.sortOrder(), proxy.displayType(), proxy.aggregation(), proxy.aggregated(), proxy.lastModified(), proxy.isPersistent(), null, null, null, proxy.calculatedFieldId());
  }

  /**
   * Canonical JSON adapter for {@link Slicer} entity.
   */
  public static final class Adapter extends ResponseAdapter implements Slicer {
    @SerializedName("column")
    private String column;

    @SerializedName("name")
    private String name;

    @SerializedName("uniqueId")
    private String uniqueId;

    @SerializedName("pageId")
    private String pageId;

    @SerializedName("operator")
    private String operator;

    @SerializedName("columnDisplayName")
    private String columnDisplayName;

    @SerializedName("dataSourceId")
    private String dataSourceId;

    @SerializedName("dataSourceName")
    private String dataSourceName;

    @SerializedName("valuesJson")
    private String valuesJson;

    @SerializedName("cardId")
    private String cardId;

    /**
     * Boolean fields are boxed, so an absent JSON key or a SQL NULL stays null rather than
     * becoming false. getContentValues relies on that null to skip the column.
     */
    @SerializedName("isEnabled")
    private Boolean isEnabled;

    @SerializedName("isEditable")
    private Boolean isEditable;

    @SerializedName("type")
    private String type;

    @SerializedName("dataType")
    private String dataType;

    @SerializedName("isTemporary")
    private Boolean isTemporary;

    /**
     * Boxed for the same reason: 0 is a value to be written, while null means leave the column
     * out.
     */
    @SerializedName("priority")
    private Integer priority;

    @SerializedName("isCalculation")
    private Boolean isCalculation;

    @SerializedName("selectedCards")
    private String selectedCards;

    @SerializedName("dateJoinColumn")
    private String dateJoinColumn;

    @SerializedName("fiscal")
    private Boolean fiscal;

    @SerializedName("filterType")
    private String filterType;

    @SerializedName("cardURN")
    private String cardURN;

    @SerializedName("sortOrder")
    private Integer sortOrder;

    @SerializedName("displayType")
    private String displayType;

    @SerializedName("aggregation")
    private String aggregation;

    @SerializedName("aggregated")
    private Boolean aggregated;

    @SerializedName("lastModified")
    private Integer lastModified;

    @SerializedName("isPersistent")
    private Boolean isPersistent;

    /**
     * Filled only from JSON, the Builder or setValues. No column holds it, so it is lost when the
     * Adapter is written with getContentValues and read back from a cursor.
     */
    @SerializedName("values")
    private String[] values;

    /**
     * Also JSON-only: buildFromCursor passes null for it, and addFromContentValues never touches
     * it.
     */
    @SerializedName("filterGroupIds")
    private Integer[] filterGroupIds;

    /**
     * Not persisted, like the two array fields above.
     */
    @SerializedName("isSlicer")
    private Boolean isSlicer;

    /**
     * Persisted, unlike the three fields before it, even though it sits after them in the field
     * and constructor order.
     */
    @SerializedName("calculatedFieldId")
    private String calculatedFieldId;

    /**
     * Gson can create instances through this no-argument constructor and then set the fields by
     * reflection. Every attribute starts as null.
     */
    public Adapter() {
      super(0);
    }

    // Overload taking an unused int argument.
    public Adapter(int i) {
      super(0);
    }

    /**
     * Assigns all 32 attributes as given, with no checks. The arrays are stored by reference, so
     * later changes to a caller's array show through values() and filterGroupIds().
     */
    private Adapter(
        String column,
        String name,
        String uniqueId,
        String pageId,
        String operator,
        String columnDisplayName,
        String dataSourceId,
        String dataSourceName,
        String valuesJson,
        String cardId,
        Boolean isEnabled,
        Boolean isEditable,
        String type,
        String dataType,
        Boolean isTemporary,
        Integer priority,
        Boolean isCalculation,
        String selectedCards,
        String dateJoinColumn,
        Boolean fiscal,
        String filterType,
        String cardURN,
        Integer sortOrder,
        String displayType,
        String aggregation,
        Boolean aggregated,
        Integer lastModified,
        Boolean isPersistent,
        String[] values,
        Integer[] filterGroupIds,
        Boolean isSlicer,
        String calculatedFieldId) {
      super(0);
      this.column = column;
      this.name = name;
      this.uniqueId = uniqueId;
      this.pageId = pageId;
      this.operator = operator;
      this.columnDisplayName = columnDisplayName;
      this.dataSourceId = dataSourceId;
      this.dataSourceName = dataSourceName;
      this.valuesJson = valuesJson;
      this.cardId = cardId;
      this.isEnabled = isEnabled;
      this.isEditable = isEditable;
      this.type = type;
      this.dataType = dataType;
      this.isTemporary = isTemporary;
      this.priority = priority;
      this.isCalculation = isCalculation;
      this.selectedCards = selectedCards;
      this.dateJoinColumn = dateJoinColumn;
      this.fiscal = fiscal;
      this.filterType = filterType;
      this.cardURN = cardURN;
      this.sortOrder = sortOrder;
      this.displayType = displayType;
      this.aggregation = aggregation;
      this.aggregated = aggregated;
      this.lastModified = lastModified;
      this.isPersistent = isPersistent;
      this.values = values;
      this.filterGroupIds = filterGroupIds;
      this.isSlicer = isSlicer;
      this.calculatedFieldId = calculatedFieldId;
    }

    // Overload taking an unused trailing int argument.
    public Adapter(
        String column,
        String name,
        String uniqueId,
        String pageId,
        String operator,
        String columnDisplayName,
        String dataSourceId,
        String dataSourceName,
        String valuesJson,
        String cardId,
        Boolean isEnabled,
        Boolean isEditable,
        String type,
        String dataType,
        Boolean isTemporary,
        Integer priority,
        Boolean isCalculation,
        String selectedCards,
        String dateJoinColumn,
        Boolean fiscal,
        String filterType,
        String cardURN,
        Integer sortOrder,
        String displayType,
        String aggregation,
        Boolean aggregated,
        Integer lastModified,
        Boolean isPersistent,
        String[] values,
        Integer[] filterGroupIds,
        Boolean isSlicer,
        String calculatedFieldId,
        int i) {
      // Passes the same 32 values, in the same order, to the private constructor.
      this(column, name, uniqueId, pageId, operator, columnDisplayName, dataSourceId, dataSourceName, valuesJson, cardId, isEnabled, isEditable, type, dataType, isTemporary, priority, isCalculation, selectedCards, dateJoinColumn, fiscal, filterType, cardURN, sortOrder, displayType, aggregation, aggregated, lastModified, isPersistent, values, filterGroupIds, isSlicer, calculatedFieldId);
    }

    @Override
    @Nullable
    public String getId() {
      return null;
    }

    public void setId(String id) {
    }

    @Override
    @Nullable
    public Boolean aggregated() {
      return aggregated;
    }

    /**
     * Setters write straight to the field with no validation. A null given here makes
     * getContentValues omit the column rather than write SQL NULL.
     */
    public void setAggregated(Boolean aggregated) {
      this.aggregated = aggregated;
    }

    @Override
    @Nullable
    public String aggregation() {
      return aggregation;
    }

    public void setAggregation(String aggregation) {
      this.aggregation = aggregation;
    }

    @Override
    @Nullable
    public String calculatedFieldId() {
      return calculatedFieldId;
    }

    public void setCalculatedFieldId(String calculatedFieldId) {
      this.calculatedFieldId = calculatedFieldId;
    }

    @Override
    @Nullable
    public String cardId() {
      return cardId;
    }

    public void setCardId(String cardId) {
      this.cardId = cardId;
    }

    @Override
    @Nullable
    public String cardURN() {
      return cardURN;
    }

    public void setCardURN(String cardURN) {
      this.cardURN = cardURN;
    }

    @Override
    @Nullable
    public String column() {
      return column;
    }

    public void setColumn(String column) {
      this.column = column;
    }

    @Override
    @Nullable
    public String columnDisplayName() {
      return columnDisplayName;
    }

    public void setColumnDisplayName(String columnDisplayName) {
      this.columnDisplayName = columnDisplayName;
    }

    @Override
    @Nullable
    public String dataSourceId() {
      return dataSourceId;
    }

    public void setDataSourceId(String dataSourceId) {
      this.dataSourceId = dataSourceId;
    }

    @Override
    @Nullable
    public String dataSourceName() {
      return dataSourceName;
    }

    public void setDataSourceName(String dataSourceName) {
      this.dataSourceName = dataSourceName;
    }

    @Override
    @Nullable
    public String dataType() {
      return dataType;
    }

    public void setDataType(String dataType) {
      this.dataType = dataType;
    }

    @Override
    @Nullable
    public String dateJoinColumn() {
      return dateJoinColumn;
    }

    public void setDateJoinColumn(String dateJoinColumn) {
      this.dateJoinColumn = dateJoinColumn;
    }

    @Override
    @Nullable
    public String displayType() {
      return displayType;
    }

    public void setDisplayType(String displayType) {
      this.displayType = displayType;
    }

    @Override
    @Nullable
    public Integer[] filterGroupIds() {
      return filterGroupIds;
    }

    public void setFilterGroupIds(Integer[] filterGroupIds) {
      this.filterGroupIds = filterGroupIds;
    }

    @Override
    @Nullable
    public String filterType() {
      return filterType;
    }

    public void setFilterType(String filterType) {
      this.filterType = filterType;
    }

    @Override
    @Nullable
    public Boolean fiscal() {
      return fiscal;
    }

    public void setFiscal(Boolean fiscal) {
      this.fiscal = fiscal;
    }

    @Override
    @Nullable
    public Boolean isCalculation() {
      return isCalculation;
    }

    public void setIsCalculation(Boolean isCalculation) {
      this.isCalculation = isCalculation;
    }

    @Override
    @Nullable
    public Boolean isEditable() {
      return isEditable;
    }

    public void setIsEditable(Boolean isEditable) {
      this.isEditable = isEditable;
    }

    @Override
    @Nullable
    public Boolean isEnabled() {
      return isEnabled;
    }

    public void setIsEnabled(Boolean isEnabled) {
      this.isEnabled = isEnabled;
    }

    @Override
    @Nullable
    public Boolean isPersistent() {
      return isPersistent;
    }

    public void setIsPersistent(Boolean isPersistent) {
      this.isPersistent = isPersistent;
    }

    @Override
    @Nullable
    public Boolean isSlicer() {
      return isSlicer;
    }

    public void setIsSlicer(Boolean isSlicer) {
      this.isSlicer = isSlicer;
    }

    @Override
    @Nullable
    public Boolean isTemporary() {
      return isTemporary;
    }

    public void setIsTemporary(Boolean isTemporary) {
      this.isTemporary = isTemporary;
    }

    @Override
    @Nullable
    public Integer lastModified() {
      return lastModified;
    }

    public void setLastModified(Integer lastModified) {
      this.lastModified = lastModified;
    }

    @Override
    @Nullable
    public String name() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    @Override
    @Nullable
    public String operator() {
      return operator;
    }

    public void setOperator(String operator) {
      this.operator = operator;
    }

    @Override
    @Nullable
    public String pageId() {
      return pageId;
    }

    /**
     * Overrides a declaration from a supertype, so code holding that type can reassign the page.
     * Like the other setters, it stores the value as given.
     */
    @Override
    public void setPageId(String pageId) {
      this.pageId = pageId;
    }

    @Override
    @Nullable
    public Integer priority() {
      return priority;
    }

    public void setPriority(Integer priority) {
      this.priority = priority;
    }

    @Override
    @Nullable
    public String selectedCards() {
      return selectedCards;
    }

    public void setSelectedCards(String selectedCards) {
      this.selectedCards = selectedCards;
    }

    @Override
    @Nullable
    public Integer sortOrder() {
      return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
      this.sortOrder = sortOrder;
    }

    @Override
    @Nullable
    public String type() {
      return type;
    }

    public void setType(String type) {
      this.type = type;
    }

    @Override
    @Nullable
    public String uniqueId() {
      return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
      this.uniqueId = uniqueId;
    }

    @Override
    @Nullable
    public String[] values() {
      return values;
    }

    /**
     * Stores the caller's array itself, not a copy.
     */
    public void setValues(String[] values) {
      this.values = values;
    }

    @Override
    @Nullable
    public String valuesJson() {
      return valuesJson;
    }

    /**
     * Independent of values: setting one never updates the other.
     */
    public void setValuesJson(String valuesJson) {
      this.valuesJson = valuesJson;
    }

    /**
     * A mutable builder for {@link Adapter} instances.
     */
    public static final class Builder {
      /**
       * The fields mirror Adapter's 32 attributes and all start null, so any attribute whose
       * setter is never called is null in the built Adapter.
       */
      private String column;

      private String name;

      private String uniqueId;

      private String pageId;

      private String operator;

      private String columnDisplayName;

      private String dataSourceId;

      private String dataSourceName;

      private String valuesJson;

      private String cardId;

      private Boolean isEnabled;

      private Boolean isEditable;

      private String type;

      private String dataType;

      private Boolean isTemporary;

      private Integer priority;

      private Boolean isCalculation;

      private String selectedCards;

      private String dateJoinColumn;

      private Boolean fiscal;

      private String filterType;

      private String cardURN;

      private Integer sortOrder;

      private String displayType;

      private String aggregation;

      private Boolean aggregated;

      private Integer lastModified;

      private Boolean isPersistent;

      private String[] values;

      private Integer[] filterGroupIds;

      private Boolean isSlicer;

      private String calculatedFieldId;

      public Builder() {
      }

      // Overload taking an unused int argument.
      public Builder(int i) {
      }

      /**
       * Setters may be called in any order and any number of times; the last value given for an
       * attribute wins.
       */
      @NonNull
      public Builder column(String column) {
        this.column = column;
        return this;
      }

      @NonNull
      public Builder values(String[] values) {
        // Keeps the given array by reference, so the built Adapter shares it.
        this.values = values;
        return this;
      }

      @NonNull
      public Builder name(String name) {
        this.name = name;
        return this;
      }

      @NonNull
      public Builder uniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
      }

      @NonNull
      public Builder pageId(String pageId) {
        this.pageId = pageId;
        return this;
      }

      @NonNull
      public Builder operator(String operator) {
        this.operator = operator;
        return this;
      }

      @NonNull
      public Builder columnDisplayName(String columnDisplayName) {
        this.columnDisplayName = columnDisplayName;
        return this;
      }

      @NonNull
      public Builder dataSourceId(String dataSourceId) {
        this.dataSourceId = dataSourceId;
        return this;
      }

      @NonNull
      public Builder dataSourceName(String dataSourceName) {
        this.dataSourceName = dataSourceName;
        return this;
      }

      @NonNull
      public Builder valuesJson(String valuesJson) {
        this.valuesJson = valuesJson;
        return this;
      }

      @NonNull
      public Builder cardId(String cardId) {
        this.cardId = cardId;
        return this;
      }

      @NonNull
      public Builder isEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
        return this;
      }

      @NonNull
      public Builder isEditable(Boolean isEditable) {
        this.isEditable = isEditable;
        return this;
      }

      @NonNull
      public Builder type(String type) {
        this.type = type;
        return this;
      }

      @NonNull
      public Builder dataType(String dataType) {
        this.dataType = dataType;
        return this;
      }

      @NonNull
      public Builder isTemporary(Boolean isTemporary) {
        this.isTemporary = isTemporary;
        return this;
      }

      @NonNull
      public Builder priority(Integer priority) {
        this.priority = priority;
        return this;
      }

      @NonNull
      public Builder isCalculation(Boolean isCalculation) {
        this.isCalculation = isCalculation;
        return this;
      }

      @NonNull
      public Builder selectedCards(String selectedCards) {
        this.selectedCards = selectedCards;
        return this;
      }

      @NonNull
      public Builder dateJoinColumn(String dateJoinColumn) {
        this.dateJoinColumn = dateJoinColumn;
        return this;
      }

      @NonNull
      public Builder fiscal(Boolean fiscal) {
        this.fiscal = fiscal;
        return this;
      }

      @NonNull
      public Builder filterType(String filterType) {
        this.filterType = filterType;
        return this;
      }

      @NonNull
      public Builder cardURN(String cardURN) {
        this.cardURN = cardURN;
        return this;
      }

      @NonNull
      public Builder sortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
        return this;
      }

      @NonNull
      public Builder displayType(String displayType) {
        this.displayType = displayType;
        return this;
      }

      @NonNull
      public Builder aggregation(String aggregation) {
        this.aggregation = aggregation;
        return this;
      }

      @NonNull
      public Builder aggregated(Boolean aggregated) {
        this.aggregated = aggregated;
        return this;
      }

      @NonNull
      public Builder lastModified(Integer lastModified) {
        this.lastModified = lastModified;
        return this;
      }

      @NonNull
      public Builder isPersistent(Boolean isPersistent) {
        this.isPersistent = isPersistent;
        return this;
      }

      @NonNull
      public Builder filterGroupIds(Integer[] filterGroupIds) {
        this.filterGroupIds = filterGroupIds;
        return this;
      }

      @NonNull
      public Builder isSlicer(Boolean isSlicer) {
        this.isSlicer = isSlicer;
        return this;
      }

      @NonNull
      public Builder calculatedFieldId(String calculatedFieldId) {
        this.calculatedFieldId = calculatedFieldId;
        return this;
      }

      @NonNull
      public Adapter build() {
        // Each call makes a new Adapter from the current fields, so one Builder can produce
        // several Adapters. They share any array given to values or filterGroupIds.
        return new Adapter(column, name, uniqueId, pageId, operator, columnDisplayName, dataSourceId, dataSourceName, valuesJson, cardId, isEnabled, isEditable, type, dataType, isTemporary, priority, isCalculation, selectedCards, dateJoinColumn, fiscal, filterType, cardURN, sortOrder, displayType, aggregation, aggregated, lastModified, isPersistent, values, filterGroupIds, isSlicer, calculatedFieldId);
      }
    }

    /**
     * Creates an empty builder for {@link Adapter}.
     *
     * @return A new builder
     */
    public static Builder builder() {
      return new Builder();
    }

    /**
     * Creates a new {@link Adapter} with every attribute copied from
     * the given {@link Slicer} instance.
     *
     * @return A new Adapter
     */
    public static Adapter copy(Slicer instance) {
      // Makes a shallow copy. Each accessor of the source is read once, and the values and
      // filterGroupIds arrays are shared with the source rather than duplicated. When the source
      // is a CursorProxy, the copy reflects the cursor's current row and gets null for values,
      // filterGroupIds and isSlicer. A null instance throws NullPointerException at the first
      // accessor call.
      return new Builder()
        .column(instance.column())
        .name(instance.name())
        .uniqueId(instance.uniqueId())
        .pageId(instance.pageId())
        .operator(instance.operator())
        .columnDisplayName(instance.columnDisplayName())
        .dataSourceId(instance.dataSourceId())
        .dataSourceName(instance.dataSourceName())
        .valuesJson(instance.valuesJson())
        .cardId(instance.cardId())
        .isEnabled(instance.isEnabled())
        .isEditable(instance.isEditable())
        .type(instance.type())
        .dataType(instance.dataType())
        .isTemporary(instance.isTemporary())
        .priority(instance.priority())
        .isCalculation(instance.isCalculation())
        .selectedCards(instance.selectedCards())
        .dateJoinColumn(instance.dateJoinColumn())
        .fiscal(instance.fiscal())
        .filterType(instance.filterType())
        .cardURN(instance.cardURN())
        .sortOrder(instance.sortOrder())
        .displayType(instance.displayType())
        .aggregation(instance.aggregation())
        .aggregated(instance.aggregated())
        .lastModified(instance.lastModified())
        .isPersistent(instance.isPersistent())
        .values(instance.values())
        .filterGroupIds(instance.filterGroupIds())
        .isSlicer(instance.isSlicer())
        .calculatedFieldId(instance.calculatedFieldId())
        .build();
    }

    /**
     * Copies the non-null persisted attributes into a new {@link ContentValues}.
     *
     * @return Get content values
     */
    @Override
    public ContentValues getContentValues() {
      // Starts from an empty ContentValues and adds only the non-null persisted attributes;
      // values, filterGroupIds and isSlicer are never added. For example, an Adapter with only
      // name set and priority 3 yields exactly two entries: name and priority=3. Used for an
      // update, an absent key leaves that column's stored value untouched.
      ContentValuesBuilder builder = SlicerRecord.contentValuesBuilder();
      // The null checks matter because ContentValuesBuilder would otherwise store a null entry,
      // turning "not set" into an explicit SQL NULL on write.
      if (column != null) {
        builder.column(column);
      }
      if (name != null) {
        builder.name(name);
      }
      if (uniqueId != null) {
        builder.uniqueId(uniqueId);
      }
      if (pageId != null) {
        builder.pageId(pageId);
      }
      if (operator != null) {
        builder.operator(operator);
      }
      if (columnDisplayName != null) {
        builder.columnDisplayName(columnDisplayName);
      }
      if (dataSourceId != null) {
        builder.dataSourceId(dataSourceId);
      }
      if (dataSourceName != null) {
        builder.dataSourceName(dataSourceName);
      }
      if (valuesJson != null) {
        builder.valuesJson(valuesJson);
      }
      if (cardId != null) {
        builder.cardId(cardId);
      }
      // Boolean attributes are put as Boolean objects. CursorProxy reads them back with getShort
      // and treats any non-zero value as true.
      if (isEnabled != null) {
        builder.isEnabled(isEnabled);
      }
      if (isEditable != null) {
        builder.isEditable(isEditable);
      }
      if (type != null) {
        builder.type(type);
      }
      if (dataType != null) {
        builder.dataType(dataType);
      }
      if (isTemporary != null) {
        builder.isTemporary(isTemporary);
      }
      if (priority != null) {
        builder.priority(priority);
      }
      if (isCalculation != null) {
        builder.isCalculation(isCalculation);
      }
      if (selectedCards != null) {
        builder.selectedCards(selectedCards);
      }
      if (dateJoinColumn != null) {
        builder.dateJoinColumn(dateJoinColumn);
      }
      if (fiscal != null) {
        builder.fiscal(fiscal);
      }
      if (filterType != null) {
        builder.filterType(filterType);
      }
      if (cardURN != null) {
        builder.cardURN(cardURN);
      }
      if (sortOrder != null) {
        builder.sortOrder(sortOrder);
      }
      if (displayType != null) {
        builder.displayType(displayType);
      }
      if (aggregation != null) {
        builder.aggregation(aggregation);
      }
      if (aggregated != null) {
        builder.aggregated(aggregated);
      }
      if (lastModified != null) {
        builder.lastModified(lastModified);
      }
      if (isPersistent != null) {
        builder.isPersistent(isPersistent);
      }
      if (calculatedFieldId != null) {
        builder.calculatedFieldId(calculatedFieldId);
      }
      // Returns the builder's own ContentValues. The builder is local to this call, so nothing
      // else holds a reference to it.
      return builder.build();
    }

    /**
     * Overwrites the attributes whose keys are present in the given values.
     *
     * @param value A source of the attributes
     */
    public final void addFromContentValues(ContentValues value) {
      // Applies only the keys present in the input; absent keys leave fields unchanged, and a
      // present key mapped to null sets the field to null. Each value is cast to the field's exact
      // boxed type, so the input must hold String, Boolean or Integer objects as
      // ContentValuesBuilder stores them. A mismatched type throws ClassCastException.
      if (value.containsKey("column")) {
        String attrValue = (String) value.get("column");
        this.column = attrValue;
      }
      if (value.containsKey("name")) {
        String attrValue = (String) value.get("name");
        this.name = attrValue;
      }
      if (value.containsKey("uniqueId")) {
        String attrValue = (String) value.get("uniqueId");
        this.uniqueId = attrValue;
      }
      if (value.containsKey("pageId")) {
        String attrValue = (String) value.get("pageId");
        this.pageId = attrValue;
      }
      if (value.containsKey("operator")) {
        String attrValue = (String) value.get("operator");
        this.operator = attrValue;
      }
      if (value.containsKey("columnDisplayName")) {
        String attrValue = (String) value.get("columnDisplayName");
        this.columnDisplayName = attrValue;
      }
      if (value.containsKey("dataSourceId")) {
        String attrValue = (String) value.get("dataSourceId");
        this.dataSourceId = attrValue;
      }
      if (value.containsKey("dataSourceName")) {
        String attrValue = (String) value.get("dataSourceName");
        this.dataSourceName = attrValue;
      }
      if (value.containsKey("valuesJson")) {
        String attrValue = (String) value.get("valuesJson");
        this.valuesJson = attrValue;
      }
      if (value.containsKey("cardId")) {
        String attrValue = (String) value.get("cardId");
        this.cardId = attrValue;
      }
      // A Boolean object is required here; a key given as the integer 1 or 0 fails the cast.
      if (value.containsKey("isEnabled")) {
        Boolean attrValue = (Boolean) value.get("isEnabled");
        this.isEnabled = attrValue;
      }
      if (value.containsKey("isEditable")) {
        Boolean attrValue = (Boolean) value.get("isEditable");
        this.isEditable = attrValue;
      }
      if (value.containsKey("type")) {
        String attrValue = (String) value.get("type");
        this.type = attrValue;
      }
      if (value.containsKey("dataType")) {
        String attrValue = (String) value.get("dataType");
        this.dataType = attrValue;
      }
      if (value.containsKey("isTemporary")) {
        Boolean attrValue = (Boolean) value.get("isTemporary");
        this.isTemporary = attrValue;
      }
      // An Integer is required; a Long under this key fails the cast.
      if (value.containsKey("priority")) {
        Integer attrValue = (Integer) value.get("priority");
        this.priority = attrValue;
      }
      if (value.containsKey("isCalculation")) {
        Boolean attrValue = (Boolean) value.get("isCalculation");
        this.isCalculation = attrValue;
      }
      if (value.containsKey("selectedCards")) {
        String attrValue = (String) value.get("selectedCards");
        this.selectedCards = attrValue;
      }
      if (value.containsKey("dateJoinColumn")) {
        String attrValue = (String) value.get("dateJoinColumn");
        this.dateJoinColumn = attrValue;
      }
      if (value.containsKey("fiscal")) {
        Boolean attrValue = (Boolean) value.get("fiscal");
        this.fiscal = attrValue;
      }
      if (value.containsKey("filterType")) {
        String attrValue = (String) value.get("filterType");
        this.filterType = attrValue;
      }
      if (value.containsKey("cardURN")) {
        String attrValue = (String) value.get("cardURN");
        this.cardURN = attrValue;
      }
      if (value.containsKey("sortOrder")) {
        Integer attrValue = (Integer) value.get("sortOrder");
        this.sortOrder = attrValue;
      }
      if (value.containsKey("displayType")) {
        String attrValue = (String) value.get("displayType");
        this.displayType = attrValue;
      }
      if (value.containsKey("aggregation")) {
        String attrValue = (String) value.get("aggregation");
        this.aggregation = attrValue;
      }
      if (value.containsKey("aggregated")) {
        Boolean attrValue = (Boolean) value.get("aggregated");
        this.aggregated = attrValue;
      }
      if (value.containsKey("lastModified")) {
        Integer attrValue = (Integer) value.get("lastModified");
        this.lastModified = attrValue;
      }
      if (value.containsKey("isPersistent")) {
        Boolean attrValue = (Boolean) value.get("isPersistent");
        this.isPersistent = attrValue;
      }
      // values, filterGroupIds and isSlicer have no keys here, so this method leaves them at their
      // current values.
      if (value.containsKey("calculatedFieldId")) {
        String attrValue = (String) value.get("calculatedFieldId");
        this.calculatedFieldId = attrValue;
      }
    }
  }

  /**
   * Builds {@link ContentValues} keyed by the {@link Slicer} column names.
   */
  public static final class ContentValuesBuilder {
    /**
     * Owned by this builder and handed out as is by build(), so a setter called after build()
     * changes the ContentValues already returned.
     */
    private final ContentValues contentValues = new ContentValues();

    // Overload taking an unused int argument.
    public ContentValuesBuilder(int i) {
      this();
    }

    /**
     * Kept private; outside this class, a builder comes from SlicerRecord.contentValuesBuilder()
     * or the int overload.
     */
    private ContentValuesBuilder() {
    }

    /**
     * Each setter puts one key, replacing any earlier value for it. A null value is stored as a
     * key with a null entry, unlike getContentValues, which skips nulls before calling these
     * setters.
     */
    public ContentValuesBuilder column(String value) {
      this.contentValues.put("column", value);
      return this;
    }

    public ContentValuesBuilder name(String value) {
      this.contentValues.put("name", value);
      return this;
    }

    public ContentValuesBuilder uniqueId(String value) {
      this.contentValues.put("uniqueId", value);
      return this;
    }

    public ContentValuesBuilder pageId(String value) {
      this.contentValues.put("pageId", value);
      return this;
    }

    public ContentValuesBuilder operator(String value) {
      this.contentValues.put("operator", value);
      return this;
    }

    public ContentValuesBuilder columnDisplayName(String value) {
      this.contentValues.put("columnDisplayName", value);
      return this;
    }

    public ContentValuesBuilder dataSourceId(String value) {
      this.contentValues.put("dataSourceId", value);
      return this;
    }

    public ContentValuesBuilder dataSourceName(String value) {
      this.contentValues.put("dataSourceName", value);
      return this;
    }

    public ContentValuesBuilder valuesJson(String value) {
      this.contentValues.put("valuesJson", value);
      return this;
    }

    public ContentValuesBuilder cardId(String value) {
      this.contentValues.put("cardId", value);
      return this;
    }

    /**
     * ContentValues keeps the Boolean object, which addFromContentValues casts back to Boolean.
     */
    public ContentValuesBuilder isEnabled(Boolean value) {
      this.contentValues.put("isEnabled", value);
      return this;
    }

    public ContentValuesBuilder isEditable(Boolean value) {
      this.contentValues.put("isEditable", value);
      return this;
    }

    public ContentValuesBuilder type(String value) {
      this.contentValues.put("type", value);
      return this;
    }

    public ContentValuesBuilder dataType(String value) {
      this.contentValues.put("dataType", value);
      return this;
    }

    public ContentValuesBuilder isTemporary(Boolean value) {
      this.contentValues.put("isTemporary", value);
      return this;
    }

    /**
     * Stored as an Integer, the type addFromContentValues expects for this key.
     */
    public ContentValuesBuilder priority(Integer value) {
      this.contentValues.put("priority", value);
      return this;
    }

    public ContentValuesBuilder isCalculation(Boolean value) {
      this.contentValues.put("isCalculation", value);
      return this;
    }

    public ContentValuesBuilder selectedCards(String value) {
      this.contentValues.put("selectedCards", value);
      return this;
    }

    public ContentValuesBuilder dateJoinColumn(String value) {
      this.contentValues.put("dateJoinColumn", value);
      return this;
    }

    public ContentValuesBuilder fiscal(Boolean value) {
      this.contentValues.put("fiscal", value);
      return this;
    }

    public ContentValuesBuilder filterType(String value) {
      this.contentValues.put("filterType", value);
      return this;
    }

    public ContentValuesBuilder cardURN(String value) {
      this.contentValues.put("cardURN", value);
      return this;
    }

    public ContentValuesBuilder sortOrder(Integer value) {
      this.contentValues.put("sortOrder", value);
      return this;
    }

    public ContentValuesBuilder displayType(String value) {
      this.contentValues.put("displayType", value);
      return this;
    }

    public ContentValuesBuilder aggregation(String value) {
      this.contentValues.put("aggregation", value);
      return this;
    }

    public ContentValuesBuilder aggregated(Boolean value) {
      this.contentValues.put("aggregated", value);
      return this;
    }

    public ContentValuesBuilder lastModified(Integer value) {
      this.contentValues.put("lastModified", value);
      return this;
    }

    public ContentValuesBuilder isPersistent(Boolean value) {
      this.contentValues.put("isPersistent", value);
      return this;
    }

    public ContentValuesBuilder calculatedFieldId(String value) {
      this.contentValues.put("calculatedFieldId", value);
      return this;
    }

    /**
     * Returns the same object on every call, not a copy.
     */
    public ContentValues build() {
      return contentValues;
    }
  }

  /**
   * Column name constants.
   */
  public static final class Projections {
    /**
     * Each method returns the same literal used in PROJECTION, ContentValuesBuilder and the cursor
     * getters, so callers can name a column without repeating the string.
     */
    public static String column() {
      return "column";
    }

    public static String name() {
      return "name";
    }

    public static String uniqueId() {
      return "uniqueId";
    }

    public static String pageId() {
      return "pageId";
    }

    public static String operator() {
      return "operator";
    }

    public static String columnDisplayName() {
      return "columnDisplayName";
    }

    public static String dataSourceId() {
      return "dataSourceId";
    }

    public static String dataSourceName() {
      return "dataSourceName";
    }

    public static String valuesJson() {
      return "valuesJson";
    }

    public static String cardId() {
      return "cardId";
    }

    public static String isEnabled() {
      return "isEnabled";
    }

    public static String isEditable() {
      return "isEditable";
    }

    public static String type() {
      return "type";
    }

    public static String dataType() {
      return "dataType";
    }

    public static String isTemporary() {
      return "isTemporary";
    }

    public static String priority() {
      return "priority";
    }

    public static String isCalculation() {
      return "isCalculation";
    }

    public static String selectedCards() {
      return "selectedCards";
    }

    public static String dateJoinColumn() {
      return "dateJoinColumn";
    }

    public static String fiscal() {
      return "fiscal";
    }

    public static String filterType() {
      return "filterType";
    }

    public static String cardURN() {
      return "cardURN";
    }

    public static String sortOrder() {
      return "sortOrder";
    }

    public static String displayType() {
      return "displayType";
    }

    public static String aggregation() {
      return "aggregation";
    }

    public static String aggregated() {
      return "aggregated";
    }

    public static String lastModified() {
      return "lastModified";
    }

    public static String isPersistent() {
      return "isPersistent";
    }

    /**
     * calculatedFieldId is the last of the 29 columns. There is no method for values,
     * filterGroupIds or isSlicer because no such columns exist.
     */
    public static String calculatedFieldId() {
      return "calculatedFieldId";
    }
  }
}
