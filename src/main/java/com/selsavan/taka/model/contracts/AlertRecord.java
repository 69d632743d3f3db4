/*
 * Converts alert data between an Android Cursor row, a ContentValues map for writing, and an
 * Adapter whose fields Gson maps to JSON keys. CursorProxy is a live Alert view that reads the
 * cursor's current row on every call and caches column indexes by name; buildFromCursor reads each
 * proxy accessor once into a detached Adapter. Adapter.getContentValues sends its non-null fields
 * through ContentValuesBuilder, and addFromContentValues merges such a map back into the fields.
 * The subscriptions and configurations arrays travel only through JSON, the Builder and setters.
 * The 21 column names repeat across PROJECTION, Projections, ContentValuesBuilder, CursorProxy and
 * Adapter, so a rename must touch each.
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

public final class AlertRecord {
  /**
   * The 21 column names that the CursorProxy accessors read, in the order a SQLite query using
   * this projection returns them; with it, for example, "sort" sits at index 18. Private so it
   * changes only here; projection() hands callers a copy.
   */
  private static final String[] PROJECTION = {
    "id",
    "resourceId",
    "resourceType",
    "resourceName",
    "resourceProvider",
    "owner",
    "name",
    "type",
    "rule",
    "triggerDescription",
    "lastTriggeredAt",
    "createdAt",
    "triggered",
    "observed",
    "suggested",
    "enabled",
    "errorMessage",
    "currentUserSubscribed",
    "sort",
    "filtersJson",
    "triggerFrequency"
  };

  /**
   * Snapshots the row at the cursor's current position: each accessor of a temporary CursorProxy
   * is called once and the results go into a new Adapter, so later cursor moves or closing do not
   * change the returned object. A column the cursor lacks, an SQL NULL, or a cursor past its last
   * row all come through as null fields. The fresh map means every call looks up column indexes
   * again; the overload taking a map lets rows share them.
   */
  public static final Alert buildFromCursor(Cursor cur) {
    CursorProxy cp = new CursorProxy(cur, new HashMap(), 0);
    // The two nulls are the subscriptions and configurations arrays, which have no columns; the
    // trailing 0 only selects the public Adapter constructor.
    return new Adapter(
             cp.id(), cp.resourceId(), cp.resourceType(), cp.resourceName(), cp.resourceProvider(), cp.owner(), cp.name(), cp.type(), cp.rule(), cp.triggerDescription(), cp.lastTriggeredAt(), cp.createdAt(), cp.triggered(), cp.observed(), cp.suggested(), cp.enabled(), cp.errorMessage(), cp.currentUserSubscribed(), cp.sort(), cp.filtersJson(), cp.triggerFrequency(), null, null, 0);
  }

  /**
   * Returns a view, not a copy: every accessor reads whatever row the cursor is on at the moment
   * of the call, so moving the cursor changes what the same object reports, and closing it turns
   * every value into null.
   */
  public static Alert wrapCursor(Cursor cur) {
    return new CursorProxy(cur, new HashMap(), 0);
  }

  /**
   * The map caches indexes by column name alone, so it may be shared only among cursors whose
   * columns sit at the same indexes; proxies sharing it, for example one per row of a single
   * result set, then skip repeated getColumnIndex calls.
   */
  public static Alert wrapCursor(Cursor cur, HashMap hm) {
    return new CursorProxy(cur, hm, 0);
  }

  /**
   * Same snapshot as the single-argument buildFromCursor, but column indexes are read from and
   * added to the caller's map, under the same sharing rule as wrapCursor with a map.
   */
  public static final Alert buildFromCursor(Cursor cur, HashMap hm) {
    CursorProxy cp = new CursorProxy(cur, hm, 0);
    return new Adapter(
             cp.id(), cp.resourceId(), cp.resourceType(), cp.resourceName(), cp.resourceProvider(), cp.owner(), cp.name(), cp.type(), cp.rule(), cp.triggerDescription(), cp.lastTriggeredAt(), cp.createdAt(), cp.triggered(), cp.observed(), cp.suggested(), cp.enabled(), cp.errorMessage(), cp.currentUserSubscribed(), cp.sort(), cp.filtersJson(), cp.triggerFrequency(), null, null, 0);
  }

  /**
   * Each call starts from an empty ContentValues, so values never carry over between builders.
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder(0);
  }

  /**
   * A copy, so a caller that edits the returned array cannot alter the static PROJECTION seen by
   * later callers.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Collects column values under the same names as PROJECTION. A setter called twice for one key
   * keeps the last value, and passing null stores the key with a null value, which differs from
   * never calling the setter: addFromContentValues then clears that field instead of leaving it
   * alone.
   */
  public static final class ContentValuesBuilder {
    private final ContentValues contentValues = new ContentValues();

    // Delegating overload with an ignored trailing argument.
    public ContentValuesBuilder(int ignored) {
      // Delegates to the private constructor, so the field initializer creating the empty
      // ContentValues is the whole setup.
      this();
    }

    private ContentValuesBuilder() {
    }

    /**
     * Returns the builder's own ContentValues, not a copy; setter calls made after build also
     * change the map the caller already holds.
     */
    public final ContentValues build() {
      return this.contentValues;
    }

    public final ContentValuesBuilder createdAt(final String createdAt) {
      // The text is stored as given; no format check is made on it here or when it is read back.
      this.contentValues.put("createdAt", createdAt);
      return this;
    }

    /**
     * Booleans go in as Boolean objects; CursorProxy reads these flag columns back as shorts and
     * treats any nonzero value as true.
     */
    public final ContentValuesBuilder currentUserSubscribed(final Boolean currentUserSubscribed) {
      this.contentValues.put("currentUserSubscribed", currentUserSubscribed);
      return this;
    }

    public final ContentValuesBuilder enabled(final Boolean enabled) {
      this.contentValues.put("enabled", enabled);
      return this;
    }

    public final ContentValuesBuilder errorMessage(final String errorMessage) {
      this.contentValues.put("errorMessage", errorMessage);
      return this;
    }

    public final ContentValuesBuilder filtersJson(final String filtersJson) {
      this.contentValues.put("filtersJson", filtersJson);
      return this;
    }

    public final ContentValuesBuilder id(final String id) {
      this.contentValues.put("id", id);
      return this;
    }

    public final ContentValuesBuilder lastTriggeredAt(final String lastTriggeredAt) {
      this.contentValues.put("lastTriggeredAt", lastTriggeredAt);
      return this;
    }

    public final ContentValuesBuilder name(final String name) {
      this.contentValues.put("name", name);
      return this;
    }

    public final ContentValuesBuilder observed(final Boolean observed) {
      this.contentValues.put("observed", observed);
      return this;
    }

    public final ContentValuesBuilder owner(final String owner) {
      this.contentValues.put("owner", owner);
      return this;
    }

    public final ContentValuesBuilder resourceId(final String resourceId) {
      this.contentValues.put("resourceId", resourceId);
      return this;
    }

    public final ContentValuesBuilder resourceName(final String resourceName) {
      this.contentValues.put("resourceName", resourceName);
      return this;
    }

    public final ContentValuesBuilder resourceProvider(final String resourceProvider) {
      this.contentValues.put("resourceProvider", resourceProvider);
      return this;
    }

    public final ContentValuesBuilder resourceType(final String resourceType) {
      this.contentValues.put("resourceType", resourceType);
      return this;
    }

    public final ContentValuesBuilder rule(final String rule) {
      this.contentValues.put("rule", rule);
      return this;
    }

    /**
     * Stored as an Integer, matching the Integer cast in Adapter.addFromContentValues and the
     * getInt read in CursorProxy.sort.
     */
    public final ContentValuesBuilder sort(final Integer sort) {
      this.contentValues.put("sort", sort);
      return this;
    }

    public final ContentValuesBuilder suggested(final Boolean suggested) {
      this.contentValues.put("suggested", suggested);
      return this;
    }

    public final ContentValuesBuilder triggerDescription(final String triggerDescription) {
      this.contentValues.put("triggerDescription", triggerDescription);
      return this;
    }

    public final ContentValuesBuilder triggerFrequency(final String triggerFrequency) {
      this.contentValues.put("triggerFrequency", triggerFrequency);
      return this;
    }

    public final ContentValuesBuilder triggered(final Boolean triggered) {
      this.contentValues.put("triggered", triggered);
      return this;
    }

    public final ContentValuesBuilder type(final String type) {
      this.contentValues.put("type", type);
      return this;
    }
  }

  /**
   * Each method returns one column name, identical to an entry of PROJECTION and to the key
   * ContentValuesBuilder writes, so selections or sort orders built from these names line up with
   * what CursorProxy reads.
   */
  public static final class Projections {
    public static String createdAt() {
      return "createdAt";
    }

    public static String currentUserSubscribed() {
      return "currentUserSubscribed";
    }

    public static String enabled() {
      return "enabled";
    }

    public static String errorMessage() {
      return "errorMessage";
    }

    public static String filtersJson() {
      return "filtersJson";
    }

    public static String id() {
      return "id";
    }

    public static String lastTriggeredAt() {
      return "lastTriggeredAt";
    }

    public static String name() {
      return "name";
    }

    public static String observed() {
      return "observed";
    }

    public static String owner() {
      return "owner";
    }

    public static String resourceId() {
      return "resourceId";
    }

    public static String resourceName() {
      return "resourceName";
    }

    public static String resourceProvider() {
      return "resourceProvider";
    }

    public static String resourceType() {
      return "resourceType";
    }

    public static String rule() {
      return "rule";
    }

    public static String sort() {
      return "sort";
    }

    public static String suggested() {
      return "suggested";
    }

    public static String triggerDescription() {
      return "triggerDescription";
    }

    public static String triggerFrequency() {
      return "triggerFrequency";
    }

    public static String triggered() {
      return "triggered";
    }

    public static String type() {
      return "type";
    }
  }

  /**
   * Implements Alert without holding any values: every accessor goes back to the cursor, so the
   * result depends on the cursor's position and state at call time. Each column accessor applies
   * the same guard before reading and returns null instead of throwing when the guard fails.
   */
  public static final class CursorProxy implements Alert {
    private final Cursor cursor;
    /**
     * Maps column name to its Integer index, including -1 for a column the cursor lacks, so an
     * absent column is looked up only once; the map may come from the caller and be shared.
     */
    private final HashMap mCachedColumnIndexCache;

    // Delegating overload with an ignored trailing argument.
    public CursorProxy(Cursor cursor, HashMap map, int ignored) {
      // The map is kept by reference, so indexes this proxy looks up are also written into the
      // caller's map.
      this(cursor, map);
    }

    private CursorProxy(Cursor cursor, HashMap map) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = map;
    }

    /**
     * On the first request for a name, asks the cursor and stores the answer, even -1; later
     * requests return the stored value. With a cursor queried via projection(), the first call for
     * "rule" gets 8 from getColumnIndex and caches it, and every later call for "rule" returns 8
     * from the map.
     */
    private int lookupColumnIndexCached(String colName) {
      if (!this.mCachedColumnIndexCache.containsKey(colName)) {
        int idx = this.cursor.getColumnIndex(colName);
        this.mCachedColumnIndexCache.put(colName, idx);
        return idx;
      }

      // The unboxing cast expects the Integer stored above; a caller-supplied map holding another
      // type, or null, under a column name would throw here.
      return (int)(Integer)this.mCachedColumnIndexCache.get(colName);
    }

    /**
     * No column holds configurations, so the cursor view always reports null; Adapter.copy of a
     * proxy therefore also gets null here.
     */
    @Override
    @Nullable
    public final AlertConfigurationRecord.Adapter[] configurations() {
      return null;
    }

    @Override
    @Nullable
    public final String createdAt() {
      int colIndex = this.lookupColumnIndexCached("createdAt");
      // Reads only when every check passes: the column exists (not -1), the cursor is open, the
      // index is below the column count (which a map shared from a wider cursor could break), the
      // position is below the row count (after moving past the last row, position equals count),
      // and the value is not SQL NULL. Any failure gives null, so callers cannot tell a missing
      // column from an empty value.
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        String valueDeserialized = this.cursor.getString(colIndex);
        return valueDeserialized;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final Boolean currentUserSubscribed() {
      int colIndex = this.lookupColumnIndexCached("currentUserSubscribed");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        // Flags are stored as integers; 0 maps to false and any other value, 1 or 2 alike, maps to
        // true.
        Short valueDeserialized = this.cursor.getShort(colIndex);
        return valueDeserialized != 0 ? true : false;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final Boolean enabled() {
      // Same guard and decoding as currentUserSubscribed: SQL NULL gives null, not false, so
      // callers must handle null as a third state.
      int colIndex = this.lookupColumnIndexCached("enabled");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        Short valueDeserialized = this.cursor.getShort(colIndex);
        return valueDeserialized != 0 ? true : false;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final String errorMessage() {
      // Returns the stored text as is, an empty string included; only SQL NULL or a failed guard
      // give null.
      int colIndex = this.lookupColumnIndexCached("errorMessage");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        String valueDeserialized = this.cursor.getString(colIndex);
        return valueDeserialized;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final String filtersJson() {
      // The JSON text is returned unparsed; nothing here checks that it is valid JSON.
      int colIndex = this.lookupColumnIndexCached("filtersJson");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        String valueDeserialized = this.cursor.getString(colIndex);
        return valueDeserialized;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final String id() {
      // An id column missing from the cursor's projection is cached as -1 and reported as null on
      // every call rather than raising an error.
      int colIndex = this.lookupColumnIndexCached("id");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        String valueDeserialized = this.cursor.getString(colIndex);
        return valueDeserialized;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final String lastTriggeredAt() {
      int colIndex = this.lookupColumnIndexCached("lastTriggeredAt");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        String valueDeserialized = this.cursor.getString(colIndex);
        return valueDeserialized;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final String name() {
      int colIndex = this.lookupColumnIndexCached("name");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        String valueDeserialized = this.cursor.getString(colIndex);
        return valueDeserialized;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final Boolean observed() {
      int colIndex = this.lookupColumnIndexCached("observed");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        Short valueDeserialized = this.cursor.getShort(colIndex);
        return valueDeserialized != 0 ? true : false;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final String owner() {
      int colIndex = this.lookupColumnIndexCached("owner");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        String valueDeserialized = this.cursor.getString(colIndex);
        return valueDeserialized;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final String resourceId() {
      int colIndex = this.lookupColumnIndexCached("resourceId");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        String valueDeserialized = this.cursor.getString(colIndex);
        return valueDeserialized;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final String resourceName() {
      int colIndex = this.lookupColumnIndexCached("resourceName");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        String valueDeserialized = this.cursor.getString(colIndex);
        return valueDeserialized;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final String resourceProvider() {
      int colIndex = this.lookupColumnIndexCached("resourceProvider");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        String valueDeserialized = this.cursor.getString(colIndex);
        return valueDeserialized;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final String resourceType() {
      int colIndex = this.lookupColumnIndexCached("resourceType");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        String valueDeserialized = this.cursor.getString(colIndex);
        return valueDeserialized;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final String rule() {
      int colIndex = this.lookupColumnIndexCached("rule");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        String valueDeserialized = this.cursor.getString(colIndex);
        return valueDeserialized;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final Integer sort() {
      int colIndex = this.lookupColumnIndexCached("sort");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        // getInt reads the column as an int; the cast unboxes and the return boxes again, so the
        // value is unchanged. A stored 0 is returned as 0, not null.
        Integer valueDeserialized = this.cursor.getInt(colIndex);
        return (int)valueDeserialized;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final AlertSubscriptionRecord.Adapter[] subscriptions() {
      // Like configurations, not kept in any column, so always null here.
      return null;
    }

    @Override
    @Nullable
    public final Boolean suggested() {
      int colIndex = this.lookupColumnIndexCached("suggested");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        Short valueDeserialized = this.cursor.getShort(colIndex);
        return valueDeserialized != 0 ? true : false;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final String triggerDescription() {
      int colIndex = this.lookupColumnIndexCached("triggerDescription");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        String valueDeserialized = this.cursor.getString(colIndex);
        return valueDeserialized;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final String triggerFrequency() {
      int colIndex = this.lookupColumnIndexCached("triggerFrequency");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        String valueDeserialized = this.cursor.getString(colIndex);
        return valueDeserialized;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final Boolean triggered() {
      int colIndex = this.lookupColumnIndexCached("triggered");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        Short valueDeserialized = this.cursor.getShort(colIndex);
        return valueDeserialized != 0 ? true : false;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public final String type() {
      int colIndex = this.lookupColumnIndexCached("type");
      if (colIndex != -1 && !this.cursor.isClosed() && colIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(colIndex)) {
        String valueDeserialized = this.cursor.getString(colIndex);
        return valueDeserialized;
      } else {
        return null;
      }
    }
  }

  public static final class Adapter extends ResponseAdapter implements Alert {
    @SerializedName("id")
    private String id;
    @SerializedName("resourceId")
    private String resourceId;
    @SerializedName("resourceType")
    private String resourceType;
    @SerializedName("resourceName")
    private String resourceName;
    @SerializedName("resourceProvider")
    private String resourceProvider;
    @SerializedName("owner")
    private String owner;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("rule")
    private String rule;
    @SerializedName("triggerDescription")
    private String triggerDescription;
    @SerializedName("lastTriggeredAt")
    private String lastTriggeredAt;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("triggered")
    private Boolean triggered;
    @SerializedName("observed")
    private Boolean observed;
    @SerializedName("suggested")
    private Boolean suggested;
    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("errorMessage")
    private String errorMessage;
    @SerializedName("currentUserSubscribed")
    private Boolean currentUserSubscribed;
    @SerializedName("sort")
    private Integer sort;
    @SerializedName("filtersJson")
    private String filtersJson;
    @SerializedName("triggerFrequency")
    private String triggerFrequency;
    /**
     * The two nested arrays are carried only by JSON, Builder, copy and their setters;
     * getContentValues and addFromContentValues leave them out.
     */
    @SerializedName("subscriptions")
    private AlertSubscriptionRecord.Adapter[] subscriptions;
    @SerializedName("configurations")
    private AlertConfigurationRecord.Adapter[] configurations;

    /**
     * With a no-arg constructor present, Gson can create the instance through it and then set the
     * annotated fields; every field starts null.
     */
    public Adapter() {
      super(0);
    }

    /**
     * Assigns every argument as given; the arrays are stored by reference, so later changes to an
     * array the caller still holds show through this Adapter.
     */
    private Adapter(String id, String resourceId, String resourceType, String resourceName, String resourceProvider, String owner, String name, String type, String rule, String triggerDescription, String lastTriggeredAt, String createdAt, Boolean triggered, Boolean observed, Boolean suggested, Boolean enabled, String errorMessage, Boolean currentUserSubscribed, Integer sort, String filtersJson, String triggerFrequency, AlertSubscriptionRecord.Adapter[] subscriptions, AlertConfigurationRecord.Adapter[] configurations) {
      super(0);
      this.id = id;
      this.resourceId = resourceId;
      this.resourceType = resourceType;
      this.resourceName = resourceName;
      this.resourceProvider = resourceProvider;
      this.owner = owner;
      this.name = name;
      this.type = type;
      this.rule = rule;
      this.triggerDescription = triggerDescription;
      this.lastTriggeredAt = lastTriggeredAt;
      this.createdAt = createdAt;
      this.triggered = triggered;
      this.observed = observed;
      this.suggested = suggested;
      this.enabled = enabled;
      this.errorMessage = errorMessage;
      this.currentUserSubscribed = currentUserSubscribed;
      this.sort = sort;
      this.filtersJson = filtersJson;
      this.triggerFrequency = triggerFrequency;
      this.subscriptions = subscriptions;
      this.configurations = configurations;
    }

    // Delegating overload with an ignored trailing argument.
    public Adapter(String id, String resourceId, String resourceType, String resourceName, String resourceProvider, String owner, String name, String type, String rule, String triggerDescription, String lastTriggeredAt, String createdAt, Boolean triggered, Boolean observed, Boolean suggested, Boolean enabled, String errorMessage, Boolean currentUserSubscribed, Integer sort, String filtersJson, String triggerFrequency, AlertSubscriptionRecord.Adapter[] subscriptions, AlertConfigurationRecord.Adapter[] configurations, int ignored) {
      // All 23 values pass through unchanged; Builder.build and buildFromCursor reach the private
      // constructor only through this overload.
      this(id, resourceId, resourceType, resourceName, resourceProvider, owner, name, type, rule, triggerDescription, lastTriggeredAt, createdAt, triggered, observed, suggested, enabled, errorMessage, currentUserSubscribed, sort, filtersJson, triggerFrequency, subscriptions, configurations);
    }

    /**
     * Returns a Builder whose fields all start null.
     */
    public static Builder builder() {
      return new Builder(0);
    }

    /**
     * Shallow copy of any Alert, read accessor by accessor. Given a CursorProxy, it snapshots the
     * cursor's current row like buildFromCursor, with both arrays null; given an Adapter, the new
     * object shares the same subscriptions and configurations arrays.
     */
    public static Adapter copy(Alert existing) {
      return new Builder(0)
        .id(existing.id())
        .resourceId(existing.resourceId())
        .resourceType(existing.resourceType())
        .resourceName(existing.resourceName())
        .resourceProvider(existing.resourceProvider())
        .owner(existing.owner())
        .name(existing.name())
        .type(existing.type())
        .rule(existing.rule())
        .triggerDescription(existing.triggerDescription())
        .lastTriggeredAt(existing.lastTriggeredAt())
        .createdAt(existing.createdAt())
        .triggered(existing.triggered())
        .observed(existing.observed())
        .suggested(existing.suggested())
        .enabled(existing.enabled())
        .errorMessage(existing.errorMessage())
        .currentUserSubscribed(existing.currentUserSubscribed())
        .sort(existing.sort())
        .filtersJson(existing.filtersJson())
        .triggerFrequency(existing.triggerFrequency())
        .subscriptions(existing.subscriptions())
        .configurations(existing.configurations())
        .build();
    }

    /**
     * Merges by key presence: a key missing from values leaves its field unchanged, while a key
     * present with null clears it. For values holding name "Disk" and enabled null, name becomes
     * "Disk", enabled becomes null, and the other fields keep their values. Each cast expects the
     * type ContentValuesBuilder stores; an Integer 1 under "enabled", for example, would throw
     * ClassCastException.
     */
    public final void addFromContentValues(ContentValues values) {
      if(values.containsKey("id")) {
        this.id = (String)values.get("id");
      }

      if(values.containsKey("resourceId")) {
        this.resourceId = (String)values.get("resourceId");
      }

      if(values.containsKey("resourceType")) {
        this.resourceType = (String)values.get("resourceType");
      }

      if(values.containsKey("resourceName")) {
        this.resourceName = (String)values.get("resourceName");
      }

      if(values.containsKey("resourceProvider")) {
        this.resourceProvider = (String)values.get("resourceProvider");
      }

      if(values.containsKey("owner")) {
        this.owner = (String)values.get("owner");
      }

      if(values.containsKey("name")) {
        this.name = (String)values.get("name");
      }

      if(values.containsKey("type")) {
        this.type = (String)values.get("type");
      }

      if(values.containsKey("rule")) {
        this.rule = (String)values.get("rule");
      }

      if(values.containsKey("triggerDescription")) {
        this.triggerDescription = (String)values.get("triggerDescription");
      }

      if(values.containsKey("lastTriggeredAt")) {
        this.lastTriggeredAt = (String)values.get("lastTriggeredAt");
      }

      if(values.containsKey("createdAt")) {
        this.createdAt = (String)values.get("createdAt");
      }

      if(values.containsKey("triggered")) {
        this.triggered = (Boolean)values.get("triggered");
      }

      if(values.containsKey("observed")) {
        this.observed = (Boolean)values.get("observed");
      }

      if(values.containsKey("suggested")) {
        this.suggested = (Boolean)values.get("suggested");
      }

      if(values.containsKey("enabled")) {
        this.enabled = (Boolean)values.get("enabled");
      }

      if(values.containsKey("errorMessage")) {
        this.errorMessage = (String)values.get("errorMessage");
      }

      if(values.containsKey("currentUserSubscribed")) {
        this.currentUserSubscribed = (Boolean)values.get("currentUserSubscribed");
      }

      if(values.containsKey("sort")) {
        // Needs an Integer object; a Long placed under "sort" would fail this cast.
        this.sort = (Integer)values.get("sort");
      }

      if(values.containsKey("filtersJson")) {
        this.filtersJson = (String)values.get("filtersJson");
      }

      if(values.containsKey("triggerFrequency")) {
        this.triggerFrequency = (String)values.get("triggerFrequency");
      }
    }

    /**
     * Returns the stored array itself, not a copy, so changes to its elements affect this Adapter.
     */
    @Override
    @Nullable
    public final AlertConfigurationRecord.Adapter[] configurations() {
      return this.configurations;
    }

    @Override
    @Nullable
    public final String createdAt() {
      return this.createdAt;
    }

    @Override
    @Nullable
    public final Boolean currentUserSubscribed() {
      return this.currentUserSubscribed;
    }

    @Override
    @Nullable
    public final Boolean enabled() {
      return this.enabled;
    }

    @Override
    @Nullable
    public final String errorMessage() {
      return this.errorMessage;
    }

    @Override
    @Nullable
    public final String filtersJson() {
      return this.filtersJson;
    }

    /**
     * Builds a new ContentValues on each call from the non-null fields only; null fields are left
     * out, not written as null. An Adapter with id "a1", enabled false and everything else null
     * yields exactly id "a1" and enabled false, because false is a non-null Boolean. An update
     * driven by this map changes only the included columns, so it cannot set a column to NULL.
     */
    @Override
    public final ContentValues getContentValues() {
      AlertRecord.ContentValuesBuilder builder = AlertRecord.contentValuesBuilder();
      if(this.id != null) {
        builder = builder.id(this.id);
      }

      if(this.resourceId != null) {
        builder = builder.resourceId(this.resourceId);
      }

      if(this.resourceType != null) {
        builder = builder.resourceType(this.resourceType);
      }

      if(this.resourceName != null) {
        builder = builder.resourceName(this.resourceName);
      }

      if(this.resourceProvider != null) {
        builder = builder.resourceProvider(this.resourceProvider);
      }

      if(this.owner != null) {
        builder = builder.owner(this.owner);
      }

      if(this.name != null) {
        builder = builder.name(this.name);
      }

      if(this.type != null) {
        builder = builder.type(this.type);
      }

      if(this.rule != null) {
        builder = builder.rule(this.rule);
      }

      if(this.triggerDescription != null) {
        builder = builder.triggerDescription(this.triggerDescription);
      }

      if(this.lastTriggeredAt != null) {
        builder = builder.lastTriggeredAt(this.lastTriggeredAt);
      }

      if(this.createdAt != null) {
        builder = builder.createdAt(this.createdAt);
      }

      if(this.triggered != null) {
        builder = builder.triggered(this.triggered);
      }

      if(this.observed != null) {
        builder = builder.observed(this.observed);
      }

      if(this.suggested != null) {
        builder = builder.suggested(this.suggested);
      }

      if(this.enabled != null) {
        builder = builder.enabled(this.enabled);
      }

      if(this.errorMessage != null) {
        builder = builder.errorMessage(this.errorMessage);
      }

      if(this.currentUserSubscribed != null) {
        builder = builder.currentUserSubscribed(this.currentUserSubscribed);
      }

      if(this.sort != null) {
        builder = builder.sort(this.sort);
      }

      if(this.filtersJson != null) {
        builder = builder.filtersJson(this.filtersJson);
      }

      if(this.triggerFrequency != null) {
        builder = builder.triggerFrequency(this.triggerFrequency);
      }

      return builder.build();
    }

    /**
     * Returns the same field as id(), so the two can never disagree.
     */
    @Override
    @Nullable
    public final String getId() {
      return this.id;
    }

    @Override
    @Nullable
    public final String id() {
      return this.id;
    }

    @Override
    @Nullable
    public final String lastTriggeredAt() {
      return this.lastTriggeredAt;
    }

    @Override
    @Nullable
    public final String name() {
      return this.name;
    }

    @Override
    @Nullable
    public final Boolean observed() {
      return this.observed;
    }

    @Override
    @Nullable
    public final String owner() {
      return this.owner;
    }

    @Override
    @Nullable
    public final String resourceId() {
      return this.resourceId;
    }

    @Override
    @Nullable
    public final String resourceName() {
      return this.resourceName;
    }

    @Override
    @Nullable
    public final String resourceProvider() {
      return this.resourceProvider;
    }

    @Override
    @Nullable
    public final String resourceType() {
      return this.resourceType;
    }

    @Override
    @Nullable
    public final String rule() {
      return this.rule;
    }

    /**
     * Setters change only this object; a ContentValues already produced by getContentValues does
     * not follow, so it must be built again after changes.
     */
    public final void setConfigurations(AlertConfigurationRecord.Adapter[] configurations) {
      this.configurations = configurations;
    }

    public final void setCreatedAt(String createdAt) {
      this.createdAt = createdAt;
    }

    public final void setCurrentUserSubscribed(Boolean currentUserSubscribed) {
      this.currentUserSubscribed = currentUserSubscribed;
    }

    public final void setEnabled(Boolean enabled) {
      this.enabled = enabled;
    }

    public final void setErrorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
    }

    public final void setFiltersJson(String filtersJson) {
      this.filtersJson = filtersJson;
    }

    /**
     * Changes what both id() and getId() return.
     */
    public final void setId(String id) {
      this.id = id;
    }

    public final void setLastTriggeredAt(String lastTriggeredAt) {
      this.lastTriggeredAt = lastTriggeredAt;
    }

    public final void setName(String name) {
      this.name = name;
    }

    public final void setObserved(Boolean observed) {
      this.observed = observed;
    }

    public final void setOwner(String owner) {
      this.owner = owner;
    }

    public final void setResourceId(String resourceId) {
      this.resourceId = resourceId;
    }

    public final void setResourceName(String resourceName) {
      this.resourceName = resourceName;
    }

    public final void setResourceProvider(String resourceProvider) {
      this.resourceProvider = resourceProvider;
    }

    public final void setResourceType(String resourceType) {
      this.resourceType = resourceType;
    }

    public final void setRule(String rule) {
      this.rule = rule;
    }

    /**
     * Null here makes getContentValues leave the sort column out entirely.
     */
    public final void setSort(Integer sort) {
      this.sort = sort;
    }

    public final void setSubscriptions(AlertSubscriptionRecord.Adapter[] subscriptions) {
      this.subscriptions = subscriptions;
    }

    public final void setSuggested(Boolean suggested) {
      this.suggested = suggested;
    }

    public final void setTriggerDescription(String triggerDescription) {
      this.triggerDescription = triggerDescription;
    }

    public final void setTriggerFrequency(String triggerFrequency) {
      this.triggerFrequency = triggerFrequency;
    }

    public final void setTriggered(Boolean triggered) {
      this.triggered = triggered;
    }

    public final void setType(String type) {
      this.type = type;
    }

    /**
     * Returns the Integer as stored; null means unset, which is distinct from 0.
     */
    @Override
    @Nullable
    public final Integer sort() {
      return this.sort;
    }

    @Override
    @Nullable
    public final AlertSubscriptionRecord.Adapter[] subscriptions() {
      return this.subscriptions;
    }

    @Override
    @Nullable
    public final Boolean suggested() {
      return this.suggested;
    }

    @Override
    @Nullable
    public final String triggerDescription() {
      return this.triggerDescription;
    }

    @Override
    @Nullable
    public final String triggerFrequency() {
      return this.triggerFrequency;
    }

    @Override
    @Nullable
    public final Boolean triggered() {
      return this.triggered;
    }

    @Override
    @Nullable
    public final String type() {
      return this.type;
    }

    /**
     * Accumulates values in its own fields, all null until set; build creates a new Adapter on
     * each call, so one Builder can produce several Adapters, which then share any arrays it
     * holds.
     */
    public static final class Builder {
      private String id;
      private String resourceId;
      private String resourceType;
      private String resourceName;
      private String resourceProvider;
      private String owner;
      private String name;
      private String type;
      private String rule;
      private String triggerDescription;
      private String lastTriggeredAt;
      private String createdAt;
      private Boolean triggered;
      private Boolean observed;
      private Boolean suggested;
      private Boolean enabled;
      private String errorMessage;
      private Boolean currentUserSubscribed;
      private Integer sort;
      private String filtersJson;
      private String triggerFrequency;
      private AlertSubscriptionRecord.Adapter[] subscriptions;
      private AlertConfigurationRecord.Adapter[] configurations;

      /**
       * Leaves every field null; calling build at once gives an Adapter whose every value is null.
       */
      public Builder() {
      }

      @NonNull
      public final Adapter build() {
        // Passes the fields in constructor order; the trailing 0 picks the public delegating
        // constructor.
        return new Adapter(
                 this.id, this.resourceId, this.resourceType, this.resourceName, this.resourceProvider, this.owner, this.name, this.type, this.rule, this.triggerDescription, this.lastTriggeredAt, this.createdAt, this.triggered, this.observed, this.suggested, this.enabled, this.errorMessage, this.currentUserSubscribed, this.sort, this.filtersJson, this.triggerFrequency, this.subscriptions, this.configurations, 0);
      }

      @NonNull
      public final Builder configurations(AlertConfigurationRecord.Adapter[] configurations) {
        // Stores the array reference as given; no copy is made here or in build.
        this.configurations = configurations;
        return this;
      }

      @NonNull
      public final Builder createdAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
      }

      @NonNull
      public final Builder currentUserSubscribed(Boolean currentUserSubscribed) {
        this.currentUserSubscribed = currentUserSubscribed;
        return this;
      }

      @NonNull
      public final Builder enabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
      }

      @NonNull
      public final Builder errorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
      }

      @NonNull
      public final Builder filtersJson(String filtersJson) {
        this.filtersJson = filtersJson;
        return this;
      }

      @NonNull
      public final Builder id(String id) {
        // Last call wins; calling it again with null undoes an earlier value.
        this.id = id;
        return this;
      }

      @NonNull
      public final Builder lastTriggeredAt(String lastTriggeredAt) {
        this.lastTriggeredAt = lastTriggeredAt;
        return this;
      }

      @NonNull
      public final Builder name(String name) {
        this.name = name;
        return this;
      }

      @NonNull
      public final Builder observed(Boolean observed) {
        this.observed = observed;
        return this;
      }

      @NonNull
      public final Builder owner(String owner) {
        this.owner = owner;
        return this;
      }

      @NonNull
      public final Builder resourceId(String resourceId) {
        this.resourceId = resourceId;
        return this;
      }

      @NonNull
      public final Builder resourceName(String resourceName) {
        this.resourceName = resourceName;
        return this;
      }

      @NonNull
      public final Builder resourceProvider(String resourceProvider) {
        this.resourceProvider = resourceProvider;
        return this;
      }

      @NonNull
      public final Builder resourceType(String resourceType) {
        this.resourceType = resourceType;
        return this;
      }

      @NonNull
      public final Builder rule(String rule) {
        this.rule = rule;
        return this;
      }

      @NonNull
      public final Builder sort(Integer sort) {
        // Null leaves sort unset, so getContentValues on the built Adapter omits that column.
        this.sort = sort;
        return this;
      }

      @NonNull
      public final Builder subscriptions(AlertSubscriptionRecord.Adapter[] subscriptions) {
        this.subscriptions = subscriptions;
        return this;
      }

      @NonNull
      public final Builder suggested(Boolean suggested) {
        this.suggested = suggested;
        return this;
      }

      @NonNull
      public final Builder triggerDescription(String triggerDescription) {
        this.triggerDescription = triggerDescription;
        return this;
      }

      @NonNull
      public final Builder triggerFrequency(String triggerFrequency) {
        this.triggerFrequency = triggerFrequency;
        return this;
      }

      @NonNull
      public final Builder triggered(Boolean triggered) {
        this.triggered = triggered;
        return this;
      }

      @NonNull
      public final Builder type(String type) {
        // Setters can be chained in any order, because build reads all fields only when it is
        // called.
        this.type = type;
        return this;
      }

      // Overload with an ignored argument.
      public Builder(int ignored) {
      }
    }
  }
}
