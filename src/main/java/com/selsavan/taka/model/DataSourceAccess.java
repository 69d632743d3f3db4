/*
 * Ranks access to a data source with numeric levels, from NONE at 0 up to OWNER at 5, so callers
 * can compare access by its level.
 */
package com.selsavan.taka.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public enum DataSourceAccess {
    OWNER("OWNER", 5), CO_OWNER("CO_OWNER", 4), CAN_EDIT("CAN_EDIT", 3), CAN_SHARE("CAN_SHARE", 2),
    CAN_VIEW("CAN_VIEW", 1), NONE("NONE", 0);

    private final String mName;
    private final int mLevel;

    DataSourceAccess(String name, int level) {
        mName = name;
        mLevel = level;
    }

    /**
     * Matches val exactly and case-sensitively against the constant names. Null or unknown text
     * returns null; for example, "can_view" gives null and "CAN_VIEW" gives CAN_VIEW.
     */
    @Nullable
    public static DataSourceAccess enumForString(String val) {
        DataSourceAccess result = null;
        for (DataSourceAccess access : DataSourceAccess.values()) {
            if (TextUtils.equals(access.name(), val)) {
                result = access;
                break;
            }
        }
        return result;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getName() {
        return mName;
    }
}
