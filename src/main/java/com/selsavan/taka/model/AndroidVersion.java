/*
 * Parses a dotted "major.minor.build" string into three integers and compares versions field by
 * field, starting with major. The literal "INSTANT_RUN", in any letter case, is treated as 1.1.0.
 */
package com.selsavan.taka.model;

import androidx.annotation.NonNull;

import timber.log.Timber;

public final class AndroidVersion {
    private int mMinorVersion;
    private int mBuildVersion;
    private int mMajorVersion;

    public AndroidVersion(@NonNull String val) {
        if ("INSTANT_RUN".equalsIgnoreCase(val)) {
            // Handle Instant run
            mMajorVersion = 1;
            mMinorVersion = 1;
            mBuildVersion = 0;
        } else {
            String split[] = val.split("\\.");
            try {
                mMajorVersion = Integer.parseInt(split[0]);
                mMinorVersion = Integer.parseInt(split[1]);
                mBuildVersion = Integer.parseInt(split[2]);
            } catch (Throwable throwable) {
                Timber.wtf(throwable, "Failed to parse app version!");
            }
        }
    }

    public final boolean isOlderThan(@NonNull final String passedVal) {
      return isOlderThan(new AndroidVersion(passedVal));
    }

    /**
     * True only when the argument is strictly newer; equal versions give false. Example: this
     * 2.5.9 against 2.6.0 returns true at the minor step without comparing builds.
     */
    public final boolean isOlderThan(final AndroidVersion version) {
        if (version.mMajorVersion != mMajorVersion) {
            return version.mMajorVersion > mMajorVersion;
        }

        if (version.mMinorVersion != mMinorVersion) {
            return version.mMinorVersion > mMinorVersion;
        }

      return version.mBuildVersion > mBuildVersion;
    }

    public final int getBuildVersion() {
        return mBuildVersion;
    }

    public final int getMajorVersion() {
        return mMajorVersion;
    }

    public final int getMinorVersion() {
        return mMinorVersion;
    }
}
