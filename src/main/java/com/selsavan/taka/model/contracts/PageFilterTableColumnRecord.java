/*
 * Moves one page filter table column between a database row, a ContentValues write set and a
 * Gson-mapped object. CursorProxy answers each getter by reading the cursor's current row on
 * demand, caching column indexes in a map that callers may share between proxies. buildFromCursor
 * runs every CursorProxy getter once and stores the results in an Adapter, which then no longer
 * depends on the cursor. Adapter writes its non-null fields out through ContentValuesBuilder and
 * merges incoming ContentValues back with addFromContentValues. Builder and copy create Adapters
 * from scratch or from any PageFilterTableColumn, and only Adapter carries formatting and style,
 * which the cursor paths return as null.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.selsavan.taka.model.sumotable.TableFormat;
import com.selsavan.taka.model.sumotable.TableStyle;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Base implementation of {@link PageFilterTableColumn}.
 */
public final class PageFilterTableColumnRecord {
  /**
   * Returns a new, empty builder on each call, so columns put for one insert or update do not
   * carry over into the next.
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder(0);
  }

  /**
   * These fifteen names are the stored columns; formatting and style are absent because they are
   * never written to or read from the table, only held on Adapter.
   */
  private static final String[] PROJECTION = {
      "pageId", "id", "parentDataSourceId", "tableName", "name", "displayName", "type", "isEncrypted", "isCalculation", "isInUse", "grouped", "isAggregatable", "sortOrder", "filterJson", "value"
  };

  /**
   * Hands out a copy, so a caller that edits the returned array cannot change the shared static
   * list that later queries rely on.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * The proxy is a live view: every getter reads the row the cursor is on at the moment of the
   * call, so moving the cursor changes what the same proxy returns. A fresh cache is made here, so
   * column indexes are looked up again for each wrapped cursor.
   */
  public static PageFilterTableColumn wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap<String, Integer>(), 0);
  }

  /**
   * Passing one map to several proxies avoids repeated getColumnIndex calls, but indexes are
   * cached by name only, so the map should only be shared among cursors whose columns sit in the
   * same positions; otherwise a cached index points at the wrong column.
   */
  public static PageFilterTableColumn wrapCursor(Cursor cursor, @NonNull HashMap<String, Integer> cache) {
    return new CursorProxy(cursor, cache, 0);
  }

  /**
   * Reads all fifteen columns from the current row right away and copies them into an Adapter, so
   * the result stays valid after the cursor moves or is closed. The two nulls are formatting and
   * style, which have no column.
   */
  public static final PageFilterTableColumn buildFromCursor(Cursor cursor) {
    HashMap<String, Integer> cache = new HashMap<String, Integer>();
    CursorProxy cursorProxy = new CursorProxy(cursor, cache, 0);
    return new PageFilterTableColumnRecord.Adapter(cursorProxy.pageId(), cursorProxy.id(), cursorProxy.parentDataSourceId(), cursorProxy.tableName(), cursorProxy.name(), cursorProxy.displayName(), cursorProxy.type(), cursorProxy.isEncrypted(), cursorProxy.isCalculation(), cursorProxy.isInUse(), cursorProxy.grouped(), cursorProxy.isAggregatable(), cursorProxy.sortOrder(), cursorProxy.filterJson(), cursorProxy.value(), null /*no value*/, null /*no value*/, 0);
  }

  /**
   * Same snapshot as above, but column indexes come from and are added to the caller's map, which
   * pays off when this is called once per row while iterating one cursor.
   */
  public static final PageFilterTableColumn buildFromCursor(Cursor cursor, @NonNull HashMap<String, Integer> cache) {
    CursorProxy cursorProxy = new CursorProxy(cursor, cache, 0);
    return new PageFilterTableColumnRecord.Adapter(cursorProxy.pageId(), cursorProxy.id(), cursorProxy.parentDataSourceId(), cursorProxy.tableName(), cursorProxy.name(), cursorProxy.displayName(), cursorProxy.type(), cursorProxy.isEncrypted(), cursorProxy.isCalculation(), cursorProxy.isInUse(), cursorProxy.grouped(), cursorProxy.isAggregatable(), cursorProxy.sortOrder(), cursorProxy.filterJson(), cursorProxy.value(), null /*no value*/, null /*no value*/, 0);
  }

  /**
   * Gives callers the column names as methods; each string matches the key used by PROJECTION,
   * ContentValuesBuilder, CursorProxy and the Adapter's SerializedName annotations, so a rename
   * has to change all of them together.
   */
  public static final class Projections {
    public static String pageId() {
      return "pageId";
    }

    public static String id() {
      return "id";
    }

    public static String parentDataSourceId() {
      return "parentDataSourceId";
    }

    public static String tableName() {
      return "tableName";
    }

    public static String name() {
      return "name";
    }

    public static String displayName() {
      return "displayName";
    }

    public static String type() {
      return "type";
    }

    public static String isEncrypted() {
      return "isEncrypted";
    }

    public static String isCalculation() {
      return "isCalculation";
    }

    public static String isInUse() {
      return "isInUse";
    }

    public static String grouped() {
      return "grouped";
    }

    public static String isAggregatable() {
      return "isAggregatable";
    }

    public static String sortOrder() {
      return "sortOrder";
    }

    public static String filterJson() {
      return "filterJson";
    }

    public static String value() {
      return "value";
    }
  }

  /**
   * Collects column values for a single insert or update. Calling a setter twice for the same
   * column keeps only the last value, and passing null stores an explicit null for that column
   * rather than leaving it out.
   */
  public static final class ContentValuesBuilder {
    private final ContentValues contentValues = new ContentValues();

    public ContentValuesBuilder(int marker) {
      this();
    }

    private ContentValuesBuilder() {
    }

    public final ContentValuesBuilder pageId(String pageIdNewValue) {
      contentValues.put("pageId", pageIdNewValue);
      return this;
    }

    public final ContentValuesBuilder id(String idNewValue) {
      contentValues.put("id", idNewValue);
      return this;
    }

    public final ContentValuesBuilder parentDataSourceId(String parentDataSourceIdNewValue) {
      contentValues.put("parentDataSourceId", parentDataSourceIdNewValue);
      return this;
    }

    public final ContentValuesBuilder tableName(String tableNameNewValue) {
      contentValues.put("tableName", tableNameNewValue);
      return this;
    }

    public final ContentValuesBuilder name(String nameNewValue) {
      contentValues.put("name", nameNewValue);
      return this;
    }

    public final ContentValuesBuilder displayName(String displayNameNewValue) {
      contentValues.put("displayName", displayNameNewValue);
      return this;
    }

    public final ContentValuesBuilder type(String typeNewValue) {
      contentValues.put("type", typeNewValue);
      return this;
    }

    /**
     * Boolean values go in as Boolean; when written through SQLiteDatabase they are stored as 1 or
     * 0, which the CursorProxy getters turn back into Boolean by testing getShort against zero.
     */
    public final ContentValuesBuilder isEncrypted(Boolean isEncryptedNewValue) {
      contentValues.put("isEncrypted", isEncryptedNewValue);
      return this;
    }

    public final ContentValuesBuilder isCalculation(Boolean isCalculationNewValue) {
      contentValues.put("isCalculation", isCalculationNewValue);
      return this;
    }

    public final ContentValuesBuilder isInUse(Boolean isInUseNewValue) {
      contentValues.put("isInUse", isInUseNewValue);
      return this;
    }

    public final ContentValuesBuilder grouped(Boolean groupedNewValue) {
      contentValues.put("grouped", groupedNewValue);
      return this;
    }

    public final ContentValuesBuilder isAggregatable(Boolean isAggregatableNewValue) {
      contentValues.put("isAggregatable", isAggregatableNewValue);
      return this;
    }

    /**
     * sortOrder is put as an Integer, matching the Integer cast in addFromContentValues; a Long
     * put under this key elsewhere would not pass that cast.
     */
    public final ContentValuesBuilder sortOrder(Integer sortOrderNewValue) {
      contentValues.put("sortOrder", sortOrderNewValue);
      return this;
    }

    public final ContentValuesBuilder filterJson(String filterJsonNewValue) {
      contentValues.put("filterJson", filterJsonNewValue);
      return this;
    }

    public final ContentValuesBuilder value(String valueNewValue) {
      contentValues.put("value", valueNewValue);
      return this;
    }

    /**
     * Returns the builder's own ContentValues instance, not a copy, so any setter called on the
     * builder after build also changes the object already handed out.
     */
    public final ContentValues build() {
      return contentValues;
    }
  }

  /**
   * Implements PageFilterTableColumn without copying anything: each getter goes to the wrapped
   * cursor. The proxy never closes or moves the cursor; the caller owns both, and the proxy must
   * not be read after the cursor is closed if real values are expected.
   */
  public static final class CursorProxy implements PageFilterTableColumn {
    private final Cursor cursor;

    // Column indexes looked up so far, keyed by column name; may be shared between proxies.
    private final HashMap<String, Integer> mCachedColumnIndexCache;

    // Looks up a column index once and remembers it, including -1 for missing columns
    private int lookupColumnIndexCached(final String columnName) {
      // containsKey is checked rather than get returning null, so a column already found missing
      // is remembered as -1 and not looked up again on every getter call.
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int index = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, index);
        return index;
      }
      // The cached value is unboxed to int, so a caller-supplied map must not hold a null value
      // under any of these column names.
      return mCachedColumnIndexCache.get(columnName);
    }

    public CursorProxy(final Cursor cursor, @NonNull final HashMap<String, Integer> cache, int marker) {
      this(cursor, cache);
    }

    /**
     * Keeps the cache by reference, so indexes found through this proxy become visible to every
     * other proxy holding the same map.
     */
    private CursorProxy(final Cursor cursor, @NonNull final HashMap<String, Integer> cache
    ) {
      this.cursor = cursor;
      mCachedColumnIndexCache = cache;
    }

    /**
     * @link PageFilterTableColumn#pageId()
     **/
    @Override
    public final @Nullable String pageId() {
      final String value;
      // Any failed check yields null instead of an exception: column not in the query (-1), cursor
      // closed, index beyond the column count, position past the last row, or an SQL NULL. For
      // example, with three rows and the cursor moved past the last one, position 3 is not below
      // count 3, so null is returned. A null result therefore does not tell a missing column apart
      // from a stored NULL.
      int columnIndex = lookupColumnIndexCached("pageId");
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex))
        value = cursor.getString(columnIndex);
      else
        value = null;
      return value;
    }

    /**
     * @link PageFilterTableColumn#id()
     **/
    @Override
    public final @Nullable String id() {
      final String value;
      // Same guard chain as pageId; only the column name differs, so all these getters keep the
      // same null rules.
      int columnIndex = lookupColumnIndexCached("id");
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex))
        value = cursor.getString(columnIndex);
      else
        value = null;
      return value;
    }

    /**
     * @link PageFilterTableColumn#parentDataSourceId()
     **/
    @Override
    public final @Nullable String parentDataSourceId() {
      final String value;
      int columnIndex = lookupColumnIndexCached("parentDataSourceId");
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex))
        value = cursor.getString(columnIndex);
      else
        value = null;
      return value;
    }

    /**
     * @link PageFilterTableColumn#tableName()
     **/
    @Override
    public final @Nullable String tableName() {
      final String value;
      int columnIndex = lookupColumnIndexCached("tableName");
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex))
        value = cursor.getString(columnIndex);
      else
        value = null;
      return value;
    }

    /**
     * @link PageFilterTableColumn#name()
     **/
    @Override
    public final @Nullable String name() {
      final String value;
      int columnIndex = lookupColumnIndexCached("name");
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex))
        value = cursor.getString(columnIndex);
      else
        value = null;
      return value;
    }

    /**
     * @link PageFilterTableColumn#displayName()
     **/
    @Override
    public final @Nullable String displayName() {
      final String value;
      int columnIndex = lookupColumnIndexCached("displayName");
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex))
        value = cursor.getString(columnIndex);
      else
        value = null;
      return value;
    }

    /**
     * @link PageFilterTableColumn#type()
     **/
    @Override
    public final @Nullable String type() {
      final String value;
      int columnIndex = lookupColumnIndexCached("type");
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex))
        value = cursor.getString(columnIndex);
      else
        value = null;
      return value;
    }

    /**
     * @link PageFilterTableColumn#isEncrypted()
     **/
    @Override
    public final @Nullable Boolean isEncrypted() {
      final Boolean value;
      int columnIndex = lookupColumnIndexCached("isEncrypted");
      // Boolean columns are read as a short and compared with zero: stored 1 gives true, 0 gives
      // false, and any other nonzero number such as 2 also gives true, while SQL NULL stays null
      // rather than false.
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex))
        value = cursor.getShort(columnIndex) != 0;
      else
        value = null;
      return value;
    }

    /**
     * @link PageFilterTableColumn#isCalculation()
     **/
    @Override
    public final @Nullable Boolean isCalculation() {
      final Boolean value;
      int columnIndex = lookupColumnIndexCached("isCalculation");
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex))
        value = cursor.getShort(columnIndex) != 0;
      else
        value = null;
      return value;
    }

    /**
     * @link PageFilterTableColumn#isInUse()
     **/
    @Override
    public final @Nullable Boolean isInUse() {
      final Boolean value;
      int columnIndex = lookupColumnIndexCached("isInUse");
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex))
        value = cursor.getShort(columnIndex) != 0;
      else
        value = null;
      return value;
    }

    /**
     * @link PageFilterTableColumn#grouped()
     **/
    @Override
    public final @Nullable Boolean grouped() {
      final Boolean value;
      int columnIndex = lookupColumnIndexCached("grouped");
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex))
        value = cursor.getShort(columnIndex) != 0;
      else
        value = null;
      return value;
    }

    /**
     * @link PageFilterTableColumn#isAggregatable()
     **/
    @Override
    public final @Nullable Boolean isAggregatable() {
      final Boolean value;
      int columnIndex = lookupColumnIndexCached("isAggregatable");
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex))
        value = cursor.getShort(columnIndex) != 0;
      else
        value = null;
      return value;
    }

    /**
     * @link PageFilterTableColumn#sortOrder()
     **/
    @Override
    public final @Nullable Integer sortOrder() {
      final Integer value;
      int columnIndex = lookupColumnIndexCached("sortOrder");
      // getInt is only reached after the isNull check, so an empty sortOrder comes back as null
      // instead of the 0 that getInt would return for NULL.
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex))
        value = cursor.getInt(columnIndex);
      else
        value = null;
      return value;
    }

    /**
     * @link PageFilterTableColumn#filterJson()
     **/
    @Override
    public final @Nullable String filterJson() {
      final String value;
      int columnIndex = lookupColumnIndexCached("filterJson");
      // The JSON text is returned exactly as stored; nothing here parses or checks it.
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex))
        value = cursor.getString(columnIndex);
      else
        value = null;
      return value;
    }

    /**
     * @link PageFilterTableColumn#value()
     **/
    @Override
    public final @Nullable String value() {
      final String value;
      int columnIndex = lookupColumnIndexCached("value");
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex))
        value = cursor.getString(columnIndex);
      else
        value = null;
      return value;
    }

    /**
     * No column holds formatting or style, so a cursor-backed column has none; use an Adapter to
     * carry them.
     */
    @Override
    public final @Nullable TableFormat formatting() {
      return null;
    }

    @Override
    public final @Nullable TableStyle style() {
      return null;
    }
  }

  /**
   * Holds one column's values in memory. The SerializedName keys let Gson read and write the
   * fields under the same names the table uses, plus formatting and style, which exist only in
   * this form.
   */
  public static final class Adapter extends ResponseAdapter implements PageFilterTableColumn {
    @SerializedName("pageId")
    private String pageId;

    @SerializedName("id")
    private String id;

    @SerializedName("parentDataSourceId")
    private String parentDataSourceId;

    @SerializedName("tableName")
    private String tableName;

    @SerializedName("name")
    private String name;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("type")
    private String type;

    @SerializedName("isEncrypted")
    private Boolean isEncrypted;

    @SerializedName("isCalculation")
    private Boolean isCalculation;

    @SerializedName("isInUse")
    private Boolean isInUse;

    @SerializedName("grouped")
    private Boolean grouped;

    @SerializedName("isAggregatable")
    private Boolean isAggregatable;

    @SerializedName("sortOrder")
    private Integer sortOrder;

    @SerializedName("filterJson")
    private String filterJson;

    @SerializedName("value")
    private String value;

    /**
     * formatting and style travel through Gson and the Builder but are skipped by getContentValues
     * and addFromContentValues, so they are lost on a round trip through the database.
     */
    @SerializedName("formatting")
    private TableFormat formatting;

    @SerializedName("style")
    private TableStyle style;

    /**
     * Leaves every field null; Gson can create instances through this no-argument constructor and
     * then fill the annotated fields.
     */
    public Adapter() {
      super(0);
    }

    /**
     * Assigns all seventeen fields by reference; formatting and style objects are shared with the
     * caller, not duplicated.
     */
    private Adapter(String pageId, String id, String parentDataSourceId, String tableName, String name, String displayName, String type, Boolean isEncrypted, Boolean isCalculation, Boolean isInUse, Boolean grouped, Boolean isAggregatable, Integer sortOrder, String filterJson, String value, TableFormat formatting, TableStyle style) {
      super(0);
      this.pageId = pageId;
      this.id = id;
      this.parentDataSourceId = parentDataSourceId;
      this.tableName = tableName;
      this.name = name;
      this.displayName = displayName;
      this.type = type;
      this.isEncrypted = isEncrypted;
      this.isCalculation = isCalculation;
      this.isInUse = isInUse;
      this.grouped = grouped;
      this.isAggregatable = isAggregatable;
      this.sortOrder = sortOrder;
      this.filterJson = filterJson;
      this.value = value;
      this.formatting = formatting;
      this.style = style;
    }

    public Adapter(String pageId, String id, String parentDataSourceId, String tableName, String name, String displayName, String type, Boolean isEncrypted, Boolean isCalculation, Boolean isInUse, Boolean grouped, Boolean isAggregatable, Integer sortOrder, String filterJson, String value, TableFormat formatting, TableStyle style, int marker) {
      this(pageId, id, parentDataSourceId, tableName, name, displayName, type, isEncrypted, isCalculation, isInUse, grouped, isAggregatable, sortOrder, filterJson, value, formatting, style);
    }

    /**
     * Merges rather than replaces: a key that is absent leaves its field unchanged, while a key
     * present with a null value sets the field to null. Each value is cast to the field's type, so
     * a value of another type throws ClassCastException; for example an Integer 1 stored under
     * isEncrypted fails the Boolean cast instead of becoming true.
     */
    public final void addFromContentValues(ContentValues contentValues) {
      if (contentValues.containsKey("pageId")) {
        pageId = (String) contentValues.get("pageId");
      }
      if (contentValues.containsKey("id")) {
        id = (String) contentValues.get("id");
      }
      if (contentValues.containsKey("parentDataSourceId")) {
        parentDataSourceId = (String) contentValues.get("parentDataSourceId");
      }
      if (contentValues.containsKey("tableName")) {
        tableName = (String) contentValues.get("tableName");
      }
      if (contentValues.containsKey("name")) {
        name = (String) contentValues.get("name");
      }
      if (contentValues.containsKey("displayName")) {
        displayName = (String) contentValues.get("displayName");
      }
      if (contentValues.containsKey("type")) {
        type = (String) contentValues.get("type");
      }
      if (contentValues.containsKey("isEncrypted")) {
        isEncrypted = (Boolean) contentValues.get("isEncrypted");
      }
      if (contentValues.containsKey("isCalculation")) {
        isCalculation = (Boolean) contentValues.get("isCalculation");
      }
      if (contentValues.containsKey("isInUse")) {
        isInUse = (Boolean) contentValues.get("isInUse");
      }
      if (contentValues.containsKey("grouped")) {
        grouped = (Boolean) contentValues.get("grouped");
      }
      if (contentValues.containsKey("isAggregatable")) {
        isAggregatable = (Boolean) contentValues.get("isAggregatable");
      }
      if (contentValues.containsKey("sortOrder")) {
        sortOrder = (Integer) contentValues.get("sortOrder");
      }
      if (contentValues.containsKey("filterJson")) {
        filterJson = (String) contentValues.get("filterJson");
      }
      if (contentValues.containsKey("value")) {
        value = (String) contentValues.get("value");
      }
    }

    // Only the non-null columns are written; formatting and style are not stored.
    @Override
    public final ContentValues getContentValues() {
      // Starts from a new builder on each call, so the returned ContentValues is not shared
      // between calls. Because null fields are left out, an update built from it keeps the row's
      // existing value for those columns instead of clearing them.
      ContentValuesBuilder builder = PageFilterTableColumnRecord.contentValuesBuilder();
      String pageId = this.pageId;
      if (pageId != null) {
        builder = builder.pageId(pageId);
      }
      String id = this.id;
      if (id != null) {
        builder = builder.id(id);
      }
      String parentDataSourceId = this.parentDataSourceId;
      if (parentDataSourceId != null) {
        builder = builder.parentDataSourceId(parentDataSourceId);
      }
      String tableName = this.tableName;
      if (tableName != null) {
        builder = builder.tableName(tableName);
      }
      String name = this.name;
      if (name != null) {
        builder = builder.name(name);
      }
      String displayName = this.displayName;
      if (displayName != null) {
        builder = builder.displayName(displayName);
      }
      String type = this.type;
      if (type != null) {
        builder = builder.type(type);
      }
      Boolean isEncrypted = this.isEncrypted;
      if (isEncrypted != null) {
        builder = builder.isEncrypted(isEncrypted);
      }
      Boolean isCalculation = this.isCalculation;
      if (isCalculation != null) {
        builder = builder.isCalculation(isCalculation);
      }
      Boolean isInUse = this.isInUse;
      if (isInUse != null) {
        builder = builder.isInUse(isInUse);
      }
      Boolean grouped = this.grouped;
      if (grouped != null) {
        builder = builder.grouped(grouped);
      }
      Boolean isAggregatable = this.isAggregatable;
      if (isAggregatable != null) {
        builder = builder.isAggregatable(isAggregatable);
      }
      Integer sortOrder = this.sortOrder;
      if (sortOrder != null) {
        builder = builder.sortOrder(sortOrder);
      }
      String filterJson = this.filterJson;
      if (filterJson != null) {
        builder = builder.filterJson(filterJson);
      }
      String value = this.value;
      // The last column is folded into the return: value is added only when non-null, then the
      // collected ContentValues is built.
      return (value != null ? builder.value(value) : builder).build();
    }

    @Override
    public final @Nullable String getId() {
      return id;
    }

    public final void setId(String id) {
      this.id = id;
    }

    @Override
    public final void setPageId(String pageId) {
      this.pageId = pageId;
    }

    /**
     * @link PageFilterTableColumn#isInUse()
     **/
    @Override
    public final @Nullable Boolean isInUse() {
      return isInUse;
    }

    public final void setIsInUse(Boolean inUse) {
      this.isInUse = inUse;
    }

    /**
     * @link PageFilterTableColumn#grouped()
     **/
    @Override
    public final @Nullable Boolean grouped() {
      return grouped;
    }

    public final void setGrouped(Boolean grouped) {
      this.grouped = grouped;
    }

    /**
     * @link PageFilterTableColumn#isAggregatable()
     **/
    @Override
    public final @Nullable Boolean isAggregatable() {
      return isAggregatable;
    }

    public final void setIsAggregatable(Boolean isAggregatable) {
      this.isAggregatable = isAggregatable;
    }

    /**
     * @link PageFilterTableColumn#isCalculation()
     **/
    @Override
    public final @Nullable Boolean isCalculation() {
      return isCalculation;
    }

    public final void setIsCalculation(Boolean isCalculation) {
      this.isCalculation = isCalculation;
    }

    /**
     * @link PageFilterTableColumn#isEncrypted()
     **/
    @Override
    public final @Nullable Boolean isEncrypted() {
      return isEncrypted;
    }

    public final void setIsEncrypted(Boolean isEncrypted) {
      this.isEncrypted = isEncrypted;
    }

    /**
     * @link PageFilterTableColumn#pageId()
     **/
    @Override
    public final @Nullable String pageId() {
      return pageId;
    }

    /**
     * @link PageFilterTableColumn#id()
     **/
    @Override
    public final @Nullable String id() {
      return id;
    }

    /**
     * @link PageFilterTableColumn#parentDataSourceId()
     **/
    @Override
    public final @Nullable String parentDataSourceId() {
      return parentDataSourceId;
    }

    /**
     * @link PageFilterTableColumn#tableName()
     **/
    @Override
    public final @Nullable String tableName() {
      return tableName;
    }

    /**
     * @link PageFilterTableColumn#name()
     **/
    @Override
    public final @Nullable String name() {
      return name;
    }

    /**
     * @link PageFilterTableColumn#displayName()
     **/
    @Override
    public final @Nullable String displayName() {
      return displayName;
    }

    /**
     * @link PageFilterTableColumn#type()
     **/
    @Override
    public final @Nullable String type() {
      return type;
    }

    public final void setType(String type) {
      this.type = type;
    }

    /**
     * @link PageFilterTableColumn#sortOrder()
     **/
    @Override
    public final @Nullable Integer sortOrder() {
      return sortOrder;
    }

    /**
     * @link PageFilterTableColumn#filterJson()
     **/
    @Override
    public final @Nullable String filterJson() {
      return filterJson;
    }

    /**
     * @link PageFilterTableColumn#value()
     **/
    @Override
    public final @Nullable String value() {
      return value;
    }

    @Override
    public final @Nullable TableFormat formatting() {
      return formatting;
    }

    @Override
    public final @Nullable TableStyle style() {
      return style;
    }

    public final void setStyle(TableStyle style) {
      this.style = style;
    }

    public final void setFormatting(TableFormat formatting) {
      this.formatting = formatting;
    }

    public final void setSortOrder(Integer sortOrder) {
      this.sortOrder = sortOrder;
    }

    public final void setValue(String value) {
      this.value = value;
    }

    public final void setFilterJson(String filterJson) {
      this.filterJson = filterJson;
    }

    public final void setParentDataSourceId(String parentDataSourceId) {
      this.parentDataSourceId = parentDataSourceId;
    }

    public final void setTableName(String tableName) {
      this.tableName = tableName;
    }

    public final void setName(String name) {
      this.name = name;
    }

    public final void setDisplayName(String displayName) {
      this.displayName = displayName;
    }

    /**
     * Starts with every field null; set only what is known, then call build.
     */
    public static Builder builder() {
      return new Builder(0);
    }

    /**
     * Calls each getter on the source once and builds a new Adapter from the results. From a
     * CursorProxy this snapshots the current row and leaves formatting and style null; from
     * another Adapter, the TableFormat and TableStyle objects are shared by reference, not
     * duplicated.
     */
    public static Adapter copy(PageFilterTableColumn dataSet) {
      return new Builder(0).pageId(dataSet.pageId()).id(dataSet.id()).parentDataSourceId(dataSet.parentDataSourceId()).tableName(dataSet.tableName()).name(dataSet.name()).displayName(dataSet.displayName()).type(dataSet.type()).isEncrypted(dataSet.isEncrypted()).isCalculation(dataSet.isCalculation()).isInUse(dataSet.isInUse()).grouped(dataSet.grouped()).isAggregatable(dataSet.isAggregatable()).sortOrder(dataSet.sortOrder()).filterJson(dataSet.filterJson()).value(dataSet.value()).formatting(dataSet.formatting()).style(dataSet.style()).build();
    }

    /**
     * Accumulates values for an Adapter; any field never set stays null in the result. The builder
     * can be reused, and each build call makes a new Adapter from the values held at that moment.
     */
    public static final class Builder {
      private String pageId;

      private String id;

      private String parentDataSourceId;

      private String tableName;

      private String name;

      private String displayName;

      private String type;

      private Boolean isEncrypted;

      private Boolean isCalculation;

      private Boolean isInUse;

      private Boolean grouped;

      private Boolean isAggregatable;

      private Integer sortOrder;

      private String filterJson;

      private String value;

      private TableFormat formatting;

      private TableStyle style;

      public Builder() {
      }

      public Builder(int marker) {
      }

      @NonNull
      public final Builder pageId(String pageId) {
        this.pageId = pageId;
        return this;
      }

      @NonNull
      public final Builder id(String id) {
        this.id = id;
        return this;
      }

      @NonNull
      public final Builder parentDataSourceId(String parentDataSourceId) {
        this.parentDataSourceId = parentDataSourceId;
        return this;
      }

      @NonNull
      public final Builder tableName(String tableName) {
        this.tableName = tableName;
        return this;
      }

      @NonNull
      public final Builder name(String name) {
        this.name = name;
        return this;
      }

      @NonNull
      public final Builder displayName(String displayName) {
        this.displayName = displayName;
        return this;
      }

      @NonNull
      public final Builder type(String type) {
        this.type = type;
        return this;
      }

      @NonNull
      public final Builder isEncrypted(Boolean isEncrypted) {
        this.isEncrypted = isEncrypted;
        return this;
      }

      @NonNull
      public final Builder isCalculation(Boolean isCalculation) {
        this.isCalculation = isCalculation;
        return this;
      }

      @NonNull
      public final Builder isInUse(Boolean isInUse) {
        this.isInUse = isInUse;
        return this;
      }

      @NonNull
      public final Builder grouped(Boolean grouped) {
        this.grouped = grouped;
        return this;
      }

      @NonNull
      public final Builder isAggregatable(Boolean isAggregatable) {
        this.isAggregatable = isAggregatable;
        return this;
      }

      @NonNull
      public final Builder sortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
        return this;
      }

      @NonNull
      public final Builder filterJson(String filterJson) {
        this.filterJson = filterJson;
        return this;
      }

      @NonNull
      public final Builder value(String value) {
        this.value = value;
        return this;
      }

      @NonNull
      public final Builder formatting(TableFormat formatting) {
        this.formatting = formatting;
        return this;
      }

      @NonNull
      public final Builder style(TableStyle style) {
        this.style = style;
        return this;
      }

      @NonNull
      public final Adapter build() {
        // Setting fields on the builder after this call does not alter an Adapter already built,
        // since the values were passed into its constructor.
        return new Adapter(pageId, id, parentDataSourceId, tableName, name, displayName, type, isEncrypted, isCalculation, isInUse, grouped, isAggregatable, sortOrder, filterJson, value, formatting, style, 0);
      }
    }
  }
}
