/*
 * Maps inbox rows between three forms: Android ContentValues for writes, a live Cursor row, and an
 * Adapter object filled by Gson that also carries nested content, from and resource records.
 * CursorProxy reads the current cursor row on each call and keeps a column-index cache that
 * callers may share across rows. buildFromCursor copies that row into an Adapter, while wrapCursor
 * returns the live proxy. Adapter.getContentValues fills a ContentValuesBuilder, and
 * addFromContentValues goes the other way; both handle only the five flat columns. The nested
 * records are never read from or written to ContentValues or a cursor, so they stay null unless
 * set through Gson, a setter or the Builder.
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

public final class InboxRecord {
  /**
   * Column names for the flat fields. These are the same strings that PROJECTION and both builders
   * use.
   */
  public static final class Projections {
    public static String action() {
      return "action";
    }

    public static String archived() {
      return "archived";
    }

    public static String created() {
      return "created";
    }

    public static String id() {
      return "id";
    }

    public static String viewed() {
      return "viewed";
    }
  }

  /**
   * Column order returned by projection(). The nested content, from and resource records have no
   * column here.
   */
  private final static String[] PROJECTION = new String[] {
      "id",
      "action",
      "created",
      "viewed",
      "archived",
  };

  /**
   * Each call starts a new, empty ContentValues.
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  public static final class ContentValuesBuilder {
    private final ContentValues contentValues = new ContentValues();

    private ContentValuesBuilder() {

    }

    public final ContentValuesBuilder action(String value) {
      this.contentValues.put("action", value);
      return this;
    }

    public final ContentValuesBuilder archived(Boolean value) {
      // ContentValues stores the Boolean as given, so a null argument still adds the key with a
      // null value. Adapter.getContentValues never passes null here.
      this.contentValues.put("archived", value);
      return this;
    }

    public final ContentValuesBuilder created(String value) {
      this.contentValues.put("created", value);
      return this;
    }

    public final ContentValuesBuilder id(String value) {
      this.contentValues.put("id", value);
      return this;
    }

    public final ContentValuesBuilder viewed(Boolean value) {
      this.contentValues.put("viewed", value);
      return this;
    }

    /**
     * Returns the builder's own instance, not a copy, so any setter called after build also
     * changes the ContentValues already handed out.
     */
    public final ContentValues build() {
      return this.contentValues;
    }
  }

  /**
   * Live view of the cursor's current row. Each accessor reads the column again when called, so
   * results follow cursor moves and turn null once the cursor is closed.
   */
  public static final class CursorProxy implements Inbox {
    private final Cursor cursor;

    /**
     * Maps a column name to its Integer index. The cache may be shared, but only between cursors
     * with the same column layout, because a cached index is never checked again.
     */
    private final HashMap mCachedColumnIndexCache;

    private CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = mCachedColumnIndexCache;
    }

    // Resolves a column index once per name and keeps it in the shared cache.
    private int lookupColumnIndexCached(String columnName) {
      // A missing column is cached as -1 too. The lookup is then not retried, and every later read
      // of that column yields null.
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int columnIndex = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, columnIndex);
        return columnIndex;
      }
      return (Integer) mCachedColumnIndexCache.get(columnName);
    }

    @Nullable
    @Override
    public final String action() {
      int columnIndex = lookupColumnIndexCached("action");
      // Returns null in five cases, checked left to right so the read is never reached with a bad
      // index: the column is absent (-1), the cursor is closed, the index is beyond the column
      // count, the position is at or past the row count (e.g. position 3 of 3 rows), or the cell
      // is SQL NULL.
      return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }

    @Nullable
    @Override
    public final Boolean archived() {
      int columnIndex = lookupColumnIndexCached("archived");
      // The Boolean is read as a short, and any nonzero value counts as true: 0 gives false, while
      // 1 or 2 give true.
      return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : Boolean.valueOf(cursor.getShort(columnIndex) != 0);
    }

    @Nullable
    @Override
    public final InboxContentRecord.Adapter content() {
      // Nested records have no columns, so the cursor view always reports none for content, from
      // and resource.
      return null;
    }

    @Nullable
    @Override
    public final String created() {
      int columnIndex = lookupColumnIndexCached("created");
      return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }

    @Nullable
    @Override
    public final InboxFromRecord.Adapter from() {
      return null;
    }

    @Nullable
    @Override
    public final String id() {
      int columnIndex = lookupColumnIndexCached("id");
      return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }

    @Nullable
    @Override
    public final InboxResourceRecord.Adapter resource() {
      return null;
    }

    @Nullable
    @Override
    public final Boolean viewed() {
      int columnIndex = lookupColumnIndexCached("viewed");
      return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : Boolean.valueOf(cursor.getShort(columnIndex) != 0);
    }
  }

  /**
   * Each field gets its JSON key from its SerializedName. The three nested adapters are filled
   * only from JSON, setters, the Builder or copy.
   */
  public static final class Adapter extends ResponseAdapter implements Inbox {
    @SerializedName("id")
    private String id;

    @SerializedName("action")
    private String action;

    @SerializedName("created")
    private String created;

    @SerializedName("viewed")
    private Boolean viewed;

    @SerializedName("archived")
    private Boolean archived;

    @SerializedName("content")
    private InboxContentRecord.Adapter content;

    @SerializedName("from")
    private InboxFromRecord.Adapter from;

    @SerializedName("resource")
    private InboxResourceRecord.Adapter resource;

    /**
     * Starts with every field null. Fill it through Gson, the setters or addFromContentValues.
     */
    public Adapter() {
      super(0);
    }

    private Adapter(String id, String action, String created, Boolean viewed, Boolean archived,
        InboxContentRecord.Adapter content, InboxFromRecord.Adapter from, InboxResourceRecord.Adapter resource) {
      super(0);
      this.id = id;
      this.action = action;
      this.created = created;
      this.viewed = viewed;
      this.archived = archived;
      this.content = content;
      this.from = from;
      this.resource = resource;
    }

    @Override
    @Nullable
    public final String action() {
      return this.action;
    }

    @Override
    @Nullable
    public final Boolean archived() {
      return this.archived;
    }

    @Override
    @Nullable
    public final InboxContentRecord.Adapter content() {
      return this.content;
    }

    @Override
    @Nullable
    public final String created() {
      return this.created;
    }

    @Override
    @Nullable
    public final InboxFromRecord.Adapter from() {
      return this.from;
    }

    @Override
    @Nullable
    public final String id() {
      return this.id;
    }

    @Override
    @Nullable
    public final InboxResourceRecord.Adapter resource() {
      return this.resource;
    }

    @Override
    @Nullable
    public final Boolean viewed() {
      return this.viewed;
    }

    /**
     * Only non-null flat fields become keys, so an update built from this result leaves the
     * columns of null fields untouched instead of clearing them. For example, id "a1" with every
     * other field null yields just {id=a1}. Nested records are never written.
     */
    @Override
    public final ContentValues getContentValues() {
      ContentValuesBuilder contentValuesBuilder = InboxRecord.contentValuesBuilder();
      String id = this.id;
      if (id != null) {
        contentValuesBuilder = contentValuesBuilder.id(id);
      }
      String action = this.action;
      if (action != null) {
        contentValuesBuilder = contentValuesBuilder.action(action);
      }
      String created = this.created;
      if (created != null) {
        contentValuesBuilder = contentValuesBuilder.created(created);
      }
      Boolean viewed = this.viewed;
      if (viewed != null) {
        contentValuesBuilder = contentValuesBuilder.viewed(viewed);
      }
      Boolean archived = this.archived;
      if (archived != null) {
        contentValuesBuilder = contentValuesBuilder.archived(archived);
      }
      return contentValuesBuilder.build();
    }

    /**
     * Overwrites only the fields whose keys are present, and a key present with a null value
     * clears its field. The casts expect String, or Boolean for viewed and archived, so any other
     * value type throws ClassCastException.
     */
    public final void addFromContentValues(ContentValues contentValues) {
      if (contentValues.containsKey("id")) {
        this.id = (String) contentValues.get("id");
      }
      if (contentValues.containsKey("action")) {
        this.action = (String) contentValues.get("action");
      }
      if (contentValues.containsKey("created")) {
        this.created = (String) contentValues.get("created");
      }
      if (contentValues.containsKey("viewed")) {
        this.viewed = (Boolean) contentValues.get("viewed");
      }
      if (contentValues.containsKey("archived")) {
        this.archived = (Boolean) contentValues.get("archived");
      }
    }

    /**
     * Returns the same value as id().
     */
    @Override
    @Nullable
    public final String getId() {
      return this.id;
    }

    public final void setAction(String action) {
      this.action = action;
    }

    public final void setArchived(Boolean archived) {
      this.archived = archived;
    }

    public final void setContent(InboxContentRecord.Adapter content) {
      this.content = content;
    }

    public final void setCreated(String created) {
      this.created = created;
    }

    public final void setFrom(InboxFromRecord.Adapter from) {
      this.from = from;
    }

    public final void setId(String id) {
      this.id = id;
    }

    public final void setResource(InboxResourceRecord.Adapter resource) {
      this.resource = resource;
    }

    public final void setViewed(Boolean viewed) {
      this.viewed = viewed;
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Copies any Inbox into a detached Adapter. When the source is a CursorProxy, this reads the
     * current row once and leaves the three nested values null.
     */
    public static Adapter copy(Inbox model) {
      return Adapter.builder()
          .id(model.id())
          .action(model.action())
          .created(model.created())
          .viewed(model.viewed())
          .archived(model.archived())
          .content(model.content())
          .from(model.from())
          .resource(model.resource())
          .build();
    }

    /**
     * Setters may be called in any order. On build the values go to the private constructor, and
     * any field left unset stays null.
     */
    public static final class Builder {
      private String action;
      private Boolean archived;
      private InboxContentRecord.Adapter content;
      private String created;
      private InboxFromRecord.Adapter from;
      private String id;
      private InboxResourceRecord.Adapter resource;
      private Boolean viewed;

      @NonNull
      public final Builder action(String action) {
        this.action = action;
        return this;
      }

      @NonNull
      public final Builder archived(Boolean archived) {
        this.archived = archived;
        return this;
      }

      @NonNull
      public final Builder content(InboxContentRecord.Adapter content) {
        this.content = content;
        return this;
      }

      @NonNull
      public final Builder created(String created) {
        this.created = created;
        return this;
      }

      @NonNull
      public final Builder from(InboxFromRecord.Adapter from) {
        this.from = from;
        return this;
      }

      @NonNull
      public final Builder id(String id) {
        this.id = id;
        return this;
      }

      @NonNull
      public final Builder resource(InboxResourceRecord.Adapter resource) {
        this.resource = resource;
        return this;
      }

      @NonNull
      public final Builder viewed(Boolean viewed) {
        this.viewed = viewed;
        return this;
      }

      @NonNull
      public final Adapter build() {
        return new Adapter(id, action, created, viewed, archived, content, from, resource);
      }
    }
  }

  /**
   * Returns a copy so callers cannot change the shared array between queries.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Reads the current row once into an Adapter, so the result stays valid after the cursor moves
   * or closes. It uses a fresh cache, so each column is looked up once.
   */
  public static final Inbox buildFromCursor(Cursor cursor) {
    CursorProxy proxy = new CursorProxy(cursor, new HashMap());
    return new Adapter(proxy.id(), proxy.action(), proxy.created(), proxy.viewed(), proxy.archived(), null, null, null);
  }

  /**
   * Passing the same cache while looping over one cursor's rows skips the getColumnIndex calls
   * after the first row.
   */
  public static final Inbox buildFromCursor(Cursor cursor, HashMap cache) {
    CursorProxy proxy = new CursorProxy(cursor, cache);
    return new Adapter(proxy.id(), proxy.action(), proxy.created(), proxy.viewed(), proxy.archived(), null, null, null);
  }

  /**
   * Unlike buildFromCursor, the returned view reads lazily and changes as the cursor moves.
   */
  public static Inbox wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap());
  }

  public static Inbox wrapCursor(Cursor cursor, HashMap cache) {
    return new CursorProxy(cursor, cache);
  }
}
