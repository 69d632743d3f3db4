/*
 * Converts one template-details record between three forms: a row of a database Cursor, a
 * ContentValues for writing, and an in-memory object that Gson can fill from JSON. PROJECTION and
 * Projections hold the 21 column names; ContentValuesBuilder writes them and CursorProxy reads
 * them. Adapter holds the same fields, turns its non-null ones into ContentValues through
 * ContentValuesBuilder, and merges ContentValues back in. CursorProxy reads the cursor's current
 * row on every call, resolving column indexes through a map that callers may share, while
 * buildFromCursor snapshots one row into an Adapter. The owner field exists only on Adapter: it
 * has no column, so the cursor paths always leave it null and getContentValues never writes it.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.ApprovalPerson;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Groups the column contract with its converters; every nested type and static factory works on
 * the same column names, so a column change touches all of them together.
 */
public final class TemplateDetailsRecord {

  /**
   * Column list in the same order as the Projections methods. projection() hands out copies, so a
   * caller that edits its array cannot change what later queries receive. Adding a column means
   * adding it here, in Projections, ContentValuesBuilder, CursorProxy, and in Adapter's fields,
   * constructor, getContentValues and addFromContentValues.
   */
  private static final String[] PROJECTION = {
    Projections.templateId(),
    Projections.title(),
    Projections.titleName(),
    Projections.titlePlaceholder(),
    Projections.providerName(),
    Projections.isPublic(),
    Projections.ownerId(),
    Projections.ownerDisplayName(),
    Projections.approversJson(),
    Projections.observersJson(),
    Projections.chainIsLocked(),
    Projections.approverCount(),
    Projections.fieldCounts(),
    Projections.fieldsJson(),
    Projections.useCount(),
    Projections.isRecent(),
    Projections.instructions(),
    Projections.description(),
    Projections.isCertifyTemplate(),
    Projections.categoriesJson(),
    Projections.type()
  };

  /**
   * Each method returns the column name for one field, and ContentValuesBuilder and CursorProxy go
   * through these. Adapter.addFromContentValues repeats the same names as string literals, so a
   * rename here must be mirrored there, or that merge stops finding the key.
   */
  public static final class Projections {
    /**
     * The column is named templateId, whereas Adapter reads the same value from the JSON key id.
     */
    public static String templateId() {return "templateId";}
    public static String title() {return "title";}
    public static String titleName() {return "titleName";}
    public static String titlePlaceholder() {return "titlePlaceholder";}
    public static String providerName() {return "providerName";}
    public static String isPublic() {return "isPublic";}
    public static String ownerId() {return "ownerId";}
    public static String ownerDisplayName() {return "ownerDisplayName";}
    public static String approversJson() {return "approversJson";}
    public static String observersJson() {return "observersJson";}
    public static String chainIsLocked() {return "chainIsLocked";}
    public static String approverCount() {return "approverCount";}
    public static String fieldCounts() {return "fieldCounts";}
    public static String fieldsJson() {return "fieldsJson";}
    public static String useCount() {return "useCount";}
    public static String isRecent() {return "isRecent";}
    public static String instructions() {return "instructions";}
    public static String description() {return "description";}
    public static String isCertifyTemplate() {return "isCertifyTemplate";}
    public static String categoriesJson() {return "categoriesJson";}
    public static String type() {return "type";}
  }

  /**
   * Accumulates column/value pairs into one ContentValues; each setter writes the key named by
   * Projections and returns this for chaining. The private constructor means instances come only
   * from TemplateDetailsRecord.contentValuesBuilder().
   */
  public static final class ContentValuesBuilder {
    /**
     * Single instance owned by this builder and handed out as is by build(), so calls made after
     * build() still change the object the caller already holds.
     */
    private final ContentValues contentValues = new ContentValues();

    private ContentValuesBuilder() {
      super();
    }

    /**
     * Calling the same setter twice keeps only the later value, because ContentValues holds one
     * value per key.
     */
    public final ContentValuesBuilder templateId(String templateId) {
      contentValues.put(Projections.templateId(), templateId);
      return this;
    }

    public final ContentValuesBuilder title(String title) {
      contentValues.put(Projections.title(), title);
      return this;
    }

    public final ContentValuesBuilder titleName(String titleName) {
      contentValues.put(Projections.titleName(), titleName);
      return this;
    }

    public final ContentValuesBuilder titlePlaceholder(String titlePlaceholder) {
      contentValues.put(Projections.titlePlaceholder(), titlePlaceholder);
      return this;
    }

    public final ContentValuesBuilder providerName(String providerName) {
      contentValues.put(Projections.providerName(), providerName);
      return this;
    }

    /**
     * Stored as a Boolean object; CursorProxy.isPublic() reads the column back with getShort and
     * treats any non-zero value as true.
     */
    public final ContentValuesBuilder isPublic(Boolean isPublic) {
      contentValues.put(Projections.isPublic(), isPublic);
      return this;
    }

    public final ContentValuesBuilder ownerId(String ownerId) {
      contentValues.put(Projections.ownerId(), ownerId);
      return this;
    }

    public final ContentValuesBuilder ownerDisplayName(String ownerDisplayName) {
      contentValues.put(Projections.ownerDisplayName(), ownerDisplayName);
      return this;
    }

    public final ContentValuesBuilder approversJson(String approversJson) {
      contentValues.put(Projections.approversJson(), approversJson);
      return this;
    }

    public final ContentValuesBuilder observersJson(String observersJson) {
      contentValues.put(Projections.observersJson(), observersJson);
      return this;
    }

    public final ContentValuesBuilder chainIsLocked(Boolean chainIsLocked) {
      contentValues.put(Projections.chainIsLocked(), chainIsLocked);
      return this;
    }

    /**
     * Integer values here are read back by CursorProxy with getInt.
     */
    public final ContentValuesBuilder approverCount(Integer approverCount) {
      contentValues.put(Projections.approverCount(), approverCount);
      return this;
    }

    public final ContentValuesBuilder fieldCounts(Integer fieldCounts) {
      contentValues.put(Projections.fieldCounts(), fieldCounts);
      return this;
    }

    public final ContentValuesBuilder fieldsJson(String fieldsJson) {
      contentValues.put(Projections.fieldsJson(), fieldsJson);
      return this;
    }

    public final ContentValuesBuilder useCount(Integer useCount) {
      contentValues.put(Projections.useCount(), useCount);
      return this;
    }

    public final ContentValuesBuilder isRecent(Boolean isRecent) {
      contentValues.put(Projections.isRecent(), isRecent);
      return this;
    }

    public final ContentValuesBuilder instructions(String instructions) {
      contentValues.put(Projections.instructions(), instructions);
      return this;
    }

    public final ContentValuesBuilder description(String description) {
      contentValues.put(Projections.description(), description);
      return this;
    }

    public final ContentValuesBuilder isCertifyTemplate(Boolean isCertifyTemplate) {
      contentValues.put(Projections.isCertifyTemplate(), isCertifyTemplate);
      return this;
    }

    public final ContentValuesBuilder categoriesJson(String categoriesJson) {
      contentValues.put(Projections.categoriesJson(), categoriesJson);
      return this;
    }

    public final ContentValuesBuilder type(String type) {
      contentValues.put(Projections.type(), type);
      return this;
    }

    /**
     * Returns the internal ContentValues, not a copy; reusing one builder for a second record
     * would carry over keys set for the first.
     */
    public final ContentValues build() {
      return contentValues;
    }
  }

  /**
   * Read-only view of whichever row the cursor currently points at. Nothing is copied, so each
   * getter reads the row at call time, and results change when the cursor moves. Every column
   * getter resolves the index through the cache. It returns null if the column is missing, the
   * cursor is closed or it sits past the last row. Otherwise it returns null for SQL NULL or the
   * converted value.
   */
  public static final class CursorProxy implements TemplateDetails {
    /**
     * Not owned: this class never moves or closes the cursor, so position and lifetime stay with
     * the caller.
     */
    private final Cursor cursor;
    /**
     * Raw map from column name to Integer index. It can be shared between proxies, but cached
     * indexes are never checked against the cursor that uses them, so it should only be shared
     * among cursors with the same column layout.
     */
    private final HashMap mCachedColumnIndexCache;

    /**
     * Private; instances come from wrapCursor or buildFromCursor.
     */
    private CursorProxy(Cursor cursor, HashMap hashMap) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = hashMap;
    }

    // Resolves a column index once per name and remembers it in the shared map.
    private int lookupColumnIndexCached(String columnName) {
      // A missing column gives -1 from getColumnIndex, and that -1 is cached too. A column absent
      // from the query therefore costs one lookup, and its getter then returns null without asking
      // the cursor again.
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int cachedIndex = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, cachedIndex);
        return cachedIndex;
      }
      // Unboxing cast: anything a caller put in a shared map must also be an Integer, or this
      // throws ClassCastException, and a null value stored under a column name throws
      // NullPointerException on unboxing.
      return (Integer) mCachedColumnIndexCache.get(columnName);
    }

    @Override
    @Nullable
    public final String templateId() {
      String result;
      int columnIndex = lookupColumnIndexCached(Projections.templateId());
      // Guard repeated in every getter. -1 means the query lacks the column, and the position
      // check makes reading past the last row return null. Example: with 3 rows after moveToNext()
      // has run past the end, getPosition() is 3 and getCount() is 3, so 3 >= 3 returns null.
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      // Testing isNull first lets a SQL NULL come back as null; the same step in the Integer and
      // Boolean getters keeps NULL apart from 0 and false.
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        result = cursor.getString(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final String title() {
      String result;
      // Same guard and NULL handling as templateId(); only the column name differs, which holds
      // for every String getter in this class.
      int columnIndex = lookupColumnIndexCached(Projections.title());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        result = cursor.getString(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final String titleName() {
      String result;
      int columnIndex = lookupColumnIndexCached(Projections.titleName());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        result = cursor.getString(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final String titlePlaceholder() {
      String result;
      int columnIndex = lookupColumnIndexCached(Projections.titlePlaceholder());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        result = cursor.getString(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final String providerName() {
      String result;
      int columnIndex = lookupColumnIndexCached(Projections.providerName());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        result = cursor.getString(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final Boolean isPublic() {
      Boolean result;
      int columnIndex = lookupColumnIndexCached(Projections.isPublic());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        // Reads the stored number as a short and maps it to a Boolean: 0 gives false, and 1 or any
        // other non-zero value such as 2 gives true.
        int isPublicInt = cursor.getShort(columnIndex);
        result = isPublicInt != 0;
      }
      return result;
    }

    @Override
    @Nullable
    public final String ownerId() {
      String result;
      int columnIndex = lookupColumnIndexCached(Projections.ownerId());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        result = cursor.getString(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final String ownerDisplayName() {
      String result;
      int columnIndex = lookupColumnIndexCached(Projections.ownerDisplayName());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        result = cursor.getString(columnIndex);
      }
      return result;
    }

    /**
     * Always null: owner has no column in PROJECTION, so a record read through this proxy, or
     * copied from it, never carries an owner.
     */
    @Override
    @Nullable
    public final ApprovalPerson owner() {
      return null;
    }

    @Override
    @Nullable
    public final String approversJson() {
      String result;
      // The value comes back as raw JSON text; this class never parses it.
      int columnIndex = lookupColumnIndexCached(Projections.approversJson());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        result = cursor.getString(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final String observersJson() {
      String result;
      // Raw JSON text like approversJson, returned unparsed.
      int columnIndex = lookupColumnIndexCached(Projections.observersJson());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        result = cursor.getString(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final Boolean chainIsLocked() {
      Boolean result;
      int columnIndex = lookupColumnIndexCached(Projections.chainIsLocked());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        // Same 0/non-zero mapping as isPublic(): 0 gives false, anything else true.
        int chainIsLockedInt = cursor.getShort(columnIndex);
        result = chainIsLockedInt != 0;
      }
      return result;
    }

    @Override
    @Nullable
    public final Integer approverCount() {
      Integer result;
      int columnIndex = lookupColumnIndexCached(Projections.approverCount());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        // Reached only for a non-NULL value, so a null result from this getter means a missing
        // column, a closed cursor, a position past the end or SQL NULL, never a stored 0.
        result = cursor.getInt(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final Integer fieldCounts() {
      Integer result;
      int columnIndex = lookupColumnIndexCached(Projections.fieldCounts());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        // Same rule as approverCount(): a stored 0 comes back as 0, and only the guard or SQL NULL
        // produce null.
        result = cursor.getInt(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final String fieldsJson() {
      String result;
      int columnIndex = lookupColumnIndexCached(Projections.fieldsJson());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        // Raw JSON text, returned without parsing.
        result = cursor.getString(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final Integer useCount() {
      Integer result;
      int columnIndex = lookupColumnIndexCached(Projections.useCount());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        // Count read with getInt; a NULL column gives null rather than 0.
        result = cursor.getInt(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final Boolean isRecent() {
      Boolean result;
      int columnIndex = lookupColumnIndexCached(Projections.isRecent());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        // 0 gives false; 1 or any other non-zero value gives true.
        int isRecentInt = cursor.getShort(columnIndex);
        result = isRecentInt != 0;
      }
      return result;
    }

    @Override
    @Nullable
    public final String instructions() {
      String result;
      int columnIndex = lookupColumnIndexCached(Projections.instructions());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        result = cursor.getString(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final String description() {
      String result;
      int columnIndex = lookupColumnIndexCached(Projections.description());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        result = cursor.getString(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final Boolean isCertifyTemplate() {
      Boolean result;
      int columnIndex = lookupColumnIndexCached(Projections.isCertifyTemplate());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        // Same 0/non-zero mapping as the other Boolean getters.
        int isCertifyTemplateInt = cursor.getShort(columnIndex);
        result = isCertifyTemplateInt != 0;
      }
      return result;
    }

    @Override
    @Nullable
    public final String categoriesJson() {
      String result;
      int columnIndex = lookupColumnIndexCached(Projections.categoriesJson());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        // Raw JSON text, returned without parsing.
        result = cursor.getString(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final String type() {
      String result;
      int columnIndex = lookupColumnIndexCached(Projections.type());
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
        return null;
      }
      boolean isNull = cursor.isNull(columnIndex);
      if (isNull) {
        result = null;
      } else {
        // Last column in PROJECTION; read like the other String columns.
        result = cursor.getString(columnIndex);
      }
      return result;
    }
  }

  /**
   * In-memory copy of one record. Gson fills it from JSON through the SerializedName keys, and the
   * static helpers fill it from a cursor or from another TemplateDetails. It can turn itself into
   * ContentValues and merge ContentValues back in.
   */
  public static final class Adapter extends ResponseAdapter implements TemplateDetails {
    /**
     * The JSON key is id, not templateId, so a server payload fills this field from id while the
     * database column keeps the name templateId. getId() and setId() reach the same field.
     */
    @SerializedName("id") private String templateId;
    @SerializedName("title") private String title;
    @SerializedName("titleName") private String titleName;
    @SerializedName("titlePlaceholder") private String titlePlaceholder;
    @SerializedName("providerName") private String providerName;
    @SerializedName("isPublic") private Boolean isPublic;
    @SerializedName("ownerId") private String ownerId;
    @SerializedName("ownerDisplayName") private String ownerDisplayName;
    /**
     * Only field without a column: it arrives from JSON, a setter or the builder, and it is never
     * written by getContentValues nor read back from a cursor.
     */
    @SerializedName("owner") private ApprovalPerson owner;
    @SerializedName("approversJson") private String approversJson;
    @SerializedName("observersJson") private String observersJson;
    @SerializedName("chainIsLocked") private Boolean chainIsLocked;
    @SerializedName("approverCount") private Integer approverCount;
    @SerializedName("fieldCounts") private Integer fieldCounts;
    @SerializedName("fieldsJson") private String fieldsJson;
    @SerializedName("useCount") private Integer useCount;
    @SerializedName("isRecent") private Boolean isRecent;
    @SerializedName("instructions") private String instructions;
    @SerializedName("description") private String description;
    @SerializedName("isCertifyTemplate") private Boolean isCertifyTemplate;
    @SerializedName("categoriesJson") private String categoriesJson;
    @SerializedName("type") private String type;

    /**
     * No-argument constructor that leaves every field null until Gson or the setters assign them.
     */
    public Adapter() {
      super(0);
    }

    /**
     * All-fields constructor used by Builder.build() and buildFromCursor. owner comes last, after
     * type, so callers pass 22 arguments in exactly this order. Since many are Strings, a swapped
     * pair compiles but lands in the wrong field.
     */
    private Adapter(
        String templateId,
        String title,
        String titleName,
        String titlePlaceholder,
        String providerName,
        Boolean isPublic,
        String ownerId,
        String ownerDisplayName,
        String approversJson,
        String observersJson,
        Boolean chainIsLocked,
        Integer approverCount,
        Integer fieldCounts,
        String fieldsJson,
        Integer useCount,
        Boolean isRecent,
        String instructions,
        String description,
        Boolean isCertifyTemplate,
        String categoriesJson,
        String type,
        ApprovalPerson owner) {
      super(0);
      this.templateId = templateId;
      this.title = title;
      this.titleName = titleName;
      this.titlePlaceholder = titlePlaceholder;
      this.providerName = providerName;
      this.isPublic = isPublic;
      this.ownerId = ownerId;
      this.ownerDisplayName = ownerDisplayName;
      this.approversJson = approversJson;
      this.observersJson = observersJson;
      this.chainIsLocked = chainIsLocked;
      this.approverCount = approverCount;
      this.fieldCounts = fieldCounts;
      this.fieldsJson = fieldsJson;
      this.useCount = useCount;
      this.isRecent = isRecent;
      this.instructions = instructions;
      this.description = description;
      this.isCertifyTemplate = isCertifyTemplate;
      this.categoriesJson = categoriesJson;
      this.type = type;
      this.owner = owner;
    }

    @Override
    @Nullable
    public final String templateId() {
      return templateId;
    }

    @Override
    @Nullable
    public final String title() {
      return title;
    }

    @Override
    @Nullable
    public final String titleName() {
      return titleName;
    }

    @Override
    @Nullable
    public final String titlePlaceholder() {
      return titlePlaceholder;
    }

    @Override
    @Nullable
    public final String providerName() {
      return providerName;
    }

    @Override
    @Nullable
    public final Boolean isPublic() {
      return isPublic;
    }

    @Override
    @Nullable
    public final String ownerId() {
      return ownerId;
    }

    @Override
    @Nullable
    public final String ownerDisplayName() {
      return ownerDisplayName;
    }

    @Override
    @Nullable
    public final ApprovalPerson owner() {
      return owner;
    }

    @Override
    @Nullable
    public final String approversJson() {
      return approversJson;
    }

    @Override
    @Nullable
    public final String observersJson() {
      return observersJson;
    }

    @Override
    @Nullable
    public final Boolean chainIsLocked() {
      return chainIsLocked;
    }

    @Override
    @Nullable
    public final Integer approverCount() {
      return approverCount;
    }

    @Override
    @Nullable
    public final Integer fieldCounts() {
      return fieldCounts;
    }

    @Override
    @Nullable
    public final String fieldsJson() {
      return fieldsJson;
    }

    @Override
    @Nullable
    public final Integer useCount() {
      return useCount;
    }

    @Override
    @Nullable
    public final Boolean isRecent() {
      return isRecent;
    }

    @Override
    @Nullable
    public final String instructions() {
      return instructions;
    }

    @Override
    @Nullable
    public final String description() {
      return description;
    }

    @Override
    @Nullable
    public final Boolean isCertifyTemplate() {
      return isCertifyTemplate;
    }

    @Override
    @Nullable
    public final String categoriesJson() {
      return categoriesJson;
    }

    @Override
    @Nullable
    public final String type() {
      return type;
    }

    /**
     * Only non-null fields become keys. A record with just title and useCount set yields a
     * ContentValues with those two keys, and an empty Adapter yields an empty one. owner is never
     * written.
     */
    @Override
    public final ContentValues getContentValues() {
      // Fresh builder on each call, so each returned ContentValues is a separate object.
      ContentValuesBuilder contentValuesBuilder = TemplateDetailsRecord.contentValuesBuilder();
      if (templateId != null) { contentValuesBuilder = contentValuesBuilder.templateId(templateId); }
      if (title != null) { contentValuesBuilder = contentValuesBuilder.title(title); }
      if (titleName != null) { contentValuesBuilder = contentValuesBuilder.titleName(titleName); }
      if (titlePlaceholder != null) { contentValuesBuilder = contentValuesBuilder.titlePlaceholder(titlePlaceholder); }
      if (providerName != null) { contentValuesBuilder = contentValuesBuilder.providerName(providerName); }
      if (isPublic != null) { contentValuesBuilder = contentValuesBuilder.isPublic(isPublic); }
      if (ownerId != null) { contentValuesBuilder = contentValuesBuilder.ownerId(ownerId); }
      if (ownerDisplayName != null) { contentValuesBuilder = contentValuesBuilder.ownerDisplayName(ownerDisplayName); }
      if (approversJson != null) { contentValuesBuilder = contentValuesBuilder.approversJson(approversJson); }
      if (observersJson != null) { contentValuesBuilder = contentValuesBuilder.observersJson(observersJson); }
      if (chainIsLocked != null) { contentValuesBuilder = contentValuesBuilder.chainIsLocked(chainIsLocked); }
      if (approverCount != null) { contentValuesBuilder = contentValuesBuilder.approverCount(approverCount); }
      if (fieldCounts != null) { contentValuesBuilder = contentValuesBuilder.fieldCounts(fieldCounts); }
      if (fieldsJson != null) { contentValuesBuilder = contentValuesBuilder.fieldsJson(fieldsJson); }
      if (useCount != null) { contentValuesBuilder = contentValuesBuilder.useCount(useCount); }
      if (isRecent != null) { contentValuesBuilder = contentValuesBuilder.isRecent(isRecent); }
      if (instructions != null) { contentValuesBuilder = contentValuesBuilder.instructions(instructions); }
      if (description != null) { contentValuesBuilder = contentValuesBuilder.description(description); }
      if (isCertifyTemplate != null) { contentValuesBuilder = contentValuesBuilder.isCertifyTemplate(isCertifyTemplate); }
      if (categoriesJson != null) { contentValuesBuilder = contentValuesBuilder.categoriesJson(categoriesJson); }
      if (type != null) { contentValuesBuilder = contentValuesBuilder.type(type); }
      return contentValuesBuilder.build();
    }

    /**
     * Merges instead of replacing: only keys present in contentValues overwrite fields, and a key
     * present with a null value sets its field to null. Values must already have the field's Java
     * type, e.g. Integer for useCount; a Long or String under that key throws ClassCastException.
     * owner is never touched.
     */
    public final void addFromContentValues(ContentValues contentValues) {
      // Key literals from here down must match the names returned by Projections.
      if (contentValues.containsKey("templateId")) {
        templateId = (String) contentValues.get("templateId");
      }
      if (contentValues.containsKey("title")) {
        title = (String) contentValues.get("title");
      }
      if (contentValues.containsKey("titleName")) {
        titleName = (String) contentValues.get("titleName");
      }
      if (contentValues.containsKey("titlePlaceholder")) {
        titlePlaceholder = (String) contentValues.get("titlePlaceholder");
      }
      if (contentValues.containsKey("providerName")) {
        providerName = (String) contentValues.get("providerName");
      }
      if (contentValues.containsKey("isPublic")) {
        // Requires a Boolean object under this key. getContentValues stores one, but an integer 0
        // or 1 under the same key would fail the cast.
        isPublic = (Boolean) contentValues.get("isPublic");
      }
      if (contentValues.containsKey("ownerId")) {
        ownerId = (String) contentValues.get("ownerId");
      }
      if (contentValues.containsKey("ownerDisplayName")) {
        ownerDisplayName = (String) contentValues.get("ownerDisplayName");
      }
      if (contentValues.containsKey("approversJson")) {
        approversJson = (String) contentValues.get("approversJson");
      }
      if (contentValues.containsKey("observersJson")) {
        observersJson = (String) contentValues.get("observersJson");
      }
      if (contentValues.containsKey("chainIsLocked")) {
        chainIsLocked = (Boolean) contentValues.get("chainIsLocked");
      }
      if (contentValues.containsKey("approverCount")) {
        // Requires an Integer object; the same cast rule holds for fieldCounts and useCount.
        approverCount = (Integer) contentValues.get("approverCount");
      }
      if (contentValues.containsKey("fieldCounts")) {
        fieldCounts = (Integer) contentValues.get("fieldCounts");
      }
      if (contentValues.containsKey("fieldsJson")) {
        fieldsJson = (String) contentValues.get("fieldsJson");
      }
      if (contentValues.containsKey("useCount")) {
        useCount = (Integer) contentValues.get("useCount");
      }
      if (contentValues.containsKey("isRecent")) {
        isRecent = (Boolean) contentValues.get("isRecent");
      }
      if (contentValues.containsKey("instructions")) {
        instructions = (String) contentValues.get("instructions");
      }
      if (contentValues.containsKey("description")) {
        description = (String) contentValues.get("description");
      }
      if (contentValues.containsKey("isCertifyTemplate")) {
        isCertifyTemplate = (Boolean) contentValues.get("isCertifyTemplate");
      }
      if (contentValues.containsKey("categoriesJson")) {
        categoriesJson = (String) contentValues.get("categoriesJson");
      }
      if (contentValues.containsKey("type")) {
        type = (String) contentValues.get("type");
      }
    }

    /**
     * Returns templateId, so setId, setTemplateId and the JSON key id all reach this one value.
     */
    @Override
    @Nullable
    public final String getId() {
      return templateId;
    }

    /**
     * Same effect as setTemplateId; both assign templateId.
     */
    public final void setId(String templateId) {
      this.templateId = templateId;
    }

    public final void setTemplateId(String templateId) {
      this.templateId = templateId;
    }

    public final void setTitle(String title) {
      this.title = title;
    }

    public final void setTitleName(String titleName) {
      this.titleName = titleName;
    }

    public final void setTitlePlaceholder(String titlePlaceholder) {
      this.titlePlaceholder = titlePlaceholder;
    }

    public final void setProviderName(String providerName) {
      this.providerName = providerName;
    }

    public final void setIsPublic(Boolean isPublic) {
      this.isPublic = isPublic;
    }

    public final void setOwnerId(String ownerId) {
      this.ownerId = ownerId;
    }

    public final void setOwnerDisplayName(String ownerDisplayName) {
      this.ownerDisplayName = ownerDisplayName;
    }

    /**
     * Only setter for a field with no column, so its value lives only in this object.
     */
    public final void setOwner(ApprovalPerson owner) {
      this.owner = owner;
    }

    public final void setApproversJson(String approversJson) {
      this.approversJson = approversJson;
    }

    public final void setObserversJson(String observersJson) {
      this.observersJson = observersJson;
    }

    public final void setChainIsLocked(Boolean chainIsLocked) {
      this.chainIsLocked = chainIsLocked;
    }

    public final void setApproverCount(Integer approverCount) {
      this.approverCount = approverCount;
    }

    public final void setFieldCounts(Integer fieldCounts) {
      this.fieldCounts = fieldCounts;
    }

    public final void setFieldsJson(String fieldsJson) {
      this.fieldsJson = fieldsJson;
    }

    public final void setUseCount(Integer useCount) {
      this.useCount = useCount;
    }

    public final void setIsRecent(Boolean isRecent) {
      this.isRecent = isRecent;
    }

    public final void setInstructions(String instructions) {
      this.instructions = instructions;
    }

    public final void setDescription(String description) {
      this.description = description;
    }

    public final void setIsCertifyTemplate(Boolean isCertifyTemplate) {
      this.isCertifyTemplate = isCertifyTemplate;
    }

    public final void setCategoriesJson(String categoriesJson) {
      this.categoriesJson = categoriesJson;
    }

    public final void setType(String type) {
      this.type = type;
    }

    /**
     * Returns a new Builder with every field null.
     */
    public static Builder builder() {
      return new Builder();
    }

    /**
     * Collects values without touching any Adapter. build() creates a new Adapter each call, so
     * one Builder can produce several records, each holding the values set at that moment.
     */
    public static final class Builder {
      private String templateId;
      private String title;
      private String titleName;
      private String titlePlaceholder;
      private String providerName;
      private Boolean isPublic;
      private String ownerId;
      private String ownerDisplayName;
      private ApprovalPerson owner;
      private String approversJson;
      private String observersJson;
      private Boolean chainIsLocked;
      private Integer approverCount;
      private Integer fieldCounts;
      private String fieldsJson;
      private Integer useCount;
      private Boolean isRecent;
      private String instructions;
      private String description;
      private Boolean isCertifyTemplate;
      private String categoriesJson;
      private String type;

      public Builder() {
        super();
      }

      @NonNull
      public final Builder templateId(String templateId) {
        this.templateId = templateId;
        return this;
      }

      @NonNull
      public final Builder title(String title) {
        this.title = title;
        return this;
      }

      @NonNull
      public final Builder titleName(String titleName) {
        this.titleName = titleName;
        return this;
      }

      @NonNull
      public final Builder titlePlaceholder(String titlePlaceholder) {
        this.titlePlaceholder = titlePlaceholder;
        return this;
      }

      @NonNull
      public final Builder providerName(String providerName) {
        this.providerName = providerName;
        return this;
      }

      @NonNull
      public final Builder isPublic(Boolean isPublic) {
        this.isPublic = isPublic;
        return this;
      }

      @NonNull
      public final Builder ownerId(String ownerId) {
        this.ownerId = ownerId;
        return this;
      }

      @NonNull
      public final Builder ownerDisplayName(String ownerDisplayName) {
        this.ownerDisplayName = ownerDisplayName;
        return this;
      }

      /**
       * owner is stored like the rest but passed last to the Adapter constructor.
       */
      @NonNull
      public final Builder owner(ApprovalPerson owner) {
        this.owner = owner;
        return this;
      }

      @NonNull
      public final Builder approversJson(String approversJson) {
        this.approversJson = approversJson;
        return this;
      }

      @NonNull
      public final Builder observersJson(String observersJson) {
        this.observersJson = observersJson;
        return this;
      }

      @NonNull
      public final Builder chainIsLocked(Boolean chainIsLocked) {
        this.chainIsLocked = chainIsLocked;
        return this;
      }

      @NonNull
      public final Builder approverCount(Integer approverCount) {
        this.approverCount = approverCount;
        return this;
      }

      @NonNull
      public final Builder fieldCounts(Integer fieldCounts) {
        this.fieldCounts = fieldCounts;
        return this;
      }

      @NonNull
      public final Builder fieldsJson(String fieldsJson) {
        this.fieldsJson = fieldsJson;
        return this;
      }

      @NonNull
      public final Builder useCount(Integer useCount) {
        this.useCount = useCount;
        return this;
      }

      @NonNull
      public final Builder isRecent(Boolean isRecent) {
        this.isRecent = isRecent;
        return this;
      }

      @NonNull
      public final Builder instructions(String instructions) {
        this.instructions = instructions;
        return this;
      }

      @NonNull
      public final Builder description(String description) {
        this.description = description;
        return this;
      }

      @NonNull
      public final Builder isCertifyTemplate(Boolean isCertifyTemplate) {
        this.isCertifyTemplate = isCertifyTemplate;
        return this;
      }

      @NonNull
      public final Builder categoriesJson(String categoriesJson) {
        this.categoriesJson = categoriesJson;
        return this;
      }

      @NonNull
      public final Builder type(String type) {
        this.type = type;
        return this;
      }

      /**
       * Argument order follows the private constructor, with owner last; keep the two in step when
       * adding a field.
       */
      @NonNull
      public final Adapter build() {
        return new Adapter(templateId, title, titleName, titlePlaceholder, providerName, isPublic, ownerId, ownerDisplayName, approversJson, observersJson, chainIsLocked, approverCount, fieldCounts, fieldsJson, useCount, isRecent, instructions, description, isCertifyTemplate, categoriesJson, type, owner);
      }
    }

    /**
     * Snapshots every accessor of any TemplateDetails into a detached Adapter. From a CursorProxy
     * this copies the current row and leaves owner null. From another Adapter it copies field
     * values, and the owner reference is shared rather than duplicated.
     */
    public static Adapter copy(TemplateDetails source) {
      Builder builder = builder();
      // source must be non-null. For a cursor-backed source the cursor must stay on the wanted row
      // until this returns, since each accessor reads the row when it is called.
      builder = builder.templateId(source.templateId());
      builder = builder.title(source.title());
      builder = builder.titleName(source.titleName());
      builder = builder.titlePlaceholder(source.titlePlaceholder());
      builder = builder.providerName(source.providerName());
      builder = builder.isPublic(source.isPublic());
      builder = builder.ownerId(source.ownerId());
      builder = builder.ownerDisplayName(source.ownerDisplayName());
      builder = builder.approversJson(source.approversJson());
      builder = builder.observersJson(source.observersJson());
      builder = builder.chainIsLocked(source.chainIsLocked());
      builder = builder.approverCount(source.approverCount());
      builder = builder.fieldCounts(source.fieldCounts());
      builder = builder.fieldsJson(source.fieldsJson());
      builder = builder.useCount(source.useCount());
      builder = builder.isRecent(source.isRecent());
      builder = builder.instructions(source.instructions());
      builder = builder.description(source.description());
      builder = builder.isCertifyTemplate(source.isCertifyTemplate());
      builder = builder.categoriesJson(source.categoriesJson());
      builder = builder.type(source.type());
      builder = builder.owner(source.owner());
      return builder.build();
    }
  }


  /**
   * Copies the cursor's current row into a new Adapter. It uses a fresh index map, so each call
   * repeats up to 21 getColumnIndex lookups; for many rows the overload taking a shared map does
   * them once. owner is passed as null, and the cursor is neither moved nor closed.
   */
  public static final TemplateDetails buildFromCursor(Cursor cursor) {
    CursorProxy proxy = new CursorProxy(cursor, new HashMap());
    // If the cursor is closed or past the last row, every getter returns null, and the result is
    // an Adapter whose fields are all null rather than an exception.
    return new Adapter(proxy.templateId(), proxy.title(), proxy.titleName(), proxy.titlePlaceholder(),
        proxy.providerName(), proxy.isPublic(), proxy.ownerId(), proxy.ownerDisplayName(),
        proxy.approversJson(), proxy.observersJson(), proxy.chainIsLocked(), proxy.approverCount(),
        proxy.fieldCounts(), proxy.fieldsJson(), proxy.useCount(), proxy.isRecent(), proxy.instructions(),
        proxy.description(), proxy.isCertifyTemplate(), proxy.categoriesJson(), proxy.type(), null);
  }

  /**
   * Builds a new array from PROJECTION on each call, so a caller's changes never reach later
   * callers.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Only way to obtain a ContentValuesBuilder, since its constructor is private.
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * Wraps without copying: the returned view reads whatever row the cursor is on at each call.
   * Passing one map for several cursors reuses resolved indexes, which holds only while they share
   * a column layout.
   */
  public static TemplateDetails wrapCursor(Cursor cursor, HashMap hashMap) {
    return new CursorProxy(cursor, hashMap);
  }

  /**
   * Same view, with its own index map that lives as long as the proxy.
   */
  public static TemplateDetails wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap());
  }

  /**
   * Same snapshot as buildFromCursor(Cursor), but with a caller-supplied index map. Example:
   * iterating 50 rows with one map calls getColumnIndex 21 times on the first row and not at all
   * for the next 49.
   */
  public static final TemplateDetails buildFromCursor(Cursor cursor, HashMap hashMap) {
    CursorProxy proxy = new CursorProxy(cursor, hashMap);
    // The map must hold only Integer values keyed by column name, since the proxy unboxes whatever
    // it finds under a column name.
    return new Adapter(proxy.templateId(), proxy.title(), proxy.titleName(), proxy.titlePlaceholder(),
        proxy.providerName(), proxy.isPublic(), proxy.ownerId(), proxy.ownerDisplayName(),
        proxy.approversJson(), proxy.observersJson(), proxy.chainIsLocked(), proxy.approverCount(),
        proxy.fieldCounts(), proxy.fieldsJson(), proxy.useCount(), proxy.isRecent(), proxy.instructions(),
        proxy.description(), proxy.isCertifyTemplate(), proxy.categoriesJson(), proxy.type(), null);
  }
}
