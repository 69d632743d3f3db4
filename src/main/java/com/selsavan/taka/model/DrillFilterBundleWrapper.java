/*
 * Wraps an array of ColumnFilter objects so the whole array can be parcelled as one value and
 * rebuilt through CREATOR.
 */
package com.selsavan.taka.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DrillFilterBundleWrapper implements Parcelable {

    private final ColumnFilter[] mArray;

    public ColumnFilter[] getArray() {
        return mArray;
    }

    //region PARCELABLE

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The length goes first so the reader can allocate an array of that size, since
        // readTypedArray needs a correctly sized array; for three filters the parcel holds 3, then
        // the typed array's own count 3, then each filter.
        out.writeInt(mArray.length);
        out.writeTypedArray(mArray, flags);
    }

    public DrillFilterBundleWrapper(Parcel in) {
        final int size = in.readInt();
        mArray = new ColumnFilter[size];
        in.readTypedArray(mArray, ColumnFilter.CREATOR);
    }

    @SuppressWarnings("unused")
    public static final Creator<DrillFilterBundleWrapper> CREATOR = new Creator<DrillFilterBundleWrapper>() {
        @Override
        public DrillFilterBundleWrapper createFromParcel(Parcel source) {
            return new DrillFilterBundleWrapper(source);
        }

        @Override
        public DrillFilterBundleWrapper[] newArray(int size) {
            return new DrillFilterBundleWrapper[size];
        }
    };

    //endregion

    //region CONSTRUCTORS

    public DrillFilterBundleWrapper(ColumnFilter[] array) {
        // Keeps the caller's array itself, not a copy, so later changes to it show through
        // getArray.
        mArray = array;
    }

    //endregion
}
