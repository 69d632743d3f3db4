/*
 * Wraps a column filter record so callers can read it through the ColumnDataFilter interface, pass
 * it between Android components as a Parcelable, and edit some of its fields in place. Getters
 * delegate to the wrapped record and fill in a few defaults: editable becomes true, priority
 * becomes 0, and values are parsed from JSON when no array is held. The slicer flag is kept here
 * rather than read from the record. Parcelling writes a fixed sequence of fields, and the private
 * Parcel constructor reads them back in the same order to rebuild either a slicer record or a
 * plain filter record. Equality and hashCode use only the unique id, while renderHashCode tracks
 * the filter's content.
 */
package com.selsavan.taka.model;

import org.apache.commons.lang3.ArrayUtils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.cache.CacheRegistry;

import com.selsavan.taka.model.contracts.ColumnDataFilter;
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord;
import com.selsavan.taka.model.contracts.PageFilterRecord;
import com.selsavan.taka.model.contracts.Slicer;
import com.selsavan.taka.model.contracts.SlicerRecord;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Arrays;
import java.util.Objects;

@Instrumented
public class ColumnFilter implements ColumnDataFilter, Parcelable {

  /**
   * Android uses this static CREATOR to rebuild instances from a Parcel; createFromParcel hands
   * off to the private constructor, which must read fields in the order writeToParcel wrote them.
   */
  public static final Parcelable.Creator<ColumnFilter> CREATOR =
      new Parcelable.Creator<ColumnFilter>() {
        @Override public ColumnFilter createFromParcel(Parcel source) {
          return new ColumnFilter(source);
        }

        @Override public ColumnFilter[] newArray(int size) {
          return new ColumnFilter[size];
        }
      };
  /**
   * Booleans travel through the Parcel as these ints, and the reader treats only 1 as true, so any
   * other int reads back as false.
   */
  private static final int TRUE = 1;
  private static final int FALSE = 0;
  /**
   * Every getter delegates to this record; setters below may change its fields, but the reference
   * itself never changes after construction.
   */
  private final ColumnDataFilter mColumnDataFilter;
  /**
   * Held apart from the record's own isSlicer: it is taken from the record at construction and
   * changed only by setSlicer. It alone decides which record type the Parcel constructor rebuilds.
   */
  private boolean mIsSlicer;
  /**
   * Only stored and returned by its accessors; it is not parcelled, so a filter rebuilt from a
   * Parcel starts with it false.
   */
  private boolean mSerializeWithLegacyOperatorName;

  /**
   * Always builds a plain ColumnDataFilterRecord, even from a slicer, and takes the slicer flag
   * from the argument. Fields are read through this class's getters, so the copy gets their
   * defaults. valuesJson is always null here, and values arrive already parsed if the source held
   * only JSON. A null priority becomes 0 and a null editable flag becomes true.
   */
  public static ColumnFilter copy(final ColumnFilter dataFilter, final boolean isSlicer) {
    return new ColumnFilter(ColumnDataFilterRecord.Adapter.builder()
        .cardId(dataFilter.cardId())
        .pageId(dataFilter.pageId())
        .column(dataFilter.column())
        .name(dataFilter.name())
        .operator(dataFilter.operator())
        .filterGroupIds(dataFilter.filterGroupIds())
        .values(dataFilter.values())
        .valuesJson(dataFilter.valuesJson())
        .uniqueId(dataFilter.uniqueId())
        .isEnabled(dataFilter.isEnabled())
        .isEditable(dataFilter.isEditable())
        .columnDisplayName(dataFilter.columnDisplayName())
        .dataSourceName(dataFilter.dataSourceName())
        .dataSourceId(dataFilter.dataSourceId())
        .dataType(dataFilter.dataType())
        .type(dataFilter.type())
        .isSlicer(isSlicer)
        .isTemporary(dataFilter.isTemporary())
        .priority(dataFilter.priority())
        .isCalculation(dataFilter.isCalculation())
        .selectedCards(dataFilter.selectedCards())
        .dateJoinColumn(dataFilter.dateJoinColumn())
        .fiscal(dataFilter.fiscal())
        .filterType(dataFilter.filterType())
        .cardURN(dataFilter.cardURN())
        .sortOrder(dataFilter.sortOrder())
        .calculatedFieldId(dataFilter.calculatedFieldId())
        .aggregation(dataFilter.aggregation())
        .aggregated(dataFilter.aggregated())
        .build());
  }

  public ColumnFilter(final ColumnDataFilter columnDataFilter) {
    mColumnDataFilter = columnDataFilter;
    // Any Slicer counts as a slicer whatever its own flag says; for other records, a null flag
    // counts as false.
    if (mColumnDataFilter instanceof Slicer) {
      mIsSlicer = true;
    } else {
      mIsSlicer = mColumnDataFilter.isSlicer() != null && mColumnDataFilter.isSlicer();
    }
  }

  private ColumnFilter(Parcel src) {
    // The first int picks the record type. The reads below must match writeToParcel field for
    // field, because a Parcel has no keys and one skipped or extra read shifts every later value.
    final boolean isSlicer = src.readInt() == TRUE;
    mIsSlicer = isSlicer;
    if (mIsSlicer) {
      // valuesJson reads back null because writeToParcel writes valuesJson(), which is always
      // null; the values array carries the data instead. A null group-id array survives as null,
      // since toObject passes null through and createIntArray returns null for a null array.
      mColumnDataFilter = SlicerRecord.Adapter.builder()
          .column(src.readString())
          .name(src.readString())
          .uniqueId(src.readString())
          .pageId(src.readString())
          .operator(src.readString())
          .columnDisplayName(src.readString())
          .dataSourceId(src.readString())
          .dataSourceName(src.readString())
          .cardId(src.readString())
          .values(src.createStringArray())
          .valuesJson(src.readString())
          .isEnabled(src.readInt() == TRUE)
          .isEditable(src.readInt() == TRUE)
          .filterGroupIds(ArrayUtils.toObject(src.createIntArray()))
          .type(src.readString())
          .dataType(src.readString())
          .isSlicer(true)
          .isTemporary(src.readInt() == TRUE)
          .priority(src.readInt())
          .isCalculation(src.readInt() == TRUE)
          .selectedCards(src.readString())
          .dateJoinColumn(src.readString())
          .fiscal(src.readInt() == TRUE)
          .filterType(src.readString())
          .cardURN(src.readString())
          .sortOrder(src.readInt())
          .calculatedFieldId(src.readString())
          .aggregation(src.readString())
          .aggregated(src.readInt() == TRUE)
          .build();
    } else {
      // Same layout as the slicer branch; only the record type and the fixed isSlicer(false)
      // differ.
      mColumnDataFilter = ColumnDataFilterRecord.Adapter.builder()
          .column(src.readString())
          .name(src.readString())
          .uniqueId(src.readString())
          .pageId(src.readString())
          .operator(src.readString())
          .columnDisplayName(src.readString())
          .dataSourceId(src.readString())
          .dataSourceName(src.readString())
          .cardId(src.readString())
          .values(src.createStringArray())
          .valuesJson(src.readString())
          .isEnabled(src.readInt() == TRUE)
          .isEditable(src.readInt() == TRUE)
          .filterGroupIds(ArrayUtils.toObject(src.createIntArray()))
          .type(src.readString())
          .dataType(src.readString())
          .isSlicer(false)
          .isTemporary(src.readInt() == TRUE)
          .priority(src.readInt())
          .isCalculation(src.readInt() == TRUE)
          .selectedCards(src.readString())
          .dateJoinColumn(src.readString())
          .fiscal(src.readInt() == TRUE)
          .filterType(src.readString())
          .cardURN(src.readString())
          .sortOrder(src.readInt())
          .calculatedFieldId(src.readString())
          .aggregation(src.readString())
          .aggregated(src.readInt() == TRUE)
          .build();
    }
  }

  /**
   * Like the other plain getters, this returns null instead of throwing when no record is wrapped.
   */
  @Override public Boolean aggregated() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.aggregated();
  }

  @Override public String aggregation() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.aggregation();
  }

  @Override public String calculatedFieldId() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.calculatedFieldId();
  }

  @Override public String cardId() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.cardId();
  }

  @Override public String cardURN() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.cardURN();
  }

  @Override public String column() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.column();
  }

  @Override public String columnDisplayName() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.columnDisplayName();
  }

  @Override public String dataSourceId() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.dataSourceId();
  }

  @Override public String dataSourceName() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.dataSourceName();
  }

  @Override public String dataType() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.dataType();
  }

  @Override public String dateJoinColumn() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.dateJoinColumn();
  }

  @Override public String displayType() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.displayType();
  }

  /**
   * No file descriptors are written to the Parcel, so no content flags are reported.
   */
  @Override public int describeContents() {
    return 0;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ColumnFilter)) {
      return false;
    }

    ColumnFilter o1 = (ColumnFilter) o;

    // Two filters are equal when their unique ids match, whatever their other fields hold.
    // TextUtils.equals counts two null ids as equal, so all filters without ids equal each other.
    return TextUtils.equals(uniqueId(), o1.uniqueId());
  }

  @Override public Integer[] filterGroupIds() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.filterGroupIds();
  }

  @Override public String filterType() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.filterType();
  }

  @Override public Boolean fiscal() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.fiscal();
  }

  public ColumnDataFilter getColumnDataFilter() {
    return mColumnDataFilter;
  }

  @Override public int hashCode() {
    String uniqueId = uniqueId();
    // Agrees with equals: the same id gives the same hash, and every null id hashes to 0. No
    // setter here changes the id, so editing a filter held in a HashSet keeps it findable.
    return uniqueId != null ? uniqueId.hashCode() : 0;
  }

  /**
   * A hash of what the filter does to a card's query (its column, operator, values, state and grouping), so that a
   * changed value changes it while hashCode, which is the unique id alone, stays.
   */
  public int renderHashCode() {
    int result = Objects.hash(column(), operator(), dataSourceId(), dataType(), isEnabled(), dateJoinColumn(),
        fiscal(), aggregation(), aggregated(), isSlicer());
    // Arrays.hashCode hashes array contents, whereas an array's own hashCode is per instance, so
    // equal values in different arrays would otherwise hash differently. For example, values {"a"}
    // and {"a","b"} give different results. values() may parse JSON on each call.
    result = 31 * result + Arrays.hashCode(values());
    result = 31 * result + Arrays.hashCode(filterGroupIds());
    return result;
  }

  @Override public Boolean isCalculation() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.isCalculation();
  }

  @Override public Boolean isEditable() {
    Boolean isEditable = mColumnDataFilter == null ? null : mColumnDataFilter.isEditable();
    // A record with no editable flag counts as editable, so this never returns null; writeToParcel
    // unboxes it directly.
    return isEditable == null ? true : isEditable;
  }

  @Override public Boolean isEnabled() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.isEnabled();
  }

  public boolean isSerializeWithLegacyOperatorName() {
    return mSerializeWithLegacyOperatorName;
  }

  @Override public Boolean isSlicer() {
    // Reports the held flag, not the wrapped record's own, so after setSlicer the two can
    // disagree.
    return mIsSlicer;
  }

  @Override public Boolean isTemporary() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.isTemporary();
  }

  @Override public Boolean isPersistent() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.isPersistent();
  }

  @Override public Integer lastModified() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.lastModified();
  }

  @Override public String name() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.name();
  }

  @Override public String operator() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.operator();
  }

  @Override public String pageId() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.pageId();
  }

  @Override public Integer priority() {
    // Null only when no record is wrapped; a record without a priority reports 0.
    return mColumnDataFilter == null ? null
        : mColumnDataFilter.priority() == null ? 0 : mColumnDataFilter.priority();
  }

  @Override public String selectedCards() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.selectedCards();
  }

  /**
   * Only the two record adapters can be changed in place; for any other ColumnDataFilter, the call
   * does nothing.
   */
  public void setCardURN(String cardURN) {
    if (mColumnDataFilter != null) {
      if (mColumnDataFilter instanceof ColumnDataFilterRecord.Adapter) {
        ((ColumnDataFilterRecord.Adapter) mColumnDataFilter).setCardURN(cardURN);
      } else if (mColumnDataFilter instanceof SlicerRecord.Adapter) {
        ((SlicerRecord.Adapter) mColumnDataFilter).setCardURN(cardURN);
      }
    }
  }

  public void setColumn(String column) {
    // A null record fails both instanceof tests, so this is a no-op without an explicit null
    // check. Column changes alter renderHashCode but not hashCode.
    if (mColumnDataFilter instanceof ColumnDataFilterRecord.Adapter) {
      ((ColumnDataFilterRecord.Adapter) mColumnDataFilter).setColumn(column);
    } else if (mColumnDataFilter instanceof SlicerRecord.Adapter) {
      ((SlicerRecord.Adapter) mColumnDataFilter).setColumn(column);
    }
  }

  public void setDataSourceId(String dataSourceId) {
    if (mColumnDataFilter != null) {
      if (mColumnDataFilter instanceof ColumnDataFilterRecord.Adapter) {
        ((ColumnDataFilterRecord.Adapter) mColumnDataFilter).setDataSourceId(dataSourceId);
      } else if (mColumnDataFilter instanceof SlicerRecord.Adapter) {
        ((SlicerRecord.Adapter) mColumnDataFilter).setDataSourceId(dataSourceId);
      }
    }
  }

  public void setDataType(String dataType) {
    if (mColumnDataFilter != null) {
      if (mColumnDataFilter instanceof ColumnDataFilterRecord.Adapter) {
        ((ColumnDataFilterRecord.Adapter) mColumnDataFilter).setDataType(dataType);
      } else if (mColumnDataFilter instanceof SlicerRecord.Adapter) {
        ((SlicerRecord.Adapter) mColumnDataFilter).setDataType(dataType);
      }
    }
  }

  public void setDateJoinColumn(final String column) {
    if (mColumnDataFilter instanceof ColumnDataFilterRecord.Adapter) {
      ((ColumnDataFilterRecord.Adapter) mColumnDataFilter).setDateJoinColumn(column);
    } else if (mColumnDataFilter instanceof SlicerRecord.Adapter) {
      ((SlicerRecord.Adapter) mColumnDataFilter).setDateJoinColumn(column);
    }
  }

  public void setEditable(Boolean editable) {
    if (mColumnDataFilter != null) {
      if (mColumnDataFilter instanceof ColumnDataFilterRecord.Adapter) {
        ((ColumnDataFilterRecord.Adapter) mColumnDataFilter).setIsEditable(editable);
      } else if (mColumnDataFilter instanceof SlicerRecord.Adapter) {
        ((SlicerRecord.Adapter) mColumnDataFilter).setIsEditable(editable);
      }
    }
  }

  public void setEnabled(Boolean isEnabled) {
    if (mColumnDataFilter != null) {
      // Unlike the other setters, this one also reaches a page filter record adapter.
      if (mColumnDataFilter instanceof ColumnDataFilterRecord.Adapter) {
        ((ColumnDataFilterRecord.Adapter) mColumnDataFilter).setIsEnabled(isEnabled);
      } else if (mColumnDataFilter instanceof SlicerRecord.Adapter) {
        ((SlicerRecord.Adapter) mColumnDataFilter).setIsEnabled(isEnabled);
      } else if (mColumnDataFilter instanceof PageFilterRecord.Adapter) {
        ((PageFilterRecord.Adapter) mColumnDataFilter).setIsEnabled(isEnabled);
      }
    }
  }

  public void setPageId(String pageId) {
    if (mColumnDataFilter != null) {
      if (mColumnDataFilter instanceof ColumnDataFilterRecord.Adapter) {
        ((ColumnDataFilterRecord.Adapter) mColumnDataFilter).setPageId(pageId);
      } else if (mColumnDataFilter instanceof SlicerRecord.Adapter) {
        ((SlicerRecord.Adapter) mColumnDataFilter).setPageId(pageId);
      }
    }
  }

  public void setSerializeWithLegacyOperatorName(boolean serializeWithLegacyOperatorName) {
    mSerializeWithLegacyOperatorName = serializeWithLegacyOperatorName;
  }

  public void setSlicer(boolean slicer) {
    // Changes only the held flag: the record keeps its own isSlicer, but the next parcel round
    // trip rebuilds the record as the type this flag selects.
    mIsSlicer = slicer;
  }

  public void setValuesJson(String valuesJson) {
    if (mColumnDataFilter instanceof ColumnDataFilterRecord.Adapter) {
      ((ColumnDataFilterRecord.Adapter) mColumnDataFilter).setValuesJson(valuesJson);
    } else if (mColumnDataFilter instanceof SlicerRecord.Adapter) {
      ((SlicerRecord.Adapter) mColumnDataFilter).setValuesJson(valuesJson);
    }
  }

  @Override public Integer sortOrder() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.sortOrder();
  }

  @Override public String toString() {
    // Gson serializes this object's fields by reflection rather than through the getters, so
    // defaults such as editable true, or values parsed from JSON, are not applied in this text.
    return GsonInstrumentation.toJson(new Gson(), this);
  }

  @Override public String type() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.type();
  }

  @Override public String uniqueId() {
    return mColumnDataFilter == null ? null : mColumnDataFilter.uniqueId();
  }

  @Override public String[] values() {
    if (mColumnDataFilter == null) {
      return null;
    }

    // An explicit array wins even when JSON is also set.
    String[] values = mColumnDataFilter.values();
    if (values != null) {
      return values;
    }

    // Fall back to parsing the JSON-encoded values of the wrapped filter.
    String json = mColumnDataFilter.valuesJson();
    // Null or empty JSON gives null; otherwise a new array is parsed on every call. For example,
    // ["East","West"] yields two strings.
    return TextUtils.isEmpty(json) ? null
        : GsonInstrumentation.fromJson(CacheRegistry.GSON, json, String[].class);
  }

  @Override public String valuesJson() {
    // Always null, even when the record holds JSON, because callers get the parsed data through
    // values(). Both copy and writeToParcel pass this null on.
    return null;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Order and types here must match the Parcel constructor read for read; a new field has to be
    // added at the same position in both of its builders.
    dest.writeInt(mIsSlicer ? TRUE : FALSE);
    dest.writeString(column());
    dest.writeString(name());
    dest.writeString(uniqueId());
    dest.writeString(pageId());
    dest.writeString(operator());
    dest.writeString(columnDisplayName());
    dest.writeString(dataSourceId());
    dest.writeString(dataSourceName());
    dest.writeString(cardId());
    dest.writeStringArray(values());
    dest.writeString(valuesJson());
    // A missing enabled flag is written as enabled. A missing temporary, calculation or fiscal
    // flag is written as false, and a null sortOrder as 0. These defaults become real values on
    // the rebuilt record.
    dest.writeInt(isEnabled() == null || isEnabled() ? TRUE : FALSE);
    dest.writeInt(isEditable() ? TRUE : FALSE);
    // A null group-id list passes through toPrimitive as null and is written as a null array.
    dest.writeIntArray(ArrayUtils.toPrimitive(filterGroupIds()));
    dest.writeString(type());
    dest.writeString(dataType());
    dest.writeInt(isTemporary() == null ? FALSE : isTemporary() ? TRUE : FALSE);
    dest.writeInt(priority() == null ? 0 : priority());
    dest.writeInt(isCalculation() == null ? FALSE : isCalculation() ? TRUE : FALSE);
    dest.writeString(selectedCards());
    dest.writeString(dateJoinColumn());
    dest.writeInt(fiscal() == null ? FALSE : fiscal() ? TRUE : FALSE);
    dest.writeString(filterType());
    dest.writeString(cardURN());
    dest.writeInt(sortOrder() == null ? 0 : sortOrder());
    dest.writeString(calculatedFieldId());
    dest.writeString(aggregation());
    // A null aggregated flag is written as false, the same as an explicit false.
    dest.writeInt(aggregated() != null && aggregated() ? TRUE : FALSE);
  }
}
