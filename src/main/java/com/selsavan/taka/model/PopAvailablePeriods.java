/*
 * Holds lists of DateRangeInfo entries, one list for each period category named by a JSON key
 * (rolling, previous and next day through year, and eight, twelve and fifty-two weeks ago), where
 * each entry pairs a period with a label. getPeriodName finds the label for a period across the
 * lists, and hasPeriods tells whether any list has entries. Gson fills the public fields from
 * JSON, and the object moves between Android components as a Parcel. writeToParcel and the parcel
 * constructor encode each list as a presence byte followed by the list, in one fixed order that
 * both must keep.
 */
package com.selsavan.taka.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.selsavan.taka.model.daterange.Period;

import java.util.ArrayList;
import java.util.List;

public class PopAvailablePeriods implements Parcelable {

    /**
     * Gson fills each list from the JSON key in its annotation, and a key absent from the JSON
     * leaves the field null. hasPeriods and getPeriodName both treat a null list as having no
     * entries, while the parcel form keeps null and empty apart.
     */
    @SerializedName("ROLLING")
    public List<DateRangeInfo> mRolling;

    @SerializedName("PREVIOUS_DAY")
    public List<DateRangeInfo> mPreviousDay;

    @SerializedName("PREVIOUS_WEEK")
    public List<DateRangeInfo> mPreviousWeek;

    @SerializedName("PREVIOUS_MONTH")
    public List<DateRangeInfo> mPreviousMonth;

    @SerializedName("PREVIOUS_QUARTER")
    public List<DateRangeInfo> mPreviousQuarter;

    @SerializedName("PREVIOUS_YEAR")
    public List<DateRangeInfo> mPreviousYear;

    @SerializedName("NEXT_DAY")
    public List<DateRangeInfo> mNextDay;

    @SerializedName("NEXT_WEEK")
    public List<DateRangeInfo> mNextWeek;

    @SerializedName("NEXT_MONTH")
    public List<DateRangeInfo> mNextMonth;

    @SerializedName("NEXT_QUARTER")
    public List<DateRangeInfo> mNextQuarter;

    @SerializedName("NEXT_YEAR")
    public List<DateRangeInfo> mNextYear;

    @SerializedName("EIGHT_WEEKS_AGO")
    public List<DateRangeInfo> mEightWeeksAgo;

    @SerializedName("TWELVE_WEEKS_AGO")
    public List<DateRangeInfo> mTwelveWeeksAgo;

    @SerializedName("FIFTY_TWO_WEEKS_AGO")
    public List<DateRangeInfo> mFiftyTwoWeeksAgo;

    /**
     * Leaves every list null until Gson or direct writes to the public fields fill them.
     */
    public PopAvailablePeriods() {}

    public List<DateRangeInfo> getEightWeeksAgo() {
        return mEightWeeksAgo;
    }

    public List<DateRangeInfo> getFiftyTwoWeeksAgo() {
        return mFiftyTwoWeeksAgo;
    }

    public List<DateRangeInfo> getNextDay() {
        return mNextDay;
    }

    public List<DateRangeInfo> getNextMonth() {
        return mNextMonth;
    }

    public List<DateRangeInfo> getNextQuarter() {
        return mNextQuarter;
    }

    public List<DateRangeInfo> getNextWeek() {
        return mNextWeek;
    }

    public List<DateRangeInfo> getNextYear() {
        return mNextYear;
    }

    /**
     * Searches thirteen lists in a fixed order: previous day, week, month, quarter and year, then
     * next day through year, then eight, twelve and fifty-two weeks ago. It returns the first
     * non-null label found for the period. The rolling list is never consulted, so a period listed
     * only there yields the fallback. Because earlier lists win, a period present in both
     * mPreviousWeek and mNextWeek gets its previous-week label. If a matching entry has a null
     * label, the helper returns null and the search simply moves on to the next list.
     */
    public String getPeriodName(final Period period) {
        String name = getPeriodName(mPreviousDay, period);

        if (name != null) {
            return name;
        }

        name = getPeriodName(mPreviousWeek, period);

        if (name != null) {
            return name;
        }

        name = getPeriodName(mPreviousMonth, period);

        if (name != null) {
            return name;
        }

        name = getPeriodName(mPreviousQuarter, period);

        if (name != null) {
            return name;
        }

        name = getPeriodName(mPreviousYear, period);

        if (name != null) {
            return name;
        }

        name = getPeriodName(mNextDay, period);

        if (name != null) {
            return name;
        }

        name = getPeriodName(mNextWeek, period);

        if (name != null) {
            return name;
        }

        name = getPeriodName(mNextMonth, period);

        if (name != null) {
            return name;
        }

        name = getPeriodName(mNextQuarter, period);

        if (name != null) {
            return name;
        }

        name = getPeriodName(mNextYear, period);

        if (name != null) {
            return name;
        }

        name = getPeriodName(mEightWeeksAgo, period);

        if (name != null) {
            return name;
        }

        name = getPeriodName(mTwelveWeeksAgo, period);

        if (name != null) {
            return name;
        }

        name = getPeriodName(mFiftyTwoWeeksAgo, period);

        if (name != null) {
            return name;
        }

        // Reached when no list holds a matching entry with a label, so this method never returns
        // null.
        return "Period";
    }

    public List<DateRangeInfo> getPreviousDay() {
        return mPreviousDay;
    }

    public List<DateRangeInfo> getPreviousMonth() {
        return mPreviousMonth;
    }

    public List<DateRangeInfo> getPreviousQuarter() {
        return mPreviousQuarter;
    }

    public List<DateRangeInfo> getPreviousWeek() {
        return mPreviousWeek;
    }

    public List<DateRangeInfo> getPreviousYear() {
        return mPreviousYear;
    }

    public List<DateRangeInfo> getRolling() {
        return mRolling;
    }

    public List<DateRangeInfo> getTwelveWeeksAgo() {
        return mTwelveWeeksAgo;
    }

    /**
     * Returns true as soon as any of the fourteen lists, rolling included, has at least one entry,
     * and false only when every list is null or empty. It can therefore be true for a state in
     * which getPeriodName still falls back, for example when only the rolling list has entries.
     */
    public boolean hasPeriods() {
        if (mRolling != null && mRolling.size() > 0) {
            return true;
        }

        if (mPreviousDay != null && mPreviousDay.size() > 0) {
            return true;
        }

        if (mPreviousWeek != null && mPreviousWeek.size() > 0) {
            return true;
        }

        if (mPreviousMonth != null && mPreviousMonth.size() > 0) {
            return true;
        }

        if (mPreviousQuarter != null && mPreviousQuarter.size() > 0) {
            return true;
        }

        if (mPreviousYear != null && mPreviousYear.size() > 0) {
            return true;
        }

        if (mNextDay != null && mNextDay.size() > 0) {
            return true;
        }

        if (mNextWeek != null && mNextWeek.size() > 0) {
            return true;
        }

        if (mNextMonth != null && mNextMonth.size() > 0) {
            return true;
        }

        if (mNextQuarter != null && mNextQuarter.size() > 0) {
            return true;
        }

        if (mNextYear != null && mNextYear.size() > 0) {
            return true;
        }

        if (mEightWeeksAgo != null && mEightWeeksAgo.size() > 0) {
            return true;
        }

        if (mTwelveWeeksAgo != null && mTwelveWeeksAgo.size() > 0) {
            return true;
        }

        if (mFiftyTwoWeeksAgo != null && mFiftyTwoWeeksAgo.size() > 0) {
            return true;
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each list is written as a presence byte, 0 for null or 1 followed by the list itself, so
     * null and empty stay distinct across the round trip. writeList writes every element through
     * Parcel's generic value writing, so the DateRangeInfo entries must be of a kind Parcel can
     * write.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        if (mPreviousDay == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(mPreviousDay);
        }

        if (mPreviousWeek == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(mPreviousWeek);
        }

        if (mPreviousMonth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(mPreviousMonth);
        }

        if (mPreviousQuarter == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(mPreviousQuarter);
        }

        if (mPreviousYear == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(mPreviousYear);
        }

        if (mNextDay == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(mNextDay);
        }

        if (mNextWeek == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(mNextWeek);
        }

        if (mNextMonth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(mNextMonth);
        }

        if (mNextQuarter == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(mNextQuarter);
        }

        if (mNextYear == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(mNextYear);
        }

        if (mEightWeeksAgo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(mEightWeeksAgo);
        }

        if (mTwelveWeeksAgo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(mTwelveWeeksAgo);
        }

        if (mFiftyTwoWeeksAgo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(mFiftyTwoWeeksAgo);
        }

        // Rolling is written last, after the fifty-two-weeks list, although it is declared first.
        // The constructor reads it last too, and both places must keep this order.
        if (mRolling == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(mRolling);
        }
    }

    /**
     * Reads the presence bytes in writeToParcel's order. Only a byte of 1 creates a new ArrayList
     * and fills it through readList, which uses DateRangeInfo's class loader to rebuild the
     * elements; any other byte sets the field to null. A list that was written empty comes back as
     * an empty ArrayList.
     */
    public PopAvailablePeriods(final Parcel in) {
        if (in.readByte() == 0x01) {
            mPreviousDay = new ArrayList<>();
            in.readList(mPreviousDay, DateRangeInfo.class.getClassLoader());
        } else {
            mPreviousDay = null;
        }

        if (in.readByte() == 0x01) {
            mPreviousWeek = new ArrayList<>();
            in.readList(mPreviousWeek, DateRangeInfo.class.getClassLoader());
        } else {
            mPreviousWeek = null;
        }

        if (in.readByte() == 0x01) {
            mPreviousMonth = new ArrayList<>();
            in.readList(mPreviousMonth, DateRangeInfo.class.getClassLoader());
        } else {
            mPreviousMonth = null;
        }

        if (in.readByte() == 0x01) {
            mPreviousQuarter = new ArrayList<>();
            in.readList(mPreviousQuarter, DateRangeInfo.class.getClassLoader());
        } else {
            mPreviousQuarter = null;
        }

        if (in.readByte() == 0x01) {
            mPreviousYear = new ArrayList<>();
            in.readList(mPreviousYear, DateRangeInfo.class.getClassLoader());
        } else {
            mPreviousYear = null;
        }

        if (in.readByte() == 0x01) {
            mNextDay = new ArrayList<>();
            in.readList(mNextDay, DateRangeInfo.class.getClassLoader());
        } else {
            mNextDay = null;
        }

        if (in.readByte() == 0x01) {
            mNextWeek = new ArrayList<>();
            in.readList(mNextWeek, DateRangeInfo.class.getClassLoader());
        } else {
            mNextWeek = null;
        }

        if (in.readByte() == 0x01) {
            mNextMonth = new ArrayList<>();
            in.readList(mNextMonth, DateRangeInfo.class.getClassLoader());
        } else {
            mNextMonth = null;
        }

        if (in.readByte() == 0x01) {
            mNextQuarter = new ArrayList<>();
            in.readList(mNextQuarter, DateRangeInfo.class.getClassLoader());
        } else {
            mNextQuarter = null;
        }

        if (in.readByte() == 0x01) {
            mNextYear = new ArrayList<>();
            in.readList(mNextYear, DateRangeInfo.class.getClassLoader());
        } else {
            mNextYear = null;
        }

        if (in.readByte() == 0x01) {
            mEightWeeksAgo = new ArrayList<>();
            in.readList(mEightWeeksAgo, DateRangeInfo.class.getClassLoader());
        } else {
            mEightWeeksAgo = null;
        }

        if (in.readByte() == 0x01) {
            mTwelveWeeksAgo = new ArrayList<>();
            in.readList(mTwelveWeeksAgo, DateRangeInfo.class.getClassLoader());
        } else {
            mTwelveWeeksAgo = null;
        }

        if (in.readByte() == 0x01) {
            mFiftyTwoWeeksAgo = new ArrayList<>();
            in.readList(mFiftyTwoWeeksAgo, DateRangeInfo.class.getClassLoader());
        } else {
            mFiftyTwoWeeksAgo = null;
        }

        // Rolling is read last here, matching the last write in writeToParcel; moving this block
        // would make it read another list's data.
        if (in.readByte() == 0x01) {
            mRolling = new ArrayList<>();
            in.readList(mRolling, DateRangeInfo.class.getClassLoader());
        } else {
            mRolling = null;
        }

    }

    /**
     * Android's unparceling hook; it passes the parcel to the public parcel constructor above.
     */
    public static final Parcelable.Creator<PopAvailablePeriods> CREATOR =
            new Parcelable.Creator<PopAvailablePeriods>() {
                @Override
                public PopAvailablePeriods createFromParcel(final Parcel source) {
                    return new PopAvailablePeriods(source);
                }

                @Override
                public PopAvailablePeriods[] newArray(final int size) {
                    return new PopAvailablePeriods[size];
                }
            };

    /**
     * A null list gives null. Otherwise the entries are scanned in list order, and the label of
     * the first entry whose period equals the argument is returned, even if that label is null.
     * The period argument must not be null, because equals is called on it, while an entry with a
     * null period just fails to match. Null means no match in this list.
     */
    private String getPeriodName(final List<DateRangeInfo> periods, final Period period) {
        if (periods == null) {
            return null;
        }

        for (final DateRangeInfo dateRangeInfo : periods) {
            if (period.equals(dateRangeInfo.getPeriod())) {
                return dateRangeInfo.getLabel();
            }
        }

        return null;
    }
}
