/*
 * Describes one filter group from JSON, identified by its id, data source, name and type, plus a
 * local selection flag that callers toggle with setSelected. equals and hashCode use only the four
 * identifying fields, so changing selection or the alternate type leaves equality and hash
 * unchanged. Parcelling carries the four identifying fields and the selection flag but not the
 * alternate type or the row and column flags, which come back null.
 */
package com.selsavan.taka.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FilterGroup implements Parcelable {
    /**
     * Holds the same string as the JSON key of mAlternateType below.
     */
    public static final String FILTER_GROUP_TYPE = "filterGroupType";
    /**
     * Integer codes used to write the boolean selection flag into a Parcel.
     */
    private static final int FALSE = 0;
    private static final int TRUE = 1;

    @SerializedName("dataSourceId")
    public String mDataSourceId;

    @SerializedName("filterGroupId")
    public int mFilterGroupId;

    @SerializedName("name")
    public String mName;

    @SerializedName("type")
    public String mType;

    @SerializedName("filterGroupType")
    public String mAlternateType;

    /** Set on the groups of a data permission policy that filters rows, or columns (not parcelled). */
    @SerializedName("rowFiltered")
    public Boolean mRowFiltered;

    /**
     * A boxed Boolean, so null means the JSON had no columnFiltered key, which differs from false.
     */
    @SerializedName("columnFiltered")
    public Boolean mColumnFiltered;

    /**
     * Local selection state, parcelled as TRUE or FALSE but left out of equals and hashCode.
     */
    private boolean mIsSelected;

    //region GETTERS

    public String getAlternateType() {
        return mAlternateType;
    }

    public String getDataSourceId() {
        return mDataSourceId;
    }

    public int getFilterGroupId() {
        return mFilterGroupId;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    public Boolean getRowFiltered() {
        return mRowFiltered;
    }

    public Boolean getColumnFiltered() {
        return mColumnFiltered;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * True only for the exact, case-sensitive value open; a null type gives false rather than
     * throwing.
     */
    public boolean isOpen() {
        return (mType != null) && mType.equals("open");
    }

    //endregion

    //region SETTERS

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public void setType(String type) {
        mType = type;
    }

    //endregion

    //region EQUALS/HASHCODE

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        FilterGroup that = (FilterGroup) o;

        if (mFilterGroupId != that.mFilterGroupId) return false;
        if ((mDataSourceId != null) ? !mDataSourceId.equals(that.mDataSourceId) : that.mDataSourceId != null)
            return false;
        if ((mName != null) ? !mName.equals(that.mName) : that.mName != null) return false;
        return (mType != null) ? mType.equals(that.mType) : that.mType == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields as equals with the factor 31, counting each null as 0; with
        // id 5 and the three strings null, the steps give 5, 155, then 4805.
        int result = (mDataSourceId != null) ? mDataSourceId.hashCode() : 0;
        result = (31 * result) + mFilterGroupId;
        result = (31 * result) + ((mName != null) ? mName.hashCode() : 0);
        result = (31 * result) + ((mType != null) ? mType.hashCode() : 0);
        return result;
    }

    //endregion

    //region PARCELABLE

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.mDataSourceId);
        out.writeInt(this.mFilterGroupId);
        out.writeString(this.mName);
        out.writeString(this.mType);
        out.writeInt(this.mIsSelected ? TRUE : FALSE);
    }

    public FilterGroup(Parcel in) {
        this.mDataSourceId = in.readString();
        this.mFilterGroupId = in.readInt();
        this.mName = in.readString();
        this.mType = in.readString();
        // Any stored value other than 1 reads back as false.
        this.mIsSelected = (in.readInt() == TRUE);
    }

    @SuppressWarnings("unused")
    public static final Creator<FilterGroup> CREATOR = new Creator<FilterGroup>() {
        @Override
        public FilterGroup createFromParcel(Parcel source) {
            return new FilterGroup(source);
        }

        @Override
        public FilterGroup[] newArray(int size) {
            return new FilterGroup[size];
        }
    };

    //endregion

    //region CONSTRUCTORS

    public FilterGroup(String dataSourceId, int filterGroupId, String name, String type,
                       String alternateType, boolean isSelected) {
        // mRowFiltered and mColumnFiltered are not set here and stay null.
        mDataSourceId = dataSourceId;
        mFilterGroupId = filterGroupId;
        mName = name;
        mType = type;
        mAlternateType = alternateType;
        mIsSelected = isSelected;
    }

    //endregion
}
