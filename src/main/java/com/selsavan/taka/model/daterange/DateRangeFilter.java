/*
 * Groups a date-time range, the column it applies to and a set of periods into one filter that
 * Gson maps from JSON and Android passes as a Parcelable. The copy constructor copies each part
 * through that part's own copy constructor, while the three-argument constructor and setters store
 * references as given. Parceling writes each part with writeParcelable, which records the class
 * name ahead of the data, so the Parcel constructor reads them back in the same order: range,
 * column, periods.
 */
package com.selsavan.taka.model.daterange;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DateRangeFilter implements Parcelable {

    @SerializedName("dateTimeRange")
    public DateTimeRange mDateTimeRange;

    @SerializedName("column")
    public DateColumn mColumn;

    @SerializedName("periods")
    public Periods mPeriods;

    public DateRangeFilter() {}

    /**
     * A part is copied only when non-null, so a null part stays null and a null argument yields an
     * empty filter. The Periods copy gets a new array but holds the same Period elements.
     */
    public DateRangeFilter(DateRangeFilter dr) {
        if (dr != null) {
            this.mDateTimeRange = dr.mDateTimeRange == null? null : new DateTimeRange(dr.mDateTimeRange);
            this.mColumn = dr.mColumn == null? null : new DateColumn(dr.mColumn);
            this.mPeriods = dr.mPeriods == null? null : new Periods(dr.mPeriods);
        }
    }

    /**
     * Stores the given objects without copying, so later changes to them show through this filter.
     */
    public DateRangeFilter(DateTimeRange dateTimeRange, DateColumn column, Periods periods) {
        mDateTimeRange = dateTimeRange;
        mColumn = column;
        mPeriods = periods;
    }

    public DateTimeRange getDateTimeRange() {
        return mDateTimeRange;
    }

    public void setDateTimeRange(DateTimeRange dateTimeRange) {
        mDateTimeRange = dateTimeRange;
    }

    public DateColumn getColumn() {
        return mColumn;
    }

    public void setColumn(DateColumn column) {
        mColumn = column;
    }

    public Periods getPeriods() {
        return mPeriods;
    }

    public void setPeriods(Periods periods) {
        mPeriods = periods;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DateRangeFilter that = (DateRangeFilter) o;
        // Two filters match only when all three parts match through their own equals, nulls
        // included.
        return Objects.equals(mDateTimeRange, that.mDateTimeRange) &&
                Objects.equals(mColumn, that.mColumn) &&
                Objects.equals(mPeriods, that.mPeriods);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDateTimeRange, mColumn, mPeriods);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DateRangeFilter{");
        sb.append("mDateTimeRange=").append(mDateTimeRange);
        sb.append(", mColumn=").append(mColumn);
        sb.append(", mPeriods=").append(mPeriods);
        sb.append('}');
        return sb.toString();
    }

    public DateRangeFilter(Parcel in) {
        // Each class loader lets readParcelable find the matching CREATOR; a part written as null
        // comes back as null.
        this.mDateTimeRange = in.readParcelable(DateTimeRange.class.getClassLoader());
        this.mColumn = in.readParcelable(DateColumn.class.getClassLoader());
        this.mPeriods = in.readParcelable(Periods.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor.
        dest.writeParcelable(this.mDateTimeRange, flags);
        dest.writeParcelable(this.mColumn, flags);
        dest.writeParcelable(this.mPeriods, flags);
    }

    public static final Creator<DateRangeFilter> CREATOR = new Creator<DateRangeFilter>() {
        @Override
        public DateRangeFilter createFromParcel(Parcel source) {
            return new DateRangeFilter(source);
        }

        @Override
        public DateRangeFilter[] newArray(int size) {
            return new DateRangeFilter[size];
        }
    };
}
