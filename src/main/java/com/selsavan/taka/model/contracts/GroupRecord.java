/*
 * Maps group rows between an Android Cursor, ContentValues and a value object whose fields carry
 * Gson names. CursorProxy reads each column from the cursor's current row at call time. It returns
 * null when the column is absent, the cursor is closed or past its last row, or the cell is SQL
 * NULL. buildFromCursor copies those nine reads into a new Adapter through its Builder, so the
 * result no longer depends on the cursor. Adapter writes its non-null fields out through
 * ContentValuesBuilder and can merge a ContentValues map back in. Column indexes are memoized in a
 * HashMap that callers may share across rows of one cursor. groupId, groupType and memberIds live
 * only on Adapter: the proxy returns null for them, and neither ContentValues path carries them.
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

public final class GroupRecord {

  /**
   * The nine column names that the cursor reads and ContentValues writes use. The JSON-only fields
   * groupId, groupType and memberIds are not included.
   */
  private static final String[] PROJECTION = {
      "id",
      "name",
      "type",
      "memberCount",
      "active",
      "isDefault",
      "description",
      "rules",
      "isCurrentUserOwner"
    };

  /**
   * Each call wraps the cursor with a fresh empty cache, so every column name is looked up again
   * for every row. When looping over many rows, the overload that takes a shared cache avoids
   * this. groupId, groupType and memberIds stay null in the result.
   */
  public static final Group buildFromCursor(Cursor cursor) {
    Group cursorProxy = wrapCursor(cursor);
    return Adapter.builder()
                  .id(cursorProxy.id())
                  .name(cursorProxy.name())
                  .type(cursorProxy.type())
                  .memberCount(cursorProxy.memberCount())
                  .active(cursorProxy.active())
                  .isDefault(cursorProxy.isDefault())
                  .description(cursorProxy.description())
                  .rules(cursorProxy.rules())
                  .isCurrentUserOwner(cursorProxy.isCurrentUserOwner())
                  .build();
  }

  /**
   * A new empty map means this proxy resolves each column index on its first access.
   */
  public static Group wrapCursor(Cursor cursor) {
    return wrapCursor(cursor, new HashMap());
  }

  /**
   * The proxy keeps no copy of the row: its accessors return different values after the cursor
   * moves, and null once it is closed. The cache maps names to indexes of one column layout, so a
   * map filled from a cursor with other columns would return wrong indexes.
   */
  public static Group wrapCursor(Cursor cursor, HashMap cachedColumnIndexCache) {
    return new CursorProxy(cursor, cachedColumnIndexCache);
  }

  /**
   * Same as the one-argument version, but with the caller's cache. For example, passing one map
   * for every row of a query makes getColumnIndex run once per column name instead of once per
   * row.
   */
  public static final Group buildFromCursor(Cursor cursor, HashMap cachedColumnIndexCache) {
    Group cursorProxy = wrapCursor(cursor, cachedColumnIndexCache);
    return Adapter.builder()
                  .id(cursorProxy.id())
                  .name(cursorProxy.name())
                  .type(cursorProxy.type())
                  .memberCount(cursorProxy.memberCount())
                  .active(cursorProxy.active())
                  .isDefault(cursorProxy.isDefault())
                  .description(cursorProxy.description())
                  .rules(cursorProxy.rules())
                  .isCurrentUserOwner(cursorProxy.isCurrentUserOwner())
                  .build();
  }

  /**
   * Each call returns an independent builder with an empty ContentValues.
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  public static String[] projection() {
    // Returns a fresh copy, so a caller that edits the returned array cannot change the static
    // one.
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * The keys match the PROJECTION names, including "isDefault", which differs from the JSON key
   * "default". A repeated setter call overwrites the earlier value for that key.
   */
  public static final class ContentValuesBuilder {
    private final ContentValues contentValues;

    private ContentValuesBuilder() {
      contentValues = new ContentValues();
    }

    /**
     * Sets a String value for the {@code id} column.
     */
    public final ContentValuesBuilder id(String value) {
      // ContentValues.put with a null value stores an explicit null under the key rather than
      // leaving the key out, and the same holds for every setter here.
      contentValues.put("id", value);
      return this;
    }

    /**
     * Sets a String value for the {@code name} column.
     */
    public final ContentValuesBuilder name(String value) {
      contentValues.put("name", value);
      return this;
    }

    /**
     * Sets a String value for the {@code type} column.
     */
    public final ContentValuesBuilder type(String value) {
      contentValues.put("type", value);
      return this;
    }

    /**
     * Sets a Integer value for the {@code memberCount} column.
     */
    public final ContentValuesBuilder memberCount(Integer value) {
      contentValues.put("memberCount", value);
      return this;
    }

    /**
     * Sets a Boolean value for the {@code active} column.
     */
    public final ContentValuesBuilder active(Boolean value) {
      // The Boolean is stored in SQLite as an integer, which CursorProxy reads back with getShort,
      // treating any nonzero value as true.
      contentValues.put("active", value);
      return this;
    }

    /**
     * Sets a Boolean value for the {@code isDefault} column.
     */
    public final ContentValuesBuilder isDefault(Boolean value) {
      contentValues.put("isDefault", value);
      return this;
    }

    /**
     * Sets a String value for the {@code description} column.
     */
    public final ContentValuesBuilder description(String value) {
      contentValues.put("description", value);
      return this;
    }

    /**
     * Sets a String value for the {@code rules} column.
     */
    public final ContentValuesBuilder rules(String value) {
      contentValues.put("rules", value);
      return this;
    }

    /**
     * Sets a Boolean value for the {@code isCurrentUserOwner} column.
     */
    public final ContentValuesBuilder isCurrentUserOwner(Boolean value) {
      contentValues.put("isCurrentUserOwner", value);
      return this;
    }

    public final ContentValues build() {
      // Returns the builder's own ContentValues instance, not a copy, so setter calls made after
      // build also change the map already handed out.
      return contentValues;
    }
  }

  public static final class CursorProxy implements Group {
    private final Cursor cursor;

    /**
     * A raw map from column name to boxed Integer index. It also caches -1 for missing columns, so
     * an absent column is never queried twice.
     */
    private final HashMap mCachedColumnIndexCache;

    private CursorProxy(Cursor cursor, HashMap cachedColumnIndexCache) {
      this.cursor = cursor;
      mCachedColumnIndexCache = cachedColumnIndexCache;
    }

    /**
     * Get the {@code id} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public final String id() {
      // Null is returned for a missing column (-1), a closed cursor, and an index beyond the
      // column count, which guards a cache filled from a wider cursor. It is also returned when
      // the cursor is past its last row (for example position 3 in a three-row cursor) and for an
      // SQL NULL cell, where getString would not signal absence.
      int columnIndex = lookupColumnIndexCached("id");
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() ||
          cursor.isNull(columnIndex)) {
        return null;
      }
      String blob = cursor.getString(columnIndex);
      return blob;
    }

    /**
     * Get the {@code name} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public final String name() {
      int columnIndex = lookupColumnIndexCached("name");
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() ||
          cursor.isNull(columnIndex)) {
        return null;
      }
      String blob = cursor.getString(columnIndex);
      return blob;
    }

    /**
     * Get the {@code type} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public final String type() {
      int columnIndex = lookupColumnIndexCached("type");
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() ||
          cursor.isNull(columnIndex)) {
        return null;
      }
      String blob = cursor.getString(columnIndex);
      return blob;
    }

    /**
     * Get the {@code memberCount} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public final Integer memberCount() {
      int columnIndex = lookupColumnIndexCached("memberCount");
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() ||
          cursor.isNull(columnIndex)) {
        return null;
      }
      // Autoboxed from getInt. Reaching here means the cell is non-null, so the result is never
      // null on this path.
      Integer blob = cursor.getInt(columnIndex);
      return blob;
    }

    /**
     * Get the {@code active} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public final Boolean active() {
      int columnIndex = lookupColumnIndexCached("active");
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() ||
          cursor.isNull(columnIndex)) {
        return null;
      }

      // Booleans are stored as integers: 1 or any other nonzero value gives true, and 0 gives
      // false.
      boolean blob = cursor.getShort(columnIndex) != 0;
      return blob;
    }

    /**
     * Get the {@code isDefault} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public final Boolean isDefault() {
      int columnIndex = lookupColumnIndexCached("isDefault");
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() ||
          cursor.isNull(columnIndex)) {
        return null;
      }

      boolean blob = cursor.getShort(columnIndex) != 0;
      return blob;
    }

    /**
     * Get the {@code description} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public final String description() {
      int columnIndex = lookupColumnIndexCached("description");
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() ||
          cursor.isNull(columnIndex)) {
        return null;
      }
      String blob = cursor.getString(columnIndex);
      return blob;
    }

    /**
     * Get the {@code rules} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public final String rules() {
      int columnIndex = lookupColumnIndexCached("rules");
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() ||
          cursor.isNull(columnIndex)) {
        return null;
      }
      String blob = cursor.getString(columnIndex);
      return blob;
    }

    /**
     * Get the {@code isCurrentUserOwner} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public final Boolean isCurrentUserOwner() {
      int columnIndex = lookupColumnIndexCached("isCurrentUserOwner");
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() ||
          cursor.isNull(columnIndex)) {
        return null;
      }

      boolean blob = cursor.getShort(columnIndex) != 0;
      return blob;
    }

    /**
     * These three are not in PROJECTION, so a proxy always yields null for them, and Adapter.copy
     * of a proxy leaves them null.
     */
    @Nullable
    @Override
    public final String groupId() {
      return null;
    }

    @Nullable
    @Override
    public final String groupType() {
      return null;
    }

    @Nullable
    @Override
    public final String[] memberIds() {
      return null;
    }

    /**
     * The first call for a name queries the cursor and stores the result, -1 included. Later calls
     * unbox the stored value, so the map must hold only Integer values under these names or the
     * cast throws.
     */
    private int lookupColumnIndexCached(String columnName) {
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int columnIndex = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, columnIndex);
        return columnIndex;
      } else {
        return (int) mCachedColumnIndexCache.get(columnName);
      }
    }
  }

  /**
   * Value object that maps a {@code Group}. Create instances using
   * the {@link Adapter#builder()} method.
   */
  public static final class Adapter extends ResponseAdapter implements Group {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("memberCount")
    private Integer memberCount;

    @SerializedName("active")
    private Boolean active;

    /**
     * The JSON key "default" fills this field, while the database column uses "isDefault".
     */
    @SerializedName("default")
    private Boolean isDefault;

    @SerializedName("description")
    private String description;

    @SerializedName("rules")
    private String rules;

    @SerializedName("isCurrentUserOwner")
    private Boolean isCurrentUserOwner;

    /**
     * groupId, groupType and memberIds are set only from JSON, the Builder or the setters.
     * getContentValues and addFromContentValues never touch them.
     */
    @SerializedName("groupId")
    private String groupId;

    @SerializedName("groupType")
    private String groupType;

    /**
     * The JSON key "userIds" fills memberIds.
     */
    @SerializedName("userIds")
    private String[] memberIds;

    /**
     * Leaves every field null. Gson-style reflection or the setters fill them in afterwards.
     */
    public Adapter() {
      super(0);
    }

    /**
     * Construct a value of the {@code Group} object.
     */
    private Adapter(
        String id,
        String name,
        String type,
        Integer memberCount,
        Boolean active,
        Boolean isDefault,
        String description,
        String rules,
        Boolean isCurrentUserOwner,
        String groupId,
        String groupType,
        String[] memberIds) {
      // Stores each argument by reference. The memberIds array is kept as passed, so later changes
      // to that array show through memberIds().
      super(0);
      this.id = id;
      this.name = name;
      this.type = type;
      this.memberCount = memberCount;
      this.active = active;
      this.isDefault = isDefault;
      this.description = description;
      this.rules = rules;
      this.isCurrentUserOwner = isCurrentUserOwner;
      this.groupId = groupId;
      this.groupType = groupType;
      this.memberIds = memberIds;
    }

    /**
     * @return a new builder
     */
    public static Builder builder() {
      return new Builder();
    }

    /**
     * @return the column values of the {@code Group} instance
     */
    @Override
    public final ContentValues getContentValues() {
      // Only non-null fields are added, so an update with this map leaves the columns of null
      // fields as they are instead of clearing them. For example, an Adapter with only name set
      // yields a map holding the single key "name".
      ContentValuesBuilder contentValuesBuilder = contentValuesBuilder();
      if (id != null) {
        contentValuesBuilder.id(id);
      }
      if (name != null) {
        contentValuesBuilder.name(name);
      }
      if (type != null) {
        contentValuesBuilder.type(type);
      }
      if (memberCount != null) {
        contentValuesBuilder.memberCount(memberCount);
      }
      if (active != null) {
        contentValuesBuilder.active(active);
      }
      if (isDefault != null) {
        contentValuesBuilder.isDefault(isDefault);
      }
      if (description != null) {
        contentValuesBuilder.description(description);
      }
      if (rules != null) {
        contentValuesBuilder.rules(rules);
      }
      if (isCurrentUserOwner != null) {
        contentValuesBuilder.isCurrentUserOwner(isCurrentUserOwner);
      }
      return contentValuesBuilder.build();
    }

    /**
     * Merges rather than replaces: only keys present in the map overwrite fields, and a present
     * key with a null value sets its field to null. The casts need the exact boxed types that
     * ContentValuesBuilder puts, so a memberCount held as Long, for instance, throws
     * ClassCastException.
     */
    public final void addFromContentValues(ContentValues contentValues) {
      if(contentValues.containsKey("id")) {
        id = (String) contentValues.get("id");
      }
      if(contentValues.containsKey("name")) {
        name = (String) contentValues.get("name");
      }
      if(contentValues.containsKey("type")) {
        type = (String) contentValues.get("type");
      }
      if(contentValues.containsKey("memberCount")) {
        memberCount = (Integer) contentValues.get("memberCount");
      }
      if(contentValues.containsKey("active")) {
        active = (Boolean) contentValues.get("active");
      }
      if(contentValues.containsKey("isDefault")) {
        isDefault = (Boolean) contentValues.get("isDefault");
      }
      if(contentValues.containsKey("description")) {
        description = (String) contentValues.get("description");
      }
      if(contentValues.containsKey("rules")) {
        rules = (String) contentValues.get("rules");
      }
      if(contentValues.containsKey("isCurrentUserOwner")) {
        isCurrentUserOwner = (Boolean) contentValues.get("isCurrentUserOwner");
      }
    }

    /**
     * Creates a copy of a {@link Group} value.
     * Uses accessors to get values to initialize the new instance.
     * @return A copied Group instance
     */
    public static Adapter copy(Group instance) {
      // Reads through the Group accessors, so copying a CursorProxy captures the cursor's current
      // row at that moment. The memberIds array is passed on by reference, not cloned.
      return Adapter.builder()
                    .id(instance.id())
                    .name(instance.name())
                    .type(instance.type())
                    .memberCount(instance.memberCount())
                    .active(instance.active())
                    .isDefault(instance.isDefault())
                    .description(instance.description())
                    .rules(instance.rules())
                    .isCurrentUserOwner(instance.isCurrentUserOwner())
                    .groupId(instance.groupId())
                    .groupType(instance.groupType())
                    .memberIds(instance.memberIds())
                    .build();
    }

    /**
     * The id of the {@link Group}.
     */
    @Override
    @Nullable
    public final String id() {
      return id;
    }

    /**
     * The name of the {@link Group}.
     */
    @Override
    @Nullable
    public final String name() {
      return name;
    }

    /**
     * The type of the {@link Group}.
     */
    @Override
    @Nullable
    public final String type() {
      return type;
    }

    /**
     * The amount of members in the {@link Group}.
     */
    @Override
    @Nullable
    public final Integer memberCount() {
      return memberCount;
    }

    /**
     * The status of the {@link Group}.
     */
    @Override
    @Nullable
    public final Boolean active() {
      return active;
    }

    /**
     * The default status of the {@link Group}.
     */
    @Override
    @Nullable
    public final Boolean isDefault() {
      return isDefault;
    }

    /**
     * The description of the {@link Group}
     */
    @Override
    @Nullable
    public final String description() {
      return description;
    }

    /**
     * The rules of the {@link Group}
     */
    @Override
    @Nullable
    public final String rules() {
      return rules;
    }

    /**
     * Whether the current user is the owner of the Group.
     */
    @Override
    @Nullable
    public final Boolean isCurrentUserOwner() {
      return isCurrentUserOwner;
    }

    @Override
    @Nullable
    public final String groupId() {
      return groupId;
    }

    @Override
    @Nullable
    public final String groupType() {
      return groupType;
    }

    @Override
    @Nullable
    public final String[] memberIds() {
      return memberIds;
    }

    /**
     * Returns the same field as id().
     */
    @Override
    @Nullable
    public final String getId() {
      return id;
    }

    /**
     * Setters mutate this instance in place, so an Adapter shared between holders changes for all
     * of them.
     */
    public final void setId(String id) {
      this.id = id;
    }

    public final void setName(String name) {
      this.name = name;
    }

    public final void setType(String type) {
      this.type = type;
    }

    public final void setMemberCount(Integer memberCount) {
      this.memberCount = memberCount;
    }

    public final void setActive(Boolean active) {
      this.active = active;
    }

    public final void setIsDefault(Boolean isDefault) {
      this.isDefault = isDefault;
    }

    public final void setDescription(String description) {
      this.description = description;
    }

    public final void setRules(String rules) {
      this.rules = rules;
    }

    public final void setIsCurrentUserOwner(Boolean isCurrentUserOwner) {
      this.isCurrentUserOwner = isCurrentUserOwner;
    }

    public final void setGroupId(String groupId) {
      this.groupId = groupId;
    }

    public final void setGroupType(String groupType) {
      this.groupType = groupType;
    }

    public final void setMemberIds(String[] memberIds) {
      this.memberIds = memberIds;
    }

    /**
     * Builder for {@link GroupRecord.Adapter}.
     */
    public static final class Builder {
      /**
       * Every field starts null, and any property not set stays null in the built Adapter.
       */
      private  String id;
       private String name;
       private String type;
       private Integer memberCount;
       private Boolean active;
       private Boolean isDefault;
       private String description;
       private String rules;
       private Boolean isCurrentUserOwner;
       private String groupId;
       private String groupType;
       private String[] memberIds;

      public Builder() {
      }

      /**
       * The id of the {@link Group}.
       */
      @NonNull
      public final Builder id(String id) {
        this.id = id;
        return this;
      }

      /**
       * The name of the {@link Group}.
       */
      @NonNull
      public final Builder name(String name) {
        this.name = name;
        return this;
      }

      /**
       * The type of the {@link Group}.
       */
      @NonNull
      public final Builder type(String type) {
        this.type = type;
        return this;
      }

      /**
       * The amount of members in the {@link Group}.
       */
      @NonNull
      public final Builder memberCount(Integer memberCount) {
        this.memberCount = memberCount;
        return this;
      }

      /**
       * The status of the {@link Group}.
       */
      @NonNull
      public final Builder active(Boolean active) {
        this.active = active;
        return this;
      }

      /**
       * The default status of the {@link Group}.
       */
      @NonNull
      public final Builder isDefault(Boolean isDefault) {
        this.isDefault = isDefault;
        return this;
      }

      /**
       * The description of the {@link Group}
       */
      @NonNull
      public final Builder description(String description) {
        this.description = description;
        return this;
      }

      /**
       * The rules of the {@link Group}
       */
      @NonNull
      public final Builder rules(String rules) {
        this.rules = rules;
        return this;
      }

      /**
       * Whether the current user is the owner of the Group.
       */
      @NonNull
      public final Builder isCurrentUserOwner(Boolean isCurrentUserOwner) {
        this.isCurrentUserOwner = isCurrentUserOwner;
        return this;
      }

      @NonNull
      public final Builder groupId(String groupId) {
        this.groupId = groupId;
        return this;
      }

      @NonNull
      public final Builder groupType(String groupType) {
        this.groupType = groupType;
        return this;
      }

      @NonNull
      public final Builder memberIds(String[] memberIds) {
        this.memberIds = memberIds;
        return this;
      }

      /**
       * Builds a new {@link GroupRecord.Adapter}.
       * @return A new instance of Group
       */
      @NonNull
      public final Adapter build() {
        // Each call creates a new Adapter from the builder's current fields. The builder can be
        // reused, and later setter calls do not affect instances already built. The memberIds
        // array is shared with them.
        return new Adapter(id,
                           name,
                           type,
                           memberCount,
                           active,
                           isDefault,
                           description,
                           rules,
                           isCurrentUserOwner,
                           groupId,
                           groupType,
                           memberIds);
      }
    }
  }
}
