/*
 * Holds one date column reference, a column name plus an expression type, which Gson maps from
 * JSON and Android can pass as a Parcelable. The Parcel constructor must read the two strings in
 * the order writeToParcel writes them, and equals and hashCode treat null as an ordinary value.
 */
package com.selsavan.taka.model.daterange;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DateColumn implements Parcelable {

    /**
     * Nothing in this class checks that mExprType holds this value.
     */
    public final static String EXPR_TYPE_COLUMN = "COLUMN";

    @SerializedName("exprType")
    public String mExprType;

    @SerializedName("column")
    public String mColumn;

    public DateColumn() {}

    public DateColumn(String exprType, String column) {
        this.mExprType = exprType;
        this.mColumn = column;
    }

    /**
     * A null argument leaves both fields null rather than throwing.
     */
    public DateColumn(DateColumn dc) {
        if (dc != null) {
            this.mExprType = dc.mExprType;
            this.mColumn = dc.mColumn;
        }
    }

    public String getExprType() {
        return mExprType;
    }

    public void setExprType(String exprType) {
        this.mExprType = exprType;
    }

    public String getColumn() {
        return mColumn;
    }

    public void setColumn(String column) {
        this.mColumn = column;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DateColumn that = (DateColumn) o;
        return Objects.equals(mExprType, that.mExprType) &&
                Objects.equals(mColumn, that.mColumn);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mExprType, mColumn);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DateColumn{");
        sb.append("mExprType='").append(mExprType).append('\'');
        sb.append(", mColumn='").append(mColumn).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Reads exprType first, then column, as writeToParcel wrote them; swapping either side would
     * silently exchange the two values.
     */
    public DateColumn(Parcel in) {
        mExprType = in.readString();
        mColumn = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mExprType);
        dest.writeString(mColumn);
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<DateColumn> CREATOR = new Creator<DateColumn>() {
        @Override
        public DateColumn createFromParcel(Parcel in) {
            return new DateColumn(in);
        }

        @Override
        public DateColumn[] newArray(int size) {
            return new DateColumn[size];
        }
    };
}
