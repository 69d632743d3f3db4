/*
 * Holds one date range entry as Gson maps it from JSON: a Period, a format string, start and end
 * as unparsed strings, and a label. As a Parcelable, writeToParcel writes the five fields in a
 * fixed order, the Parcel constructor reads them back in that same order, and CREATOR links the
 * platform to that constructor. The FORMAT_ and PERIOD_ constants are plain string values that no
 * code in this class reads or checks.
 */
package com.selsavan.taka.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.selsavan.taka.model.daterange.Period;

public class DateRangeInfo implements Parcelable {

    //region DEFINES

    public static final String FORMAT_HOUR = "HOUR";
    public static final String FORMAT_DAY = "DAY";
    public static final String FORMAT_WEEK = "WEEK";
    public static final String FORMAT_MONTH = "MONTH";
    public static final String FORMAT_QUARTER = "QUARTER";
    public static final String FORMAT_YEAR = "YEAR";
    public static final String FORMAT_LAST = "LAST";
    public static final String FORMAT_LAST_YEAR = "LAST_YEAR";

    /**
     * String values naming a step to the next or previous range, or a fixed span back in weeks,
     * kept apart from the FORMAT_ values above.
     */
    public static final String PERIOD_NEXT_DAY = "NEXT_DAY";
    public static final String PERIOD_PREV_DAY = "PREVIOUS_DAY";
    public static final String PERIOD_NEXT_WEEK = "NEXT_WEEK";
    public static final String PERIOD_PREV_WEEK = "PREVIOUS_WEEK";
    public static final String PERIOD_NEXT_MONTH = "NEXT_MONTH";
    public static final String PERIOD_PREV_MONTH = "PREVIOUS_MONTH";
    public static final String PERIOD_NEXT_QUARTER = "NEXT_QUARTER";
    public static final String PERIOD_PREV_QUARTER = "PREVIOUS_QUARTER";
    public static final String PERIOD_NEXT_YEAR = "NEXT_YEAR";
    public static final String PERIOD_PREV_YEAR = "PREVIOUS_YEAR";
    public static final String PERIOD_TWELVE_WEEKS_AGO = "TWELVE_WEEKS_AGO";
    public static final String PERIOD_EIGHT_WEEKS_AGO = "EIGHT_WEEKS_AGO";
    public static final String PERIOD_FIFTY_TWO_WEEKS_AGO = "FIFTY_TWO_WEEKS_AGO";

    //endregion

    //region VARIABLES

    @SerializedName("period")
    public Period mPeriod;

    /**
     * Not checked against the FORMAT_ constants, so any string, or null, is kept as supplied.
     */
    @SerializedName("format")
    public String mFormat;

    @SerializedName("start")
    public String mStart;

    @SerializedName("end")
    public String mEnd;

    @SerializedName("label")
    public String mLabel;

    //endregion

    //region GETTERS

    public String getEnd() {
        return mEnd;
    }

    public String getFormat() {
        return mFormat;
    }

    public String getLabel() {
        return mLabel;
    }

    public Period getPeriod() {
        return mPeriod;
    }

    public String getStart() {
        return mStart;
    }

    //endregion

    //region PARCELABLE

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue tags the value with its type before writing it, so a null Period round-trips
        // as null; Period must be a type Parcel can write, such as a Parcelable or Serializable,
        // or this call throws.
        out.writeValue(this.mPeriod);
        out.writeString(this.mFormat);
        out.writeString(this.mStart);
        out.writeString(this.mEnd);
        out.writeString(this.mLabel);
    }

    /**
     * Reads must follow the exact order of writeToParcel; since four fields are strings, swapping
     * two reads would silently move values between fields instead of failing.
     */
    public DateRangeInfo(Parcel in) {
        // The class loader lets the Parcel find the Period class when it rebuilds the value.
        this.mPeriod = (Period) in.readValue(Period.class.getClassLoader());
        this.mFormat = in.readString();
        this.mStart = in.readString();
        this.mEnd = in.readString();
        this.mLabel = in.readString();
    }

    @SuppressWarnings("unused")
    public static final Creator<DateRangeInfo> CREATOR = new Creator<DateRangeInfo>() {
        @Override
        public DateRangeInfo createFromParcel(Parcel source) {
            return new DateRangeInfo(source);
        }

        @Override
        public DateRangeInfo[] newArray(int size) {
            return new DateRangeInfo[size];
        }
    };

    //endregion

    //region CONSTRUCTORS

    public DateRangeInfo(Period period, String format, String start, String end, String label) {
        mPeriod = period;
        mFormat = format;
        mStart = start;
        mEnd = end;
        mLabel = label;
    }

    //endregion
}
