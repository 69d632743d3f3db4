/*
 * Bundles the nineteen named date ranges that Gson reads from one JSON object, one DateRangeInfo
 * per upper-case key such as THIS_WEEK or QUARTER_TO_DATE, and exposes each through a getter. A
 * key absent from the JSON leaves its field null. As a Parcelable, writeToParcel writes all
 * nineteen ranges in one fixed sequence and the Parcel constructor reads them back in that same
 * sequence, with CREATOR handing the platform that constructor. The parcel sequence follows the
 * field declaration order, not the alphabetical order of the getters, so it is the order to keep
 * in step when a range is added.
 */
package com.selsavan.taka.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DateRangesInfo implements Parcelable {

    //region VARIABLES

    @SerializedName("THIS_WEEK")
    public DateRangeInfo mThisWeek;

    /**
     * Each JSON key is matched exactly, including case, by its SerializedName; the Java field
     * names play no part in the mapping.
     */
    @SerializedName("LAST_WEEK")
    public DateRangeInfo mLastWeek;

    @SerializedName("LAST_QUARTER")
    public DateRangeInfo mLastQuarter;

    @SerializedName("NEXT_YEAR")
    public DateRangeInfo mNextYear;

    @SerializedName("NEXT_QUARTER")
    public DateRangeInfo mNextQuarter;

    @SerializedName("THIS_QUARTER")
    public DateRangeInfo mThisQuarter;

    @SerializedName("THIS_YEAR")
    public DateRangeInfo mThisYear;

    @SerializedName("NEXT_WEEK")
    public DateRangeInfo mNextWeek;

    @SerializedName("THIS_DAY")
    public DateRangeInfo mThisDay;

    @SerializedName("YEAR_TO_DATE")
    public DateRangeInfo mYearToDate;

    @SerializedName("THIS_MONTH")
    public DateRangeInfo mThisMonth;

    @SerializedName("LAST_MONTH")
    public DateRangeInfo mLastMonth;

    @SerializedName("LAST_DAY")
    public DateRangeInfo mLastDay;

    @SerializedName("NEXT_DAY")
    public DateRangeInfo mNextDay;

    @SerializedName("MONTH_TO_DATE")
    public DateRangeInfo mMonthToDate;

    @SerializedName("NEXT_MONTH")
    public DateRangeInfo mNextMonth;

    @SerializedName("WEEK_TO_DATE")
    public DateRangeInfo mWeekToDate;

    @SerializedName("LAST_YEAR")
    public DateRangeInfo mLastYear;

    @SerializedName("QUARTER_TO_DATE")
    public DateRangeInfo mQuarterToDate;

    //endregion

    //region CONSTRUCTORS

    public DateRangesInfo() {}

    //endregion

    //region GETTERS

    public DateRangeInfo getLastDay() {
        // Null when the JSON had no LAST_DAY key or the parcel carried null for it; the same holds
        // for every getter below.
        return mLastDay;
    }

    public DateRangeInfo getLastMonth() {
        return mLastMonth;
    }

    public DateRangeInfo getLastQuarter() {
        return mLastQuarter;
    }

    public DateRangeInfo getLastWeek() {
        return mLastWeek;
    }

    public DateRangeInfo getLastYear() {
        return mLastYear;
    }

    public DateRangeInfo getMonthToDate() {
        return mMonthToDate;
    }

    public DateRangeInfo getNextDay() {
        return mNextDay;
    }

    public DateRangeInfo getNextMonth() {
        return mNextMonth;
    }

    public DateRangeInfo getNextQuarter() {
        return mNextQuarter;
    }

    public DateRangeInfo getNextWeek() {
        return mNextWeek;
    }

    public DateRangeInfo getNextYear() {
        return mNextYear;
    }

    public DateRangeInfo getQuarterToDate() {
        return mQuarterToDate;
    }

    public DateRangeInfo getThisDay() {
        return mThisDay;
    }

    public DateRangeInfo getThisMonth() {
        return mThisMonth;
    }

    public DateRangeInfo getThisQuarter() {
        return mThisQuarter;
    }

    public DateRangeInfo getThisWeek() {
        return mThisWeek;
    }

    public DateRangeInfo getThisYear() {
        return mThisYear;
    }

    public DateRangeInfo getWeekToDate() {
        return mWeekToDate;
    }

    public DateRangeInfo getYearToDate() {
        return mYearToDate;
    }

    //endregion

    //region PARCELABLE

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, and the nested DateRangeInfo objects
        // report 0 as well.
        return 0;
    }

    /**
     * Each range goes through writeValue, which writes a type tag and then, for a DateRangeInfo,
     * its class name and its own writeToParcel output, or only a null tag when the range is
     * missing.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(this.mThisWeek);
        out.writeValue(this.mLastWeek);
        out.writeValue(this.mLastQuarter);
        out.writeValue(this.mNextYear);
        out.writeValue(this.mNextQuarter);
        out.writeValue(this.mThisQuarter);
        out.writeValue(this.mThisYear);
        out.writeValue(this.mNextWeek);
        out.writeValue(this.mThisDay);
        out.writeValue(this.mYearToDate);
        out.writeValue(this.mThisMonth);
        out.writeValue(this.mLastMonth);
        out.writeValue(this.mLastDay);
        out.writeValue(this.mNextDay);
        out.writeValue(this.mMonthToDate);
        out.writeValue(this.mNextMonth);
        out.writeValue(this.mWeekToDate);
        out.writeValue(this.mLastYear);
        out.writeValue(this.mQuarterToDate);
    }

    /**
     * All nineteen reads share one type, so a read placed out of step with writeToParcel would not
     * throw; it would quietly swap ranges, for example putting the written THIS_WEEK range into
     * mLastWeek if the first two reads traded places.
     */
    public DateRangesInfo(Parcel in) {
        // Passing DateRangeInfo's class loader lets readValue find that class by the name
        // writeValue stored and then build it through DateRangeInfo.CREATOR.
        this.mThisWeek = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mLastWeek = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mLastQuarter = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mNextYear = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mNextQuarter = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mThisQuarter = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mThisYear = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mNextWeek = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mThisDay = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mYearToDate = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mThisMonth = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mLastMonth = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mLastDay = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mNextDay = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mMonthToDate = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mNextMonth = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mWeekToDate = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mLastYear = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
        this.mQuarterToDate = (DateRangeInfo) in.readValue(DateRangeInfo.class.getClassLoader());
    }

    /**
     * The platform finds this field by name through reflection when it unparcels the type, so it
     * must stay public, static and named CREATOR.
     */
    @SuppressWarnings("unused")
    public static final Creator<DateRangesInfo> CREATOR = new Creator<DateRangesInfo>() {
        @Override
        public DateRangesInfo createFromParcel(Parcel source) {
            return new DateRangesInfo(source);
        }

        @Override
        public DateRangesInfo[] newArray(int size) {
            return new DateRangesInfo[size];
        }
    };

    //endregion
}
