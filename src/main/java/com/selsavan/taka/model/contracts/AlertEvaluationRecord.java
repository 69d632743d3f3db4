/*
 * Converts one alert evaluation record between three forms: a row of an Android database Cursor, a
 * mutable object that Gson fills from JSON, and ContentValues for writing back to storage.
 * CursorProxy reads columns by name from the cursor's current row on every call, caching each
 * column's index in a HashMap that callers may share across proxies. buildFromCursor and
 * Adapter.copy take a snapshot through that interface into an Adapter, which can then produce
 * ContentValues or merge them back in. The strings in PROJECTION, Projections, the
 * ContentValuesBuilder keys, the addFromContentValues keys and the CursorProxy lookups must stay
 * identical, or values silently read or write as null.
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

public final class AlertEvaluationRecord {

    /**
     * Column names in the same order as the Adapter constructor arguments; callers only ever get
     * copies of it through projection(), so the shared array itself stays unchanged.
     */
    private static final String[] PROJECTION;

    /**
     * Returns a live view rather than a snapshot: each accessor reads the cursor when it is
     * called, so the values follow the cursor as it moves and turn null once it is closed. The
     * index cache starts empty and belongs to this proxy alone.
     */
    public static AlertEvaluation wrapCursor(@NonNull Cursor cursor) {
        return new CursorProxy(cursor, new HashMap(), 0);
    }

    /**
     * Passing the same cache to several proxies means each column name is resolved with
     * getColumnIndex only once for all of them. The cache should only be shared among cursors with
     * the same column layout, because a cached index is reused without a fresh lookup and is only
     * checked against the column count.
     */
    public static AlertEvaluation wrapCursor(@NonNull Cursor cursor, HashMap cache) {
        return new CursorProxy(cursor, cache, 0);
    }

    /**
     * Reads all fifteen columns from the current row once and freezes them in an Adapter, so the
     * result stays valid after the cursor moves or closes. A missing column or an SQL NULL becomes
     * a null field instead of an exception.
     */
    @NonNull
    public static final AlertEvaluation buildFromCursor(@NonNull Cursor cursor) {
        AlertEvaluationRecord.CursorProxy projectionProxy = new AlertEvaluationRecord.CursorProxy(cursor, new HashMap(), 0);
        // The argument order matches PROJECTION; the trailing 0 picks the public constructor that
        // delegates to the private full one.
        return new AlertEvaluationRecord.Adapter(
                projectionProxy.alertId(),
                projectionProxy.evaluationId(),
                projectionProxy.isTriggered(),
                projectionProxy.isSuccessful(),
                projectionProxy.isUntriggeredPlaceholder(),
                projectionProxy.untriggeredPlaceholderCount(),
                projectionProxy.alertCreatedDate(),
                projectionProxy.isCurrentlyTriggered(),
                projectionProxy.duration(),
                projectionProxy.configVersion(),
                projectionProxy.dataRecordCount(),
                projectionProxy.dataRecordTriggerCount(),
                projectionProxy.evaluatedAt(),
                projectionProxy.evaluatedAtTimestamp(),
                projectionProxy.triggerText(),
                0
        );
    }

    /**
     * Same snapshot, but the caller's cache is reused, which suits a loop that builds one Adapter
     * per row. For example, 100 rows times 15 columns costs 15 getColumnIndex calls instead of
     * 1500, because from the second row on every index comes from the map.
     */
    @NonNull
    public static final AlertEvaluation buildFromCursor(@NonNull Cursor cursor, HashMap cache) {
        AlertEvaluationRecord.CursorProxy projectionProxy = new AlertEvaluationRecord.CursorProxy(cursor, cache, 0);
        return new AlertEvaluationRecord.Adapter(
                projectionProxy.alertId(),
                projectionProxy.evaluationId(),
                projectionProxy.isTriggered(),
                projectionProxy.isSuccessful(),
                projectionProxy.isUntriggeredPlaceholder(),
                projectionProxy.untriggeredPlaceholderCount(),
                projectionProxy.alertCreatedDate(),
                projectionProxy.isCurrentlyTriggered(),
                projectionProxy.duration(),
                projectionProxy.configVersion(),
                projectionProxy.dataRecordCount(),
                projectionProxy.dataRecordTriggerCount(),
                projectionProxy.evaluatedAt(),
                projectionProxy.evaluatedAtTimestamp(),
                projectionProxy.triggerText(),
                0
        );
    }

    /**
     * Each call starts with a new, empty ContentValues, so builders never share entries.
     */
    @NonNull
    public static AlertEvaluationRecord.ContentValuesBuilder contentValuesBuilder() {
        return new AlertEvaluationRecord.ContentValuesBuilder(0);
    }

    @NonNull
    public static String[] projection() {
        // A copy is returned so that a caller writing into the array cannot change the projection
        // seen by every later caller.
        String[] result = Arrays.copyOf(PROJECTION, PROJECTION.length);
        return result;
    }

    static {
        // This order is the order in which buildFromCursor and copy read the fields; adding a
        // column means extending this array, Projections, the Adapter fields, both builders and
        // CursorProxy together.
        PROJECTION = new String[]{"alertId", "evaluationId", "isTriggered", "isSuccessful", "isUntriggeredPlaceholder", "untriggeredPlaceholderCount", "alertCreatedDate", "isCurrentlyTriggered", "duration", "configVersion", "dataRecordCount", "dataRecordTriggerCount", "evaluatedAt", "evaluatedAtTimestamp", "triggerText"};
    }

    /**
     * Each method returns exactly the literal used as the column name in PROJECTION, in
     * ContentValues keys and in the CursorProxy lookups, so renaming a column requires changing
     * all of those places at once.
     */
    public static final class Projections {

        @NonNull
        public static String alertId() {
            return "alertId";
        }

        @NonNull
        public static String evaluationId() {
            return "evaluationId";
        }

        @NonNull
        public static String isTriggered() {
            return "isTriggered";
        }

        @NonNull
        public static String isSuccessful() {
            return "isSuccessful";
        }

        @NonNull
        public static String isUntriggeredPlaceholder() {
            return "isUntriggeredPlaceholder";
        }

        @NonNull
        public static String untriggeredPlaceholderCount() {
            return "untriggeredPlaceholderCount";
        }

        @NonNull
        public static String alertCreatedDate() {
            return "alertCreatedDate";
        }

        @NonNull
        public static String isCurrentlyTriggered() {
            return "isCurrentlyTriggered";
        }

        @NonNull
        public static String duration() {
            return "duration";
        }

        @NonNull
        public static String configVersion() {
            return "configVersion";
        }

        @NonNull
        public static String dataRecordCount() {
            return "dataRecordCount";
        }

        @NonNull
        public static String dataRecordTriggerCount() {
            return "dataRecordTriggerCount";
        }

        @NonNull
        public static String evaluatedAt() {
            return "evaluatedAt";
        }

        @NonNull
        public static String evaluatedAtTimestamp() {
            return "evaluatedAtTimestamp";
        }

        @NonNull
        public static String triggerText() {
            return "triggerText";
        }
    }

    public static final class Adapter extends ResponseAdapter implements AlertEvaluation {

        @SerializedName("alertId")
        private String alertId;
        /**
         * The JSON key is "id", but the column and ContentValues key is "evaluationId"; getId and
         * setId read and write this same field.
         */
        @SerializedName("id")
        private String evaluationId;
        /**
         * The JSON keys here and for isSuccessful drop the "is" prefix, unlike their column names
         * "isTriggered" and "isSuccessful".
         */
        @SerializedName("triggered")
        private Boolean isTriggered;
        @SerializedName("successful")
        private Boolean isSuccessful;
        @SerializedName("isUntriggeredPlaceholder")
        private Boolean isUntriggeredPlaceholder;
        @SerializedName("untriggeredPlaceholderCount")
        private Integer untriggeredPlaceholderCount;
        @SerializedName("alertCreatedDate")
        private String alertCreatedDate;
        @SerializedName("isCurrentlyTriggered")
        private Boolean isCurrentlyTriggered;
        @SerializedName("duration")
        private Long duration;
        @SerializedName("configVersion")
        private Long configVersion;
        @SerializedName("dataRecordCount")
        private Long dataRecordCount;
        @SerializedName("dataRecordTriggerCount")
        private Long dataRecordTriggerCount;
        @SerializedName("evaluatedAt")
        private String evaluatedAt;
        @SerializedName("evaluatedAtTimestamp")
        private Long evaluatedAtTimestamp;
        @SerializedName("triggerText")
        private String triggerText;

        /**
         * Gives Gson a no-argument constructor; every field starts null until deserialization or a
         * setter fills it.
         */
        public Adapter() {
            super(0);
        }

        /**
         * Stores each argument as given, with no checks or defaults, so nulls are kept and later
         * skipped by getContentValues.
         */
        private Adapter(String alertId, String evaluationId, Boolean isTriggered, Boolean isSuccessful,
                Boolean isUntriggeredPlaceholder, Integer untriggeredPlaceholderCount, String alertCreatedDate,
                Boolean isCurrentlyTriggered, Long duration, Long configVersion, Long dataRecordCount,
                Long dataRecordTriggerCount, String evaluatedAt, Long evaluatedAtTimestamp, String triggerText) {
            super(0);
            this.alertId = alertId;
            this.evaluationId = evaluationId;
            this.isTriggered = isTriggered;
            this.isSuccessful = isSuccessful;
            this.isUntriggeredPlaceholder = isUntriggeredPlaceholder;
            this.untriggeredPlaceholderCount = untriggeredPlaceholderCount;
            this.alertCreatedDate = alertCreatedDate;
            this.isCurrentlyTriggered = isCurrentlyTriggered;
            this.duration = duration;
            this.configVersion = configVersion;
            this.dataRecordCount = dataRecordCount;
            this.dataRecordTriggerCount = dataRecordTriggerCount;
            this.evaluatedAt = evaluatedAt;
            this.evaluatedAtTimestamp = evaluatedAtTimestamp;
            this.triggerText = triggerText;
        }

        // The trailing int parameter is unused.
        public Adapter(String alertId, String evaluationId, Boolean isTriggered, Boolean isSuccessful,
                Boolean isUntriggeredPlaceholder, Integer untriggeredPlaceholderCount, String alertCreatedDate,
                Boolean isCurrentlyTriggered, Long duration, Long configVersion, Long dataRecordCount,
                Long dataRecordTriggerCount, String evaluatedAt, Long evaluatedAtTimestamp, String triggerText,
                int marker) {
            // Delegates unchanged; the public form with the extra int is what buildFromCursor and
            // Builder.build call.
            this(alertId, evaluationId, isTriggered, isSuccessful, isUntriggeredPlaceholder,
                    untriggeredPlaceholderCount, alertCreatedDate, isCurrentlyTriggered, duration, configVersion,
                    dataRecordCount, dataRecordTriggerCount, evaluatedAt, evaluatedAtTimestamp, triggerText);
        }

        /**
         * Equivalent to the no-argument constructor: every field stays null and the int is
         * ignored.
         */
        public Adapter(int marker) {
            super(0);
        }

        @Nullable
        @Override
        public final String alertId() {
            return alertId;
        }

        @Nullable
        @Override
        public final String evaluationId() {
            return evaluationId;
        }

        @Nullable
        @Override
        public final Boolean isTriggered() {
            return isTriggered;
        }

        @Nullable
        @Override
        public final Boolean isSuccessful() {
            return isSuccessful;
        }

        @Nullable
        @Override
        public final Boolean isUntriggeredPlaceholder() {
            return isUntriggeredPlaceholder;
        }

        @Nullable
        @Override
        public final Integer untriggeredPlaceholderCount() {
            return untriggeredPlaceholderCount;
        }

        @Nullable
        @Override
        public final String alertCreatedDate() {
            return alertCreatedDate;
        }

        @Nullable
        @Override
        public final Boolean isCurrentlyTriggered() {
            return isCurrentlyTriggered;
        }

        @Nullable
        @Override
        public final Long duration() {
            return duration;
        }

        @Nullable
        @Override
        public final Long configVersion() {
            return configVersion;
        }

        @Nullable
        @Override
        public final Long dataRecordCount() {
            return dataRecordCount;
        }

        @Nullable
        @Override
        public final Long dataRecordTriggerCount() {
            return dataRecordTriggerCount;
        }

        @Nullable
        @Override
        public final String evaluatedAt() {
            return evaluatedAt;
        }

        @Nullable
        @Override
        public final Long evaluatedAtTimestamp() {
            return evaluatedAtTimestamp;
        }

        @Nullable
        @Override
        public final String triggerText() {
            return triggerText;
        }

        /**
         * Identity of the record is the evaluation id, so getId, evaluationId(), setId and
         * setEvaluationId all work on one field.
         */
        @Nullable
        @Override
        public final String getId() {
            return evaluationId;
        }

        /**
         * Turns the fields into ContentValues keyed by column name. Because null fields leave
         * their key out entirely, an SQLite update with the result leaves those columns untouched
         * instead of setting them to NULL. For example, an Adapter holding only alertId "a" and
         * duration 5 yields two entries, "alertId" and "duration".
         */
        @Override
        public final ContentValues getContentValues() {
            // A fresh builder per call, so each returned ContentValues is independent of earlier
            // ones.
            ContentValuesBuilder builder = AlertEvaluationRecord.contentValuesBuilder();
            // Only non-null fields are written.
            String alertId = this.alertId;
            if (alertId != null) {
                builder = builder.alertId(alertId);
            }
            String evaluationId = this.evaluationId;
            if (evaluationId != null) {
                builder = builder.evaluationId(evaluationId);
            }
            Boolean isTriggered = this.isTriggered;
            if (isTriggered != null) {
                builder = builder.isTriggered(isTriggered);
            }
            Boolean isSuccessful = this.isSuccessful;
            if (isSuccessful != null) {
                builder = builder.isSuccessful(isSuccessful);
            }
            Boolean isUntriggeredPlaceholder = this.isUntriggeredPlaceholder;
            if (isUntriggeredPlaceholder != null) {
                builder = builder.isUntriggeredPlaceholder(isUntriggeredPlaceholder);
            }
            Integer untriggeredPlaceholderCount = this.untriggeredPlaceholderCount;
            if (untriggeredPlaceholderCount != null) {
                builder = builder.untriggeredPlaceholderCount(untriggeredPlaceholderCount);
            }
            String alertCreatedDate = this.alertCreatedDate;
            if (alertCreatedDate != null) {
                builder = builder.alertCreatedDate(alertCreatedDate);
            }
            Boolean isCurrentlyTriggered = this.isCurrentlyTriggered;
            if (isCurrentlyTriggered != null) {
                builder = builder.isCurrentlyTriggered(isCurrentlyTriggered);
            }
            Long duration = this.duration;
            if (duration != null) {
                builder = builder.duration(duration);
            }
            Long configVersion = this.configVersion;
            if (configVersion != null) {
                builder = builder.configVersion(configVersion);
            }
            Long dataRecordCount = this.dataRecordCount;
            if (dataRecordCount != null) {
                builder = builder.dataRecordCount(dataRecordCount);
            }
            Long dataRecordTriggerCount = this.dataRecordTriggerCount;
            if (dataRecordTriggerCount != null) {
                builder = builder.dataRecordTriggerCount(dataRecordTriggerCount);
            }
            String evaluatedAt = this.evaluatedAt;
            if (evaluatedAt != null) {
                builder = builder.evaluatedAt(evaluatedAt);
            }
            Long evaluatedAtTimestamp = this.evaluatedAtTimestamp;
            if (evaluatedAtTimestamp != null) {
                builder = builder.evaluatedAtTimestamp(evaluatedAtTimestamp);
            }
            String triggerText = this.triggerText;
            // The last field is folded into the return expression but follows the same
            // skip-if-null rule as the others.
            return (triggerText != null ? builder.triggerText(triggerText) : builder).build();
        }

        /**
         * Merges rather than replaces: a field changes only when its key is present, and a key
         * present with a null value clears the field. Each cast assumes the type that
         * ContentValuesBuilder stores for that key, for example Long for "duration" and Integer
         * for "untriggeredPlaceholderCount"; any other stored type throws ClassCastException.
         * Feeding it the output of getContentValues on a fresh Adapter restores every non-null
         * field.
         */
        public final void addFromContentValues(ContentValues values) {
            if (values.containsKey("alertId")) {
                // A null values argument fails on the first containsKey call, before any field is
                // changed.
                alertId = (String) values.get("alertId");
            }
            if (values.containsKey("evaluationId")) {
                evaluationId = (String) values.get("evaluationId");
            }
            if (values.containsKey("isTriggered")) {
                isTriggered = (Boolean) values.get("isTriggered");
            }
            if (values.containsKey("isSuccessful")) {
                isSuccessful = (Boolean) values.get("isSuccessful");
            }
            if (values.containsKey("isUntriggeredPlaceholder")) {
                isUntriggeredPlaceholder = (Boolean) values.get("isUntriggeredPlaceholder");
            }
            if (values.containsKey("untriggeredPlaceholderCount")) {
                untriggeredPlaceholderCount = (Integer) values.get("untriggeredPlaceholderCount");
            }
            if (values.containsKey("alertCreatedDate")) {
                alertCreatedDate = (String) values.get("alertCreatedDate");
            }
            if (values.containsKey("isCurrentlyTriggered")) {
                isCurrentlyTriggered = (Boolean) values.get("isCurrentlyTriggered");
            }
            if (values.containsKey("duration")) {
                duration = (Long) values.get("duration");
            }
            if (values.containsKey("configVersion")) {
                configVersion = (Long) values.get("configVersion");
            }
            if (values.containsKey("dataRecordCount")) {
                dataRecordCount = (Long) values.get("dataRecordCount");
            }
            if (values.containsKey("dataRecordTriggerCount")) {
                dataRecordTriggerCount = (Long) values.get("dataRecordTriggerCount");
            }
            if (values.containsKey("evaluatedAt")) {
                evaluatedAt = (String) values.get("evaluatedAt");
            }
            if (values.containsKey("evaluatedAtTimestamp")) {
                evaluatedAtTimestamp = (Long) values.get("evaluatedAtTimestamp");
            }
            if (values.containsKey("triggerText")) {
                triggerText = (String) values.get("triggerText");
            }
        }

        /**
         * The setters write fields directly with no validation; ContentValues built earlier keep
         * their old values, since strings and boxed numbers are immutable.
         */
        public final void setAlertCreatedDate(String alertCreatedDate) {
            this.alertCreatedDate = alertCreatedDate;
        }

        public final void setAlertId(String alertId) {
            this.alertId = alertId;
        }

        public final void setConfigVersion(Long configVersion) {
            this.configVersion = configVersion;
        }

        public final void setDataRecordCount(Long dataRecordCount) {
            this.dataRecordCount = dataRecordCount;
        }

        public final void setDataRecordTriggerCount(Long dataRecordTriggerCount) {
            this.dataRecordTriggerCount = dataRecordTriggerCount;
        }

        public final void setDuration(Long duration) {
            this.duration = duration;
        }

        public final void setEvaluatedAt(String evaluatedAt) {
            this.evaluatedAt = evaluatedAt;
        }

        public final void setEvaluatedAtTimestamp(Long evaluatedAtTimestamp) {
            this.evaluatedAtTimestamp = evaluatedAtTimestamp;
        }

        public final void setEvaluationId(String evaluationId) {
            this.evaluationId = evaluationId;
        }

        /**
         * Alias of setEvaluationId, tied to getId.
         */
        public final void setId(String evaluationId) {
            this.evaluationId = evaluationId;
        }

        public final void setIsCurrentlyTriggered(Boolean isCurrentlyTriggered) {
            this.isCurrentlyTriggered = isCurrentlyTriggered;
        }

        public final void setIsSuccessful(Boolean isSuccessful) {
            this.isSuccessful = isSuccessful;
        }

        public final void setIsTriggered(Boolean isTriggered) {
            this.isTriggered = isTriggered;
        }

        public final void setIsUntriggeredPlaceholder(Boolean isUntriggeredPlaceholder) {
            this.isUntriggeredPlaceholder = isUntriggeredPlaceholder;
        }

        public final void setTriggerText(String triggerText) {
            this.triggerText = triggerText;
        }

        public final void setUntriggeredPlaceholderCount(Integer untriggeredPlaceholderCount) {
            this.untriggeredPlaceholderCount = untriggeredPlaceholderCount;
        }

        @NonNull
        public static Builder builder() {
            // The builder starts with every field null, so build() with no setters gives an
            // all-null Adapter.
            return new Builder(0);
        }

        /**
         * Snapshots any AlertEvaluation, including a live CursorProxy, into a standalone Adapter
         * by calling each accessor exactly once, in PROJECTION order. For a proxy the result
         * matches buildFromCursor on the same row, except that the proxy's own index cache is
         * used.
         */
        @NonNull
        public static Adapter copy(@NonNull AlertEvaluation source) {
            return builder()
                    .alertId(source.alertId())
                    .evaluationId(source.evaluationId())
                    .isTriggered(source.isTriggered())
                    .isSuccessful(source.isSuccessful())
                    .isUntriggeredPlaceholder(source.isUntriggeredPlaceholder())
                    .untriggeredPlaceholderCount(source.untriggeredPlaceholderCount())
                    .alertCreatedDate(source.alertCreatedDate())
                    .isCurrentlyTriggered(source.isCurrentlyTriggered())
                    .duration(source.duration())
                    .configVersion(source.configVersion())
                    .dataRecordCount(source.dataRecordCount())
                    .dataRecordTriggerCount(source.dataRecordTriggerCount())
                    .evaluatedAt(source.evaluatedAt())
                    .evaluatedAtTimestamp(source.evaluatedAtTimestamp())
                    .triggerText(source.triggerText())
                    .build();
        }

        /**
         * Collects values and creates a new Adapter on each build call; setters called after build
         * do not affect Adapters already built, so one builder can produce several variants.
         */
        public static final class Builder {

            /**
             * All fields start null, and a builder setter with null simply keeps the field null.
             */
            private String alertCreatedDate;
            private String alertId;
            private Long configVersion;
            private Long dataRecordCount;
            private Long dataRecordTriggerCount;
            private Long duration;
            private String evaluatedAt;
            private Long evaluatedAtTimestamp;
            private String evaluationId;
            private Boolean isCurrentlyTriggered;
            private Boolean isSuccessful;
            private Boolean isTriggered;
            private Boolean isUntriggeredPlaceholder;
            private String triggerText;
            private Integer untriggeredPlaceholderCount;

            /**
             * Both constructors leave every field null; the int form ignores its argument.
             */
            public Builder() {
            }

            public Builder(int marker) {
            }

            @NonNull
            public final AlertEvaluationRecord.Adapter.Builder alertId(@Nullable String alertId) {
                this.alertId = alertId;
                return this;
            }

            @NonNull
            public final AlertEvaluationRecord.Adapter.Builder evaluationId(@Nullable String evaluationId) {
                this.evaluationId = evaluationId;
                return this;
            }

            @NonNull
            public final AlertEvaluationRecord.Adapter.Builder isTriggered(@Nullable Boolean isTriggered) {
                this.isTriggered = isTriggered;
                return this;
            }

            @NonNull
            public final AlertEvaluationRecord.Adapter.Builder isSuccessful(@Nullable Boolean isSuccessful) {
                this.isSuccessful = isSuccessful;
                return this;
            }

            @NonNull
            public final AlertEvaluationRecord.Adapter.Builder isUntriggeredPlaceholder(@Nullable Boolean isUntriggeredPlaceholder) {
                this.isUntriggeredPlaceholder = isUntriggeredPlaceholder;
                return this;
            }

            @NonNull
            public final AlertEvaluationRecord.Adapter.Builder untriggeredPlaceholderCount(@Nullable Integer untriggeredPlaceholderCount) {
                this.untriggeredPlaceholderCount = untriggeredPlaceholderCount;
                return this;
            }

            @NonNull
            public final AlertEvaluationRecord.Adapter.Builder alertCreatedDate(@Nullable String alertCreatedDate) {
                this.alertCreatedDate = alertCreatedDate;
                return this;
            }

            @NonNull
            public final AlertEvaluationRecord.Adapter.Builder isCurrentlyTriggered(@Nullable Boolean isCurrentlyTriggered) {
                this.isCurrentlyTriggered = isCurrentlyTriggered;
                return this;
            }

            @NonNull
            public final AlertEvaluationRecord.Adapter.Builder duration(@Nullable Long duration) {
                this.duration = duration;
                return this;
            }

            @NonNull
            public final AlertEvaluationRecord.Adapter.Builder configVersion(@Nullable Long configVersion) {
                this.configVersion = configVersion;
                return this;
            }

            @NonNull
            public final AlertEvaluationRecord.Adapter.Builder dataRecordCount(@Nullable Long dataRecordCount) {
                this.dataRecordCount = dataRecordCount;
                return this;
            }

            @NonNull
            public final AlertEvaluationRecord.Adapter.Builder dataRecordTriggerCount(@Nullable Long dataRecordTriggerCount) {
                this.dataRecordTriggerCount = dataRecordTriggerCount;
                return this;
            }

            @NonNull
            public final AlertEvaluationRecord.Adapter.Builder evaluatedAt(@Nullable String evaluatedAt) {
                this.evaluatedAt = evaluatedAt;
                return this;
            }

            @NonNull
            public final AlertEvaluationRecord.Adapter.Builder evaluatedAtTimestamp(@Nullable Long evaluatedAtTimestamp) {
                this.evaluatedAtTimestamp = evaluatedAtTimestamp;
                return this;
            }

            @NonNull
            public final AlertEvaluationRecord.Adapter.Builder triggerText(@Nullable String triggerText) {
                this.triggerText = triggerText;
                return this;
            }

            /**
             * Passes the current values in constructor order; the trailing 0 selects the public
             * delegating constructor.
             */
            @NonNull
            public final AlertEvaluationRecord.Adapter build() {
                return new AlertEvaluationRecord.Adapter(alertId, evaluationId, isTriggered, isSuccessful,
                        isUntriggeredPlaceholder, untriggeredPlaceholderCount, alertCreatedDate, isCurrentlyTriggered,
                        duration, configVersion, dataRecordCount, dataRecordTriggerCount, evaluatedAt,
                        evaluatedAtTimestamp, triggerText, 0);
            }
        }
    }

    /**
     * Fluent writer over one ContentValues. Unlike Adapter.getContentValues, passing null here
     * stores the key with a null value, which in an update sets that column to NULL rather than
     * leaving it alone.
     */
    public static final class ContentValuesBuilder {

        /**
         * The one map that build hands out; it lives as long as the builder.
         */
        private final ContentValues contentValues = new ContentValues();

        /**
         * The int is ignored; it only delegates to the private constructor.
         */
        public ContentValuesBuilder(int marker) {
            this();
        }

        private ContentValuesBuilder() {
        }

        @NonNull
        public final ContentValues build() {
            // Returns the same instance every time, not a copy, so setter calls made after build
            // still change the object the caller holds.
            return this.contentValues;
        }

        @NonNull
        public final ContentValuesBuilder alertId(@Nullable String value) {
            // A later call for the same key overwrites the earlier value instead of adding a
            // second one.
            this.contentValues.put("alertId", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder evaluationId(@Nullable String value) {
            this.contentValues.put("evaluationId", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder isTriggered(@Nullable Boolean value) {
            this.contentValues.put("isTriggered", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder isSuccessful(@Nullable Boolean value) {
            this.contentValues.put("isSuccessful", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder isUntriggeredPlaceholder(@Nullable Boolean value) {
            this.contentValues.put("isUntriggeredPlaceholder", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder untriggeredPlaceholderCount(@Nullable Integer value) {
            this.contentValues.put("untriggeredPlaceholderCount", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder alertCreatedDate(@Nullable String value) {
            this.contentValues.put("alertCreatedDate", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder isCurrentlyTriggered(@Nullable Boolean value) {
            this.contentValues.put("isCurrentlyTriggered", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder duration(@Nullable Long value) {
            this.contentValues.put("duration", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder configVersion(@Nullable Long value) {
            this.contentValues.put("configVersion", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder dataRecordCount(@Nullable Long value) {
            this.contentValues.put("dataRecordCount", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder dataRecordTriggerCount(@Nullable Long value) {
            this.contentValues.put("dataRecordTriggerCount", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder evaluatedAt(@Nullable String value) {
            this.contentValues.put("evaluatedAt", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder evaluatedAtTimestamp(@Nullable Long value) {
            this.contentValues.put("evaluatedAtTimestamp", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder triggerText(@Nullable String value) {
            this.contentValues.put("triggerText", value);
            return this;
        }
    }

    /**
     * Implements AlertEvaluation directly on top of the cursor and keeps no values of its own.
     * Every accessor follows one pattern: find the column index through the cache, then return
     * null unless the column exists, the cursor is open, the index is within the column count, the
     * position is below the row count and the stored value is not SQL NULL.
     */
    public static final class CursorProxy implements AlertEvaluation {

        private final Cursor cursor;
        /**
         * Maps a column name to an Integer index, including -1 for a missing column, so a missing
         * column is also resolved only once. Because the reference is shared, entries added here
         * are visible to every proxy given the same map.
         */
        private final HashMap mCachedColumnIndexCache;

        @Nullable
        @Override
        public final String alertId() {
            int index = this.lookupColumnIndexCached("alertId");
            // The checks short-circuit from left to right, so a missing column or a closed cursor
            // returns null before the row is read. The position check makes a cursor moved past
            // its last row (position equal to count) return null.
            if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
                return cursor.getString(index);
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public final String evaluationId() {
            int index = this.lookupColumnIndexCached("evaluationId");
            if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
                return cursor.getString(index);
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public final Boolean isTriggered() {
            int index = this.lookupColumnIndexCached("isTriggered");
            if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
                // Booleans are stored as integers, and any nonzero value counts as true: 0 gives
                // false, while 1 and 2 both give true.
                return cursor.getShort(index) != 0;
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public final Boolean isSuccessful() {
            int index = this.lookupColumnIndexCached("isSuccessful");
            if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
                return cursor.getShort(index) != 0;
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public final Boolean isUntriggeredPlaceholder() {
            int index = this.lookupColumnIndexCached("isUntriggeredPlaceholder");
            if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
                return cursor.getShort(index) != 0;
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public final Integer untriggeredPlaceholderCount() {
            int index = this.lookupColumnIndexCached("untriggeredPlaceholderCount");
            if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
                // Read as an int, unlike the count and time columns below, which are read as long;
                // this matches the Integer type this field has everywhere else.
                return cursor.getInt(index);
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public final String alertCreatedDate() {
            int index = this.lookupColumnIndexCached("alertCreatedDate");
            if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
                return cursor.getString(index);
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public final Boolean isCurrentlyTriggered() {
            int index = this.lookupColumnIndexCached("isCurrentlyTriggered");
            if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
                return cursor.getShort(index) != 0;
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public final Long duration() {
            int index = this.lookupColumnIndexCached("duration");
            if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
                // Read as a long, which matches the Long type that ContentValuesBuilder writes
                // under this key.
                return cursor.getLong(index);
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public final Long configVersion() {
            int index = this.lookupColumnIndexCached("configVersion");
            if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
                return cursor.getLong(index);
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public final Long dataRecordCount() {
            int index = this.lookupColumnIndexCached("dataRecordCount");
            if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
                return cursor.getLong(index);
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public final Long dataRecordTriggerCount() {
            int index = this.lookupColumnIndexCached("dataRecordTriggerCount");
            if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
                return cursor.getLong(index);
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public final String evaluatedAt() {
            int index = this.lookupColumnIndexCached("evaluatedAt");
            if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
                return cursor.getString(index);
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public final Long evaluatedAtTimestamp() {
            int index = this.lookupColumnIndexCached("evaluatedAtTimestamp");
            if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
                // Read as a long, the same as the other numeric time and count columns, so the
                // value keeps its full 64-bit range.
                return cursor.getLong(index);
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public final String triggerText() {
            int index = this.lookupColumnIndexCached("triggerText");
            if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
                return cursor.getString(index);
            } else {
                return null;
            }
        }

        /**
         * The first call for a name asks the cursor and stores the result; later calls read the
         * map. For a cursor with columns evaluationId and alertId, the first alertId() call stores
         * 1, and every later call, on any proxy sharing the map, reuses it. The unboxing on the
         * else branch requires the map to hold a non-null Integer under that name.
         */
        private int lookupColumnIndexCached(String name) {
            int columnIndex;
            // containsKey, rather than a null check on get, tells a name never looked up apart
            // from a name already stored.
            if (!this.mCachedColumnIndexCache.containsKey(name)) {
                columnIndex = this.cursor.getColumnIndex(name);
                this.mCachedColumnIndexCache.put(name, columnIndex);
            } else {
                columnIndex = (Integer) this.mCachedColumnIndexCache.get(name);
            }

            return columnIndex;
        }

        // The trailing int parameter is unused.
        public CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache, int marker) {
            // Delegates directly to the private constructor.
            this(cursor, mCachedColumnIndexCache);
        }

        private CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache) {
            // Keeps references only; neither the cursor nor the map is copied, so closing or
            // moving the cursor elsewhere changes what this proxy returns.
            this.cursor = cursor;
            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }
    }
}
