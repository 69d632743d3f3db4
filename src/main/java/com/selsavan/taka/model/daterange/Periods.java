/*
 * Extends Period with an array of periods mapped from the "combined" JSON key. Equality, hashing
 * and parceling run the Period logic first and then handle the array, so a parcel holds the Period
 * fields followed by the typed array.
 */
package com.selsavan.taka.model.daterange;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class Periods extends Period {

    @SerializedName("combined")
    public Period[] mPeriods;

    public Periods() {}

    /**
     * Only the array is copied: it holds the same Period elements, and the inherited Period fields
     * keep their defaults. A null argument or null array leaves mPeriods null.
     */
    public Periods(Periods periods) {
        if (periods != null && periods.mPeriods != null) {
            this.mPeriods = new Period[periods.mPeriods.length];
            System.arraycopy(periods.mPeriods, 0, this.mPeriods, 0, periods.mPeriods.length);
        }
    }

    public Period[] getPeriods() {
        return mPeriods;
    }

    public void setPeriods(Period[] periods) {
        this.mPeriods = periods;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        Periods periods1 = (Periods) o;
        return Arrays.equals(mPeriods, periods1.mPeriods);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Arrays with equal elements in the same order hash alike.
        result = 31 * result + Arrays.hashCode(mPeriods);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Periods{");
        sb.append("mPeriods=").append(Arrays.toString(mPeriods));
        sb.append('}');
        return sb.toString();
    }

    private Periods(Parcel in) {
        super(in);
        // Runs after super has consumed the Period fields; createTypedArray rebuilds each element
        // with Period.CREATOR.
        this.mPeriods = in.createTypedArray(Period.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedArray(this.mPeriods, 0);
    }

    /**
     * Hides Period.CREATOR, so reading a Periods from a parcel goes through the private
     * constructor.
     */
    public static final Creator<Periods> CREATOR = new Creator<Periods>() {
        @Override
        public Periods createFromParcel(Parcel source) {
            return new Periods(source);
        }

        @Override
        public Periods[] newArray(int size) {
            return new Periods[size];
        }
    };
}
