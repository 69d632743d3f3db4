/*
 * Splits a full name at its last space: everything before it becomes the first name and the final
 * word the last name, so "Mary Ann Lee" gives "Mary Ann" and "Lee".
 */
package com.selsavan.taka.model;

public final class Name {

    private String mFirstName;
    private String mLastName;

    public Name(String fullName) {
        if (fullName == null) return;
        String name = fullName.trim();

        int lastSpacePos = name.lastIndexOf(" ");

        // A single word such as "Ann" becomes the first name with a null last name; a null input
        // leaves both names null.
        if (lastSpacePos == -1) {
            mFirstName = name;
            return;
        }

        mFirstName = name.substring(0, lastSpacePos).trim();
        mLastName = name.substring(lastSpacePos, name.length()).trim();
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }
}
