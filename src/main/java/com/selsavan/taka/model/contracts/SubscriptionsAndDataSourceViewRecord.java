/*
 * Moves one flat record of 41 named columns between three forms: rows of an Android Cursor,
 * ContentValues for writes, and objects that Gson fills from JSON. The PROJECTION array and the
 * Projections methods supply the column names that serve both as cursor column names and as
 * ContentValues keys, so the two must stay in step. CursorProxy reads the cursor's current row on
 * demand through a column-index cache that can be shared, while buildFromCursor copies that row
 * into an Adapter at once. Adapter keeps the values in fields, adds JSON-only nested parts that
 * have no column, and converts to and from ContentValues through ContentValuesBuilder. Its Builder
 * feeds a 47-argument positional constructor.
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
 * Holds no state of its own: every member is static or a nested type.
 */
public final class SubscriptionsAndDataSourceViewRecord {
  /**
   * Column names for a query over this record. Their order does not matter to the readers here,
   * because CursorProxy finds columns by name, not by position. A new column has to be added here,
   * in Projections, in ContentValuesBuilder, as a CursorProxy getter, and in both Adapter
   * converters. Otherwise it is either never requested or never read.
   */
  private static final String[] PROJECTION = {
      "subscriptionCardId",
      "dataSourceId",
      "dataSourceName",
      "displayType",
      "dataType",
      "providerType",
      "isSampleData",
      "dataId",
      "name",
      "cloudName",
      "description",
      "type",
      "dataProviderType",
      "dataProviderName",
      "created",
      "lastTouched",
      "lastUpdated",
      "updateFrequency",
      "cardCount",
      "rowCount",
      "columnCount",
      "ownerId",
      "ownerDisplayName",
      "status",
      "validConfiguration",
      "validAccount",
      "alertCount",
      "streamId",
      "permissions",
      "transportType",
      "isManuallyUpdating",
      "phase",
      "collaboratorCount",
      "dataFlowCount",
      "certifiedState",
      "certificationRequestId",
      "certificationLastUpdated",
      "certificationUserId",
      "certificationProcessName",
      "certificationProcessType",
      "certificationAdminCertified"
  };

  /**
   * Returns a fresh copy on each call, so a caller that edits or sorts the array cannot change the
   * shared static list that later queries use.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Takes a snapshot of the cursor's current row. A throwaway CursorProxy reads each column once
   * and the values go into a new Adapter, which keeps them after the cursor moves or closes. The
   * cursor must already sit on the wanted row; nothing here moves it.
   */
  public static final SubscriptionsAndDataSourceView buildFromCursor(Cursor cursor) {
    // A new empty map per call means every column index is looked up again for each row read this
    // way. The overload that takes cachedColumnIndices avoids that when many rows come from one
    // cursor.
    CursorProxy proxy = new CursorProxy(cursor, new HashMap<String, Integer>());
    // The arguments are positional and must follow the private Adapter constructor's order. The
    // five nulls after dataFlowCount fill state, owner, cardInfo, dataProvider and columns. The
    // trailing null fills certification, since none of these has a column in PROJECTION.
    return new Adapter(proxy.subscriptionCardId(), proxy.dataSourceId(), proxy.dataSourceName(),
        proxy.displayType(), proxy.dataType(), proxy.providerType(), proxy.isSampleData(), proxy.dataId(),
        proxy.name(), proxy.cloudName(), proxy.description(), proxy.type(), proxy.dataProviderType(),
        proxy.dataProviderName(), proxy.created(), proxy.lastTouched(), proxy.lastUpdated(),
        proxy.updateFrequency(), proxy.cardCount(), proxy.rowCount(), proxy.columnCount(), proxy.ownerId(),
        proxy.ownerDisplayName(), proxy.status(), proxy.validConfiguration(), proxy.validAccount(),
        proxy.alertCount(), proxy.streamId(), proxy.permissions(), proxy.transportType(),
        proxy.isManuallyUpdating(), proxy.phase(), proxy.collaboratorCount(), proxy.dataFlowCount(), null, null,
        null, null, null, proxy.certifiedState(), proxy.certificationRequestId(),
        proxy.certificationLastUpdated(), proxy.certificationUserId(), proxy.certificationProcessName(),
        proxy.certificationProcessType(), proxy.certificationAdminCertified(), null);
  }

  /**
   * Returns a live view rather than a copy. Each getter reads the cursor at the position it has
   * when the getter is called, so moving the cursor changes what the same object returns. Once the
   * cursor is closed, every column getter returns null.
   */
  public static SubscriptionsAndDataSourceView wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap<String, Integer>());
  }

  /**
   * Gives the same live view, but keeps the column indices in the caller's map. Reusing one map
   * over the rows of a cursor skips repeated getColumnIndex lookups. A map shared with another
   * cursor is correct only if that cursor has the same columns at the same positions, because a
   * cached index is never checked again against its name.
   */
  public static SubscriptionsAndDataSourceView wrapCursor(Cursor cursor, HashMap<String, Integer> cachedColumnIndices) {
    return new CursorProxy(cursor, cachedColumnIndices);
  }

  /**
   * Takes a snapshot of the current row as the single-argument version does, with column indices
   * read from and added to cachedColumnIndices. In a loop over N rows of one cursor that passes
   * the same map, the first row does the 41 name lookups and the other N−1 rows do none.
   */
  public static final SubscriptionsAndDataSourceView buildFromCursor(Cursor cursor, HashMap<String, Integer> cachedColumnIndices) {
    CursorProxy proxy = new CursorProxy(cursor, cachedColumnIndices);
    return new Adapter(proxy.subscriptionCardId(), proxy.dataSourceId(), proxy.dataSourceName(),
        proxy.displayType(), proxy.dataType(), proxy.providerType(), proxy.isSampleData(), proxy.dataId(),
        proxy.name(), proxy.cloudName(), proxy.description(), proxy.type(), proxy.dataProviderType(),
        proxy.dataProviderName(), proxy.created(), proxy.lastTouched(), proxy.lastUpdated(),
        proxy.updateFrequency(), proxy.cardCount(), proxy.rowCount(), proxy.columnCount(), proxy.ownerId(),
        proxy.ownerDisplayName(), proxy.status(), proxy.validConfiguration(), proxy.validAccount(),
        proxy.alertCount(), proxy.streamId(), proxy.permissions(), proxy.transportType(),
        proxy.isManuallyUpdating(), proxy.phase(), proxy.collaboratorCount(), proxy.dataFlowCount(), null, null,
        null, null, null, proxy.certifiedState(), proxy.certificationRequestId(),
        proxy.certificationLastUpdated(), proxy.certificationUserId(), proxy.certificationProcessName(),
        proxy.certificationProcessType(), proxy.certificationAdminCertified(), null);
  }

  /**
   * Single source of the column names. CursorProxy uses them as cursor column names, and
   * ContentValuesBuilder and Adapter.addFromContentValues use them as ContentValues keys. Each
   * method returns its own name unchanged. The JSON keys on Adapter's fields differ from these for
   * three values: subscriptionCardId, dataId and collaboratorCount.
   */
  public static final class Projections {
    /**
     * Both the cursor reader and the ContentValues paths call this method, so changing the string
     * renames the column for them at once. The matching literal in PROJECTION has to be changed by
     * hand.
     */
    public static String subscriptionCardId() {
      return "subscriptionCardId";
    }

    public static String dataSourceId() {
      return "dataSourceId";
    }

    public static String dataSourceName() {
      return "dataSourceName";
    }

    public static String displayType() {
      return "displayType";
    }

    public static String dataType() {
      return "dataType";
    }

    public static String providerType() {
      return "providerType";
    }

    public static String isSampleData() {
      return "isSampleData";
    }

    public static String dataId() {
      return "dataId";
    }

    public static String name() {
      return "name";
    }

    public static String cloudName() {
      return "cloudName";
    }

    public static String description() {
      return "description";
    }

    public static String type() {
      return "type";
    }

    public static String dataProviderType() {
      return "dataProviderType";
    }

    public static String dataProviderName() {
      return "dataProviderName";
    }

    public static String created() {
      return "created";
    }

    public static String lastTouched() {
      return "lastTouched";
    }

    public static String lastUpdated() {
      return "lastUpdated";
    }

    public static String updateFrequency() {
      return "updateFrequency";
    }

    public static String cardCount() {
      return "cardCount";
    }

    public static String rowCount() {
      return "rowCount";
    }

    public static String columnCount() {
      return "columnCount";
    }

    public static String ownerId() {
      return "ownerId";
    }

    public static String ownerDisplayName() {
      return "ownerDisplayName";
    }

    public static String status() {
      return "status";
    }

    public static String validConfiguration() {
      return "validConfiguration";
    }

    public static String validAccount() {
      return "validAccount";
    }

    public static String alertCount() {
      return "alertCount";
    }

    public static String streamId() {
      return "streamId";
    }

    public static String permissions() {
      return "permissions";
    }

    public static String transportType() {
      return "transportType";
    }

    public static String isManuallyUpdating() {
      return "isManuallyUpdating";
    }

    public static String phase() {
      return "phase";
    }

    public static String collaboratorCount() {
      return "collaboratorCount";
    }

    public static String dataFlowCount() {
      return "dataFlowCount";
    }

    /**
     * The seven certification columns are flat values. The nested Certification object on Adapter
     * has no column here, and it is dropped whenever a record passes through a cursor or
     * ContentValues.
     */
    public static String certifiedState() {
      return "certifiedState";
    }

    public static String certificationRequestId() {
      return "certificationRequestId";
    }

    public static String certificationLastUpdated() {
      return "certificationLastUpdated";
    }

    public static String certificationUserId() {
      return "certificationUserId";
    }

    public static String certificationProcessName() {
      return "certificationProcessName";
    }

    public static String certificationProcessType() {
      return "certificationProcessType";
    }

    public static String certificationAdminCertified() {
      return "certificationAdminCertified";
    }
  }

  /**
   * Starts a fresh, empty ContentValues for each call. Callers chain setters and then call
   * build().
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * Fluent writer keyed by the Projections names. A setter that is never called leaves its key out
   * entirely. For an Android database update, a missing key leaves that column unchanged, while a
   * key mapped to null sets the column to NULL.
   */
  public static final class ContentValuesBuilder {
    /**
     * The one map that every setter writes into and that build() hands out.
     */
    private final ContentValues contentValues;

    /**
     * Private; within this file, only contentValuesBuilder() calls it.
     */
    private ContentValuesBuilder() {
      this.contentValues = new ContentValues();
    }

    /**
     * Returns the builder's own map, not a copy. Setters called after build() therefore still
     * change the ContentValues the caller already holds, so use one builder per write.
     */
    public final ContentValues build() {
      return this.contentValues;
    }

    /**
     * Passing null stores the key with a null value, so the column is set to NULL rather than left
     * alone. Adapter.getContentValues checks for null before calling these setters to avoid that.
     */
    public final ContentValuesBuilder subscriptionCardId(String value) {
      contentValues.put(Projections.subscriptionCardId(), value);
      return this;
    }

    public final ContentValuesBuilder dataSourceId(String value) {
      contentValues.put(Projections.dataSourceId(), value);
      return this;
    }

    public final ContentValuesBuilder dataSourceName(String value) {
      contentValues.put(Projections.dataSourceName(), value);
      return this;
    }

    public final ContentValuesBuilder displayType(String value) {
      contentValues.put(Projections.displayType(), value);
      return this;
    }

    public final ContentValuesBuilder dataType(String value) {
      contentValues.put(Projections.dataType(), value);
      return this;
    }

    public final ContentValuesBuilder providerType(String value) {
      contentValues.put(Projections.providerType(), value);
      return this;
    }

    /**
     * Put as a Boolean object. CursorProxy.isSampleData reads the column back with getShort and
     * treats any nonzero value as true.
     */
    public final ContentValuesBuilder isSampleData(Boolean value) {
      contentValues.put(Projections.isSampleData(), value);
      return this;
    }

    public final ContentValuesBuilder dataId(String value) {
      contentValues.put(Projections.dataId(), value);
      return this;
    }

    public final ContentValuesBuilder name(String value) {
      contentValues.put(Projections.name(), value);
      return this;
    }

    public final ContentValuesBuilder cloudName(String value) {
      contentValues.put(Projections.cloudName(), value);
      return this;
    }

    public final ContentValuesBuilder description(String value) {
      contentValues.put(Projections.description(), value);
      return this;
    }

    public final ContentValuesBuilder type(String value) {
      contentValues.put(Projections.type(), value);
      return this;
    }

    public final ContentValuesBuilder dataProviderType(String value) {
      contentValues.put(Projections.dataProviderType(), value);
      return this;
    }

    public final ContentValuesBuilder dataProviderName(String value) {
      contentValues.put(Projections.dataProviderName(), value);
      return this;
    }

    /**
     * Timestamps and counts go in as Long. That is the type addFromContentValues casts them back
     * to and the type CursorProxy reads with getLong.
     */
    public final ContentValuesBuilder created(Long value) {
      contentValues.put(Projections.created(), value);
      return this;
    }

    public final ContentValuesBuilder lastTouched(Long value) {
      contentValues.put(Projections.lastTouched(), value);
      return this;
    }

    public final ContentValuesBuilder lastUpdated(Long value) {
      contentValues.put(Projections.lastUpdated(), value);
      return this;
    }

    public final ContentValuesBuilder updateFrequency(Long value) {
      contentValues.put(Projections.updateFrequency(), value);
      return this;
    }

    public final ContentValuesBuilder cardCount(Long value) {
      contentValues.put(Projections.cardCount(), value);
      return this;
    }

    public final ContentValuesBuilder rowCount(Long value) {
      contentValues.put(Projections.rowCount(), value);
      return this;
    }

    public final ContentValuesBuilder columnCount(Long value) {
      contentValues.put(Projections.columnCount(), value);
      return this;
    }

    public final ContentValuesBuilder ownerId(String value) {
      contentValues.put(Projections.ownerId(), value);
      return this;
    }

    public final ContentValuesBuilder ownerDisplayName(String value) {
      contentValues.put(Projections.ownerDisplayName(), value);
      return this;
    }

    public final ContentValuesBuilder status(String value) {
      contentValues.put(Projections.status(), value);
      return this;
    }

    public final ContentValuesBuilder validConfiguration(String value) {
      contentValues.put(Projections.validConfiguration(), value);
      return this;
    }

    public final ContentValuesBuilder validAccount(String value) {
      contentValues.put(Projections.validAccount(), value);
      return this;
    }

    public final ContentValuesBuilder alertCount(Long value) {
      contentValues.put(Projections.alertCount(), value);
      return this;
    }

    /**
     * Unlike the string identifiers, streamId is numeric. The Adapter field, the Builder field,
     * the cursor getter and this setter all use Long for it.
     */
    public final ContentValuesBuilder streamId(Long value) {
      contentValues.put(Projections.streamId(), value);
      return this;
    }

    public final ContentValuesBuilder permissions(String value) {
      contentValues.put(Projections.permissions(), value);
      return this;
    }

    public final ContentValuesBuilder transportType(String value) {
      contentValues.put(Projections.transportType(), value);
      return this;
    }

    public final ContentValuesBuilder isManuallyUpdating(Boolean value) {
      contentValues.put(Projections.isManuallyUpdating(), value);
      return this;
    }

    public final ContentValuesBuilder phase(String value) {
      contentValues.put(Projections.phase(), value);
      return this;
    }

    public final ContentValuesBuilder collaboratorCount(Long value) {
      contentValues.put(Projections.collaboratorCount(), value);
      return this;
    }

    public final ContentValuesBuilder dataFlowCount(Long value) {
      contentValues.put(Projections.dataFlowCount(), value);
      return this;
    }
    /**
     * The certification setters mirror the certification columns in PROJECTION. The nested
     * certification object on Adapter has no setter here and cannot be stored this way.
     */
    public final ContentValuesBuilder certifiedState(String value) {
      contentValues.put(Projections.certifiedState(), value);
      return this;
    }
    public final ContentValuesBuilder certificationRequestId(String value) {
      contentValues.put(Projections.certificationRequestId(), value);
      return this;
    }
    public final ContentValuesBuilder certificationLastUpdated(Long value) {
      contentValues.put(Projections.certificationLastUpdated(), value);
      return this;
    }
    public final ContentValuesBuilder certificationUserId(String value) {
      contentValues.put(Projections.certificationUserId(), value);
      return this;
    }
    public final ContentValuesBuilder certificationProcessName(String value) {
      contentValues.put(Projections.certificationProcessName(), value);
      return this;
    }
    public final ContentValuesBuilder certificationProcessType(String value) {
      contentValues.put(Projections.certificationProcessType(), value);
      return this;
    }
    /**
     * The third Boolean column, written and read the same way as isSampleData and
     * isManuallyUpdating.
     */
    public final ContentValuesBuilder certificationAdminCertified(Boolean value) {
      contentValues.put(Projections.certificationAdminCertified(), value);
      return this;
    }
  }

  /**
   * Live, read-only view of a cursor row that holds no values of its own. Each column getter looks
   * up its column index, checks that the cursor can serve it, and reads the value, returning null
   * for anything it cannot read. Nothing here moves or closes the cursor.
   */
  public static final class CursorProxy implements SubscriptionsAndDataSourceView {
    /**
     * Not closed here. The code that created the cursor keeps responsibility for closing it, and
     * after that the getters return null.
     */
    private final Cursor cursor;

    /**
     * Maps each column name to its index, including -1 for a column the cursor lacks. The map may
     * be shared with other proxies through wrapCursor or buildFromCursor. HashMap is not
     * synchronized, so a shared map must not be filled from several threads at once without
     * outside locking.
     */
    private final HashMap<String, Integer> mCachedColumnIndexCache;

    /**
     * Resolves a name to an index at most once per map: the first call asks the cursor and stores
     * the answer, and later calls reuse it. For example, if the first name() call finds "name" at
     * index 8, it stores 8, and later calls return 8 without calling getColumnIndex.
     */
    private int lookupColumnIndexCached(String columnName) {
      // Uses containsKey, so a stored -1 for a missing column also counts as cached and
      // getColumnIndex is not called again for that name.
      if (!this.mCachedColumnIndexCache.containsKey(columnName)) {
        // getColumnIndex returns -1 when the cursor has no column of that name, and that -1 is
        // stored like any other index.
        int columnIndex = this.cursor.getColumnIndex(columnName);
        // The index is stored before it is returned, so a failed lookup is cached as well. If a
        // later cursor using the same map does have the column, the stored -1 still makes its
        // getter return null.
        this.mCachedColumnIndexCache.put(columnName, columnIndex);

        return columnIndex;
      }
      else {
        // Returns whatever index the map holds, which for a caller-supplied map includes entries
        // the caller put there.
        return this.mCachedColumnIndexCache.get(columnName);
      }
    }

    /**
     * Every column getter in this class has this shape. It resolves the index, then returns null
     * unless the column exists, the cursor is open, the index is below the column count, the
     * position is before the end and the value is not SQL NULL.
     */
    public final String subscriptionCardId() {
      int columnIndex = lookupColumnIndexCached(Projections.subscriptionCardId());
      // The checks run left to right and stop at the first true one, so isNull and getString are
      // reached only after the index and position checks pass. The position check gives null once
      // the cursor has moved past the last row. With 3 rows, position 3 is past the end and yields
      // null.
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String dataSourceId() {
      int columnIndex = lookupColumnIndexCached(Projections.dataSourceId());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String dataSourceName() {
      int columnIndex = lookupColumnIndexCached(Projections.dataSourceName());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String displayType() {
      int columnIndex = lookupColumnIndexCached(Projections.displayType());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String dataType() {
      int columnIndex = lookupColumnIndexCached(Projections.dataType());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String providerType() {
      int columnIndex = lookupColumnIndexCached(Projections.providerType());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    /**
     * SQLite has no boolean type, so the flag is read as a short and any nonzero value becomes
     * true. A stored 1 gives true and 0 gives false, while a NULL gives null rather than false.
     */
    public final Boolean isSampleData() {
      int columnIndex = lookupColumnIndexCached(Projections.isSampleData());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getShort(columnIndex) != 0;
    }

    public final String dataId() {
      int columnIndex = lookupColumnIndexCached(Projections.dataId());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String name() {
      int columnIndex = lookupColumnIndexCached(Projections.name());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String cloudName() {
      int columnIndex = lookupColumnIndexCached(Projections.cloudName());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String description() {
      int columnIndex = lookupColumnIndexCached(Projections.description());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String type() {
      int columnIndex = lookupColumnIndexCached(Projections.type());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String dataProviderType() {
      int columnIndex = lookupColumnIndexCached(Projections.dataProviderType());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String dataProviderName() {
      int columnIndex = lookupColumnIndexCached(Projections.dataProviderName());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    /**
     * Read with getLong, so the column is expected to hold an integer. A NULL gives null rather
     * than 0, which lets callers tell a missing timestamp from a zero one.
     */
    public final Long created() {
      int columnIndex = lookupColumnIndexCached(Projections.created());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getLong(columnIndex);
    }

    public final Long lastTouched() {
      int columnIndex = lookupColumnIndexCached(Projections.lastTouched());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getLong(columnIndex);
    }

    public final Long lastUpdated() {
      int columnIndex = lookupColumnIndexCached(Projections.lastUpdated());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getLong(columnIndex);
    }

    public final Long updateFrequency() {
      int columnIndex = lookupColumnIndexCached(Projections.updateFrequency());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getLong(columnIndex);
    }

    public final Long cardCount() {
      int columnIndex = lookupColumnIndexCached(Projections.cardCount());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getLong(columnIndex);
    }

    public final Long rowCount() {
      int columnIndex = lookupColumnIndexCached(Projections.rowCount());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getLong(columnIndex);
    }

    public final Long columnCount() {
      int columnIndex = lookupColumnIndexCached(Projections.columnCount());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getLong(columnIndex);
    }

    public final String ownerId() {
      int columnIndex = lookupColumnIndexCached(Projections.ownerId());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String ownerDisplayName() {
      int columnIndex = lookupColumnIndexCached(Projections.ownerDisplayName());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String status() {
      int columnIndex = lookupColumnIndexCached(Projections.status());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String validConfiguration() {
      int columnIndex = lookupColumnIndexCached(Projections.validConfiguration());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String validAccount() {
      int columnIndex = lookupColumnIndexCached(Projections.validAccount());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final Long alertCount() {
      int columnIndex = lookupColumnIndexCached(Projections.alertCount());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getLong(columnIndex);
    }

    public final Long streamId() {
      int columnIndex = lookupColumnIndexCached(Projections.streamId());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getLong(columnIndex);
    }

    public final String permissions() {
      int columnIndex = lookupColumnIndexCached(Projections.permissions());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String transportType() {
      int columnIndex = lookupColumnIndexCached(Projections.transportType());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    /**
     * A Boolean flag decoded from a short in the same way as isSampleData.
     */
    public final Boolean isManuallyUpdating() {
      int columnIndex = lookupColumnIndexCached(Projections.isManuallyUpdating());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getShort(columnIndex) != 0;
    }

    public final String phase() {
      int columnIndex = lookupColumnIndexCached(Projections.phase());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final Long collaboratorCount() {
      int columnIndex = lookupColumnIndexCached(Projections.collaboratorCount());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getLong(columnIndex);
    }

    public final Long dataFlowCount() {
      int columnIndex = lookupColumnIndexCached(Projections.dataFlowCount());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getLong(columnIndex);
    }

    /**
     * No column backs this nested object, so this view returns null. Of the owner values, only the
     * flat ownerId and ownerDisplayName columns are read from the cursor.
     */
    public final DataSource.Owner owner() {
      return null;
    }

    /**
     * Returns null for the same reason: cardInfo has no column in PROJECTION.
     */
    public final DataSource.CardInfo cardInfo() {
      return null;
    }

    /**
     * Returns null because no column holds this object. The flat dataProviderType and
     * dataProviderName columns are read instead.
     */
    public final DataSource.DataProvider dataProvider() {
      return null;
    }

    /**
     * Returns null because no cursor column backs the nested columns value. As a result, copy()
     * from this view or buildFromCursor leaves it null.
     */
    public final TableColumnRecord.Adapter columns() {
      return null;
    }

    /**
     * state is a JSON field on Adapter with no column in PROJECTION, so the cursor view cannot
     * supply it and returns null.
     */
    @Override
    public final String state() {
      return null;
    }

    /**
     * The first of the seven certification columns, read like the other string columns.
     */
    public final String certifiedState() {
      int columnIndex = lookupColumnIndexCached(Projections.certifiedState());

      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    public final String certificationRequestId() {
      int columnIndex = lookupColumnIndexCached(Projections.certificationRequestId());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }
    /**
     * Read with getLong, like created and lastUpdated, so a NULL stays null instead of becoming 0.
     */
    public final Long certificationLastUpdated() {
      int columnIndex = lookupColumnIndexCached(Projections.certificationLastUpdated());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getLong(columnIndex);
    }
    public final String certificationUserId() {
      int columnIndex = lookupColumnIndexCached(Projections.certificationUserId());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }
    public final String certificationProcessName() {
      int columnIndex = lookupColumnIndexCached(Projections.certificationProcessName());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }
    public final String certificationProcessType() {
      int columnIndex = lookupColumnIndexCached(Projections.certificationProcessType());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getString(columnIndex);
    }

    /**
     * Decoded from a short like the other two Boolean flags, so nonzero means true.
     */
    public final Boolean certificationAdminCertified() {
      int columnIndex = lookupColumnIndexCached(Projections.certificationAdminCertified());
      return columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()
                 || this.cursor.getPosition() >= this.cursor.getCount() ||
                 this.cursor.isNull(columnIndex) ? null : this.cursor.getShort(columnIndex) != 0;
    }


    /**
     * The nested Certification object has no column, so this returns null. The flat certification
     * getters above read the cursor instead.
     */
    public final Certification certification() {
      return null;
    }


    /**
     * Private, so proxies come only from wrapCursor and buildFromCursor. Neither argument is
     * copied: the map is read and filled in place, so the caller sees the indices added here.
     */
    private CursorProxy(Cursor cursor, HashMap<String, Integer> cache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = cache;
    }
  }

  public static final class Adapter extends ResponseAdapter  implements SubscriptionsAndDataSourceView {
    /**
     * The JSON key is "cardId", not the field name, so a JSON object with "subscriptionCardId"
     * leaves this field null. The stored column is still named subscriptionCardId.
     */
    @Nullable
    @SerializedName("cardId")
    private String subscriptionCardId;

    @Nullable
    @SerializedName("dataSourceId")
    private String dataSourceId;

    @Nullable
    @SerializedName("dataSourceName")
    private String dataSourceName;

    @Nullable
    @SerializedName("displayType")
    private String displayType;

    @Nullable
    @SerializedName("dataType")
    private String dataType;

    @Nullable
    @SerializedName("providerType")
    private String providerType;

    @Nullable
    @SerializedName("isSampleData")
    private Boolean isSampleData;

    /**
     * Filled from the JSON key "id" but stored under the column name dataId. getId() also returns
     * this field.
     */
    @Nullable
    @SerializedName("id")
    private String dataId;

    @Nullable
    @SerializedName("name")
    private String name;

    @Nullable
    @SerializedName("cloudName")
    private String cloudName;

    @Nullable
    @SerializedName("description")
    private String description;

    @Nullable
    @SerializedName("type")
    private String type;

    @Nullable
    @SerializedName("dataProviderType")
    private String dataProviderType;

    @Nullable
    @SerializedName("dataProviderName")
    private String dataProviderName;

    @Nullable
    @SerializedName("created")
    private Long created;

    @Nullable
    @SerializedName("lastTouched")
    private Long lastTouched;

    @Nullable
    @SerializedName("lastUpdated")
    private Long lastUpdated;

    @Nullable
    @SerializedName("updateFrequency")
    private Long updateFrequency;

    @Nullable
    @SerializedName("cardCount")
    private Long cardCount;

    @Nullable
    @SerializedName("rowCount")
    private Long rowCount;

    @Nullable
    @SerializedName("columnCount")
    private Long columnCount;

    @Nullable
    @SerializedName("ownerId")
    private String ownerId;

    @Nullable
    @SerializedName("ownerDisplayName")
    private String ownerDisplayName;

    @Nullable
    @SerializedName("status")
    private String status;

    @Nullable
    @SerializedName("validConfiguration")
    private String validConfiguration;

    @Nullable
    @SerializedName("validAccount")
    private String validAccount;

    @Nullable
    @SerializedName("alertCount")
    private Long alertCount;

    @Nullable
    @SerializedName("streamId")
    private Long streamId;

    @Nullable
    @SerializedName("permissions")
    private String permissions;

    @Nullable
    @SerializedName("transportType")
    private String transportType;

    @Nullable
    @SerializedName("isManuallyUpdating")
    private Boolean isManuallyUpdating;

    @Nullable
    @SerializedName("phase")
    private String phase;

    /**
     * The JSON key "userCount" fills collaboratorCount, which is then stored under the column
     * collaboratorCount.
     */
    @Nullable
    @SerializedName("userCount")
    private Long collaboratorCount;

    @Nullable
    @SerializedName("dataFlowCount")
    private Long dataFlowCount;

    /**
     * Present in JSON but absent from PROJECTION, getContentValues and addFromContentValues, so it
     * lasts only while this object stays in memory.
     */
    @Nullable
    @SerializedName("state")
    private String state;

    /**
     * Nested objects read from JSON. None of them is written to ContentValues, and a cursor round
     * trip returns them as null.
     */
    @Nullable
    @SerializedName("owner")
    private DataSource.Owner owner;

    @Nullable
    @SerializedName("cardInfo")
    private DataSource.CardInfo cardInfo;

    @Nullable
    @SerializedName("dataProvider")
    private DataSource.DataProvider dataProvider;

    @Nullable
    @SerializedName("columns")
    private TableColumnRecord.Adapter columns;

    @Nullable
    @SerializedName("certifiedState")
    private String certifiedState;

    @Nullable
    @SerializedName("certificationRequestId")
    private String certificationRequestId;
    @Nullable
    @SerializedName("certificationLastUpdated")
    private Long certificationLastUpdated;
    @Nullable
    @SerializedName("certificationUserId")
    private String certificationUserId;
    @Nullable
    @SerializedName("certificationProcessName")
    private String certificationProcessName;
    @Nullable
    @SerializedName("certificationProcessType")
    private String certificationProcessType;

    @Nullable
    @SerializedName("certificationAdminCertified")
    private Boolean certificationAdminCertified;
    /**
     * Nested certification object from JSON, kept apart from the seven flat certification fields.
     * Only the flat fields are stored.
     */
    @Nullable
    @SerializedName("certification")
    private Certification certification;



    /**
     * Public no-argument constructor that leaves every field null. Gson uses a constructor like
     * this to create the object before it sets fields from JSON.
     */
    public Adapter() {
      super(0);
    }

    /**
     * Private 47-argument constructor shared by Builder.build() and buildFromCursor. The
     * parameters are positional and many share a type, so swapping two String or Long arguments
     * still compiles without warning. Keep the order in step with both callers.
     */
    private Adapter(@Nullable String subscriptionCardId, @Nullable String dataSourceId,
        @Nullable String dataSourceName, @Nullable String displayType, @Nullable String dataType,
        @Nullable String providerType, @Nullable Boolean isSampleData, @Nullable String dataId,
        @Nullable String name, @Nullable String cloudName, @Nullable String description,
        @Nullable String type, @Nullable String dataProviderType,
        @Nullable String dataProviderName, @Nullable Long created, @Nullable Long lastTouched,
        @Nullable Long lastUpdated, @Nullable Long updateFrequency, @Nullable Long cardCount,
        @Nullable Long rowCount, @Nullable Long columnCount, @Nullable String ownerId,
        @Nullable String ownerDisplayName, @Nullable String status,
        @Nullable String validConfiguration, @Nullable String validAccount,
        @Nullable Long alertCount, @Nullable Long streamId, @Nullable String permissions,
        @Nullable String transportType, @Nullable Boolean isManuallyUpdating,
        @Nullable String phase, @Nullable Long collaboratorCount, @Nullable Long dataFlowCount,
        @Nullable String state, @Nullable DataSource.Owner owner,
        @Nullable DataSource.CardInfo cardInfo, @Nullable DataSource.DataProvider dataProvider,
        @Nullable TableColumnRecord.Adapter columns,
        @Nullable String certifiedState,
        @Nullable String certificationRequestId,
        @Nullable Long certificationLastUpdated,
        @Nullable String certificationUserId,
        @Nullable String certificationProcessName,
        @Nullable String certificationProcessType,
        @Nullable Boolean certificationAdminCertified,
        @Nullable Certification certification) {
      super(0);
      this.subscriptionCardId = subscriptionCardId;
      this.dataSourceId = dataSourceId;
      this.dataSourceName = dataSourceName;
      this.displayType = displayType;
      this.dataType = dataType;
      this.providerType = providerType;
      this.isSampleData = isSampleData;
      this.dataId = dataId;
      this.name = name;
      this.cloudName = cloudName;
      this.description = description;
      this.type = type;
      this.dataProviderType = dataProviderType;
      this.dataProviderName = dataProviderName;
      this.created = created;
      this.lastTouched = lastTouched;
      this.lastUpdated = lastUpdated;
      this.updateFrequency = updateFrequency;
      this.cardCount = cardCount;
      this.rowCount = rowCount;
      this.columnCount = columnCount;
      this.ownerId = ownerId;
      this.ownerDisplayName = ownerDisplayName;
      this.status = status;
      this.validConfiguration = validConfiguration;
      this.validAccount = validAccount;
      this.alertCount = alertCount;
      this.streamId = streamId;
      this.permissions = permissions;
      this.transportType = transportType;
      this.isManuallyUpdating = isManuallyUpdating;
      this.phase = phase;
      this.collaboratorCount = collaboratorCount;
      this.dataFlowCount = dataFlowCount;
      this.state = state;
      this.owner = owner;
      this.cardInfo = cardInfo;
      this.dataProvider = dataProvider;
      this.columns = columns;
      this.certifiedState = certifiedState;
      this.certificationRequestId = certificationRequestId;
      this.certificationLastUpdated = certificationLastUpdated;
      this.certificationUserId = certificationUserId;
      this.certificationProcessName = certificationProcessName;
      this.certificationProcessType = certificationProcessType;
      this.certificationAdminCertified = certificationAdminCertified;
      this.certification = certification;
    }


    /**
     * Copies through Builder by calling each getter of instance once. From a CursorProxy, this
     * reads every column at the cursor's current position and gives null for the six values that
     * have no column. From an Adapter, the nested objects are shared by reference rather than
     * deep-copied, because the Builder just stores what it is given.
     */
    public static Adapter copy(SubscriptionsAndDataSourceView instance) {
      // builder() creates a new Builder, and only getters of instance are called, so the source
      // object is not changed.
      return builder()
          .subscriptionCardId(instance.subscriptionCardId())
          .dataSourceId(instance.dataSourceId())
          .dataSourceName(instance.dataSourceName())
          .displayType(instance.displayType())
          .dataType(instance.dataType())
          .providerType(instance.providerType())
          .isSampleData(instance.isSampleData())
          .dataId(instance.dataId())
          .name(instance.name())
          .cloudName(instance.cloudName())
          .description(instance.description())
          .type(instance.type())
          .dataProviderType(instance.dataProviderType())
          .dataProviderName(instance.dataProviderName())
          .created(instance.created())
          .lastTouched(instance.lastTouched())
          .lastUpdated(instance.lastUpdated())
          .updateFrequency(instance.updateFrequency())
          .cardCount(instance.cardCount())
          .rowCount(instance.rowCount())
          .columnCount(instance.columnCount())
          .ownerId(instance.ownerId())
          .ownerDisplayName(instance.ownerDisplayName())
          .status(instance.status())
          .validConfiguration(instance.validConfiguration())
          .validAccount(instance.validAccount())
          .alertCount(instance.alertCount())
          .streamId(instance.streamId())
          .permissions(instance.permissions())
          .transportType(instance.transportType())
          .isManuallyUpdating(instance.isManuallyUpdating())
          .phase(instance.phase())
          .collaboratorCount(instance.collaboratorCount())
          .dataFlowCount(instance.dataFlowCount())
          .state(instance.state())
          .owner(instance.owner())
          .cardInfo(instance.cardInfo())
          .dataProvider(instance.dataProvider())
          .columns(instance.columns())
          .certifiedState(instance.certifiedState())
          .certificationRequestId(instance.certificationRequestId())
          .certificationLastUpdated(instance.certificationLastUpdated())
          .certificationUserId(instance.certificationUserId())
          .certificationProcessName(instance.certificationProcessName())
          .certificationProcessType(instance.certificationProcessType())
          .certificationAdminCertified(instance.certificationAdminCertified())
          .certification(instance.certification())
          .build();
    }

    /**
     * Getters return the fields as stored, with no defaults. A value missing from JSON or never
     * set stays null.
     */
    @Nullable
    @Override
    public String subscriptionCardId() {
      return subscriptionCardId;
    }

    @Nullable
    @Override
    public String dataSourceId() {
      return dataSourceId;
    }

    @Nullable
    @Override
    public String dataSourceName() {
      return dataSourceName;
    }

    @Nullable
    @Override
    public String displayType() {
      return displayType;
    }

    @Nullable
    @Override
    public String dataType() {
      return dataType;
    }

    @Nullable
    @Override
    public String providerType() {
      return providerType;
    }

    @Nullable
    @Override
    public Boolean isSampleData() {
      return isSampleData;
    }

    @Nullable
    @Override
    public String dataId() {
      return dataId;
    }

    @Nullable
    @Override
    public String name() {
      return name;
    }

    @Nullable
    @Override
    public String cloudName() {
      return cloudName;
    }

    @Nullable
    @Override
    public String description() {
      return description;
    }

    @Nullable
    @Override
    public String type() {
      return type;
    }

    @Nullable
    @Override
    public String dataProviderType() {
      return dataProviderType;
    }

    @Nullable
    @Override
    public String dataProviderName() {
      return dataProviderName;
    }

    @Nullable
    @Override
    public Long created() {
      return created;
    }

    @Nullable
    @Override
    public Long lastTouched() {
      return lastTouched;
    }

    @Nullable
    @Override
    public Long lastUpdated() {
      return lastUpdated;
    }

    @Nullable
    @Override
    public Long updateFrequency() {
      return updateFrequency;
    }

    @Nullable
    @Override
    public Long cardCount() {
      return cardCount;
    }

    @Nullable
    @Override
    public Long rowCount() {
      return rowCount;
    }

    @Nullable
    @Override
    public Long columnCount() {
      return columnCount;
    }

    @Nullable
    @Override
    public String ownerId() {
      return ownerId;
    }

    @Nullable
    @Override
    public String ownerDisplayName() {
      return ownerDisplayName;
    }

    @Nullable
    @Override
    public String status() {
      return status;
    }

    @Nullable
    @Override
    public String validConfiguration() {
      return validConfiguration;
    }

    @Nullable
    @Override
    public String validAccount() {
      return validAccount;
    }

    @Nullable
    @Override
    public Long alertCount() {
      return alertCount;
    }

    @Nullable
    @Override
    public Long streamId() {
      return streamId;
    }

    @Nullable
    @Override
    public String permissions() {
      return permissions;
    }

    @Nullable
    @Override
    public String transportType() {
      return transportType;
    }

    @Nullable
    @Override
    public Boolean isManuallyUpdating() {
      return isManuallyUpdating;
    }

    @Nullable
    @Override
    public String phase() {
      return phase;
    }

    @Nullable
    @Override
    public Long collaboratorCount() {
      return collaboratorCount;
    }

    @Nullable
    @Override
    public Long dataFlowCount() {
      return dataFlowCount;
    }

    @Nullable
    @Override
    public String state() {
      return state;
    }

    @Nullable
    @Override
    public DataSource.Owner owner() {
      return owner;
    }

    @Nullable
    @Override
    public DataSource.CardInfo cardInfo() {
      return cardInfo;
    }

    @Nullable
    @Override
    public DataSource.DataProvider dataProvider() {
      return dataProvider;
    }

    @Nullable
    @Override
    public TableColumnRecord.Adapter columns() {
      return columns;
    }

    @Nullable
    @Override
    public String certifiedState() {
      return certifiedState;
    }

    @Nullable
    @Override
    public String certificationRequestId() {
      return certificationRequestId;
    }

    @Nullable
    @Override
    public Long certificationLastUpdated() {  return certificationLastUpdated; }

    @Nullable
    @Override
    public String certificationUserId() {
      return certificationUserId;
    }

    @Nullable
    @Override
    public String certificationProcessName() {  return certificationProcessName; }

    @Nullable
    @Override
    public String certificationProcessType() {  return certificationProcessType; }

    @Nullable
    @Override
    public Boolean certificationAdminCertified() {
      return certificationAdminCertified;
    }

    @Nullable
    @Override
    public Certification certification() {
      return certification;
    }

    /**
     * Exposes dataId as the identifier. getId, setId and setDataId all act on the same field.
     */
    @Nullable
    @Override
    public String getId() {
      return dataId;
    }

    /**
     * Setters change this instance in place. They do not affect a ContentValues that
     * getContentValues produced earlier, because that map holds its own entries.
     */
    public void setSubscriptionCardId(String subscriptionCardId) {
      this.subscriptionCardId = subscriptionCardId;
    }

    public void setDataSourceId(String dataSourceId) {
      this.dataSourceId = dataSourceId;
    }

    public void setDataSourceName(String dataSourceName) {
      this.dataSourceName = dataSourceName;
    }

    public void setDisplayType(String displayType) {
      this.displayType = displayType;
    }

    public void setDataType(String dataType) {
      this.dataType = dataType;
    }

    public void setProviderType(String providerType) {
      this.providerType = providerType;
    }

    public void setIsSampleData(Boolean isSampleData) {
      this.isSampleData = isSampleData;
    }

    public void setDataId(String dataId) {
      this.dataId = dataId;
    }

    /**
     * Same effect as setDataId: both write dataId, the value that getId() returns.
     */
    public void setId(String dataId) {
      this.dataId = dataId;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setCloudName(String cloudName) {
      this.cloudName = cloudName;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public void setType(String type) {
      this.type = type;
    }

    public void setDataProviderType(String dataProviderType) {
      this.dataProviderType = dataProviderType;
    }

    public void setDataProviderName(String dataProviderName) {
      this.dataProviderName = dataProviderName;
    }

    public void setCreated(Long created) {
      this.created = created;
    }

    public void setLastTouched(Long lastTouched) {
      this.lastTouched = lastTouched;
    }

    public void setLastUpdated(Long lastUpdated) {
      this.lastUpdated = lastUpdated;
    }

    public void setUpdateFrequency(Long updateFrequency) {
      this.updateFrequency = updateFrequency;
    }

    public void setCardCount(Long cardCount) {
      this.cardCount = cardCount;
    }

    public void setRowCount(Long rowCount) {
      this.rowCount = rowCount;
    }

    public void setColumnCount(Long columnCount) {
      this.columnCount = columnCount;
    }

    public void setOwnerId(String ownerId) {
      this.ownerId = ownerId;
    }

    public void setOwnerDisplayName(String ownerDisplayName) {
      this.ownerDisplayName = ownerDisplayName;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public void setValidConfiguration(String validConfiguration) {
      this.validConfiguration = validConfiguration;
    }

    public void setValidAccount(String validAccount) {
      this.validAccount = validAccount;
    }

    public void setAlertCount(Long alertCount) {
      this.alertCount = alertCount;
    }

    public void setStreamId(Long streamId) {
      this.streamId = streamId;
    }

    public void setPermissions(String permissions) {
      this.permissions = permissions;
    }

    public void setTransportType(String transportType) {
      this.transportType = transportType;
    }

    public void setIsManuallyUpdating(Boolean isManuallyUpdating) {
      this.isManuallyUpdating = isManuallyUpdating;
    }

    public void setPhase(String phase) {
      this.phase = phase;
    }

    public void setCollaboratorCount(Long collaboratorCount) {
      this.collaboratorCount = collaboratorCount;
    }

    public void setDataFlowCount(Long dataFlowCount) {
      this.dataFlowCount = dataFlowCount;
    }

    /**
     * state has a setter but no ContentValues key, so a value set here is not stored by
     * getContentValues.
     */
    public void setState(String state) {
      this.state = state;
    }

    public void setOwner(DataSource.Owner owner) {
      this.owner = owner;
    }

    public void setCardInfo(DataSource.CardInfo cardInfo) {
      this.cardInfo = cardInfo;
    }

    public void setDataProvider(DataSource.DataProvider dataProvider) {
      this.dataProvider = dataProvider;
    }

    public void setColumns(TableColumnRecord.Adapter columns) {
      this.columns = columns;
    }

    public void setCertifiedState(String certifiedState) {
      this.certifiedState = certifiedState;
    }

    public void setCertificationRequestId(String certificationRequestId) {
      this.certificationRequestId = certificationRequestId;
    }

    public void setCertificationLastUpdated(Long certificationLastUpdated) {
      this.certificationLastUpdated = certificationLastUpdated;
    }

    public void setCertificationUserId(String certificationUserId) {
      this.certificationUserId = certificationUserId;
    }

    public void setCertificationProcessName(String certificationProcessName) {
      this.certificationProcessName = certificationProcessName;
    }

    public void setCertificationProcessType(String certificationProcessType) {
      this.certificationProcessType = certificationProcessType;
    }

    public void setCertificationAdminCertified(Boolean certificationAdminCertified) {
      this.certificationAdminCertified = certificationAdminCertified;
    }

    public void setCertification(Certification certification) {
      this.certification = certification;
    }


    /**
     * Merges stored values into this object. A key that is present overwrites its field, and a key
     * that is absent leaves the field as it was. A key present with a null value sets the field to
     * null. The six JSON-only values are never touched here.
     */
    public void addFromContentValues(ContentValues contentValues) {
      // containsKey is true even for a key mapped to null, so a putNull for a column clears the
      // matching field here.
      if (contentValues.containsKey(Projections.subscriptionCardId())) {
        this.subscriptionCardId = (String) contentValues.get(Projections.subscriptionCardId());
      }
      if (contentValues.containsKey(Projections.dataSourceId())) {
        this.dataSourceId = (String) contentValues.get(Projections.dataSourceId());
      }
      if (contentValues.containsKey(Projections.dataSourceName())) {
        this.dataSourceName = (String) contentValues.get(Projections.dataSourceName());
      }
      if (contentValues.containsKey(Projections.displayType())) {
        this.displayType = (String) contentValues.get(Projections.displayType());
      }
      if (contentValues.containsKey(Projections.dataType())) {
        this.dataType = (String) contentValues.get(Projections.dataType());
      }
      if (contentValues.containsKey(Projections.providerType())) {
        this.providerType = (String) contentValues.get(Projections.providerType());
      }
      // The cast requires the stored value to be a Boolean object; a number stored under this key
      // throws ClassCastException.
      if (contentValues.containsKey(Projections.isSampleData())) {
        this.isSampleData = (Boolean) contentValues.get(Projections.isSampleData());
      }
      if (contentValues.containsKey(Projections.dataId())) {
        this.dataId = (String) contentValues.get(Projections.dataId());
      }
      if (contentValues.containsKey(Projections.name())) {
        this.name = (String) contentValues.get(Projections.name());
      }
      if (contentValues.containsKey(Projections.cloudName())) {
        this.cloudName = (String) contentValues.get(Projections.cloudName());
      }
      if (contentValues.containsKey(Projections.description())) {
        this.description = (String) contentValues.get(Projections.description());
      }
      if (contentValues.containsKey(Projections.type())) {
        this.type = (String) contentValues.get(Projections.type());
      }
      if (contentValues.containsKey(Projections.dataProviderType())) {
        this.dataProviderType = (String) contentValues.get(Projections.dataProviderType());
      }
      if (contentValues.containsKey(Projections.dataProviderName())) {
        this.dataProviderName = (String) contentValues.get(Projections.dataProviderName());
      }
      // The value must have been put as a Long; an Integer under the same key throws
      // ClassCastException. ContentValuesBuilder avoids this by taking Long parameters for these
      // columns.
      if (contentValues.containsKey(Projections.created())) {
        this.created = (Long) contentValues.get(Projections.created());
      }
      if (contentValues.containsKey(Projections.lastTouched())) {
        this.lastTouched = (Long) contentValues.get(Projections.lastTouched());
      }
      if (contentValues.containsKey(Projections.lastUpdated())) {
        this.lastUpdated = (Long) contentValues.get(Projections.lastUpdated());
      }
      if (contentValues.containsKey(Projections.updateFrequency())) {
        this.updateFrequency = (Long) contentValues.get(Projections.updateFrequency());
      }
      if (contentValues.containsKey(Projections.cardCount())) {
        this.cardCount = (Long) contentValues.get(Projections.cardCount());
      }
      if (contentValues.containsKey(Projections.rowCount())) {
        this.rowCount = (Long) contentValues.get(Projections.rowCount());
      }
      if (contentValues.containsKey(Projections.columnCount())) {
        this.columnCount = (Long) contentValues.get(Projections.columnCount());
      }
      if (contentValues.containsKey(Projections.ownerId())) {
        this.ownerId = (String) contentValues.get(Projections.ownerId());
      }
      if (contentValues.containsKey(Projections.ownerDisplayName())) {
        this.ownerDisplayName = (String) contentValues.get(Projections.ownerDisplayName());
      }
      if (contentValues.containsKey(Projections.status())) {
        this.status = (String) contentValues.get(Projections.status());
      }
      if (contentValues.containsKey(Projections.validConfiguration())) {
        this.validConfiguration = (String) contentValues.get(Projections.validConfiguration());
      }
      if (contentValues.containsKey(Projections.validAccount())) {
        this.validAccount = (String) contentValues.get(Projections.validAccount());
      }
      if (contentValues.containsKey(Projections.alertCount())) {
        this.alertCount = (Long) contentValues.get(Projections.alertCount());
      }
      if (contentValues.containsKey(Projections.streamId())) {
        this.streamId = (Long) contentValues.get(Projections.streamId());
      }
      if (contentValues.containsKey(Projections.permissions())) {
        this.permissions = (String) contentValues.get(Projections.permissions());
      }
      if (contentValues.containsKey(Projections.transportType())) {
        this.transportType = (String) contentValues.get(Projections.transportType());
      }
      if (contentValues.containsKey(Projections.isManuallyUpdating())) {
        this.isManuallyUpdating = (Boolean) contentValues.get(Projections.isManuallyUpdating());
      }
      if (contentValues.containsKey(Projections.phase())) {
        this.phase = (String) contentValues.get(Projections.phase());
      }
      if (contentValues.containsKey(Projections.collaboratorCount())) {
        this.collaboratorCount = (Long) contentValues.get(Projections.collaboratorCount());
      }
      if (contentValues.containsKey(Projections.dataFlowCount())) {
        this.dataFlowCount = (Long) contentValues.get(Projections.dataFlowCount());
      }

      // The certification columns merge the same way, and the nested certification object is left
      // as it is.
      if (contentValues.containsKey(Projections.certifiedState())) {
        this.certifiedState = (String) contentValues.get(Projections.certifiedState());
      }
      if (contentValues.containsKey(Projections.certificationRequestId())) {
        this.certificationRequestId = (String) contentValues.get(Projections.certificationRequestId());
      }
      if (contentValues.containsKey(Projections.certificationLastUpdated())) {
        this.certificationLastUpdated = (Long) contentValues.get(Projections.certificationLastUpdated());
      }
      if (contentValues.containsKey(Projections.certificationUserId())) {
        this.certificationUserId = (String) contentValues.get(Projections.certificationUserId());
      }
      if (contentValues.containsKey(Projections.certificationProcessName())) {
        this.certificationProcessName = (String) contentValues.get(Projections.certificationProcessName());
      }
      if (contentValues.containsKey(Projections.certificationProcessType())) {
        this.certificationProcessType = (String) contentValues.get(Projections.certificationProcessType());
      }
      if (contentValues.containsKey(Projections.certificationAdminCertified())) {
        this.certificationAdminCertified = (Boolean) contentValues.get(Projections.certificationAdminCertified());
      }
    }

    /**
     * Writes the 41 column fields into a new ContentValues, leaving out any field that is null.
     * For example, if name is "Sales" and every other field is null, the result has the single key
     * "name". An update with that map then changes only the name column, since missing keys leave
     * columns alone.
     */
    public ContentValues getContentValues() {
      // A fresh builder per call, so each result is an independent map.
      final ContentValuesBuilder builder = SubscriptionsAndDataSourceViewRecord.contentValuesBuilder();

      // The null checks keep missing values out of the map instead of writing NULL, so a partly
      // filled object cannot blank out columns that are already stored.
      if (this.subscriptionCardId != null) {
        builder.subscriptionCardId(this.subscriptionCardId);
      }
      if (this.dataSourceId != null) {
        builder.dataSourceId(this.dataSourceId);
      }
      if (this.dataSourceName != null) {
        builder.dataSourceName(this.dataSourceName);
      }
      if (this.displayType != null) {
        builder.displayType(this.displayType);
      }
      if (this.dataType != null) {
        builder.dataType(this.dataType);
      }
      if (this.providerType != null) {
        builder.providerType(this.providerType);
      }
      if (this.isSampleData != null) {
        builder.isSampleData(this.isSampleData);
      }
      if (this.dataId != null) {
        builder.dataId(this.dataId);
      }
      if (this.name != null) {
        builder.name(this.name);
      }
      if (this.cloudName != null) {
        builder.cloudName(this.cloudName);
      }
      if (this.description != null) {
        builder.description(this.description);
      }
      if (this.type != null) {
        builder.type(this.type);
      }
      if (this.dataProviderType != null) {
        builder.dataProviderType(this.dataProviderType);
      }
      if (this.dataProviderName != null) {
        builder.dataProviderName(this.dataProviderName);
      }
      if (this.created != null) {
        builder.created(this.created);
      }
      if (this.lastTouched != null) {
        builder.lastTouched(this.lastTouched);
      }
      if (this.lastUpdated != null) {
        builder.lastUpdated(this.lastUpdated);
      }
      if (this.updateFrequency != null) {
        builder.updateFrequency(this.updateFrequency);
      }
      if (this.cardCount != null) {
        builder.cardCount(this.cardCount);
      }
      if (this.rowCount != null) {
        builder.rowCount(this.rowCount);
      }
      if (this.columnCount != null) {
        builder.columnCount(this.columnCount);
      }
      if (this.ownerId != null) {
        builder.ownerId(this.ownerId);
      }
      if (this.ownerDisplayName != null) {
        builder.ownerDisplayName(this.ownerDisplayName);
      }
      if (this.status != null) {
        builder.status(this.status);
      }
      if (this.validConfiguration != null) {
        builder.validConfiguration(this.validConfiguration);
      }
      if (this.validAccount != null) {
        builder.validAccount(this.validAccount);
      }
      if (this.alertCount != null) {
        builder.alertCount(this.alertCount);
      }
      if (this.streamId != null) {
        builder.streamId(this.streamId);
      }
      if (this.permissions != null) {
        builder.permissions(this.permissions);
      }
      if (this.transportType != null) {
        builder.transportType(this.transportType);
      }
      if (this.isManuallyUpdating != null) {
        builder.isManuallyUpdating(this.isManuallyUpdating);
      }
      if (this.phase != null) {
        builder.phase(this.phase);
      }
      if (this.collaboratorCount != null) {
        builder.collaboratorCount(this.collaboratorCount);
      }
      if (this.dataFlowCount != null) {
        builder.dataFlowCount(this.dataFlowCount);
      }

      // The certification fields follow the same rule. The JSON-only state, owner, cardInfo,
      // dataProvider, columns and certification are not written.
      if (this.certifiedState != null) {
        builder.certifiedState(this.certifiedState);
      }
      if (this.certificationRequestId != null) {
        builder.certificationRequestId(this.certificationRequestId);
      }
      if (this.certificationLastUpdated != null) {
        builder.certificationLastUpdated(this.certificationLastUpdated);
      }
      if (this.certificationUserId != null) {
        builder.certificationUserId(this.certificationUserId);
      }
      if (this.certificationProcessName != null) {
        builder.certificationProcessName(this.certificationProcessName);
      }
      if (this.certificationProcessType != null) {
        builder.certificationProcessType(this.certificationProcessType);
      }
      if (this.certificationAdminCertified != null) {
        builder.certificationAdminCertified(this.certificationAdminCertified);
      }

      // Returns the builder's map directly; the local builder is discarded, so no other object
      // here keeps a reference to the map.
      return builder.build();
    }

    /**
     * Returns a new Builder whose fields are all null.
     */
    public static Builder builder() {
      return new Builder();
    }

    /**
     * Mutable collector for all 47 values, including the six that ContentValues cannot hold.
     * Setters overwrite without checks, so calling one twice keeps the last value. build() may be
     * called more than once, and each call makes a separate Adapter from the values held at that
     * moment.
     */
    public static final class Builder {
      /**
       * Fields start null, so an Adapter built without setting a value holds null there, matching
       * the null that the getters use for missing data.
       */
      private String subscriptionCardId;
      private String dataSourceId;
      private String dataSourceName;
      private String displayType;
      private String dataType;
      private String providerType;
      private Boolean isSampleData;
      private String dataId;
      private String name;
      private String cloudName;
      private String description;
      private String type;
      private String dataProviderType;
      private String dataProviderName;
      private Long created;
      private Long lastTouched;
      private Long lastUpdated;
      private Long updateFrequency;
      private Long cardCount;
      private Long rowCount;
      private Long columnCount;
      private String ownerId;
      private String ownerDisplayName;
      private String status;
      private String validConfiguration;
      private String validAccount;
      private Long alertCount;
      private Long streamId;
      private String permissions;
      private String transportType;
      private Boolean isManuallyUpdating;
      private String phase;
      private Long collaboratorCount;
      private Long dataFlowCount;
      private String state;
      private DataSource.Owner owner;
      private DataSource.CardInfo cardInfo;
      private DataSource.DataProvider dataProvider;
      private TableColumnRecord.Adapter columns;
      private String certifiedState;
      private String certificationRequestId;
      private Long certificationLastUpdated;
      private String certificationUserId;
      private String certificationProcessName;
      private String certificationProcessType;
      private Boolean certificationAdminCertified;
      private Certification certification;

      public Builder() {
      }

      /**
       * Each setter stores its argument and returns this for chaining. Null is accepted and clears
       * the value.
       */
      public Builder subscriptionCardId(String subscriptionCardId) {
        this.subscriptionCardId = subscriptionCardId;
        return this;
      }

      public Builder dataSourceId(String dataSourceId) {
        this.dataSourceId = dataSourceId;
        return this;
      }

      public Builder dataSourceName(String dataSourceName) {
        this.dataSourceName = dataSourceName;
        return this;
      }

      public Builder displayType(String displayType) {
        this.displayType = displayType;
        return this;
      }

      public Builder dataType(String dataType) {
        this.dataType = dataType;
        return this;
      }

      public Builder providerType(String providerType) {
        this.providerType = providerType;
        return this;
      }

      public Builder isSampleData(Boolean isSampleData) {
        this.isSampleData = isSampleData;
        return this;
      }

      public Builder dataId(String dataId) {
        this.dataId = dataId;
        return this;
      }

      public Builder name(String name) {
        this.name = name;
        return this;
      }

      public Builder cloudName(String cloudName) {
        this.cloudName = cloudName;
        return this;
      }

      public Builder description(String description) {
        this.description = description;
        return this;
      }

      public Builder type(String type) {
        this.type = type;
        return this;
      }

      public Builder dataProviderType(String dataProviderType) {
        this.dataProviderType = dataProviderType;
        return this;
      }

      public Builder dataProviderName(String dataProviderName) {
        this.dataProviderName = dataProviderName;
        return this;
      }

      public Builder created(Long created) {
        this.created = created;
        return this;
      }

      public Builder lastTouched(Long lastTouched) {
        this.lastTouched = lastTouched;
        return this;
      }

      public Builder lastUpdated(Long lastUpdated) {
        this.lastUpdated = lastUpdated;
        return this;
      }

      public Builder updateFrequency(Long updateFrequency) {
        this.updateFrequency = updateFrequency;
        return this;
      }

      public Builder cardCount(Long cardCount) {
        this.cardCount = cardCount;
        return this;
      }

      public Builder rowCount(Long rowCount) {
        this.rowCount = rowCount;
        return this;
      }

      public Builder columnCount(Long columnCount) {
        this.columnCount = columnCount;
        return this;
      }

      public Builder ownerId(String ownerId) {
        this.ownerId = ownerId;
        return this;
      }

      public Builder ownerDisplayName(String ownerDisplayName) {
        this.ownerDisplayName = ownerDisplayName;
        return this;
      }

      public Builder status(String status) {
        this.status = status;
        return this;
      }

      public Builder validConfiguration(String validConfiguration) {
        this.validConfiguration = validConfiguration;
        return this;
      }

      public Builder validAccount(String validAccount) {
        this.validAccount = validAccount;
        return this;
      }

      public Builder alertCount(Long alertCount) {
        this.alertCount = alertCount;
        return this;
      }

      public Builder streamId(Long streamId) {
        this.streamId = streamId;
        return this;
      }

      public Builder permissions(String permissions) {
        this.permissions = permissions;
        return this;
      }

      public Builder transportType(String transportType) {
        this.transportType = transportType;
        return this;
      }

      public Builder isManuallyUpdating(Boolean isManuallyUpdating) {
        this.isManuallyUpdating = isManuallyUpdating;
        return this;
      }

      public Builder phase(String phase) {
        this.phase = phase;
        return this;
      }

      public Builder collaboratorCount(Long collaboratorCount) {
        this.collaboratorCount = collaboratorCount;
        return this;
      }

      public Builder dataFlowCount(Long dataFlowCount) {
        this.dataFlowCount = dataFlowCount;
        return this;
      }

      /**
       * The setters for state and for the nested objects below let copy() carry JSON-only values
       * from one Adapter to another.
       */
      public Builder state(String state) {
        this.state = state;
        return this;
      }

      public Builder owner(DataSource.Owner owner) {
        this.owner = owner;
        return this;
      }

      public Builder cardInfo(DataSource.CardInfo cardInfo) {
        this.cardInfo = cardInfo;
        return this;
      }

      public Builder dataProvider(DataSource.DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        return this;
      }

      public Builder columns(TableColumnRecord.Adapter columns) {
        this.columns = columns;
        return this;
      }

      public Builder certifiedState(String certifiedState) {
        this.certifiedState = certifiedState;
        return this;
      }

      public Builder certificationRequestId(String certificationRequestId) {
        this.certificationRequestId = certificationRequestId;
        return this;
      }

      public Builder certificationLastUpdated(Long certificationLastUpdated) {
        this.certificationLastUpdated = certificationLastUpdated;
        return this;
      }

      public Builder certificationUserId(String certificationUserId) {
        this.certificationUserId = certificationUserId;
        return this;
      }

      public Builder certificationProcessName(String certificationProcessName) {
        this.certificationProcessName = certificationProcessName;
        return this;
      }

      public Builder certificationProcessType(String certificationProcessType) {
        this.certificationProcessType = certificationProcessType;
        return this;
      }

      public Builder certificationAdminCertified(Boolean certificationAdminCertified) {
        this.certificationAdminCertified = certificationAdminCertified;
        return this;
      }


      /**
       * Kept apart from the flat certification values; build() passes it as the last constructor
       * argument.
       */
      public Builder certification(Certification certification) {
        this.certification = certification;
        return this;
      }

      /**
       * Always creates and returns a new Adapter, never null.
       */
      @NonNull
      public Adapter build() {
        // Passes all 47 fields by position. The order must match the private constructor exactly,
        // with state and the four nested values after dataFlowCount and certification last.
        return new Adapter(this.subscriptionCardId, this.dataSourceId, this.dataSourceName, this.displayType, this.dataType, this.providerType, this.isSampleData, this.dataId, this.name, this.cloudName, this.description, this.type, this.dataProviderType, this.dataProviderName, this.created, this.lastTouched, this.lastUpdated, this.updateFrequency, this.cardCount, this.rowCount, this.columnCount, this.ownerId, this.ownerDisplayName, this.status, this.validConfiguration, this.validAccount, this.alertCount, this.streamId, this.permissions, this.transportType, this.isManuallyUpdating, this.phase, this.collaboratorCount, this.dataFlowCount, this.state, this.owner, this.cardInfo, this.dataProvider, this.columns, this.certifiedState, this.certificationRequestId, this.certificationLastUpdated, this.certificationUserId, this.certificationProcessName, this.certificationProcessType, this.certificationAdminCertified, this.certification);
      }
    }
  }
}
