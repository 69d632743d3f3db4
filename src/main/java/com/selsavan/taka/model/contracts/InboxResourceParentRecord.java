/*
 * Maps rows of the resource-parent table between ContentValues, a live Cursor row and an Adapter
 * filled by Gson. The CursorProxy reads the current row on each call and shares the same
 * column-index cache rules as the inbox record. buildFromCursor copies the row into an Adapter,
 * while wrapCursor keeps the live view. getContentValues and addFromContentValues move the three
 * fields to and from ContentValues. Column names come from the InboxResourceParent constants,
 * while JSON uses the keys "id" and "type" for the parent fields.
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

public final class InboxResourceParentRecord {
  public static final class Projections {
    public static String childResourceId() {
      return "childResourceId";
    }

    public static String resourceParentId() {
      return "resourceParentId";
    }

    public static String resourceParentType() {
      return "resourceParentType";
    }
  }

  /**
   * Column order for projection(). It is built from the contract constants, so renaming a column
   * there also updates queries here.
   */
  private final static String[] PROJECTION = new String[] {
      InboxResourceParent.CHILD_RESOURCE_ID,
      InboxResourceParent.RESOURCE_PARENT_TYPE,
      InboxResourceParent.RESOURCE_PARENT_ID,
  };

  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  public static final class ContentValuesBuilder {
    private final ContentValues contentValues = new ContentValues();

    private ContentValuesBuilder() {

    }

    public final ContentValuesBuilder childResourceId(String value) {
      this.contentValues.put(InboxResourceParent.CHILD_RESOURCE_ID, value);
      return this;
    }

    public final ContentValuesBuilder resourceParentId(String value) {
      this.contentValues.put(InboxResourceParent.RESOURCE_PARENT_ID, value);
      return this;
    }

    public final ContentValuesBuilder resourceParentType(String value) {
      this.contentValues.put(InboxResourceParent.RESOURCE_PARENT_TYPE, value);
      return this;
    }

    /**
     * Hands out the builder's own instance, so any setter called afterwards also changes the
     * returned values.
     */
    public final ContentValues build() {
      return this.contentValues;
    }
  }

  public static final class CursorProxy implements InboxResourceParent {
    private final Cursor cursor;

    /**
     * Maps a column name to its Integer index and is shared with whoever passed it in. Reuse it
     * only across cursors with the same column layout, because a cached index is never checked
     * again; a missing column stays cached as -1.
     */
    private final HashMap mCachedColumnIndexCache;

    private CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = mCachedColumnIndexCache;
    }

    // Resolves a column index once per name and keeps it in the shared cache.
    private int lookupColumnIndexCached(String columnName) {
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int columnIndex = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, columnIndex);
        return columnIndex;
      }
      return (Integer) mCachedColumnIndexCache.get(columnName);
    }

    @Nullable
    @Override
    public final String childResourceId() {
      int columnIndex = lookupColumnIndexCached(InboxResourceParent.CHILD_RESOURCE_ID);
      // Returns null when the column is absent, the cursor is closed, the index is out of range,
      // the position is at or beyond the row count, or the cell is SQL NULL. The checks run in
      // that order, so getString never sees a bad index.
      return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }

    @Nullable
    @Override
    public final String resourceParentId() {
      int columnIndex = lookupColumnIndexCached(InboxResourceParent.RESOURCE_PARENT_ID);
      return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }

    @Nullable
    @Override
    public final String resourceParentType() {
      int columnIndex = lookupColumnIndexCached(InboxResourceParent.RESOURCE_PARENT_TYPE);
      return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }
  }

  /**
   * JSON keys differ from the column names: resourceParentType reads "type" and resourceParentId
   * reads "id", matching the GsonName entries on InboxResourceParent. childResourceId keeps its
   * own name.
   */
  public static final class Adapter extends ResponseAdapter implements InboxResourceParent {
    @SerializedName("type")
    private String resourceParentType;

    @SerializedName("childResourceId")
    private String childResourceId;

    @SerializedName("id")
    private String resourceParentId;

    public Adapter() {
      super(0);
    }

    /**
     * Arguments come in the order child id, type, parent id, which differs from the Builder's
     * field order. build and buildFromCursor both pass them in this order.
     */
    private Adapter(String childResourceId, String resourceParentType, String resourceParentId) {
      super(0);
      this.childResourceId = childResourceId;
      this.resourceParentType = resourceParentType;
      this.resourceParentId = resourceParentId;
    }

    @Override
    @Nullable
    public final String childResourceId() {
      return this.childResourceId;
    }

    @Override
    @Nullable
    public final String resourceParentId() {
      return this.resourceParentId;
    }

    @Override
    @Nullable
    public final String resourceParentType() {
      return this.resourceParentType;
    }

    /**
     * Null fields are left out rather than written as NULL. For example, a parent id and type with
     * no child id yields two keys.
     */
    @Override
    public final ContentValues getContentValues() {
      ContentValuesBuilder contentValuesBuilder = InboxResourceParentRecord.contentValuesBuilder();
      String childResourceId = this.childResourceId;
      if (childResourceId != null) {
        contentValuesBuilder = contentValuesBuilder.childResourceId(childResourceId);
      }
      String resourceParentType = this.resourceParentType;
      if (resourceParentType != null) {
        contentValuesBuilder = contentValuesBuilder.resourceParentType(resourceParentType);
      }
      String resourceParentId = this.resourceParentId;
      if (resourceParentId != null) {
        contentValuesBuilder = contentValuesBuilder.resourceParentId(resourceParentId);
      }
      return contentValuesBuilder.build();
    }

    /**
     * Copies only the keys that are present. A present key holding null clears its field, and a
     * non-String value throws ClassCastException on the cast.
     */
    public final void addFromContentValues(ContentValues contentValues) {
      if (contentValues.containsKey(InboxResourceParent.CHILD_RESOURCE_ID)) {
        this.childResourceId = (String) contentValues.get(InboxResourceParent.CHILD_RESOURCE_ID);
      }
      if (contentValues.containsKey(InboxResourceParent.RESOURCE_PARENT_TYPE)) {
        this.resourceParentType = (String) contentValues.get(InboxResourceParent.RESOURCE_PARENT_TYPE);
      }
      if (contentValues.containsKey(InboxResourceParent.RESOURCE_PARENT_ID)) {
        this.resourceParentId = (String) contentValues.get(InboxResourceParent.RESOURCE_PARENT_ID);
      }
    }

    /**
     * Identity here is the parent's id, not the child resource id.
     */
    @Override
    @Nullable
    public final String getId() {
      return this.resourceParentId;
    }

    public final void setChildResourceId(String childResourceId) {
      this.childResourceId = childResourceId;
    }

    public final void setResourceParentId(String resourceParentId) {
      this.resourceParentId = resourceParentId;
    }

    public final void setResourceParentType(String resourceParentType) {
      this.resourceParentType = resourceParentType;
    }

    /**
     * Same as setResourceParentId, so getId and setId act on the same field.
     */
    public final void setId(String resourceParentId) {
      this.resourceParentId = resourceParentId;
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Copies any implementation, including a live CursorProxy, into a detached Adapter holding the
     * current values.
     */
    public static Adapter copy(InboxResourceParent model) {
      return Adapter.builder()
          .childResourceId(model.childResourceId())
          .resourceParentType(model.resourceParentType())
          .resourceParentId(model.resourceParentId())
          .build();
    }

    public static final class Builder {
      private String childResourceId;
      private String resourceParentId;
      private String resourceParentType;

      @NonNull
      public final Builder childResourceId(String childResourceId) {
        this.childResourceId = childResourceId;
        return this;
      }

      @NonNull
      public final Builder resourceParentId(String resourceParentId) {
        this.resourceParentId = resourceParentId;
        return this;
      }

      @NonNull
      public final Builder resourceParentType(String resourceParentType) {
        this.resourceParentType = resourceParentType;
        return this;
      }

      @NonNull
      public final Adapter build() {
        return new Adapter(childResourceId, resourceParentType, resourceParentId);
      }
    }
  }

  /**
   * Returns a copy, so callers cannot change the shared array.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Reads the current row once, so the Adapter keeps its values after the cursor moves or closes.
   */
  public static final InboxResourceParent buildFromCursor(Cursor cursor) {
    CursorProxy proxy = new CursorProxy(cursor, new HashMap());
    return new Adapter(proxy.childResourceId(), proxy.resourceParentType(), proxy.resourceParentId());
  }

  /**
   * Reusing one cache over many rows of the same cursor avoids repeated index lookups.
   */
  public static final InboxResourceParent buildFromCursor(Cursor cursor, HashMap cache) {
    CursorProxy proxy = new CursorProxy(cursor, cache);
    return new Adapter(proxy.childResourceId(), proxy.resourceParentType(), proxy.resourceParentId());
  }

  /**
   * Returns the live view, whose values follow the cursor's position.
   */
  public static InboxResourceParent wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap());
  }

  public static InboxResourceParent wrapCursor(Cursor cursor, HashMap cache) {
    return new CursorProxy(cursor, cache);
  }
}
