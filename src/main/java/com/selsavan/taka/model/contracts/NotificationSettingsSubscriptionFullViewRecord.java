/*
 * Moves one notification-subscription row between an Android Cursor or ContentValues and an
 * in-memory record that Gson can also fill from JSON. The static entry points either wrap a cursor
 * in CursorProxy, which reads columns lazily from whatever row the cursor is on, or copy the
 * current row into an Adapter. An optional HashMap caches column-name-to-index lookups and can be
 * shared across calls. Adapter keeps the values as nullable fields, is filled by Gson, its
 * Builder, its setters or addFromContentValues, and turns them back into ContentValues through
 * ContentValuesBuilder. The preferences array lives only on Adapter: cursor reads never supply it
 * and ContentValues never carry it.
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

public final class NotificationSettingsSubscriptionFullViewRecord {
  /**
   * Column names read and written by this class, in the order a query projection would list them.
   * They are the same strings used by Projections, by the ContentValuesBuilder keys and by the
   * cursor getters, so a rename has to be made in all of those places.
   */
  private static final String[] PROJECTION = new String[]{
      "enabled",
      "frequency",
      "primaryFlag",
      "daysToRun",
      "hourOfDay",
      "preferenceFrequency",
      "preferenceEnabled",
      "eventType",
      "resourceType",
      "sendEmail",
      "sendMobile",
      "sendSms",
      "sendSlack",
  };

  /**
   * Returns a copy, so a caller that edits or reorders the returned array leaves PROJECTION
   * unchanged for later callers.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * Gets a fresh cache, so column indices are looked up again for each proxy made this way. The
   * proxy copies nothing: each getter reads the cursor's current row when called, so the cursor
   * must stay open and on the intended row for as long as the view is used.
   */
  public static NotificationSettingsSubscriptionFullView wrapCursor(Cursor cursor) {
    final java.util.HashMap cachedColumnIndexCache = new HashMap();
    return new CursorProxy(cursor, cachedColumnIndexCache);
  }

  /**
   * Copies the current row into a detached Adapter, so the result stays valid after the cursor
   * moves or closes. Each of the thirteen getters does one column lookup through a cache that
   * lives only for this call. preferences is always null here because no column holds it.
   */
  public static final NotificationSettingsSubscriptionFullView buildFromCursor(Cursor cursor) {
    final java.util.HashMap cachedColumnIndexCache = new HashMap();
    final CursorProxy proxy = new CursorProxy(cursor, cachedColumnIndexCache);
    // Arguments are positional and must follow the private constructor's order (enabled,
    // frequency, primaryFlag, daysToRun, hourOfDay, preferences, ...). The sixth slot is the
    // preferences array.
    return new Adapter(
        proxy.enabled(),
        proxy.frequency(),
        proxy.primaryFlag(),
        proxy.daysToRun(),
        proxy.hourOfDay(),
        null,
        proxy.preferenceFrequency(),
        proxy.preferenceEnabled(),
        proxy.eventType(),
        proxy.resourceType(),
        proxy.sendEmail(),
        proxy.sendMobile(),
        proxy.sendSms(),
        proxy.sendSlack()
    );
  }

  /**
   * The caller's cache is used as is. Sharing one map across the rows of one cursor means
   * getColumnIndex runs once per column name. Because cached indices are reused without checking,
   * the map should only be shared among cursors with the same column layout, and it must map
   * String to Integer, since lookups unbox the stored value to int.
   */
  public static NotificationSettingsSubscriptionFullView wrapCursor(Cursor cursor,
      java.util.HashMap cachedColumnIndexCache) {
    return new CursorProxy(cursor, cachedColumnIndexCache);
  }

  /**
   * Same snapshot as the single-argument form, but with the caller's cache. When looping over
   * rows, passing the same map means column indices are looked up only on the first row.
   */
  public static final NotificationSettingsSubscriptionFullView buildFromCursor(Cursor cursor,
      java.util.HashMap cachedColumnIndexCache) {
    final CursorProxy proxy = new CursorProxy(cursor, cachedColumnIndexCache);
    return new Adapter(
        proxy.enabled(),
        proxy.frequency(),
        proxy.primaryFlag(),
        proxy.daysToRun(),
        proxy.hourOfDay(),
        null,
        proxy.preferenceFrequency(),
        proxy.preferenceEnabled(),
        proxy.eventType(),
        proxy.resourceType(),
        proxy.sendEmail(),
        proxy.sendMobile(),
        proxy.sendSms(),
        proxy.sendSlack()
    );
  }

  /**
   * Live view over a cursor row. It stores no values, so two calls to the same getter can give
   * different results if the cursor moved in between.
   */
  public static final class CursorProxy implements NotificationSettingsSubscriptionFullView {
    private final Cursor cursor;

    /**
     * Possibly shared with other proxies or callers. Entries hold Integer indices, including -1
     * for absent columns.
     */
    private final HashMap mCachedColumnIndexCache;

    private CursorProxy(Cursor cursor, HashMap cachedColumnIndexCache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = cachedColumnIndexCache;
    }

    /**
     * On the first request for a name, asks the cursor and stores the result even when it is -1,
     * so a missing column is not queried again. Example: if "sendSms" is absent, the first call
     * stores and returns -1. Later calls return -1 from the map, and sendSms() yields null without
     * touching the cursor's column lookup.
     */
    private int lookupColumnIndexCached(final String columnName) {
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        final int columnIndex = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, columnIndex);
        return columnIndex;
      } else {
        return (int) mCachedColumnIndexCache.get(columnName);
      }
    }

    @Override
    @Nullable
    public final NotificationSettingsPreferenceRecord.Adapter[] preferences() {
      // Always null, because the row has no column for the nested preferences array.
      return null;
    }

    @Override
    @Nullable
    public final String daysToRun() {
      final int index = lookupColumnIndexCached("daysToRun");
      // The guards are checked left to right and stop at the first that fails. The result is null
      // when the column is absent (-1), the cursor is closed, the index is not below the column
      // count (possible when a shared cache came from a wider cursor), the position is at or past
      // the row count, or the cell is SQL NULL. Only then is the value read.
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final Boolean enabled() {
      final int index = lookupColumnIndexCached("enabled");
      // Boolean columns are read as a short and any non-zero value counts as true. Stored 1 gives
      // true, 0 gives false, 5 gives true, and NULL gives null, not false.
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ? cursor.getShort(index) != 0 : null;
    }

    @Override
    @Nullable
    public final String eventType() {
      final int index = lookupColumnIndexCached("eventType");
      // Same guard chain as daysToRun. A missing eventType column gives null, not an exception.
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final String frequency() {
      final int index = lookupColumnIndexCached("frequency");
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final String hourOfDay() {
      final int index = lookupColumnIndexCached("hourOfDay");
      // Read as a String like daysToRun and frequency, with no parsing into a number.
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final Boolean preferenceEnabled() {
      final int index = lookupColumnIndexCached("preferenceEnabled");
      // Same short-to-Boolean rule as enabled, so NULL stays distinct from false.
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ? cursor.getShort(index) != 0 : null;
    }

    @Override
    @Nullable
    public final String preferenceFrequency() {
      final int index = lookupColumnIndexCached("preferenceFrequency");
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final Boolean primaryFlag() {
      final int index = lookupColumnIndexCached("primaryFlag");
      // Looks up the column "primaryFlag", while Adapter maps the same value from the JSON key
      // "primary".
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ? cursor.getShort(index) != 0 : null;
    }

    @Override
    @Nullable
    public final String resourceType() {
      final int index = lookupColumnIndexCached("resourceType");
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final Boolean sendEmail() {
      final int index = lookupColumnIndexCached("sendEmail");
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ? cursor.getShort(index) != 0 : null;
    }

    @Override
    @Nullable
    public final Boolean sendMobile() {
      final int index = lookupColumnIndexCached("sendMobile");
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ? cursor.getShort(index) != 0 : null;
    }

    @Override
    @Nullable
    public final Boolean sendSlack() {
      final int index = lookupColumnIndexCached("sendSlack");
      // sendSlack and sendSms follow the same short-to-Boolean rule as the other send flags.
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ? cursor.getShort(index) != 0 : null;
    }

    @Override
    @Nullable
    public final Boolean sendSms() {
      final int index = lookupColumnIndexCached("sendSms");
      return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ? cursor.getShort(index) != 0 : null;
    }
  }

  /**
   * Fills one ContentValues instance under the same keys as PROJECTION. Those keys are also the
   * ones addFromContentValues reads back.
   */
  public static final class ContentValuesBuilder {
    private final ContentValues contentValues;

    private ContentValuesBuilder() {
      this.contentValues = new ContentValues();
    }

    @NonNull
    public final ContentValues build() {
      // Returns the builder's own instance, not a copy, so setter calls made after build still
      // change the values already handed out.
      return contentValues;
    }

    @NonNull
    public final ContentValuesBuilder daysToRun(@Nullable String value) {
      // A null argument is stored as an explicit null under the key. The key is then present, so
      // an insert or update writes NULL to the column, and addFromContentValues would set the
      // field to null.
      contentValues.put("daysToRun", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder enabled(@Nullable Boolean value) {
      // The value is kept as a Boolean object, which is what the Boolean cast in
      // addFromContentValues expects when the values are read back.
      contentValues.put("enabled", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder eventType(@Nullable String value) {
      contentValues.put("eventType", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder frequency(@Nullable String value) {
      contentValues.put("frequency", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder hourOfDay(@Nullable String value) {
      contentValues.put("hourOfDay", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder preferenceEnabled(@Nullable Boolean value) {
      contentValues.put("preferenceEnabled", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder preferenceFrequency(@Nullable String value) {
      contentValues.put("preferenceFrequency", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder primaryFlag(@Nullable Boolean value) {
      contentValues.put("primaryFlag", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder resourceType(@Nullable String value) {
      contentValues.put("resourceType", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder sendEmail(@Nullable Boolean value) {
      contentValues.put("sendEmail", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder sendMobile(@Nullable Boolean value) {
      contentValues.put("sendMobile", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder sendSlack(@Nullable Boolean value) {
      contentValues.put("sendSlack", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder sendSms(@Nullable Boolean value) {
      contentValues.put("sendSms", value);
      return this;
    }
  }

  /**
   * Column-name strings for building selections or sort orders without repeating literals. Each
   * returns the matching PROJECTION entry.
   */
  public static final class Projections {
    public static String enabled() {
      return "enabled";
    }

    public static String frequency() {
      return "frequency";
    }

    public static String primaryFlag() {
      return "primaryFlag";
    }

    public static String daysToRun() {
      return "daysToRun";
    }

    public static String hourOfDay() {
      return "hourOfDay";
    }

    public static String preferenceFrequency() {
      return "preferenceFrequency";
    }

    public static String preferenceEnabled() {
      return "preferenceEnabled";
    }

    public static String eventType() {
      return "eventType";
    }

    public static String resourceType() {
      return "resourceType";
    }

    public static String sendEmail() {
      return "sendEmail";
    }

    public static String sendMobile() {
      return "sendMobile";
    }

    public static String sendSms() {
      return "sendSms";
    }

    public static String sendSlack() {
      return "sendSlack";
    }
  }

  public static final class Adapter extends ResponseAdapter implements NotificationSettingsSubscriptionFullView {
    /**
     * Filled only from JSON, Builder, copy or setPreferences. Cursor snapshots and ContentValues
     * leave it null or untouched.
     */
    @SerializedName("preferences")
    private NotificationSettingsPreferenceRecord.Adapter[] preferences;

    @SerializedName("daysToRun")
    private String daysToRun;

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("eventType")
    private String eventType;

    @SerializedName("frequency")
    private String frequency;

    @SerializedName("hourOfDay")
    private String hourOfDay;

    @SerializedName("preferenceFrequency")
    private String preferenceFrequency;

    @SerializedName("preferenceEnabled")
    private Boolean preferenceEnabled;

    /**
     * The JSON key is "primary", while the column and ContentValues key is "primaryFlag". Renaming
     * one side alone changes only that mapping.
     */
    @SerializedName("primary")
    private Boolean primaryFlag;

    @SerializedName("resourceType")
    private String resourceType;

    @SerializedName("sendEmail")
    private Boolean sendEmail;

    @SerializedName("sendMobile")
    private Boolean sendMobile;

    @SerializedName("sendSms")
    private Boolean sendSms;

    @SerializedName("sendSlack")
    private Boolean sendSlack;

    /**
     * Every field starts null, and any value not set stays null in the built Adapter. The builder
     * can be reused: each build makes a new Adapter from the current field values, and the
     * preferences array reference is shared rather than cloned.
     */
    public static final class Builder {
      private NotificationSettingsPreferenceRecord.Adapter[] preferences;

      private String daysToRun;

      private Boolean enabled;

      private String eventType;

      private String frequency;

      private String hourOfDay;

      private String preferenceFrequency;

      private Boolean preferenceEnabled;

      private Boolean primaryFlag;

      private String resourceType;

      private Boolean sendEmail;

      private Boolean sendMobile;

      private Boolean sendSms;

      private Boolean sendSlack;

      @NonNull
      public final Adapter build() {
        // Positional call to the private constructor. Several neighbouring parameters share the
        // String or Boolean type, so swapping two of them would still compile but store values
        // under the wrong fields.
        return new Adapter(
            this.enabled,
            this.frequency,
            this.primaryFlag,
            this.daysToRun,
            this.hourOfDay,
            this.preferences,
            this.preferenceFrequency,
            this.preferenceEnabled,
            this.eventType,
            this.resourceType,
            this.sendEmail,
            this.sendMobile,
            this.sendSms,
            this.sendSlack
            );
      }

      @NonNull
      public final Builder preferences(@Nullable NotificationSettingsPreferenceRecord.Adapter[] preferences) {
        this.preferences = preferences;
        return this;
      }

      @NonNull
      public final Builder daysToRun(@Nullable String daysToRun) {
        this.daysToRun = daysToRun;
        return this;
      }

      @NonNull
      public final Builder enabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        return this;
      }

      @NonNull
      public final Builder eventType(@Nullable String eventType) {
        this.eventType = eventType;
        return this;
      }

      @NonNull
      public final Builder frequency(@Nullable String frequency) {
        this.frequency = frequency;
        return this;
      }

      @NonNull
      public final Builder hourOfDay(@Nullable String hourOfDay) {
        this.hourOfDay = hourOfDay;
        return this;
      }

      @NonNull
      public final Builder preferenceFrequency(@Nullable String preferenceFrequency) {
        this.preferenceFrequency = preferenceFrequency;
        return this;
      }

      @NonNull
      public final Builder preferenceEnabled(@Nullable Boolean preferenceEnabled) {
        this.preferenceEnabled = preferenceEnabled;
        return this;
      }

      @NonNull
      public final Builder primaryFlag(@Nullable Boolean primaryFlag) {
        this.primaryFlag = primaryFlag;
        return this;
      }

      @NonNull
      public final Builder resourceType(@Nullable String resourceType) {
        this.resourceType = resourceType;
        return this;
      }

      @NonNull
      public final Builder sendEmail(@Nullable Boolean sendEmail) {
        this.sendEmail = sendEmail;
        return this;
      }

      @NonNull
      public final Builder sendMobile(@Nullable Boolean sendMobile) {
        this.sendMobile = sendMobile;
        return this;
      }

      @NonNull
      public final Builder sendSms(@Nullable Boolean sendSms) {
        this.sendSms = sendSms;
        return this;
      }

      @NonNull
      public final Builder sendSlack(@Nullable Boolean sendSlack) {
        this.sendSlack = sendSlack;
        return this;
      }
    }

    public Adapter() {
      //no-arg constructor for Gson
    }

    /**
     * Only Builder and the buildFromCursor methods use this. Its parameter order, not alphabetical
     * and with preferences sixth, is the contract those callers follow.
     */
    private Adapter(Boolean enabled, String frequency, Boolean primaryFlag, String daysToRun,
        String hourOfDay, NotificationSettingsPreferenceRecord.Adapter[] preferences,
        String preferenceFrequency, Boolean preferenceEnabled, String eventType, String resourceType,
        Boolean sendEmail, Boolean sendMobile, Boolean sendSms, Boolean sendSlack) {
      this.enabled = enabled;
      this.frequency = frequency;
      this.primaryFlag = primaryFlag;
      this.daysToRun = daysToRun;
      this.hourOfDay = hourOfDay;
      this.preferences = preferences;
      this.preferenceFrequency = preferenceFrequency;
      this.preferenceEnabled = preferenceEnabled;
      this.eventType = eventType;
      this.resourceType = resourceType;
      this.sendEmail = sendEmail;
      this.sendMobile = sendMobile;
      this.sendSms = sendSms;
      this.sendSlack = sendSlack;
    }

    /**
     * Overwrites only the fields whose keys are present. An absent key keeps the current value,
     * while a key with an explicit null clears the field. Values must already be Boolean or String
     * objects, as ContentValuesBuilder stores them; for example an Integer 1 under "enabled" would
     * throw ClassCastException at the cast. preferences is never touched here.
     */
    public final void addFromContentValues(ContentValues contentValues) {
      if (contentValues.containsKey("enabled")) {
        enabled = (Boolean) contentValues.get("enabled");
      }
      if (contentValues.containsKey("frequency")) {
        frequency = (String) contentValues.get("frequency");
      }
      if (contentValues.containsKey("primaryFlag")) {
        primaryFlag = (Boolean) contentValues.get("primaryFlag");
      }
      if (contentValues.containsKey("daysToRun")) {
        daysToRun = (String) contentValues.get("daysToRun");
      }
      if (contentValues.containsKey("hourOfDay")) {
        hourOfDay = (String) contentValues.get("hourOfDay");
      }
      if (contentValues.containsKey("preferenceFrequency")) {
        preferenceFrequency = (String) contentValues.get("preferenceFrequency");
      }
      if (contentValues.containsKey("preferenceEnabled")) {
        preferenceEnabled = (Boolean) contentValues.get("preferenceEnabled");
      }
      if (contentValues.containsKey("eventType")) {
        eventType = (String) contentValues.get("eventType");
      }
      if (contentValues.containsKey("resourceType")) {
        resourceType = (String) contentValues.get("resourceType");
      }
      if (contentValues.containsKey("sendEmail")) {
        sendEmail = (Boolean) contentValues.get("sendEmail");
      }
      if (contentValues.containsKey("sendMobile")) {
        sendMobile = (Boolean) contentValues.get("sendMobile");
      }
      if (contentValues.containsKey("sendSms")) {
        sendSms = (Boolean) contentValues.get("sendSms");
      }
      if (contentValues.containsKey("sendSlack")) {
        sendSlack = (Boolean) contentValues.get("sendSlack");
      }
    }

    /**
     * The array is stored by reference, so later changes the caller makes to it show through
     * preferences().
     */
    public final void setPreferences(@Nullable NotificationSettingsPreferenceRecord.Adapter[] preferences) {
      this.preferences = preferences;
    }

    public final void setDaysToRun(@Nullable String daysToRun) {
      this.daysToRun = daysToRun;
    }

    public final void setEnabled(@Nullable Boolean enabled) {
      this.enabled = enabled;
    }

    public final void setEventType(@Nullable String eventType) {
      this.eventType = eventType;
    }

    public final void setFrequency(@Nullable String frequency) {
      this.frequency = frequency;
    }

    public final void setHourOfDay(@Nullable String hourOfDay) {
      this.hourOfDay = hourOfDay;
    }

    public final void setPreferenceFrequency(@Nullable String preferenceFrequency) {
      this.preferenceFrequency = preferenceFrequency;
    }

    public final void setPreferenceEnabled(@Nullable Boolean preferenceEnabled) {
      this.preferenceEnabled = preferenceEnabled;
    }

    public final void setPrimaryFlag(@Nullable Boolean primaryFlag) {
      this.primaryFlag = primaryFlag;
    }

    public final void setResourceType(@Nullable String resourceType) {
      this.resourceType = resourceType;
    }

    public final void setSendEmail(@Nullable Boolean sendEmail) {
      this.sendEmail = sendEmail;
    }

    public final void setSendMobile(@Nullable Boolean sendMobile) {
      this.sendMobile = sendMobile;
    }

    public final void setSendSms(@Nullable Boolean sendSms) {
      this.sendSms = sendSms;
    }

    public final void setSendSlack(@Nullable Boolean sendSlack) {
      this.sendSlack = sendSlack;
    }

    @Override
    @Nullable
    public final NotificationSettingsPreferenceRecord.Adapter[] preferences() {
      // Returns the held array itself, so edits to its elements change this Adapter's state.
      return preferences;
    }

    @Override
    @Nullable
    public final String daysToRun() {
      return daysToRun;
    }

    @Override
    @Nullable
    public final Boolean enabled() {
      return enabled;
    }

    @Override
    @Nullable
    public final String eventType() {
      return eventType;
    }

    @Override
    @Nullable
    public final String frequency() {
      return frequency;
    }

    @Override
    @Nullable
    public final String hourOfDay() {
      return hourOfDay;
    }

    @Override
    @Nullable
    public final String preferenceFrequency() {
      return preferenceFrequency;
    }

    @Override
    @Nullable
    public final Boolean preferenceEnabled() {
      return preferenceEnabled;
    }

    @Override
    @Nullable
    public final Boolean primaryFlag() {
      return primaryFlag;
    }

    @Override
    @Nullable
    public final String resourceType() {
      return resourceType;
    }

    @Override
    @Nullable
    public final Boolean sendEmail() {
      return sendEmail;
    }

    @Override
    @Nullable
    public final Boolean sendMobile() {
      return sendMobile;
    }

    @Override
    @Nullable
    public final Boolean sendSms() {
      return sendSms;
    }

    @Override
    @Nullable
    public final Boolean sendSlack() {
      return sendSlack;
    }

    public final void setId(String id) {
    }

    @Override
    @Nullable
    public final String getId() {
      return null;
    }

    @Override
    public final ContentValues getContentValues() {
      // Only non-null fields are added, so a field that is null does not clear its column on
      // update, and an all-null Adapter gives empty ContentValues. Example: enabled=true and
      // frequency=null give {"enabled": true}. Passing that to another Adapter's
      // addFromContentValues sets its enabled and leaves its frequency as it was. preferences is
      // never included.
      final ContentValuesBuilder builder = contentValuesBuilder();
      if (enabled != null) {
        builder.enabled(enabled);
      }
      if (frequency != null) {
        builder.frequency(frequency);
      }
      if (primaryFlag != null) {
        builder.primaryFlag(primaryFlag);
      }
      if (daysToRun != null) {
        builder.daysToRun(daysToRun);
      }
      if (hourOfDay != null) {
        builder.hourOfDay(hourOfDay);
      }
      if (preferenceFrequency != null) {
        builder.preferenceFrequency(preferenceFrequency);
      }
      if (preferenceEnabled != null) {
        builder.preferenceEnabled(preferenceEnabled);
      }
      if (eventType != null) {
        builder.eventType(eventType);
      }
      if (resourceType != null) {
        builder.resourceType(resourceType);
      }
      if (sendEmail != null) {
        builder.sendEmail(sendEmail);
      }
      if (sendMobile != null) {
        builder.sendMobile(sendMobile);
      }
      if (sendSms != null) {
        builder.sendSms(sendSms);
      }
      if (sendSlack != null) {
        builder.sendSlack(sendSlack);
      }
      return builder.build();
    }

    /**
     * Each call returns a new, empty Builder.
     */
    public static Builder builder() {
      return new Builder();
    }

    /**
     * Reads each getter once from any view, so it can copy an Adapter or turn a CursorProxy's
     * current row into a detached Adapter; in the cursor case preferences comes back null. The
     * preferences array reference is shared with the source, while the other fields are immutable
     * Strings and Booleans.
     */
    public static Adapter copy(NotificationSettingsSubscriptionFullView value) {
      return Adapter.builder()
          .enabled(value.enabled())
          .frequency(value.frequency())
          .primaryFlag(value.primaryFlag())
          .daysToRun(value.daysToRun())
          .hourOfDay(value.hourOfDay())
          .preferences(value.preferences())
          .preferenceFrequency(value.preferenceFrequency())
          .preferenceEnabled(value.preferenceEnabled())
          .eventType(value.eventType())
          .resourceType(value.resourceType())
          .sendEmail(value.sendEmail())
          .sendMobile(value.sendMobile())
          .sendSms(value.sendSms())
          .sendSlack(value.sendSlack())
          .build();
    }
  }
}
