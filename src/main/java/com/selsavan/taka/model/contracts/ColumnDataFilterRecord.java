/*
 * Converts one record of 32 properties, 29 of them tied to named columns, between a Gson-bound
 * object, Android ContentValues for writes and a database Cursor for reads. Reads go through
 * CursorProxy, which resolves each column by name through a per-proxy or caller-supplied index
 * cache and returns null for missing, NULL or out-of-range data; buildFromCursor copies the
 * current row into an Adapter. Writes go from an Adapter through getContentValues, which passes
 * only non-null fields to ContentValuesBuilder. The values, filterGroupIds and isSlicer properties
 * exist only on Adapter and its Builder; the builder, the cursor path and the projection never
 * carry them.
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
 * Holds only static members and nested types. The column name strings are written out separately
 * in Projections, ContentValuesBuilder, addFromContentValues and CursorProxy, so renaming a column
 * means changing every copy.
 */
public final class ColumnDataFilterRecord
{
  /**
   * Each method returns one column name string; all 29 appear in PROJECTION. No method exists for
   * values, filterGroupIds or isSlicer, which no code here maps to a column.
   */
  public static final class Projections {
    public static String column() {
      return "column";
    }
    public static String name() {
      return "name";
    }
    public static String uniqueId() {
      return "uniqueId";
    }
    public static String pageId() {
      return "pageId";
    }
    public static String operator() {
      return "operator";
    }
    public static String columnDisplayName() {
      return "columnDisplayName";
    }
    public static String dataSourceId() {
      return "dataSourceId";
    }
    public static String dataSourceName() {
      return "dataSourceName";
    }
    /**
     * The column holds a plain string; nothing in this file converts between it and the values
     * array.
     */
    public static String valuesJson() {
      return "valuesJson";
    }
    public static String cardId() {
      return "cardId";
    }
    /**
     * Boolean columns such as this one are written through ContentValues.put(String, Boolean) and
     * read back by CursorProxy as a short compared with zero.
     */
    public static String isEnabled() {
      return "isEnabled";
    }
    public static String isEditable() {
      return "isEditable";
    }
    public static String type() {
      return "type";
    }
    public static String dataType() {
      return "dataType";
    }
    public static String isTemporary() {
      return "isTemporary";
    }
    public static String priority() {
      return "priority";
    }
    public static String isCalculation() {
      return "isCalculation";
    }
    public static String selectedCards() {
      return "selectedCards";
    }
    public static String dateJoinColumn() {
      return "dateJoinColumn";
    }
    public static String fiscal() {
      return "fiscal";
    }
    public static String filterType() {
      return "filterType";
    }
    public static String cardURN() {
      return "cardURN";
    }
    public static String sortOrder() {
      return "sortOrder";
    }
    public static String displayType() {
      return "displayType";
    }
    public static String aggregation() {
      return "aggregation";
    }
    public static String aggregated() {
      return "aggregated";
    }
    /**
     * Typed as Integer throughout: the builder puts an Integer and the cursor read uses getInt, so
     * addFromContentValues expects an Integer under this key.
     */
    public static String lastModified() {
      return "lastModified";
    }
    public static String isPersistent() {
      return "isPersistent";
    }
    public static String calculatedFieldId() {
      return "calculatedFieldId";
    }
  }

  /**
   * Fills one ContentValues in place: each setter puts its key and returns the same builder for
   * chaining, and a later call with the same key replaces the earlier value. Passing null stores
   * the key with a null value rather than leaving it out, which addFromContentValues would then
   * read as a present key.
   */
  public static final class ContentValuesBuilder {

    /**
     * Owned by this builder for its whole life; there is no reset or clear method, so a key once
     * set stays until it is overwritten under the same key.
     */
    private final ContentValues contentValues = new ContentValues();

    /**
     * The marker is not read; the call simply delegates to the private no-argument constructor
     * that contentValuesBuilder also uses.
     */
    public ContentValuesBuilder(int marker) {
      this();
    }

    private ContentValuesBuilder() {
    }

    @NonNull
    public final ContentValuesBuilder aggregated(final Boolean value) {
      // ContentValues.put with a Boolean stores the boxed Boolean, which addFromContentValues
      // later casts back with a Boolean cast.
      contentValues.put("aggregated", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder aggregation(final String value) {
      contentValues.put("aggregation", value);
      return this;
    }

    /**
     * Returns the builder's own ContentValues, not a copy; calling build twice yields the same
     * instance, and setters called after build still change the object already returned.
     */
    @NonNull
    public final ContentValues build() {
      return contentValues;
    }

    @NonNull
    public final ContentValuesBuilder calculatedFieldId(final String value) {
      contentValues.put("calculatedFieldId", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder cardId(final String value) {
      contentValues.put("cardId", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder cardURN(final String value) {
      contentValues.put("cardURN", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder column(final String value) {
      contentValues.put("column", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder columnDisplayName(final String value) {
      contentValues.put("columnDisplayName", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder dataSourceId(final String value) {
      contentValues.put("dataSourceId", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder dataSourceName(final String value) {
      contentValues.put("dataSourceName", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder dataType(final String value) {
      contentValues.put("dataType", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder dateJoinColumn(final String value) {
      contentValues.put("dateJoinColumn", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder displayType(final String value) {
      contentValues.put("displayType", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder filterType(final String value) {
      contentValues.put("filterType", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder fiscal(final Boolean value) {
      contentValues.put("fiscal", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder isCalculation(final Boolean value) {
      contentValues.put("isCalculation", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder isEditable(final Boolean value) {
      contentValues.put("isEditable", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder isEnabled(final Boolean value) {
      contentValues.put("isEnabled", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder isPersistent(final Boolean value) {
      contentValues.put("isPersistent", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder isTemporary(final Boolean value) {
      contentValues.put("isTemporary", value);
      return this;
    }

    /**
     * The Integer overload of ContentValues.put keeps the value as an Integer, matching the
     * Integer cast in addFromContentValues; the same number stored as a Long by other code would
     * make that cast throw ClassCastException.
     */
    @NonNull
    public final ContentValuesBuilder lastModified(final Integer value) {
      contentValues.put("lastModified", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder name(final String value) {
      contentValues.put("name", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder operator(final String value) {
      contentValues.put("operator", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder pageId(final String value) {
      contentValues.put("pageId", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder priority(final Integer value) {
      contentValues.put("priority", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder selectedCards(final String value) {
      contentValues.put("selectedCards", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder sortOrder(final Integer value) {
      contentValues.put("sortOrder", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder type(final String value) {
      contentValues.put("type", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder uniqueId(final String value) {
      contentValues.put("uniqueId", value);
      return this;
    }

    /**
     * Last setter; there are none for values, filterGroupIds or isSlicer, so getContentValues has
     * no way to emit them.
     */
    @NonNull
    public final ContentValuesBuilder valuesJson(final String value) {
      contentValues.put("valuesJson", value);
      return this;
    }
  }

  /**
   * Mutable holder of every property, filled by Gson through the annotated fields, by Builder, by
   * addFromContentValues, by buildFromCursor or by the setters. No field is validated; any of them
   * may be null, and getters return exactly what was stored.
   */
  public static final class Adapter extends ResponseAdapter implements ColumnDataFilter {
    /**
     * Each SerializedName matches both the field name and the column name, so the JSON keys are
     * the same strings ContentValues and the projection use, apart from values, filterGroupIds and
     * isSlicer.
     */
    @SerializedName("column")
    private String column;

    @SerializedName("name")
    private String name;

    @SerializedName("uniqueId")
    private String uniqueId;

    @SerializedName("pageId")
    private String pageId;

    @SerializedName("operator")
    private String operator;

    @SerializedName("columnDisplayName")
    private String columnDisplayName;

    @SerializedName("dataSourceId")
    private String dataSourceId;

    @SerializedName("dataSourceName")
    private String dataSourceName;

    @SerializedName("valuesJson")
    private String valuesJson;

    @SerializedName("cardId")
    private String cardId;

    @SerializedName("isEnabled")
    private Boolean isEnabled;

    @SerializedName("isEditable")
    private Boolean isEditable;

    @SerializedName("type")
    private String type;

    @SerializedName("dataType")
    private String dataType;

    @SerializedName("isTemporary")
    private Boolean isTemporary;

    @SerializedName("priority")
    private Integer priority;

    @SerializedName("isCalculation")
    private Boolean isCalculation;

    @SerializedName("selectedCards")
    private String selectedCards;

    @SerializedName("dateJoinColumn")
    private String dateJoinColumn;

    @SerializedName("fiscal")
    private Boolean fiscal;

    @SerializedName("filterType")
    private String filterType;

    @SerializedName("cardURN")
    private String cardURN;

    @SerializedName("sortOrder")
    private Integer sortOrder;

    @SerializedName("displayType")
    private String displayType;

    @SerializedName("aggregation")
    private String aggregation;

    @SerializedName("aggregated")
    private Boolean aggregated;

    @SerializedName("lastModified")
    private Integer lastModified;

    @SerializedName("isPersistent")
    private Boolean isPersistent;

    /**
     * Read from the JSON key values and kept only in memory: getContentValues and
     * addFromContentValues never touch it, and buildFromCursor leaves it null, independent of the
     * separate valuesJson string.
     */
    @SerializedName("values")
    private String[] values;

    /**
     * Same rule as values: settable through Gson, Builder, copy or setFilterGroupIds, but never
     * written to or read from ContentValues or a Cursor.
     */
    @SerializedName("filterGroupIds")
    private Integer[] filterGroupIds;

    /**
     * Also JSON and Builder only; CursorProxy.isSlicer always returns null, so an Adapter built
     * from a cursor has null here.
     */
    @SerializedName("isSlicer")
    private Boolean isSlicer;

    @SerializedName("calculatedFieldId")
    private String calculatedFieldId;

    /**
     * Every field starts null; each constructor in this class passes the same 0 to
     * ResponseAdapter.
     */
    public Adapter() {
      super(0);
    }

    /**
     * The marker is not read; this behaves exactly like the no-argument constructor.
     */
    public Adapter(int marker) {
      super(0);
    }

    /**
     * Assigns each argument straight to its field with no copying or checks. Builder.build calls
     * it directly, which Java allows because Builder is nested inside Adapter; code outside
     * Adapter reaches it through the public overload with the trailing int.
     */
    @SuppressWarnings("ParameterNumber")
    private Adapter(String column, String name, String uniqueId, final String pageId, String operator, String columnDisplayName, String dataSourceId, String dataSourceName, final String valuesJson, String cardId, Boolean isEnabled, Boolean isEditable, String type, final String dataType, Boolean isTemporary, Integer priority, Boolean isCalculation, final String selectedCards, String dateJoinColumn, Boolean fiscal, String filterType, String cardURN, final Integer sortOrder, String displayType, String aggregation, Boolean aggregated, Integer lastModified, Boolean isPersistent, final String[] values, final Integer[] filterGroupIds, final Boolean isSlicer, String calculatedFieldId) {
      super(0);
      this.column = column;
      this.name = name;
      this.uniqueId = uniqueId;
      this.pageId = pageId;
      this.operator = operator;
      this.columnDisplayName = columnDisplayName;
      this.dataSourceId = dataSourceId;
      this.dataSourceName = dataSourceName;
      this.valuesJson = valuesJson;
      this.cardId = cardId;
      this.isEnabled = isEnabled;
      this.isEditable = isEditable;
      this.type = type;
      this.dataType = dataType;
      this.isTemporary = isTemporary;
      this.priority = priority;
      this.isCalculation = isCalculation;
      this.selectedCards = selectedCards;
      this.dateJoinColumn = dateJoinColumn;
      this.fiscal = fiscal;
      this.filterType = filterType;
      this.cardURN = cardURN;
      this.sortOrder = sortOrder;
      this.displayType = displayType;
      this.aggregation = aggregation;
      this.aggregated = aggregated;
      this.lastModified = lastModified;
      this.isPersistent = isPersistent;
      // The array reference is stored as given, so later writes to the caller's array show through
      // values().
      this.values = values;
      this.filterGroupIds = filterGroupIds;
      this.isSlicer = isSlicer;
      this.calculatedFieldId = calculatedFieldId;
    }

    // The trailing int argument is ignored.
    @SuppressWarnings("ParameterNumber")
    public Adapter(String column, String name, String uniqueId, String pageId, String operator, String columnDisplayName, String dataSourceId, String dataSourceName, String valuesJson, String cardId, Boolean isEnabled, Boolean isEditable, String type, String dataType, Boolean isTemporary, Integer priority, Boolean isCalculation, String selectedCards, String dateJoinColumn, Boolean fiscal, String filterType, String cardURN, Integer sortOrder, String displayType, String aggregation, Boolean aggregated, Integer lastModified, Boolean isPersistent, String[] values, Integer[] filterGroupIds, Boolean isSlicer, String calculatedFieldId, int marker) {
      // Forwards every argument except the marker. This order, column first and calculatedFieldId
      // last, is the order buildFromCursor must follow; many neighbouring parameters share a type,
      // so a swap would still compile.
      this(column, name, uniqueId, pageId, operator, columnDisplayName, dataSourceId, dataSourceName, valuesJson, cardId, isEnabled, isEditable, type, dataType, isTemporary, priority, isCalculation, selectedCards, dateJoinColumn, fiscal, filterType, cardURN, sortOrder, displayType, aggregation, aggregated, lastModified, isPersistent, values, filterGroupIds, isSlicer, calculatedFieldId);
    }

    /**
     * Returns a fresh Builder with every property null, the same as calling new Builder().
     */
    @NonNull
    public static Builder builder() {
      return new Builder();
    }

    /**
     * Reads each property of any ColumnDataFilter through its interface getters and builds a new
     * Adapter from them. Arrays are copied by reference, so the copy shares its values and
     * filterGroupIds arrays with an Adapter source. Given a CursorProxy, the copy takes the
     * cursor's current row, with values, filterGroupIds and isSlicer null.
     */
    @NonNull
    public static Adapter copy(@NonNull final ColumnDataFilter model) {
      return new Adapter.Builder()
      .column(model.column())
      .name(model.name())
      .uniqueId(model.uniqueId())
      .pageId(model.pageId())
      .operator(model.operator())
      .columnDisplayName(model.columnDisplayName())
      .dataSourceId(model.dataSourceId())
      .dataSourceName(model.dataSourceName())
      .valuesJson(model.valuesJson())
      .cardId(model.cardId())
      .isEnabled(model.isEnabled())
      .isEditable(model.isEditable())
      .type(model.type())
      .dataType(model.dataType())
      .isTemporary(model.isTemporary())
      .priority(model.priority())
      .isCalculation(model.isCalculation())
      .selectedCards(model.selectedCards())
      .dateJoinColumn(model.dateJoinColumn())
      .fiscal(model.fiscal())
      .filterType(model.filterType())
      .cardURN(model.cardURN())
      .sortOrder(model.sortOrder())
      .displayType(model.displayType())
      .aggregation(model.aggregation())
      .aggregated(model.aggregated())
      .lastModified(model.lastModified())
      .isPersistent(model.isPersistent())
      .values(model.values())
      .filterGroupIds(model.filterGroupIds())
      .isSlicer(model.isSlicer())
      .calculatedFieldId(model.calculatedFieldId())
      .build();
    }

    /**
     * Merges a ContentValues into this object: a field changes only when its key is present, so
     * absent keys keep their old values, while a key present with a null value sets the field to
     * null. Example: with isEnabled true already set, merging name "A" and isEnabled null sets
     * name to "A", clears isEnabled and leaves every other field alone. values, filterGroupIds and
     * isSlicer are never touched.
     */
    public final void addFromContentValues(@NonNull final ContentValues contentValues) {
      if (contentValues.containsKey("column")) {
        // Each cast needs the exact boxed type ContentValuesBuilder stores for the key; a value of
        // another type, such as a Long under priority, throws ClassCastException and ends the
        // merge with the earlier fields already changed.
        column = (String)contentValues.get("column");
      }
      if (contentValues.containsKey("name")) {
        name = (String)contentValues.get("name");
      }
      if (contentValues.containsKey("uniqueId")) {
        uniqueId = (String)contentValues.get("uniqueId");
      }
      if (contentValues.containsKey("pageId")) {
        pageId = (String)contentValues.get("pageId");
      }
      if (contentValues.containsKey("operator")) {
        operator = (String)contentValues.get("operator");
      }
      if (contentValues.containsKey("columnDisplayName")) {
        columnDisplayName = (String)contentValues.get("columnDisplayName");
      }
      if (contentValues.containsKey("dataSourceId")) {
        dataSourceId = (String)contentValues.get("dataSourceId");
      }
      if (contentValues.containsKey("dataSourceName")) {
        dataSourceName = (String)contentValues.get("dataSourceName");
      }
      if (contentValues.containsKey("valuesJson")) {
        valuesJson = (String)contentValues.get("valuesJson");
      }
      if (contentValues.containsKey("cardId")) {
        cardId = (String)contentValues.get("cardId");
      }
      // Boolean keys must hold a Boolean object; an Integer 1 or 0 under this key fails the cast
      // instead of being converted.
      if (contentValues.containsKey("isEnabled")) {
        isEnabled = (Boolean)contentValues.get("isEnabled");
      }
      if (contentValues.containsKey("isEditable")) {
        isEditable = (Boolean)contentValues.get("isEditable");
      }
      if (contentValues.containsKey("type")) {
        type = (String)contentValues.get("type");
      }
      if (contentValues.containsKey("dataType")) {
        dataType = (String)contentValues.get("dataType");
      }
      if (contentValues.containsKey("isTemporary")) {
        isTemporary = (Boolean)contentValues.get("isTemporary");
      }
      if (contentValues.containsKey("priority")) {
        priority = (Integer)contentValues.get("priority");
      }
      if (contentValues.containsKey("isCalculation")) {
        isCalculation = (Boolean)contentValues.get("isCalculation");
      }
      if (contentValues.containsKey("selectedCards")) {
        selectedCards = (String)contentValues.get("selectedCards");
      }
      if (contentValues.containsKey("dateJoinColumn")) {
        dateJoinColumn = (String)contentValues.get("dateJoinColumn");
      }
      if (contentValues.containsKey("fiscal")) {
        fiscal = (Boolean)contentValues.get("fiscal");
      }
      if (contentValues.containsKey("filterType")) {
        filterType = (String)contentValues.get("filterType");
      }
      if (contentValues.containsKey("cardURN")) {
        cardURN = (String)contentValues.get("cardURN");
      }
      if (contentValues.containsKey("sortOrder")) {
        sortOrder = (Integer)contentValues.get("sortOrder");
      }
      if (contentValues.containsKey("displayType")) {
        displayType = (String)contentValues.get("displayType");
      }
      if (contentValues.containsKey("aggregation")) {
        aggregation = (String)contentValues.get("aggregation");
      }
      if (contentValues.containsKey("aggregated")) {
        aggregated = (Boolean)contentValues.get("aggregated");
      }
      if (contentValues.containsKey("lastModified")) {
        lastModified = (Integer)contentValues.get("lastModified");
      }
      if (contentValues.containsKey("isPersistent")) {
        isPersistent = (Boolean)contentValues.get("isPersistent");
      }
      if (contentValues.containsKey("calculatedFieldId")) {
        calculatedFieldId = (String)contentValues.get("calculatedFieldId");
      }
    }

    /**
     * Getters return the stored reference unchanged and apply no defaults, so an unset Boolean
     * comes back as null, not false.
     */
    @Override
    @Nullable
    public final Boolean aggregated() {
      return aggregated;
    }

    @Override
    @Nullable
    public final String aggregation() {
      return aggregation;
    }

    @Override
    @Nullable
    public final String calculatedFieldId() {
      return calculatedFieldId;
    }

    @Override
    @Nullable
    public final String cardId() {
      return cardId;
    }

    @Override
    @Nullable
    public final String cardURN() {
      return cardURN;
    }

    @Override
    @Nullable
    public final String column() {
      return column;
    }

    @Override
    @Nullable
    public final String columnDisplayName() {
      return columnDisplayName;
    }

    @Override
    @Nullable
    public final String dataSourceId() {
      return dataSourceId;
    }

    @Override
    @Nullable
    public final String dataSourceName() {
      return dataSourceName;
    }

    @Override
    @Nullable
    public final String dataType() {
      return dataType;
    }

    @Override
    @Nullable
    public final String dateJoinColumn() {
      return dateJoinColumn;
    }

    @Override
    @Nullable
    public final String displayType() {
      return displayType;
    }

    /**
     * Returns the internal array itself, so changes made through it change this Adapter.
     */
    @Override
    @Nullable
    public final Integer[] filterGroupIds() {
      return filterGroupIds;
    }

    @Override
    @Nullable
    public final String filterType() {
      return filterType;
    }

    @Override
    @Nullable
    public final Boolean fiscal() {
      return fiscal;
    }

    /**
     * Builds the write form by adding only non-null fields, so a null field leaves its key out
     * instead of storing a null under it. Example: an Adapter with name "A", priority 2 and
     * everything else null yields a ContentValues with exactly the keys name and priority. values,
     * filterGroupIds and isSlicer have no builder method and never appear.
     */
    @Override
    @NonNull
    public final ContentValues getContentValues() {
      // A new builder per call, so each result is a separate ContentValues; changing one result
      // affects neither this Adapter nor another result.
      ContentValuesBuilder builder = ColumnDataFilterRecord.contentValuesBuilder();
      if (column != null) {
        // The reassignment keeps the same builder, because each ContentValuesBuilder setter
        // returns this.
        builder = builder.column(column);
      }
      if (name != null) {
        builder = builder.name(name);
      }
      if (uniqueId != null) {
        builder = builder.uniqueId(uniqueId);
      }
      if (pageId != null) {
        builder = builder.pageId(pageId);
      }
      if (operator != null) {
        builder = builder.operator(operator);
      }
      if (columnDisplayName != null) {
        builder = builder.columnDisplayName(columnDisplayName);
      }
      if (dataSourceId != null) {
        builder = builder.dataSourceId(dataSourceId);
      }
      if (dataSourceName != null) {
        builder = builder.dataSourceName(dataSourceName);
      }
      if (valuesJson != null) {
        builder = builder.valuesJson(valuesJson);
      }
      if (cardId != null) {
        builder = builder.cardId(cardId);
      }
      if (isEnabled != null) {
        builder = builder.isEnabled(isEnabled);
      }
      if (isEditable != null) {
        builder = builder.isEditable(isEditable);
      }
      if (type != null) {
        builder = builder.type(type);
      }
      if (dataType != null) {
        builder = builder.dataType(dataType);
      }
      if (isTemporary != null) {
        builder = builder.isTemporary(isTemporary);
      }
      if (priority != null) {
        builder = builder.priority(priority);
      }
      if (isCalculation != null) {
        builder = builder.isCalculation(isCalculation);
      }
      if (selectedCards != null) {
        builder = builder.selectedCards(selectedCards);
      }
      if (dateJoinColumn != null) {
        builder = builder.dateJoinColumn(dateJoinColumn);
      }
      if (fiscal != null) {
        builder = builder.fiscal(fiscal);
      }
      if (filterType != null) {
        builder = builder.filterType(filterType);
      }
      if (cardURN != null) {
        builder = builder.cardURN(cardURN);
      }
      if (sortOrder != null) {
        builder = builder.sortOrder(sortOrder);
      }
      if (displayType != null) {
        builder = builder.displayType(displayType);
      }
      if (aggregation != null) {
        builder = builder.aggregation(aggregation);
      }
      if (aggregated != null) {
        builder = builder.aggregated(aggregated);
      }
      if (lastModified != null) {
        builder = builder.lastModified(lastModified);
      }
      if (isPersistent != null) {
        builder = builder.isPersistent(isPersistent);
      }
      if (calculatedFieldId != null) {
        builder = builder.calculatedFieldId(calculatedFieldId);
      }
      return builder.build();
    }

    /**
     * Always null; there is no id field, and setId ignores its argument, so an id set through the
     * interface is not kept.
     */
    @Override
    @Nullable
    public final String getId() {
      return null;
    }

    @Override
    @Nullable
    public final Boolean isCalculation() {
      return isCalculation;
    }

    @Override
    @Nullable
    public final Boolean isEditable() {
      return isEditable;
    }

    @Override
    @Nullable
    public final Boolean isEnabled() {
      return isEnabled;
    }

    @Override
    @Nullable
    public final Boolean isPersistent() {
      return isPersistent;
    }

    @Override
    @Nullable
    public final Boolean isSlicer() {
      return isSlicer;
    }

    @Override
    @Nullable
    public final Boolean isTemporary() {
      return isTemporary;
    }

    @Override
    @Nullable
    public final Integer lastModified() {
      return lastModified;
    }

    @Override
    @Nullable
    public final String name() {
      return name;
    }

    @Override
    @Nullable
    public final String operator() {
      return operator;
    }

    @Override
    @Nullable
    public final String pageId() {
      return pageId;
    }

    @Override
    @Nullable
    public final Integer priority() {
      return priority;
    }

    @Override
    @Nullable
    public final String selectedCards() {
      return selectedCards;
    }

    /**
     * Setters assign without checks and accept null; a field set to null drops its key from the
     * next getContentValues result.
     */
    public final void setAggregated(final Boolean value) {
      this.aggregated = value;
    }

    public final void setAggregation(final String value) {
      this.aggregation = value;
    }

    public final void setCalculatedFieldId(final String value) {
      this.calculatedFieldId = value;
    }

    public final void setCardId(final String value) {
      this.cardId = value;
    }

    public final void setCardURN(final String value) {
      this.cardURN = value;
    }

    public final void setColumn(final String value) {
      this.column = value;
    }

    public final void setColumnDisplayName(final String value) {
      this.columnDisplayName = value;
    }

    public final void setDataSourceId(final String value) {
      this.dataSourceId = value;
    }

    public final void setDataSourceName(final String value) {
      this.dataSourceName = value;
    }

    public final void setDataType(final String value) {
      this.dataType = value;
    }

    public final void setDateJoinColumn(final String value) {
      this.dateJoinColumn = value;
    }

    public final void setDisplayType(final String value) {
      this.displayType = value;
    }

    public final void setFilterGroupIds(final Integer[] value) {
      this.filterGroupIds = value;
    }

    public final void setFilterType(final String value) {
      this.filterType = value;
    }

    public final void setFiscal(final Boolean value) {
      this.fiscal = value;
    }

    /**
     * Does nothing, matching getId, which always returns null.
     */
    public final void setId(final String unused) {

    }

    public final void setIsCalculation(final Boolean value) {
      this.isCalculation = value;
    }

    public final void setIsEditable(final Boolean value) {
      this.isEditable = value;
    }

    public final void setIsEnabled(final Boolean value) {
      this.isEnabled = value;
    }

    public final void setIsPersistent(final Boolean value) {
      this.isPersistent = value;
    }

    public final void setIsSlicer(final Boolean value) {
      this.isSlicer = value;
    }

    public final void setIsTemporary(final Boolean value) {
      this.isTemporary = value;
    }

    public final void setLastModified(final Integer value) {
      this.lastModified = value;
    }

    public final void setName(final String value) {
      this.name = value;
    }

    public final void setOperator(final String value) {
      this.operator = value;
    }

    /**
     * The only setter marked as an override, so ColumnDataFilter declares setPageId; the other
     * setters exist only on Adapter.
     */
    @Override
    public final void setPageId(String pageId) {
      this.pageId = pageId;
    }

    public final void setPriority(final Integer value) {
      this.priority = value;
    }

    public final void setSelectedCards(final String value) {
      this.selectedCards = value;
    }

    public final void setSortOrder(final Integer value) {
      this.sortOrder = value;
    }

    public final void setType(final String value) {
      this.type = value;
    }

    public final void setUniqueId(final String value) {
      this.uniqueId = value;
    }

    /**
     * Stores the array reference; valuesJson is a separate field and is not updated to match.
     */
    public final void setValues(final String[] value) {
      this.values = value;
    }

    public final void setValuesJson(final String value) {
      this.valuesJson = value;
    }

    @Override
    @Nullable
    public final Integer sortOrder() {
      return sortOrder;
    }

    @Override
    @Nullable
    public final String type() {
      return type;
    }

    @Override
    @Nullable
    public final String uniqueId() {
      return uniqueId;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    @Override
    @Nullable
    public final String[] values() {
      return values;
    }

    @Override
    @Nullable
    public final String valuesJson() {
      return valuesJson;
    }
    /**
     * Collects properties in its own fields, all null until set, and hands them to Adapter's
     * private constructor. Setters called after a build do not change Adapters already built,
     * except through array arguments, which are shared by reference.
     */
    public static final class Builder {
      private Boolean aggregated;

      private String aggregation;

      private String calculatedFieldId;

      private String cardId;

      private String cardURN;

      private String column;

      private String columnDisplayName;

      private String dataSourceId;

      private String dataSourceName;

      private String dataType;

      private String dateJoinColumn;

      private String displayType;

      private Integer[] filterGroupIds;

      private String filterType;

      private Boolean fiscal;

      private Boolean isCalculation;

      private Boolean isEditable;

      private Boolean isEnabled;

      private Boolean isPersistent;

      private Boolean isSlicer;

      private Boolean isTemporary;

      private Integer lastModified;

      private String name;

      private String operator;

      private String pageId;

      private Integer priority;

      private String selectedCards;

      private Integer sortOrder;

      private String type;

      private String uniqueId;

      private String[] values;

      private String valuesJson;

      public Builder() {
      }

      /**
       * The marker is not read; same as the no-argument constructor.
       */
      public Builder(int marker) {
      }

      @NonNull
      public final Builder aggregated(final Boolean value) {
        this.aggregated = value;
        return this;
      }

      @NonNull
      public final Builder aggregation(final String value) {
        this.aggregation = value;
        return this;
      }

      /**
       * Can be called many times; each call makes a new Adapter from the builder's current fields.
       */
      @NonNull
      public final Adapter build() {
        // Arguments must follow the private constructor's parameter order, not this builder's
        // alphabetical method order; a swap between two String properties would compile and store
        // values in the wrong fields.
        return new Adapter(
          column,
          name,
          uniqueId,
          pageId,
          operator,
          columnDisplayName,
          dataSourceId,
          dataSourceName,
          valuesJson,
          cardId,
          isEnabled,
          isEditable,
          type,
          dataType,
          isTemporary,
          priority,
          isCalculation,
          selectedCards,
          dateJoinColumn,
          fiscal,
          filterType,
          cardURN,
          sortOrder,
          displayType,
          aggregation,
          aggregated,
          lastModified,
          isPersistent,
          values,
          filterGroupIds,
          isSlicer,
          calculatedFieldId);
      }

      @NonNull
      public final Builder calculatedFieldId(final String value) {
        this.calculatedFieldId = value;
        return this;
      }

      @NonNull
      public final Builder cardId(final String value) {
        this.cardId = value;
        return this;
      }

      @NonNull
      public final Builder cardURN(final String value) {
        this.cardURN = value;
        return this;
      }

      @NonNull
      public final Builder column(final String value) {
        this.column = value;
        return this;
      }

      @NonNull
      public final Builder columnDisplayName(final String value) {
        this.columnDisplayName = value;
        return this;
      }

      @NonNull
      public final Builder dataSourceId(final String value) {
        this.dataSourceId = value;
        return this;
      }

      @NonNull
      public final Builder dataSourceName(final String value) {
        this.dataSourceName = value;
        return this;
      }

      @NonNull
      public final Builder dataType(final String value) {
        this.dataType = value;
        return this;
      }

      @NonNull
      public final Builder dateJoinColumn(final String value) {
        this.dateJoinColumn = value;
        return this;
      }

      @NonNull
      public final Builder displayType(final String value) {
        this.displayType = value;
        return this;
      }

      /**
       * Stores the array reference as given; it reaches the built Adapter uncopied.
       */
      @NonNull
      public final Builder filterGroupIds(final Integer[] value) {
        this.filterGroupIds = value;
        return this;
      }

      @NonNull
      public final Builder filterType(final String value) {
        this.filterType = value;
        return this;
      }

      @NonNull
      public final Builder fiscal(final Boolean value) {
        this.fiscal = value;
        return this;
      }

      @NonNull
      public final Builder isCalculation(final Boolean value) {
        this.isCalculation = value;
        return this;
      }

      @NonNull
      public final Builder isEditable(final Boolean value) {
        this.isEditable = value;
        return this;
      }

      @NonNull
      public final Builder isEnabled(final Boolean value) {
        this.isEnabled = value;
        return this;
      }

      @NonNull
      public final Builder isPersistent(final Boolean value) {
        this.isPersistent = value;
        return this;
      }

      @NonNull
      public final Builder isSlicer(final Boolean value) {
        this.isSlicer = value;
        return this;
      }

      @NonNull
      public final Builder isTemporary(final Boolean value) {
        this.isTemporary = value;
        return this;
      }

      @NonNull
      public final Builder lastModified(final Integer value) {
        this.lastModified = value;
        return this;
      }

      /**
       * The parameter shadows the field, so this.name is needed to reach the field.
       */
      @NonNull
      public final Builder name(final String name) {
        this.name = name;
        return this;
      }

      @NonNull
      public final Builder operator(final String value) {
        this.operator = value;
        return this;
      }

      @NonNull
      public final Builder pageId(final String value) {
        this.pageId = value;
        return this;
      }

      @NonNull
      public final Builder priority(final Integer value) {
        this.priority = value;
        return this;
      }

      @NonNull
      public final Builder selectedCards(final String value) {
        this.selectedCards = value;
        return this;
      }

      @NonNull
      public final Builder sortOrder(final Integer value) {
        this.sortOrder = value;
        return this;
      }

      @NonNull
      public final Builder type(final String value) {
        this.type = value;
        return this;
      }

      @NonNull
      public final Builder uniqueId(final String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
      }

      @NonNull
      public final Builder values(final String[] value) {
        this.values = value;
        return this;
      }

      @NonNull
      public final Builder valuesJson(final String valuesJson) {
        this.valuesJson = valuesJson;
        return this;
      }
    }
  }

  /**
   * Reads properties live from the cursor's current row on every call instead of taking a
   * snapshot: moving the cursor changes what the same proxy returns, and closing it makes every
   * getter return null. Column indexes are resolved by name once and kept in the supplied HashMap.
   */
  public static final class CursorProxy implements ColumnDataFilter {
    @NonNull
    private final Cursor cursor;

    /**
     * Raw map from column name to Integer index. Because wrapCursor accepts a caller's map and
     * cached indexes are reused without checking which cursor they came from, cursors sharing one
     * map need the same column layout.
     */
    @NonNull
    private final HashMap mCachedColumnIndexCache;

    /**
     * The marker is not read; the call delegates to the private constructor that wrapCursor uses.
     */
    public CursorProxy(@NonNull final Cursor cursor, @NonNull final HashMap mCachedColumnIndexCache, int marker) {
      this(cursor, mCachedColumnIndexCache);
    }

    private CursorProxy(@NonNull final Cursor cursor, @NonNull final HashMap mCachedColumnIndexCache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = mCachedColumnIndexCache;
    }

    /**
     * Asks the cursor for the index only on the first request per name and caches whatever comes
     * back, including -1 for a missing column, so a missing column is also looked up just once.
     * Example: three calls to cardId() call getColumnIndex once and read the map twice.
     */
    private int lookupColumnIndexCached(final String columnName) {
      if(!this.mCachedColumnIndexCache.containsKey(columnName)) {
        final int index = this.cursor.getColumnIndex(columnName);
        this.mCachedColumnIndexCache.put(columnName, index);
        return index;
      } else {
        // The int cast on the raw map's Object result unboxes an Integer; any other value type put
        // into a shared map by other code would throw ClassCastException here.
        return (int)this.mCachedColumnIndexCache.get(columnName);
      }
    }

    @Override
    @Nullable
    public final Boolean aggregated() {
      final int index;
      // Checks run left to right and stop at the first true one: missing column (-1), closed
      // cursor, an index past the column count (possible with a cache filled from a wider cursor),
      // a position at or past the row count, then a NULL cell; each case yields null instead of an
      // exception.
      if((index = lookupColumnIndexCached("aggregated")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      // Booleans are read as numbers: a short of 0 maps to false and any other value, such as 1 or
      // 2, maps to true.
      return cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public final String aggregation() {
      final int index;
      if((index = lookupColumnIndexCached("aggregation")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String calculatedFieldId() {
      final int index;
      if((index = lookupColumnIndexCached("calculatedFieldId")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String cardId() {
      final int index;
      if((index = lookupColumnIndexCached("cardId")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String cardURN() {
      final int index;
      if((index = lookupColumnIndexCached("cardURN")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String column() {
      final int index;
      if((index = lookupColumnIndexCached("column")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String columnDisplayName() {
      final int index;
      if((index = lookupColumnIndexCached("columnDisplayName")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String dataSourceId() {
      final int index;
      if((index = lookupColumnIndexCached("dataSourceId")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String dataSourceName() {
      final int index;
      if((index = lookupColumnIndexCached("dataSourceName")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String dataType() {
      final int index;
      if((index = lookupColumnIndexCached("dataType")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String dateJoinColumn() {
      final int index;
      if((index = lookupColumnIndexCached("dateJoinColumn")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String displayType() {
      final int index;
      if((index = lookupColumnIndexCached("displayType")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    /**
     * No column holds this property, so the proxy returns null without touching the cursor.
     */
    @Override
    @Nullable
    public final Integer[] filterGroupIds() {
      return null;
    }

    @Override
    @Nullable
    public final String filterType() {
      final int index;
      if((index = lookupColumnIndexCached("filterType")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final Boolean fiscal() {
      final int index;
      if((index = lookupColumnIndexCached("fiscal")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public final Boolean isCalculation() {
      final int index;
      if((index = lookupColumnIndexCached("isCalculation")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public final Boolean isEditable() {
      final int index;
      if((index = lookupColumnIndexCached("isEditable")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public final Boolean isEnabled() {
      final int index;
      if((index = lookupColumnIndexCached("isEnabled")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public final Boolean isPersistent() {
      final int index;
      if((index = lookupColumnIndexCached("isPersistent")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getShort(index) != 0;
    }

    /**
     * As with filterGroupIds, no column backs this flag; the proxy returns null on every row.
     */
    @Override
    @Nullable
    public final Boolean isSlicer() {
      return null;
    }

    @Override
    @Nullable
    public final Boolean isTemporary() {
      final int index;
      if((index = lookupColumnIndexCached("isTemporary")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public final Integer lastModified() {
      final int index;
      if((index = lookupColumnIndexCached("lastModified")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      // Read with getInt, matching the Integer that ContentValuesBuilder writes for this key.
      return cursor.getInt(index);
    }

    @Override
    @Nullable
    public final String name() {
      final int index;
      if((index = lookupColumnIndexCached("name")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String operator() {
      final int index;
      if((index = lookupColumnIndexCached("operator")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String pageId() {
      final int index;
      if((index = lookupColumnIndexCached("pageId")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final Integer priority() {
      final int index;
      if((index = lookupColumnIndexCached("priority")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getInt(index);
    }

    @Override
    @Nullable
    public final String selectedCards() {
      final int index;
      if((index = lookupColumnIndexCached("selectedCards")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final Integer sortOrder() {
      final int index;
      if((index = lookupColumnIndexCached("sortOrder")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getInt(index);
    }

    @Override
    @Nullable
    public final String type() {
      final int index;
      if((index = lookupColumnIndexCached("type")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String uniqueId() {
      final int index;
      if((index = lookupColumnIndexCached("uniqueId")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      return cursor.getString(index);
    }

    /**
     * values has no column either; from a row, only the valuesJson string below is available.
     */
    @Override
    @Nullable
    public final String[] values() {
      return null;
    }

    @Override
    @Nullable
    public final String valuesJson() {
      final int index;
      if((index = lookupColumnIndexCached("valuesJson")) == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) {
        return null;
      }
      // Returns the stored string unparsed; nothing in this file decodes it into values.
      return cursor.getString(index);
    }
  }

  /**
   * Returns a new empty builder on each call; getContentValues uses it, and it also writes single
   * columns, e.g. contentValuesBuilder().isEnabled(false).build() gives a ContentValues holding
   * only isEnabled.
   */
  @NonNull
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * Each call creates its own empty cache, so index lookups are shared only by getters on this one
   * proxy; nothing here closes the cursor.
   */
  @NonNull
  public static ColumnDataFilter wrapCursor(@NonNull final Cursor cursor) {
    return new CursorProxy(cursor, new HashMap());
  }

  /**
   * Lets several proxies, for example one per row while iterating, share one index cache, so
   * getColumnIndex runs once per column name across all of them.
   */
  @NonNull
  public static ColumnDataFilter wrapCursor(@NonNull final Cursor cursor, @NonNull final HashMap cache) {
    return new CursorProxy(cursor, cache);
  }

  /**
   * Takes a snapshot of the cursor's current row into a new Adapter, unlike CursorProxy, which
   * stays bound to the cursor. The cast holds because wrapCursor always constructs a CursorProxy.
   * Columns absent from the cursor, NULL cells and a closed or past-the-end cursor give null
   * fields rather than errors.
   */
  @NonNull
  public static final ColumnDataFilter buildFromCursor(@NonNull final Cursor cursor) {
    final CursorProxy proxy = (CursorProxy)ColumnDataFilterRecord.wrapCursor(cursor);
    // Arguments follow the public constructor's order; the three nulls fill values, filterGroupIds
    // and isSlicer, which have no column, and the final 0 is the unread marker that selects the
    // public overload.
    return new Adapter(
      proxy.column(),
      proxy.name(),
      proxy.uniqueId(),
      proxy.pageId(),
      proxy.operator(),
      proxy.columnDisplayName(),
      proxy.dataSourceId(),
      proxy.dataSourceName(),
      proxy.valuesJson(),
      proxy.cardId(),
      proxy.isEnabled(),
      proxy.isEditable(),
      proxy.type(),
      proxy.dataType(),
      proxy.isTemporary(),
      proxy.priority(),
      proxy.isCalculation(),
      proxy.selectedCards(),
      proxy.dateJoinColumn(),
      proxy.fiscal(),
      proxy.filterType(),
      proxy.cardURN(),
      proxy.sortOrder(),
      proxy.displayType(),
      proxy.aggregation(),
      proxy.aggregated(),
      proxy.lastModified(),
      proxy.isPersistent(),
      null,
      null,
      null,
      proxy.calculatedFieldId(),
      0);
  }

  /**
   * Same snapshot, with a caller-supplied index cache. Example: reading 100 rows with one shared
   * map makes 29 getColumnIndex calls in total, one per column looked up, instead of 2,900 with
   * the single-argument overload, which starts a new map on every call.
   */
  @NonNull
  public static final ColumnDataFilter buildFromCursor(@NonNull final Cursor cursor, @NonNull final HashMap cache) {
    final CursorProxy proxy = (CursorProxy)ColumnDataFilterRecord.wrapCursor(cursor, cache);
    // This argument list must stay identical to the one above; the two overloads differ only in
    // where the cache comes from.
    return new Adapter(
      proxy.column(),
      proxy.name(),
      proxy.uniqueId(),
      proxy.pageId(),
      proxy.operator(),
      proxy.columnDisplayName(),
      proxy.dataSourceId(),
      proxy.dataSourceName(),
      proxy.valuesJson(),
      proxy.cardId(),
      proxy.isEnabled(),
      proxy.isEditable(),
      proxy.type(),
      proxy.dataType(),
      proxy.isTemporary(),
      proxy.priority(),
      proxy.isCalculation(),
      proxy.selectedCards(),
      proxy.dateJoinColumn(),
      proxy.fiscal(),
      proxy.filterType(),
      proxy.cardURN(),
      proxy.sortOrder(),
      proxy.displayType(),
      proxy.aggregation(),
      proxy.aggregated(),
      proxy.lastModified(),
      proxy.isPersistent(),
      null,
      null,
      null,
      proxy.calculatedFieldId(),
      0);
  }

  /**
   * The 29 column names, in the same order as the constructor parameters they match, ending with
   * calculatedFieldId. It has no entry for values, filterGroupIds or isSlicer, and it covers every
   * column the CursorProxy getters read.
   */
  private static final String[] PROJECTION = {
    Projections.column(),
    Projections.name(),
    Projections.uniqueId(),
    Projections.pageId(),
    Projections.operator(),
    Projections.columnDisplayName(),
    Projections.dataSourceId(),
    Projections.dataSourceName(),
    Projections.valuesJson(),
    Projections.cardId(),
    Projections.isEnabled(),
    Projections.isEditable(),
    Projections.type(),
    Projections.dataType(),
    Projections.isTemporary(),
    Projections.priority(),
    Projections.isCalculation(),
    Projections.selectedCards(),
    Projections.dateJoinColumn(),
    Projections.fiscal(),
    Projections.filterType(),
    Projections.cardURN(),
    Projections.sortOrder(),
    Projections.displayType(),
    Projections.aggregation(),
    Projections.aggregated(),
    Projections.lastModified(),
    Projections.isPersistent(),
    Projections.calculatedFieldId()
  };

  /**
   * Returns a new 29-element copy on each call, so a caller that changes its array does not alter
   * PROJECTION for later calls.
   */
  @NonNull
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }
}
