package com.selsavan.taka.data.sqlitehelpers;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.selsavan.domoutils.SelectionSelectionBuilder;

/**
 * The query of a list of people, handed to the profile screen so that it can page through the
 * same people in the same order, starting at the one that was tapped. The projection must give
 * each person's id under "id".
 */
public final class ProfileSelectionBuilder extends SelectionSelectionBuilder implements Parcelable {
    private final Uri mUri;
    private final String[] mProjection;
    private int mStartingIndex;

    public ProfileSelectionBuilder(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                   String orderBy, int startingIndex) {
        mUri = uri;
        mProjection = projection;
        mSelection = selection;
        mSelectionArgs = selectionArgs;
        mOrderBy = orderBy;
        mStartingIndex = startingIndex;
    }

    public Uri getUri() {
        return mUri;
    }

    public String[] getProjection() {
        return mProjection;
    }

    public int getStartingIndex() {
        return mStartingIndex;
    }

    public void setStartingIndex(int startingIndex) {
        mStartingIndex = startingIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mUri, flags);
        dest.writeStringArray(mProjection);
        dest.writeString(mSelection);
        dest.writeStringArray(mSelectionArgs);
        dest.writeString(mOrderBy);
        dest.writeInt(mStartingIndex);
    }

    public static final Creator<ProfileSelectionBuilder> CREATOR = new Creator<ProfileSelectionBuilder>() {
        @Override
        public ProfileSelectionBuilder createFromParcel(Parcel in) {
            return new ProfileSelectionBuilder(in.readParcelable(Uri.class.getClassLoader()), in.createStringArray(),
                    in.readString(), in.createStringArray(), in.readString(), in.readInt());
        }

        @Override
        public ProfileSelectionBuilder[] newArray(int size) {
            return new ProfileSelectionBuilder[size];
        }
    };
}
