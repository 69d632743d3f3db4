/*
 * Converts one document-revision record between three shapes: a row of an Android Cursor, a
 * Gson-mapped object (Adapter), and ContentValues for writing back to a database or provider. A
 * typical read queries with projection(), then either wraps the cursor in a CursorProxy, which
 * reads the row lazily and follows the cursor's position, or calls buildFromCursor, which copies
 * the current row into an Adapter that no longer depends on the cursor. Adapter goes back to
 * storage through getContentValues and ContentValuesBuilder, and takes partial updates through
 * addFromContentValues. The only shared state is the column-index HashMap, which callers may reuse
 * across proxies over cursors with the same column layout.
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
 * Holds only static entry points and nested types; nothing here keeps per-record state at this
 * level.
 */
public final class DocumentRevisionRecord {
  /**
   * Column names in the order a query should request them; they match the keys written by
   * ContentValuesBuilder and the names in Projections one for one.
   */
  private static final String[] PROJECTION = {"dataFileId","instanceId","dataFileRevisionId","description","contentType","bucket","locationKey","uploadUserId","sizeBytes","md5Hash","datetimeUploaded","datetimeDeleted","scanState","sha256HashValue","isCurrentVersion","documentPreviewUrl","pages","status","versionId","displayVersion","combinedDocumentIdAndVersionId"};

  /**
   * Reads all 21 columns of the cursor's current row once and copies them into a detached Adapter.
   * The cursor can then move or close without changing the result. Each call starts a fresh index
   * cache, so every column name is resolved again; use the two-argument overload when building
   * many rows.
   */
  public static final DocumentRevision buildFromCursor(Cursor cursor) {
    CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap());
    return new Adapter(cursorProxy.dataFileId(),cursorProxy.instanceId(),cursorProxy.dataFileRevisionId(),cursorProxy.description(),cursorProxy.contentType(),cursorProxy.bucket(),cursorProxy.locationKey(),cursorProxy.uploadUserId(),cursorProxy.sizeBytes(),cursorProxy.md5Hash(),cursorProxy.datetimeUploaded(),cursorProxy.datetimeDeleted(),cursorProxy.scanState(),cursorProxy.sha256HashValue(),cursorProxy.isCurrentVersion(),cursorProxy.documentPreviewUrl(),cursorProxy.pages(),cursorProxy.status(),cursorProxy.versionId(),cursorProxy.displayVersion(),cursorProxy.combinedDocumentIdAndVersionId());
  }

  /**
   * Returns a live view, not a copy. Every getter reads whatever row the cursor is on at call
   * time, so moving the cursor changes the values the same proxy returns.
   */
  public static DocumentRevision wrapCursor(Cursor cursor) {
      return new CursorProxy(cursor, new HashMap());
  }

  /**
   * Lets many proxies share one index cache, so getColumnIndex runs at most once per column name
   * across them. The map must only be shared between cursors whose column layout is the same,
   * since cached indices are reused without being checked.
   */
  public static DocumentRevision wrapCursor(Cursor cursor, HashMap cachedColumns) {
    return new CursorProxy(cursor, cachedColumns);
  }

  /**
   * Same snapshot as the one-argument form, but resolves column indices through the caller's
   * cache. When looping over rows, passing one map avoids repeating 21 name lookups per row.
   */
  public static final DocumentRevision buildFromCursor(Cursor cursor, HashMap cachedColumns) {
    CursorProxy cursorProxy = new CursorProxy(cursor, cachedColumns);
    return new Adapter(cursorProxy.dataFileId(),cursorProxy.instanceId(),cursorProxy.dataFileRevisionId(),cursorProxy.description(),cursorProxy.contentType(),cursorProxy.bucket(),cursorProxy.locationKey(),cursorProxy.uploadUserId(),cursorProxy.sizeBytes(),cursorProxy.md5Hash(),cursorProxy.datetimeUploaded(),cursorProxy.datetimeDeleted(),cursorProxy.scanState(),cursorProxy.sha256HashValue(),cursorProxy.isCurrentVersion(),cursorProxy.documentPreviewUrl(),cursorProxy.pages(),cursorProxy.status(),cursorProxy.versionId(),cursorProxy.displayVersion(),cursorProxy.combinedDocumentIdAndVersionId());
  }

  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * Returns a fresh copy each time, so a caller that edits the array cannot change the projection
   * seen by later callers.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Implements the record interface directly over a Cursor; it holds no values of its own.
   */
  public static final class CursorProxy implements DocumentRevision {
    /**
     * Raw map from column name to boxed Integer index; -1 entries are kept too, so a missing
     * column is not looked up again.
     */
    private final HashMap mCachedColumnIndexCache;

    private final Cursor cursor;

    /**
     * Private, so proxies are created only through wrapCursor or buildFromCursor.
     */
    private CursorProxy(Cursor cursor, HashMap cachedColumns) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = cachedColumns;
    }

    // Resolves a column index once and remembers it in the shared cache.
    private int lookupColumnIndexCached(String key) {
        // The first request for a name asks the cursor and stores the answer, including -1 for a
        // column the query did not select.
        if (!mCachedColumnIndexCache.containsKey(key)) {
        int index = cursor.getColumnIndex(key);
        mCachedColumnIndexCache.put(key, index);
        return index;
        }
        // Unboxes the stored Integer. This assumes only this method writes to a shared map; any
        // other value type under a column name would fail this cast.
        return (int) mCachedColumnIndexCache.get(key);
        }

        /**
         * Every proxy getter follows the same guard: it returns null instead of reading when the
         * column is absent (-1), the cursor is closed, the index is past the column count, the
         * position is at or past the row count, or the stored value is SQL NULL. For example, on a
         * 3-row cursor left at position 3 after iteration, this returns null rather than throwing.
         */
        @Nullable
        @Override
  public final String bucket() {
    int i = lookupColumnIndexCached("bucket");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
                        || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getString(i);
  }

  @Nullable
  @Override
  public final String combinedDocumentIdAndVersionId() {
    int i = lookupColumnIndexCached("combinedDocumentIdAndVersionId");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
                || cursor.getPosition() >= cursor.getCount() ||  cursor.isNull(i)) ? null : cursor.getString(i);
  }

  @Nullable
  @Override
  public final String contentType() {
    int i = lookupColumnIndexCached("contentType");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getString(i);
  }

  @Nullable
  @Override
  public final String dataFileId() {
    int i = lookupColumnIndexCached("dataFileId");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
                || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getString(i);
  }

  /**
   * Numeric columns are read with getLong only after the same null guard, so SQL NULL comes back
   * as null and not as 0.
   */
  @Nullable
  @Override
  public final Long dataFileRevisionId() {
    int i = lookupColumnIndexCached("dataFileRevisionId");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getLong(i);
  }

  @Nullable
  @Override
  public final Long datetimeDeleted() {
    int i = lookupColumnIndexCached("datetimeDeleted");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getLong(i);
  }

  @Nullable
  @Override
  public final Long datetimeUploaded() {
    int i = lookupColumnIndexCached("datetimeUploaded");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getLong(i);
  }

  @Nullable
  @Override
  public final String description() {
    int i = lookupColumnIndexCached("description");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getString(i);
  }

  @Nullable
  @Override
  public final String displayVersion() {
    int i = lookupColumnIndexCached("displayVersion");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getString(i);
  }

  @Nullable
  @Override
  public final String documentPreviewUrl() {
    int i = lookupColumnIndexCached("documentPreviewUrl");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getString(i);
  }

  @Nullable
  @Override
  public final String instanceId() {
    int i = lookupColumnIndexCached("instanceId");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getString(i);
  }

  /**
   * The flag is stored as a number: any non-zero short reads as true, 0 as false, and SQL NULL as
   * null. For example, a stored 1 gives true.
   */
  @Nullable
  @Override
  public final Boolean isCurrentVersion() {
    int i = lookupColumnIndexCached("isCurrentVersion");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getShort(i) != 0;
  }

  @Nullable
  @Override
  public final String locationKey() {
    int i = lookupColumnIndexCached("locationKey");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getString(i);
  }

  @Nullable
  @Override
  public final String md5Hash() {
    int i = lookupColumnIndexCached("md5Hash");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getString(i);
  }

  /**
   * Read with getInt, so the column is expected to hold values within int range.
   */
  @Nullable
  @Override
  public final Integer pages() {
    int i = lookupColumnIndexCached("pages");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getInt(i);
  }

  @Nullable
  @Override
  public final String scanState() {
    int i = lookupColumnIndexCached("scanState");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getString(i);
  }

  @Nullable
  @Override
  public final String sha256HashValue() {
    int i = lookupColumnIndexCached("sha256HashValue");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getString(i);
  }

  /**
   * sizeBytes is text at every layer (cursor, Adapter, ContentValues), so callers must parse it
   * themselves if they need a number.
   */
  @Nullable
  @Override
  public final String sizeBytes() {
    int i = lookupColumnIndexCached("sizeBytes");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getString(i);
  }

  @Nullable
  @Override
  public final String status() {
    int i = lookupColumnIndexCached("status");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getString(i);
  }

  @Nullable
  @Override
  public final String uploadUserId() {
    int i = lookupColumnIndexCached("uploadUserId");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getString(i);
  }

  @Nullable
  @Override
  public final String versionId() {
    int i = lookupColumnIndexCached("versionId");
    return (i == -1 || cursor.isClosed() || i >= cursor.getColumnCount() 
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(i)) ? null : cursor.getString(i);
  }
}

/**
 * Plain mutable holder for one record. Gson fills it through the SerializedName keys, and the
 * Builder, copy, and buildFromCursor fill it through the private constructor. All fields may be
 * null.
 */
public static final class Adapter extends ResponseAdapter implements DocumentRevision {
  @SerializedName("dataFileId")
  private String dataFileId;

  @SerializedName("instanceId")
  private String instanceId;

  @SerializedName("dataFileRevisionId")
  private Long dataFileRevisionId;

  @SerializedName("description")
  private String description;

  @SerializedName("contentType")
  private String contentType;

  @SerializedName("bucket")
  private String bucket;

  @SerializedName("locationKey")
  private String locationKey;

  @SerializedName("uploadUserId")
  private String uploadUserId;

  @SerializedName("sizeBytes")
  private String sizeBytes;

  @SerializedName("md5Hash")
  private String md5Hash;

  @SerializedName("datetimeUploaded")
  private Long datetimeUploaded;

  @SerializedName("datetimeDeleted")
  private Long datetimeDeleted;

  @SerializedName("scanState")
  private String scanState;

  @SerializedName("sha256HashValue")
  private String sha256HashValue;

  @SerializedName("isCurrentVersion")
  private Boolean isCurrentVersion;

  @SerializedName("documentPreviewUrl")
  private String documentPreviewUrl;

  @SerializedName("pages")
  private Integer pages;

  @SerializedName("status")
  private String status;

  @SerializedName("versionId")
  private String versionId;

  @SerializedName("displayVersion")
  private String displayVersion;

  /**
   * The JSON key here is documentId, while the column and ContentValues key is
   * combinedDocumentIdAndVersionId. JSON and the database therefore use different names for this
   * one field.
   */
  @SerializedName("documentId")
  private String combinedDocumentIdAndVersionId;

  /**
   * Public no-argument constructor, so reflection-based creation such as Gson deserialization can
   * make an instance and then set fields directly.
   */
  public Adapter() {
    super(0);
  }

  /**
   * Private. Arguments are in the same order as PROJECTION, and Builder.build and buildFromCursor
   * both depend on that order. Swapping two String parameters would compile but silently mix up
   * fields.
   */
  private Adapter(String dataFileId, String instanceId, Long dataFileRevisionId, String description,
      String contentType, String bucket, String locationKey, String uploadUserId, String sizeBytes,
      String md5Hash, Long datetimeUploaded, Long datetimeDeleted, String scanState, String sha256HashValue,
      Boolean isCurrentVersion, String documentPreviewUrl, Integer pages, String status, String versionId,
      String displayVersion, String combinedDocumentIdAndVersionId) {
    super(0);
    this.dataFileId = dataFileId;
    this.instanceId = instanceId;
    this.dataFileRevisionId = dataFileRevisionId;
    this.description = description;
    this.contentType = contentType;
    this.bucket = bucket;
    this.locationKey = locationKey;
    this.uploadUserId = uploadUserId;
    this.sizeBytes = sizeBytes;
    this.md5Hash = md5Hash;
    this.datetimeUploaded = datetimeUploaded;
    this.datetimeDeleted = datetimeDeleted;
    this.scanState = scanState;
    this.sha256HashValue = sha256HashValue;
    this.isCurrentVersion = isCurrentVersion;
    this.documentPreviewUrl = documentPreviewUrl;
    this.pages = pages;
    this.status = status;
    this.versionId = versionId;
    this.displayVersion = displayVersion;
    this.combinedDocumentIdAndVersionId = combinedDocumentIdAndVersionId;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads only through the interface getters, so it accepts a CursorProxy as well. In that case it
   * snapshots the proxy's current row into a detached Adapter.
   */
  public static Adapter copy(DocumentRevision value) {
    return builder()
        .dataFileId(value.dataFileId())
        .instanceId(value.instanceId())
        .dataFileRevisionId(value.dataFileRevisionId())
        .description(value.description())
        .contentType(value.contentType())
        .bucket(value.bucket())
        .locationKey(value.locationKey())
        .uploadUserId(value.uploadUserId())
        .sizeBytes(value.sizeBytes())
        .md5Hash(value.md5Hash())
        .datetimeUploaded(value.datetimeUploaded())
        .datetimeDeleted(value.datetimeDeleted())
        .scanState(value.scanState())
        .sha256HashValue(value.sha256HashValue())
        .isCurrentVersion(value.isCurrentVersion())
        .documentPreviewUrl(value.documentPreviewUrl())
        .pages(value.pages())
        .status(value.status())
        .versionId(value.versionId())
        .displayVersion(value.displayVersion())
        .combinedDocumentIdAndVersionId(value.combinedDocumentIdAndVersionId())
            .build();
  }

  /**
   * Merges a partial update: only keys present in the map overwrite fields, and other fields keep
   * their values. A key that is present but mapped to null sets that field to null.
   */
  public final void addFromContentValues(ContentValues contentValues) {
    // Each value is cast to the field's exact boxed type. A value stored under another type, for
    // example an Integer under dataFileRevisionId, throws ClassCastException at that key. Fields
    // assigned before it stay changed and later ones are not applied.
    if (contentValues.containsKey("dataFileId")) {
      this.dataFileId = ((String) contentValues.get("dataFileId"));
    }
    if (contentValues.containsKey("instanceId")) {
      this.instanceId = ((String) contentValues.get("instanceId"));
    }
    if (contentValues.containsKey("dataFileRevisionId")) {
      this.dataFileRevisionId = ((Long) contentValues.get("dataFileRevisionId"));
    }
    if (contentValues.containsKey("description")) {
      this.description = ((String) contentValues.get("description"));
    }
    if (contentValues.containsKey("contentType")) {
      this.contentType = ((String) contentValues.get("contentType"));
    }
    if (contentValues.containsKey("bucket")) {
      this.bucket = ((String) contentValues.get("bucket"));
    }
    if (contentValues.containsKey("locationKey")) {
      this.locationKey = ((String) contentValues.get("locationKey"));
    }
    if (contentValues.containsKey("uploadUserId")) {
      this.uploadUserId = ((String) contentValues.get("uploadUserId"));
    }
    if (contentValues.containsKey("sizeBytes")) {
      this.sizeBytes = ((String) contentValues.get("sizeBytes"));
    }
    if (contentValues.containsKey("md5Hash")) {
      this.md5Hash = ((String) contentValues.get("md5Hash"));
    }
    if (contentValues.containsKey("datetimeUploaded")) {
      this.datetimeUploaded = ((Long) contentValues.get("datetimeUploaded"));
    }
    if (contentValues.containsKey("datetimeDeleted")) {
      this.datetimeDeleted = ((Long) contentValues.get("datetimeDeleted"));
    }
    if (contentValues.containsKey("scanState")) {
      this.scanState = ((String) contentValues.get("scanState"));
    }
    if (contentValues.containsKey("sha256HashValue")) {
      this.sha256HashValue = ((String) contentValues.get("sha256HashValue"));
    }
    if (contentValues.containsKey("isCurrentVersion")) {
      // Expects a Boolean object under this key. A numeric 0 or 1, as a cursor would give, would
      // fail the cast.
      this.isCurrentVersion = ((Boolean) contentValues.get("isCurrentVersion"));
    }
    if (contentValues.containsKey("documentPreviewUrl")) {
      this.documentPreviewUrl = ((String) contentValues.get("documentPreviewUrl"));
    }
    if (contentValues.containsKey("pages")) {
      this.pages = ((Integer) contentValues.get("pages"));
    }
    if (contentValues.containsKey("status")) {
      this.status = ((String) contentValues.get("status"));
    }
    if (contentValues.containsKey("versionId")) {
      this.versionId = ((String) contentValues.get("versionId"));
    }
    if (contentValues.containsKey("displayVersion")) {
      this.displayVersion = ((String) contentValues.get("displayVersion"));
    }
    if (contentValues.containsKey("combinedDocumentIdAndVersionId")) {
      this.combinedDocumentIdAndVersionId = ((String) contentValues.get("combinedDocumentIdAndVersionId"));
    }
  }

  /**
   * Writes only the non-null fields, so a field that is null leaves no key at all. An update built
   * from this output leaves matching columns untouched instead of clearing them. For example, an
   * Adapter with only dataFileId and pages set gives ContentValues with exactly those two keys.
   */
  @Override
  public final ContentValues getContentValues() {
    ContentValuesBuilder builder = DocumentRevisionRecord.contentValuesBuilder();
        // Each field is read into a local before the check, so the value tested is the same one
        // that gets put.
        String dataFileId = this.dataFileId;
        if (dataFileId != null) {
            builder = builder.dataFileId(dataFileId);
        }
    String instanceId = this.instanceId;
    if (instanceId != null) {
      builder = builder.instanceId(instanceId);
    }
    Long dataFileRevisionId = this.dataFileRevisionId;
    if (dataFileRevisionId != null) {
      builder = builder.dataFileRevisionId(dataFileRevisionId);
    }
    String description = this.description;
    if (description != null) {
      builder = builder.description(description);
    }
    String contentType = this.contentType;
    if (contentType != null) {
      builder = builder.contentType(contentType);
    }
    String bucket = this.bucket;
    if (bucket != null) {
      builder = builder.bucket(bucket);
    }
    String locationKey = this.locationKey;
    if (locationKey != null) {
      builder = builder.locationKey(locationKey);
    }
    String uploadUserId = this.uploadUserId;
    if (uploadUserId != null) {
      builder = builder.uploadUserId(uploadUserId);
    }
    String sizeBytes = this.sizeBytes;
    if (sizeBytes != null) {
      builder = builder.sizeBytes(sizeBytes);
    }
    String md5Hash = this.md5Hash;
    if (md5Hash != null) {
      builder = builder.md5Hash(md5Hash);
    }
    Long datetimeUploaded = this.datetimeUploaded;
    if (datetimeUploaded != null) {
      builder = builder.datetimeUploaded(datetimeUploaded);
    }
    Long datetimeDeleted = this.datetimeDeleted;
    if (datetimeDeleted != null) {
      builder = builder.datetimeDeleted(datetimeDeleted);
    }
    String scanState = this.scanState;
    if (scanState != null) {
      builder = builder.scanState(scanState);
    }
    String sha256HashValue = this.sha256HashValue;
    if (sha256HashValue != null) {
      builder = builder.sha256HashValue(sha256HashValue);
    }
    Boolean isCurrentVersion = this.isCurrentVersion;
    if (isCurrentVersion != null) {
      builder = builder.isCurrentVersion(isCurrentVersion);
    }
    String documentPreviewUrl = this.documentPreviewUrl;
    if (documentPreviewUrl != null) {
      builder = builder.documentPreviewUrl(documentPreviewUrl);
    }
    Integer pages = this.pages;
    if (pages != null) {
      builder = builder.pages(pages);
    }
    String status = this.status;
    if (status != null) {
      builder = builder.status(status);
    }
    String versionId = this.versionId;
    if (versionId != null) {
      builder = builder.versionId(versionId);
    }
    String displayVersion = this.displayVersion;
    if (displayVersion != null) {
      builder = builder.displayVersion(displayVersion);
    }
    String combinedDocumentIdAndVersionId = this.combinedDocumentIdAndVersionId;
    if (combinedDocumentIdAndVersionId != null) {
      builder = builder.combinedDocumentIdAndVersionId(combinedDocumentIdAndVersionId);
    }
    // Returns the builder's own ContentValues instance, built fresh for this call.
    return builder.build();
  }

  @androidx.annotation.Nullable
  @Override
  public final String bucket() {
    return bucket;
  }

  public final void setBucket(String bucket) {
    this.bucket = bucket;
  }

  @androidx.annotation.Nullable
  @Override
  public final String combinedDocumentIdAndVersionId() {
    return combinedDocumentIdAndVersionId;
  }

  public final void setCombinedDocumentIdAndVersionId(String combinedDocumentIdAndVersionId) {
    this.combinedDocumentIdAndVersionId = combinedDocumentIdAndVersionId;
  }

  @androidx.annotation.Nullable
  @Override
  public final String contentType() {
    return contentType;
  }

  public final void setContentType(String contentType) {
    this.contentType = contentType;
  }

  @androidx.annotation.Nullable
  @Override
  public final String dataFileId() {
    return dataFileId;
  }

  public final void setDataFileId(String dataFileId) {
    this.dataFileId = dataFileId;
  }

  @androidx.annotation.Nullable
  @Override
  public final Long dataFileRevisionId() {
    return dataFileRevisionId;
  }

  public final void setDataFileRevisionId(Long dataFileRevisionId) {
    this.dataFileRevisionId = dataFileRevisionId;
  }

  @androidx.annotation.Nullable
  @Override
  public final Long datetimeDeleted() {
    return datetimeDeleted;
  }

  public final void setDatetimeDeleted(Long datetimeDeleted) {
    this.datetimeDeleted = datetimeDeleted;
  }

  @androidx.annotation.Nullable
  @Override
  public final Long datetimeUploaded() {
    return datetimeUploaded;
  }

  public final void setDatetimeUploaded(Long datetimeUploaded) {
    this.datetimeUploaded = datetimeUploaded;
  }

  @androidx.annotation.Nullable
  @Override
  public final String description() {
    return description;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  @androidx.annotation.Nullable
  @Override
  public final String displayVersion() {
    return displayVersion;
  }

  public final void setDisplayVersion(String displayVersion) {
    this.displayVersion = displayVersion;
  }

  @androidx.annotation.Nullable
  @Override
  public final String documentPreviewUrl() {
    return documentPreviewUrl;
  }

  public final void setDocumentPreviewUrl(String documentPreviewUrl) {
    this.documentPreviewUrl = documentPreviewUrl;
  }

  /**
   * The record has no single id of its own here: the getter always yields null and the setter
   * stores nothing.
   */
  @androidx.annotation.Nullable
  @Override
  public final String getId() {
    return null;
  }

  public final void setId(String id) {
  }

  @androidx.annotation.Nullable
  @Override
  public final String instanceId() {
    return instanceId;
  }

  @Override
  public final void setInstanceId(String instanceId) {
    this.instanceId = instanceId;
  }

  @androidx.annotation.Nullable
  @Override
  public final Boolean isCurrentVersion() {
    return isCurrentVersion;
  }

  public final void setIsCurrentVersion(Boolean isCurrentVersion) {
    this.isCurrentVersion = isCurrentVersion;
  }

  @androidx.annotation.Nullable
  @Override
  public final String locationKey() {
    return locationKey;
  }

  public final void setLocationKey(String locationKey) {
    this.locationKey = locationKey;
  }

  @androidx.annotation.Nullable
  @Override
  public final String md5Hash() {
    return md5Hash;
  }

  public final void setMd5Hash(String md5Hash) {
    this.md5Hash = md5Hash;
  }

  @androidx.annotation.Nullable
  @Override
  public final Integer pages() {
    return pages;
  }

  public final void setPages(Integer pages) {
    this.pages = pages;
  }

  @androidx.annotation.Nullable
  @Override
  public final String scanState() {
    return scanState;
  }

  public final void setScanState(String scanState) {
    this.scanState = scanState;
  }

  @androidx.annotation.Nullable
  @Override
  public final String sha256HashValue() {
    return sha256HashValue;
  }

  public final void setSha256HashValue(String sha256HashValue) {
    this.sha256HashValue = sha256HashValue;
  }

  @androidx.annotation.Nullable
  @Override
  public final String sizeBytes() {
    return sizeBytes;
  }

  public final void setSizeBytes(String sizeBytes) {
    this.sizeBytes = sizeBytes;
  }

  @androidx.annotation.Nullable
  @Override
  public final String status() {
    return status;
  }

  public final void setStatus(String status) {
    this.status = status;
  }

  @androidx.annotation.Nullable
  @Override
  public final String uploadUserId() {
    return uploadUserId;
  }

  public final void setUploadUserId(String uploadUserId) {
    this.uploadUserId = uploadUserId;
  }

  @androidx.annotation.Nullable
  @Override
  public final String versionId() {
    return versionId;
  }

  public final void setVersionId(String versionId) {
    this.versionId = versionId;
  }

  /**
   * Mutable, chainable collector for the constructor's 21 arguments. Any field not set stays null,
   * and build performs no validation.
   */
  public static final class Builder {
    private String dataFileId;

    private String instanceId;

    private Long dataFileRevisionId;

    private String description;

    private String contentType;

    private String bucket;

    private String locationKey;

    private String uploadUserId;

    private String sizeBytes;

    private String md5Hash;

    private Long datetimeUploaded;

    private Long datetimeDeleted;

    private String scanState;

    private String sha256HashValue;

    private Boolean isCurrentVersion;

    private String documentPreviewUrl;

    private Integer pages;

    private String status;

    private String versionId;

    private String displayVersion;

    private String combinedDocumentIdAndVersionId;

    public Builder() {
    }

    @NonNull
    public final Builder dataFileId(String dataFileId) {
      this.dataFileId = dataFileId;
      return this;
    }

    @NonNull
    public final Builder instanceId(String instanceId) {
      this.instanceId = instanceId;
      return this;
    }

    @NonNull
    public final Builder dataFileRevisionId(Long dataFileRevisionId) {
      this.dataFileRevisionId = dataFileRevisionId;
      return this;
    }

    @NonNull
    public final Builder description(String description) {
      this.description = description;
      return this;
    }

    @NonNull
    public final Builder contentType(String contentType) {
      this.contentType = contentType;
      return this;
    }

    @NonNull
    public final Builder bucket(String bucket) {
      this.bucket = bucket;
      return this;
    }

    @NonNull
    public final Builder locationKey(String locationKey) {
      this.locationKey = locationKey;
      return this;
    }

    @NonNull
    public final Builder uploadUserId(String uploadUserId) {
      this.uploadUserId = uploadUserId;
      return this;
    }

    @NonNull
    public final Builder sizeBytes(String sizeBytes) {
      this.sizeBytes = sizeBytes;
      return this;
    }

    @NonNull
    public final Builder md5Hash(String md5Hash) {
      this.md5Hash = md5Hash;
      return this;
    }

    @NonNull
    public final Builder datetimeUploaded(Long datetimeUploaded) {
      this.datetimeUploaded = datetimeUploaded;
      return this;
    }

    @NonNull
    public final Builder datetimeDeleted(Long datetimeDeleted) {
      this.datetimeDeleted = datetimeDeleted;
      return this;
    }

    @NonNull
    public final Builder scanState(String scanState) {
      this.scanState = scanState;
      return this;
    }

    @NonNull
    public final Builder sha256HashValue(String sha256HashValue) {
      this.sha256HashValue = sha256HashValue;
      return this;
    }

    @NonNull
    public final Builder isCurrentVersion(Boolean isCurrentVersion) {
      this.isCurrentVersion = isCurrentVersion;
      return this;
    }

    @NonNull
    public final Builder documentPreviewUrl(String documentPreviewUrl) {
      this.documentPreviewUrl = documentPreviewUrl;
      return this;
    }

    @NonNull
    public final Builder pages(Integer pages) {
      this.pages = pages;
      return this;
    }

    @NonNull
    public final Builder status(String status) {
      this.status = status;
      return this;
    }

    @NonNull
    public final Builder versionId(String versionId) {
      this.versionId = versionId;
      return this;
    }

    @NonNull
    public final Builder displayVersion(String displayVersion) {
      this.displayVersion = displayVersion;
      return this;
    }

    @NonNull
    public final Builder combinedDocumentIdAndVersionId(String combinedDocumentIdAndVersionId) {
      this.combinedDocumentIdAndVersionId = combinedDocumentIdAndVersionId;
      return this;
    }

    /**
     * Each call makes a new Adapter from the current field values, so one Builder can produce
     * several independent records. Later setter calls do not affect records already built.
     */
    @NonNull
    public final Adapter build() {
      return new Adapter(dataFileId, instanceId, dataFileRevisionId, description, contentType, bucket, locationKey, uploadUserId, sizeBytes, md5Hash, datetimeUploaded, datetimeDeleted, scanState, sha256HashValue, isCurrentVersion, documentPreviewUrl, pages, status, versionId, displayVersion, combinedDocumentIdAndVersionId);
    }
  }
}

/**
 * Chainable wrapper that writes typed values under the record's column names. Instances come only
 * from DocumentRevisionRecord.contentValuesBuilder().
 */
public static final class ContentValuesBuilder {
  /**
   * Created once per builder; every setter writes into this same map, and a repeated setter call
   * for one key replaces the earlier value.
   */
  private final ContentValues contentValues;

  private ContentValuesBuilder() {
    contentValues = new ContentValues();
  }

  /**
   * Returns the live map, not a copy. Setter calls after build still change the ContentValues the
   * caller already holds.
   */
  public final ContentValues build() {
    return contentValues;
  }

  /**
   * Passing null stores an explicit null under the key, unlike Adapter.getContentValues, which
   * leaves null fields out entirely.
   */
  public final ContentValuesBuilder dataFileId(String value) {
    contentValues.put("dataFileId", value);
    return this;
  }

  public final ContentValuesBuilder instanceId(String value) {
    contentValues.put("instanceId", value);
    return this;
  }

  public final ContentValuesBuilder dataFileRevisionId(Long value) {
    contentValues.put("dataFileRevisionId", value);
    return this;
  }

  public final ContentValuesBuilder description(String value) {
    contentValues.put("description", value);
    return this;
  }

  public final ContentValuesBuilder contentType(String value) {
    contentValues.put("contentType", value);
    return this;
  }

  public final ContentValuesBuilder bucket(String value) {
    contentValues.put("bucket", value);
    return this;
  }

  public final ContentValuesBuilder locationKey(String value) {
    contentValues.put("locationKey", value);
    return this;
  }

  public final ContentValuesBuilder uploadUserId(String value) {
    contentValues.put("uploadUserId", value);
    return this;
  }

  public final ContentValuesBuilder sizeBytes(String value) {
    contentValues.put("sizeBytes", value);
    return this;
  }

  public final ContentValuesBuilder md5Hash(String value) {
    contentValues.put("md5Hash", value);
    return this;
  }

  public final ContentValuesBuilder datetimeUploaded(Long value) {
    contentValues.put("datetimeUploaded", value);
    return this;
  }

  public final ContentValuesBuilder datetimeDeleted(Long value) {
    contentValues.put("datetimeDeleted", value);
    return this;
  }

  public final ContentValuesBuilder scanState(String value) {
    contentValues.put("scanState", value);
    return this;
  }

  public final ContentValuesBuilder sha256HashValue(String value) {
    contentValues.put("sha256HashValue", value);
    return this;
  }

  /**
   * Stored as a Boolean object. A database backend stores it in its own numeric form, which
   * CursorProxy reads back as non-zero or zero.
   */
  public final ContentValuesBuilder isCurrentVersion(Boolean value) {
    contentValues.put("isCurrentVersion", value);
    return this;
  }

  public final ContentValuesBuilder documentPreviewUrl(String value) {
    contentValues.put("documentPreviewUrl", value);
    return this;
  }

  public final ContentValuesBuilder pages(Integer value) {
    contentValues.put("pages", value);
    return this;
  }

  public final ContentValuesBuilder status(String value) {
    contentValues.put("status", value);
    return this;
  }

  public final ContentValuesBuilder versionId(String value) {
    contentValues.put("versionId", value);
    return this;
  }

  public final ContentValuesBuilder displayVersion(String value) {
    contentValues.put("displayVersion", value);
    return this;
  }

  public final ContentValuesBuilder combinedDocumentIdAndVersionId(String value) {
    contentValues.put("combinedDocumentIdAndVersionId", value);
    return this;
  }
}

/**
 * Gives column names through methods so callers can build selections and sort orders without
 * writing string literals. Each name equals the matching PROJECTION entry and ContentValues key,
 * so a column rename must be made in all of them together.
 */
public static final class Projections {
  public static String dataFileId() {
    return "dataFileId";
  }

  public static String instanceId() {
    return "instanceId";
  }

  public static String dataFileRevisionId() {
    return "dataFileRevisionId";
  }

  public static String description() {
    return "description";
  }

  public static String contentType() {
    return "contentType";
  }

  public static String bucket() {
    return "bucket";
  }

  public static String locationKey() {
    return "locationKey";
  }

  public static String uploadUserId() {
    return "uploadUserId";
  }

  public static String sizeBytes() {
    return "sizeBytes";
  }

  public static String md5Hash() {
    return "md5Hash";
  }

  public static String datetimeUploaded() {
    return "datetimeUploaded";
  }

  public static String datetimeDeleted() {
    return "datetimeDeleted";
  }

  public static String scanState() {
    return "scanState";
  }

  public static String sha256HashValue() {
    return "sha256HashValue";
  }

  public static String isCurrentVersion() {
    return "isCurrentVersion";
  }

  public static String documentPreviewUrl() {
    return "documentPreviewUrl";
  }

  public static String pages() {
    return "pages";
  }

  public static String status() {
    return "status";
  }

  public static String versionId() {
    return "versionId";
  }

  public static String displayVersion() {
    return "displayVersion";
  }

  /**
   * Returns the column name, which differs from the documentId key Adapter uses for JSON.
   */
  public static String combinedDocumentIdAndVersionId() {
    return "combinedDocumentIdAndVersionId";
  }
}
}
