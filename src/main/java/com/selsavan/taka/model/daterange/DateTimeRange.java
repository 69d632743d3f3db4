/*
 * Describes a date-time range either by offset, count and interval or by begin and end date
 * strings, plus a range type string, as Gson maps it from JSON. Nothing here checks which fields
 * are filled, and all six may be null. The two Integer fields cannot be passed to writeInt as
 * null, so writeToParcel prefixes each with a flag int and the Parcel constructor reads that flag
 * before deciding whether a value follows; the four strings come after in a fixed order.
 */
package com.selsavan.taka.model.daterange;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DateTimeRange implements Parcelable {

    @SerializedName("offset")
    public Integer mOffset;

    @SerializedName("count")
    public Integer mCount;

    @SerializedName("interval")
    public String mInterval;

    @SerializedName("dateTimeRangeType")
    public String mDateTimeRangeType;

    @SerializedName("beginDate")
    public String mBeginDate;

    @SerializedName("endDate")
    public String mEndDate;

    public DateTimeRange() {}

    /**
     * Integer and String values are immutable, so sharing them keeps the copy independent; a null
     * argument leaves every field null.
     */
    public DateTimeRange(DateTimeRange dateTimeRange) {
        if (dateTimeRange != null) {
            this.mOffset = dateTimeRange.mOffset;
            this.mCount = dateTimeRange.mCount;
            this.mInterval = dateTimeRange.mInterval;
            this.mDateTimeRangeType = dateTimeRange.mDateTimeRangeType;
            this.mBeginDate = dateTimeRange.mBeginDate;
            this.mEndDate = dateTimeRange.mEndDate;
        }
    }

    public Integer getOffset() {
        return mOffset;
    }

    public void setOffset(Integer offset) {
        this.mOffset = offset;
    }

    public Integer getCount() {
        return mCount;
    }

    public void setCount(Integer count) {
        this.mCount = count;
    }

    public String getInterval() {
        return mInterval;
    }

    public void setInterval(String interval) {
        this.mInterval = interval;
    }

    public String getDateTimeRangeType() {
        return mDateTimeRangeType;
    }

    public void setDateTimeRangeType(String dateTimeRangeType) {
        this.mDateTimeRangeType = dateTimeRangeType;
    }

    public String getBeginDate() {
        return mBeginDate;
    }

    public void setBeginDate(String beginDate) {
        this.mBeginDate = beginDate;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public void setEndDate(String endDate) {
        this.mEndDate = endDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DateTimeRange dateTimeRange = (DateTimeRange) o;
        // Objects.equals compares the Integers by value, not by boxed identity, and null matches
        // only null.
        return Objects.equals(mOffset, dateTimeRange.mOffset) &&
                Objects.equals(mCount, dateTimeRange.mCount) &&
                Objects.equals(mInterval, dateTimeRange.mInterval) &&
                Objects.equals(mDateTimeRangeType, dateTimeRange.mDateTimeRangeType) &&
                Objects.equals(mBeginDate, dateTimeRange.mBeginDate) &&
                Objects.equals(mEndDate, dateTimeRange.mEndDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mOffset, mCount, mInterval, mDateTimeRangeType, mBeginDate, mEndDate);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DateTimeRange{");
        sb.append("mOffset=").append(mOffset);
        sb.append(", mCount=").append(mCount);
        sb.append(", mInterval='").append(mInterval).append('\'');
        sb.append(", mDateTimeRangeType='").append(mDateTimeRangeType).append('\'');
        sb.append(", mBeginDate='").append(mBeginDate).append('\'');
        sb.append(", mEndDate='").append(mEndDate).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 1 marks a null value, 0 a value that follows
        if (mOffset == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // writeInt unboxes mOffset here, which is why the null check must come first; an
            // offset of 5 is written as 0 then 5, a null offset as a single 1.
            dest.writeInt(mOffset);
        }
        if (mCount == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(mCount);
        }
        // writeString accepts null, so the strings need no flag and go after both flagged
        // integers.
        dest.writeString(mInterval);
        dest.writeString(mDateTimeRangeType);
        dest.writeString(mBeginDate);
        dest.writeString(mEndDate);
    }

    public DateTimeRange(Parcel in) {
        // Each flag is read before its value: 0 means the next int is the value, so a parcel
        // starting 0, 5 gives an offset of 5.
        if (in.readInt() == 0) {
            this.mOffset = in.readInt();
        } else {
            this.mCount = null;
        }
        // Flag 1 means no int follows and count stays null.
        if (in.readInt() == 0) {
            this.mCount = in.readInt();
        } else {
            this.mCount = null;
        }
        // Strings are read in the order written: interval, range type, begin date, end date.
        this.mInterval = in.readString();
        this.mDateTimeRangeType = in.readString();
        this.mBeginDate = in.readString();
        this.mEndDate = in.readString();
    }

    public static final Creator<DateTimeRange> CREATOR = new Creator<DateTimeRange>() {
        @Override
        public DateTimeRange createFromParcel(Parcel source) {
            return new DateTimeRange(source);
        }

        @Override
        public DateTimeRange[] newArray(int size) {
            return new DateTimeRange[size];
        }
    };
}
