/*
 * Describes one period of a date filter: a type string with constants for the recognized values,
 * an interval, an over-interval, a count and an optional nested DateTimeRange, all mapped by Gson
 * from JSON. It is also the base class of Periods, which relies on this Parcel constructor and
 * writeToParcel to handle these fields before its own. Parceling writes three strings and the int
 * in a fixed order and nests mRange with writeParcelable, so reading must follow the same
 * sequence.
 */
package com.selsavan.taka.model.daterange;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Period implements Parcelable {

    /**
     * Known values for mType; the setter accepts any string, including ones not listed here.
     */
    public final static String TYPE_COMBINED =      "COMBINED";
    public final static String TYPE_CONSECUTIVE =   "CONSECUTIVE";
    public final static String TYPE_OFFSET =        "OFFSET";
    public final static String TYPE_RANGE =         "RANGE";
    public final static String TYPE_OVER =          "OVER";

    @SerializedName("overInterval")
    public String mOverInterval;

    @SerializedName("interval")
    public String mInterval;

    /**
     * Primitive int, so a missing JSON count or a new instance reads as 0, not null.
     */
    @SerializedName("count")
    public int mCount;

    @SerializedName("type")
    public String mType;

    @SerializedName("range")
    public DateTimeRange mRange;

    public Period() {}

    public String getOverInterval() {
        return mOverInterval;
    }

    public void setOverInterval(String overInterval) {
        this.mOverInterval = overInterval;
    }

    public String getInterval() {
        return mInterval;
    }

    public void setInterval(String interval) {
        this.mInterval = interval;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public DateTimeRange getRange() {
        return mRange;
    }

    public void setRange(DateTimeRange range) {
        this.mRange = range;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Period period = (Period) o;
        // Count is compared as a primitive, the rest with Objects.equals, so mRange is compared
        // field by field. The getClass check means a Period never equals a Periods with the same
        // fields.
        return mCount == period.mCount &&
                Objects.equals(mOverInterval, period.mOverInterval) &&
                Objects.equals(mInterval, period.mInterval) &&
                Objects.equals(mType, period.mType) &&
                Objects.equals(mRange, period.mRange);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mOverInterval, mInterval, mCount, mType, mRange);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Period{");
        sb.append("mOverInterval='").append(mOverInterval).append('\'');
        sb.append(", mInterval='").append(mInterval).append('\'');
        sb.append(", mCount=").append(mCount);
        sb.append(", mType='").append(mType).append('\'');
        sb.append(", mRange=").append(mRange);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Not private, because Periods calls it through super(in) to read the shared fields first.
     */
    public Period(Parcel in) {
        this.mOverInterval = in.readString();
        this.mInterval = in.readString();
        this.mCount = in.readInt();
        this.mType = in.readString();
        this.mRange = in.readParcelable(DateTimeRange.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mOverInterval);
        dest.writeString(this.mInterval);
        dest.writeInt(this.mCount);
        dest.writeString(this.mType);
        // Written last, so Periods can append its array right after it.
        dest.writeParcelable(this.mRange, flags);
    }

    public static final Parcelable.Creator<Period> CREATOR = new Parcelable.Creator<Period>() {
        @Override
        public Period createFromParcel(Parcel source) {
            return new Period(source);
        }

        @Override
        public Period[] newArray(int size) {
            return new Period[size];
        }
    };
}
