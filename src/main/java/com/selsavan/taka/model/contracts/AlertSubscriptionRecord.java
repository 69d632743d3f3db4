/*
 * Converts an alert subscription between three forms: a mutable Adapter filled from JSON or
 * setters, a ContentValues for writing a row, and a Cursor row read through CursorProxy.
 * buildFromCursor reads every column of the cursor's current row through a proxy and copies the
 * values into a new Adapter, so the result no longer depends on the cursor. getContentValues
 * writes only non-null fields, and addFromContentValues assigns only the keys that are present, so
 * missing values never overwrite existing ones. The same twelve column-name strings appear in
 * PROJECTION, ContentValuesBuilder, CursorProxy and Projections, so a rename must be made in all
 * of them.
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

public final class AlertSubscriptionRecord {

  /**
   * Column names in the order that projection() returns them; the twelve entries match the twelve
   * fields of Adapter one for one.
   */
  private static final String[] PROJECTION = {
    "alertId",
    "subscriptionId",
    "subscriberId",
    "subscriptionType",
    "subscribedBy",
    "subscribesCurrentUser",
    "isSuggested",
    "sms",
    "email",
    "push",
    "call",
    "mms"
  };

  /**
   * In-memory copy of one subscription. Every field is a boxed, nullable type, so a JSON key that
   * is absent leaves the field null, and getContentValues then leaves that column out.
   */
  public static final class Adapter extends ResponseAdapter implements AlertSubscription {

    @SerializedName("alertId")
    private String alertId;
    @SerializedName("subscriberId")
    private String subscriberId;
    @SerializedName("subscribedBy")
    private String subscribedBy;
    @SerializedName("subscribesCurrentUser")
    private Boolean subscribesCurrentUser;
    /**
     * The JSON key is "id", but the column is "subscriptionId". setId and setSubscriptionId both
     * write this field, and getId and subscriptionId both read it.
     */
    @SerializedName("id")
    private String subscriptionId;
    /**
     * The JSON key is "type", while the column is "subscriptionType".
     */
    @SerializedName("type")
    private String subscriptionType;
    @SerializedName("isSuggested")
    private Boolean isSuggested;
    @SerializedName("sms")
    private Boolean sms;
    @SerializedName("email")
    private Boolean email;
    @SerializedName("push")
    private Boolean push;
    @SerializedName("call")
    private Boolean call;
    @SerializedName("mms")
    private Boolean mms;

    /**
     * Leaves every field null until deserialization or the setters fill it.
     */
    public Adapter() {
      super(0);
    }

    /**
     * Reads all twelve accessors of any AlertSubscription, for example a CursorProxy on its
     * current row, into a detached Adapter. Null values are copied as null.
     */
    public static Adapter copy(AlertSubscription alert) {
      return builder().alertId(alert.alertId())
          .subscriptionId((alert.subscriptionId()))
          .subscriberId((alert.subscriberId()))
          .subscriptionType(alert.subscriptionType())
          .subscribedBy(alert.subscribedBy())
          .subscribesCurrentUser(alert.subscribesCurrentUser())
          .isSuggested(alert.isSuggested())
          .sms(alert.sms())
          .email(alert.email())
          .push(alert.push())
          .call(alert.call())
          .mms(alert.mms())
          .build();
    }

    public static Adapter.Builder builder() {
      return new Builder(0);
    }

    /**
     * The argument order is alertId, subscriptionId, subscriberId, subscriptionType, subscribedBy
     * and then the seven booleans, which differs from the field declaration order. Positional
     * callers such as buildFromCursor and Builder.build must keep to this order, because swapping
     * two String arguments would still compile.
     */
    private Adapter(
        String alertId,
        String subscriptionId,
        String subscriberId,
        String subscriptionType,
        String subscribedBy,
        Boolean subscribesCurrentUser,
        Boolean isSuggested,
        Boolean sms,
        Boolean email,
        Boolean push,
        Boolean call,
        Boolean mms) {
      super(0);
      this.alertId = alertId;
      this.subscriptionId = subscriptionId;
      this.subscriberId = subscriberId;
      this.subscriptionType = subscriptionType;
      this.subscribedBy = subscribedBy;
      this.subscribesCurrentUser = subscribesCurrentUser;
      this.isSuggested = isSuggested;
      this.sms = sms;
      this.email = email;
      this.push = push;
      this.call = call;
      this.mms = mms;
    }

    /**
     * Public entry point for Builder.build and buildFromCursor. It delegates to the private
     * constructor with the same argument order.
     */
    public Adapter(
        String alertId,
        String subscriptionId,
        String subscriberId,
        String subscriptionType,
        String subscribedBy,
        Boolean subscribesCurrentUser,
        Boolean isSuggested,
        Boolean sms,
        Boolean email,
        Boolean push,
        Boolean call,
        Boolean mms,
        int unused) {
      this(alertId, subscriptionId, subscriberId, subscriptionType, subscribedBy,
          subscribesCurrentUser, isSuggested, sms, email, push, call, mms);
    }

    @Override @Nullable
    public final String alertId() {
      return alertId;
    }

    @Override @Nullable
    public final Boolean call() {
      return call;
    }

    @Override @Nullable
    public final Boolean email() {
      return email;
    }

    /**
     * Puts only non-null fields, so a null field never becomes an explicit NULL in the row. An
     * update built from these values leaves those columns as they were. For example, an Adapter
     * with only alertId and sms=false set yields two entries.
     */
    @Override
    public final ContentValues getContentValues() {
      ContentValuesBuilder contentValuesBuilder = contentValuesBuilder();
      if (alertId != null) {
        contentValuesBuilder.alertId(alertId);
      }
      if (subscriptionId != null) {
        contentValuesBuilder.subscriptionId(subscriptionId);
      }
      if (subscriberId != null) {
        contentValuesBuilder.subscriberId(subscriberId);
      }
      if (subscriptionType != null) {
        contentValuesBuilder.subscriptionType(subscriptionType);
      }
      if (subscribedBy != null) {
        contentValuesBuilder.subscribedBy(subscribedBy);
      }
      if (subscribesCurrentUser != null) {
        contentValuesBuilder.subscribesCurrentUser(subscribesCurrentUser);
      }
      if (isSuggested != null) {
        contentValuesBuilder.isSuggested(isSuggested);
      }
      if (sms != null) {
        contentValuesBuilder.sms(sms);
      }
      if (email != null) {
        contentValuesBuilder.email(email);
      }
      if (push != null) {
        contentValuesBuilder.push(push);
      }
      if (call != null) {
        contentValuesBuilder.call(call);
      }
      if (mms != null) {
        contentValuesBuilder.mms(mms);
      }
      return contentValuesBuilder.build();
    }

    /**
     * Returns the same field as subscriptionId().
     */
    @Override @Nullable
    public final String getId() {
      return subscriptionId;
    }

    @Override @Nullable
    public final Boolean isSuggested() {
      return isSuggested;
    }

    @Override @Nullable
    public final Boolean mms() {
      return mms;
    }

    @Override @Nullable
    public final Boolean push() {
      return push;
    }

    public final void setAlertId(String alertId) {
      this.alertId = alertId;
    }

    public final void setCall(Boolean call) {
      this.call = call;
    }

    public final void setEmail(Boolean email) {
      this.email = email;
    }

    /**
     * Writes the same field as setSubscriptionId. It is named after the JSON key "id".
     */
    public final void setId(String subscriptionId) {
      this.subscriptionId = subscriptionId;
    }

    public final void setIsSuggested(Boolean isSuggested) {
      this.isSuggested = isSuggested;
    }

    public final void setMms(Boolean mms) {
      this.mms = mms;
    }

    public final void setPush(Boolean push) {
      this.push = push;
    }

    public final void setSms(Boolean sms) {
      this.sms = sms;
    }

    public final void setSubscribedBy(String subscribedBy) {
      this.subscribedBy = subscribedBy;
    }

    public final void setSubscriberId(String subscriberId) {
      this.subscriberId = subscriberId;
    }

    public final void setSubscribesCurrentUser(Boolean subscribesCurrentUser) {
      this.subscribesCurrentUser = subscribesCurrentUser;
    }

    public final void setSubscriptionId(String subscriptionId) {
      this.subscriptionId = subscriptionId;
    }

    public final void setSubscriptionType(String subscriptionType) {
      this.subscriptionType = subscriptionType;
    }

    @Override @Nullable
    public final Boolean sms() {
      return sms;
    }

    @Override @Nullable
    public final String subscribedBy() {
      return subscribedBy;
    }

    @Override @Nullable
    public final String subscriberId() {
      return subscriberId;
    }

    @Override @Nullable
    public final Boolean subscribesCurrentUser() {
      return subscribesCurrentUser;
    }

    @Override @Nullable
    public final String subscriptionId() {
      return subscriptionId;
    }

    @Override @Nullable
    public final String subscriptionType() {
      return subscriptionType;
    }

    /**
     * Merges values into this Adapter. A key that is present overwrites its field even when its
     * value is null, and a key that is absent leaves its field unchanged. The casts require String
     * or Boolean values: a boolean column given as Integer 1 throws ClassCastException.
     */
    public final void addFromContentValues(ContentValues values) {
      if (values.containsKey("alertId")) {
        alertId = (String) values.get("alertId");
      }
      if (values.containsKey("subscriptionId")) {
        subscriptionId = (String) values.get("subscriptionId");
      }
      if (values.containsKey("subscriberId")) {
        subscriberId = (String) values.get("subscriberId");
      }
      if (values.containsKey("subscriptionType")) {
        subscriptionType = (String) values.get("subscriptionType");
      }
      if (values.containsKey("subscribedBy")) {
        subscribedBy = (String) values.get("subscribedBy");
      }
      if (values.containsKey("subscribesCurrentUser")) {
        subscribesCurrentUser = (Boolean) values.get("subscribesCurrentUser");
      }
      if (values.containsKey("isSuggested")) {
        isSuggested = (Boolean) values.get("isSuggested");
      }
      if (values.containsKey("sms")) {
        sms = (Boolean) values.get("sms");
      }
      if (values.containsKey("email")) {
        email = (Boolean) values.get("email");
      }
      if (values.containsKey("push")) {
        push = (Boolean) values.get("push");
      }
      if (values.containsKey("call")) {
        call = (Boolean) values.get("call");
      }
      if (values.containsKey("mms")) {
        mms = (Boolean) values.get("mms");
      }
    }


    /**
     * Collects the same twelve fields, all null at the start. Each setter returns this builder so
     * calls can be chained.
     */
    public static final class Builder {
      private String alertId;
      private String subscriptionId;
      private String subscriberId;
      private String subscriptionType;
      private String subscribedBy;
      private Boolean subscribesCurrentUser;
      private Boolean isSuggested;
      private Boolean sms;
      private Boolean email;
      private Boolean push;
      private Boolean call;
      private Boolean mms;

      public Builder() {
      }

      public Builder(int unused) {
      }

      @NonNull public final Adapter.Builder alertId(String alertId) {
        this.alertId = alertId;
        return this;
      }

      /**
       * Passes the fields in the constructor's order. Calling build again creates a separate
       * Adapter from the builder's current values.
       */
      @NonNull public final Adapter build() {
        return new Adapter(
            alertId,
            subscriptionId,
            subscriberId,
            subscriptionType,
            subscribedBy,
            subscribesCurrentUser,
            isSuggested,
            sms,
            email,
            push,
            call,
            mms,
            0
        );
      }

      @NonNull public final Adapter.Builder call(Boolean call) {
        this.call = call;
        return this;
      }

      @NonNull public final Adapter.Builder email(Boolean email) {
        this.email = email;
        return this;
      }

      @NonNull public final Adapter.Builder isSuggested(Boolean isSuggested) {
        this.isSuggested = isSuggested;
        return this;
      }

      @NonNull public final Adapter.Builder mms(Boolean mms) {
        this.mms = mms;
        return this;
      }

      @NonNull public final Adapter.Builder push(Boolean push) {
        this.push = push;
        return this;
      }

      @NonNull public final Adapter.Builder sms(Boolean sms) {
        this.sms = sms;
        return this;
      }

      @NonNull public final Adapter.Builder subscribedBy(String subscribedBy) {
        this.subscribedBy = subscribedBy;
        return this;
      }

      @NonNull public final Adapter.Builder subscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
        return this;
      }

      @NonNull public final Adapter.Builder subscribesCurrentUser(Boolean subscribesCurrentUser) {
        this.subscribesCurrentUser = subscribesCurrentUser;
        return this;
      }

      @NonNull public final Adapter.Builder subscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
        return this;
      }

      @NonNull public final Adapter.Builder subscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
        return this;
      }
    }
  }

  /**
   * Wraps a single ContentValues. build returns that same instance, so calls made after build
   * still change the object that was already returned.
   */
  public static final class ContentValuesBuilder {
    private final ContentValues contentValues;

    public ContentValuesBuilder(int unused) {
      this();
    }

    private ContentValuesBuilder() {
      contentValues = new ContentValues();
    }

    public final ContentValues build() {
      return contentValues;
    }

    /**
     * A null value still stores the key with a null value. This differs from
     * Adapter.getContentValues, which skips null fields entirely.
     */
    public final ContentValuesBuilder alertId(String value) {
      contentValues.put("alertId", value);
      return this;
    }

    public final ContentValuesBuilder call(Boolean value) {
      contentValues.put("call", value);
      return this;
    }

    public final ContentValuesBuilder email(Boolean value) {
      contentValues.put("email", value);
      return this;
    }

    public final ContentValuesBuilder isSuggested(Boolean value) {
      contentValues.put("isSuggested", value);
      return this;
    }

    public final ContentValuesBuilder mms(Boolean value) {
      contentValues.put("mms", value);
      return this;
    }

    public final ContentValuesBuilder push(Boolean value) {
      contentValues.put("push", value);
      return this;
    }

    public final ContentValuesBuilder sms(Boolean value) {
      contentValues.put("sms", value);
      return this;
    }

    public final ContentValuesBuilder subscribedBy(String value) {
      contentValues.put("subscribedBy", value);
      return this;
    }

    public final ContentValuesBuilder subscriberId(String value) {
      contentValues.put("subscriberId", value);
      return this;
    }

    public final ContentValuesBuilder subscribesCurrentUser(Boolean value) {
      contentValues.put("subscribesCurrentUser", value);
      return this;
    }

    public final ContentValuesBuilder subscriptionId(String value) {
      contentValues.put("subscriptionId", value);
      return this;
    }

    public final ContentValuesBuilder subscriptionType(String value) {
      contentValues.put("subscriptionType", value);
      return this;
    }
  }

  /**
   * Live view of whichever row the cursor is on. Each accessor reads the cursor again, so its
   * values change as the cursor moves. Column indexes are looked up once per name through the
   * shared map.
   */
  public static final class CursorProxy implements AlertSubscription {
    private final Cursor cursor;
    /**
     * Raw map from column name to Integer index. It can be shared between proxies through
     * wrapCursor and buildFromCursor, which is only correct when those cursors have the same
     * column layout.
     */
    private final HashMap mCachedColumnIndexCache;

    public CursorProxy(Cursor c, HashMap cachedColumnIndexCache, int unused) {
      this(c, cachedColumnIndexCache);
    }

    private CursorProxy(Cursor c, HashMap cachedColumnIndexCache) {
      cursor = c;
      mCachedColumnIndexCache = cachedColumnIndexCache;
    }

    /**
     * On the first request for a name, asks the cursor and stores the index, including -1 for a
     * missing column. Later calls return the cached value without querying the cursor. For
     * example, if "mms" is not in the query, -1 is cached and mms() returns null every time.
     */
    private int lookupColumnIndexCached(String columnName) {
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int columnIndex = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, Integer.valueOf(columnIndex));
        return columnIndex;
      }
      return ((Integer) mCachedColumnIndexCache.get(columnName)).intValue();
    }

    @Override @Nullable
    public final String alertId() {
      int index = lookupColumnIndexCached("alertId");
      // Returns null when the column is missing, the cursor is closed, the index is past the
      // column count, the position is at or past the end (for example position == getCount()), or
      // the value is SQL NULL. The position check does not exclude -1, so the cursor must already
      // be moved onto a row.
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    @Override @Nullable
    public final Boolean call() {
      int index = lookupColumnIndexCached("call");
      // Booleans are stored as integers, and any nonzero value counts as true: 1 gives true, 0
      // gives false, and NULL gives null.
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getShort(index) != 0 : null;
    }

    @Override @Nullable
    public final Boolean email() {
      int index = lookupColumnIndexCached("email");
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getShort(index) != 0 : null;
    }

    @Override @Nullable
    public final Boolean isSuggested() {
      int index = lookupColumnIndexCached("isSuggested");
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getShort(index) != 0 : null;
    }

    @Override @Nullable
    public final Boolean mms() {
      int index = lookupColumnIndexCached("mms");
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getShort(index) != 0 : null;
    }

    @Override @Nullable
    public final Boolean push() {
      int index = lookupColumnIndexCached("push");
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getShort(index) != 0 : null;
    }

    @Override @Nullable
    public final Boolean sms() {
      int index = lookupColumnIndexCached("sms");
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getShort(index) != 0 : null;
    }

    @Override @Nullable
    public final String subscribedBy() {
      int index = lookupColumnIndexCached("subscribedBy");
      // Same guards as alertId(), reading the value as a String.
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    @Override @Nullable
    public final String subscriberId() {
      int index = lookupColumnIndexCached("subscriberId");
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    @Override @Nullable
    public final Boolean subscribesCurrentUser() {
      int index = lookupColumnIndexCached("subscribesCurrentUser");
      // Same integer-to-boolean rule as call(), so for example 2 is also read as true.
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getShort(index) != 0 : null;
    }

    @Override @Nullable
    public final String subscriptionId() {
      int index = lookupColumnIndexCached("subscriptionId");
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    @Override @Nullable
    public final String subscriptionType() {
      int index = lookupColumnIndexCached("subscriptionType");
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }
  }

  /**
   * Returns the column-name strings individually. Each one equals an entry in PROJECTION and a key
   * used by ContentValuesBuilder.
   */
  public static final class Projections {
    public static String alertId() {
      return "alertId";
    }

    public static String call() {
      return "call";
    }

    public static String email() {
      return "email";
    }

    public static String isSuggested() {
      return "isSuggested";
    }

    public static String mms() {
      return "mms";
    }

    public static String push() {
      return "push";
    }

    public static String sms() {
      return "sms";
    }

    public static String subscribedBy() {
      return "subscribedBy";
    }

    public static String subscriberId() {
      return "subscriberId";
    }

    public static String subscribesCurrentUser() {
      return "subscribesCurrentUser";
    }

    public static String subscriptionId() {
      return "subscriptionId";
    }

    public static String subscriptionType() {
      return "subscriptionType";
    }
  }

  /**
   * Gives the proxy its own new, empty index cache, so the first read of each column queries the
   * cursor.
   */
  public static AlertSubscription wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap(), 0);
  }

  /**
   * Lets callers reuse one cache across many proxies on cursors with the same columns, avoiding
   * repeated getColumnIndex calls per row.
   */
  public static AlertSubscription wrapCursor(Cursor cursor, HashMap cachedColumnIndexCache) {
    return new CursorProxy(cursor, cachedColumnIndexCache, 0);
  }

  /**
   * Copies the cursor's current row into an Adapter through a temporary proxy. The arguments
   * follow the constructor order, so subscriptionId comes second. Columns that are missing or NULL
   * become null fields.
   */
  public static final AlertSubscription buildFromCursor(Cursor cursor) {
    HashMap cachedColumnIndexCache = new HashMap();
    CursorProxy cursorProxy = new CursorProxy(cursor, cachedColumnIndexCache, 0);
    return new AlertSubscriptionRecord.Adapter(
      cursorProxy.alertId(),
      cursorProxy.subscriptionId(),
      cursorProxy.subscriberId(),
      cursorProxy.subscriptionType(),
      cursorProxy.subscribedBy(),
      cursorProxy.subscribesCurrentUser(),
      cursorProxy.isSuggested(),
      cursorProxy.sms(),
      cursorProxy.email(),
      cursorProxy.push(),
      cursorProxy.call(),
      cursorProxy.mms(),
      0);
  }

  /**
   * Same copy as the overload above, but the caller supplies the index cache. The cache has to
   * describe this cursor's columns.
   */
  public static final AlertSubscription buildFromCursor(Cursor cursor, HashMap cachedColumnIndexCache) {
    CursorProxy cursorProxy = new CursorProxy(cursor, cachedColumnIndexCache, 0);
    return new AlertSubscriptionRecord.Adapter(
      cursorProxy.alertId(),
      cursorProxy.subscriptionId(),
      cursorProxy.subscriberId(),
      cursorProxy.subscriptionType(),
      cursorProxy.subscribedBy(),
      cursorProxy.subscribesCurrentUser(),
      cursorProxy.isSuggested(),
      cursorProxy.sms(),
      cursorProxy.email(),
      cursorProxy.push(),
      cursorProxy.call(),
      cursorProxy.mms(),
      0);
  }

  /**
   * Returns a new, empty builder on each call.
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder(0);
  }

  /**
   * Returns a copy, so a caller that changes the array cannot alter PROJECTION for other callers.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }
}
